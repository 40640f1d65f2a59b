/*
 * ByteSink that discards decoded audio, accepting writes only until the shared channel count holds
 * zero or more, then failing them so that decoding stops.
 */
package com.lannora.dictroid.audio;

import java.util.concurrent.atomic.AtomicInteger;

class ChannelProbe implements ByteSink {
	final AtomicInteger channelCountHolder;

	final AacDecoder decoder;

	ChannelProbe(AacDecoder decoder, AtomicInteger channelCountHolder) {
		this.decoder = decoder;
		this.channelCountHolder = channelCountHolder;
	}

	@Override
	public int write(byte[] buffer, int offset, int bytes) {
		if (channelCountHolder.get() >= 0) {
			return -1;
		}
		return bytes;
	}

	@Override
	public byte[] getBytes() {
		return null;
	}

}
