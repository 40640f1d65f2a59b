package com.lannora.dictroid.audio;

import java.util.concurrent.atomic.AtomicInteger;

class ChannelProbe implements ByteSink {
	final AtomicInteger counter;

	final AacDecoder outer;

	ChannelProbe(AacDecoder aacDecoder, AtomicInteger outCc) {
		outer = aacDecoder;
		counter = outCc;
	}

	@Override
	public int write(byte[] buffer, int offset, int bytes) {
		// Once a channel count is known, writing fails so decoding stops early instead of running
		// through the whole item.
		if (counter.get() >= 0) {
			return -1;
		}
		return bytes;
	}

	@Override
	public byte[] getBytes() {
		return null;
	}

}
