package com.lannora.dictroid.audio;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ByteSink} that records the written bytes to an output stream, while
 * taking its bytes from a delegate.
 */
class RecordingSink implements ByteSink {
	final ByteArrayOutputStream output;
	final ByteSink delegate;
	final AacDecoder decoder;

	RecordingSink(AacDecoder decoder, ByteArrayOutputStream output, ByteSink delegate) {
		this.decoder = decoder;
		this.output = output;
		this.delegate = delegate;
	}

	/**
	 * Copies every write into output and reports the full length as written; nothing is passed on
	 * to delegate.
	 */
	@Override
	public int write(byte[] data, int offset, int length) {
		output.write(data, offset, length);
		return length;
	}

	/**
	 * Bytes come from the delegate, not from what this sink recorded.
	 */
	@Override
	public byte[] getBytes() {
		return delegate.getBytes();
	}
}
