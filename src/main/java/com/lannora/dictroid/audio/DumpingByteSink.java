package com.lannora.dictroid.audio;

import java.io.FileOutputStream;
import java.io.IOException;

/** A sink that also writes everything to the file; built by AudioUtils.wrapForDump. */
class DumpingByteSink implements ByteSink {
	DumpingByteSink(FileOutputStream out, ByteSink sink) {
		this.out = out;
		this.sink = sink;
	}

	@Override
	public int write(byte[] data, int offset, int length) {
		try {
			// The file gets the bytes first. If that write fails, the result is -1 and the sink
			// never sees them.
			out.write(data, offset, length);
		} catch (IOException e) {
			return -1;
		}
		return sink.write(data, offset, length);
	}

	@Override
	public byte[] getBytes() {
		return sink.getBytes();
	}

	final FileOutputStream out;
	final ByteSink sink;
}
