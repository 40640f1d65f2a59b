package com.lannora.dictroid.audio;

/**
 * Exception thrown when there's a problem calculating the channel count.
 */
public class ChannelCountException extends RuntimeException {
	/**
	 * @param cause
	 *            the exception that was thrown during calculation.
	 */
	public ChannelCountException(Throwable cause) {
		// Unchecked so it can leave a constructor without a throws clause.
		super("Unable to calculate channel count", cause);
	}

}
