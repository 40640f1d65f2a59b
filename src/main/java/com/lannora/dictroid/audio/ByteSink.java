package com.lannora.dictroid.audio;

/** Takes audio bytes. */
public interface ByteSink {
	/**
	 * @return the number of bytes taken; a negative value is an error or a request to stop
	 */
	int write(byte[] data, int offset, int length);

	/** The bytes this sink has kept, or null when it keeps none. */
	byte[] getBytes();
}
