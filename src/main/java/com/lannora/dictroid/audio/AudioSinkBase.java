package com.lannora.dictroid.audio;

/** A sink that passes its data on in chunks of at most its buffer size. */
public abstract class AudioSinkBase implements ByteSink {
	private final int bufferSize;

	protected AudioSinkBase(int bufferSize) {
		// A size of zero would make write pass empty chunks forever.
		if (bufferSize <= 0)
			throw new IllegalArgumentException("bufferSize is not positive: " + bufferSize);
		this.bufferSize = bufferSize;
	}

	protected abstract int writeBytes(byte[] data, int off, int len);

	/**
	 * @return the total written, or the first negative result; an empty write takes nothing and
	 *         returns 0
	 */
	@Override
	public int write(byte[] data, int offset, int length) {
		int total = 0;
		while (total < length) {
			// Each chunk is at most bufferSize bytes. A result of 0 leaves total unchanged, so the
			// rest is offered again.
			int result = writeBytes(data, offset + total, Math.min(bufferSize, length - total));
			if (result < 0)
				return result;
			total += result;
		}
		return total;
	}

	@Override
	public byte[] getBytes() {
		// Keeps no bytes.
		return null;
	}
}
