/*
 * Turns an item made of an 8-byte header and length-prefixed AAC packets into PCM written to a
 * ByteSink, padding the output with silence before and after so its size matches the header's
 * length. decode can collect all output in memory first. decodeRaw handles the header and silence,
 * and hands the packets to decodeFrames, which drives an "audio/mp4a-latm" MediaCodec. The codec
 * is held in a field and may be kept across calls while the static reuseCodec is on. A runtime
 * failure on a reused codec switches reuse off for every instance and retries with a fresh codec.
 * decodeFrames and reset are synchronized, so one instance never runs two codec sessions at once.
 */
package com.lannora.dictroid.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Pair;

import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.LogCategory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Decodes a plug-in's AAC clips to PCM. MediaCodec output that is the codec config, and the first
 * decoded packet, are never sent to the sink.
 */
public class AacDecoder {

    static final String TAG = AacDecoder.class.getSimpleName();

	/**
	 * Bits for create(): USE_CONFIG queues the codec config as the first input buffer, USE_HEADER
	 * prepends a config-built header to each packet payload and to the media format, and
	 * BUFFER_AUDIO_ITEM collects all decoded output before the sink sees any of it.
	 */
	public static final int FLAG_USE_CONFIG = 0x1;
	public static final int FLAG_USE_HEADER = 0x2;
	public static final int FLAG_BUFFER_AUDIO_ITEM = 0x4;

	/**
	 * timeout for dequeueing (microseconds)
	 */
	public static long timeoutUs = 200000;

	/**
	 * Whether to reuse the media codec across decode calls
	 */
	public static boolean reuseCodec = (Build.VERSION.SDK_INT >= 19);

	/**
	 * Always includes FLAG_USE_CONFIG, and adds whole-item buffering only below API 18.
	 */
	public static final int DEFAULT_FLAGS = FLAG_USE_CONFIG
			| (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? FLAG_BUFFER_AUDIO_ITEM :
			0x0);

	static {
		// Runs once at class load, and only reports when buffering is part of the defaults.
		if ((DEFAULT_FLAGS & FLAG_BUFFER_AUDIO_ITEM) != 0) {
			FileLogger.debug(TAG, "buffering whole audio items by default");
		}
	}

	private final AudioConfig config;

	private final MediaFormat mediaFormat;

	private final boolean prependConfig;

	private final boolean includeHeader;

    private final boolean bufferWhole;

	/**
	 * Null when no codec is held; after a decodeFrames call it stays non-null only while
	 * reuseCodec is true, because releaseCodec(false) releases and clears it otherwise.
	 */
	private MediaCodec codec = null;

	/**
	 * Static, so shared by every instance: once either flag is set, that analytics report is not
	 * sent again while the class stays loaded.
	 */
	private static boolean timeoutLogged = false;
    private static boolean slowStartupLogged = false;

    private AacDecoder(AudioConfig config, boolean prependConfig,
                       boolean includeHeader, boolean bufferWhole) {
        if (AudioUtils.DEBUG) {
            FileLogger.debug(TAG, "new decoder: config=" + config);
        }
		this.config = config;
		// The format is built once here, and every later configure call on this instance uses it.
		this.mediaFormat = config.createMediaFormat(includeHeader);
		this.prependConfig = prependConfig;
		this.includeHeader = includeHeader;
        this.bufferWhole = bufferWhole;
	}

    /**
     *
     * @param flags bit-mask of flags
     * @return new instance
     * @see #FLAG_USE_CONFIG
     * @see #FLAG_USE_HEADER
     * @see #FLAG_BUFFER_AUDIO_ITEM
     */
    public static AacDecoder create(AudioConfig config, int flags) {
        return new AacDecoder(config, (flags & FLAG_USE_CONFIG) != 0,
                        (flags & FLAG_USE_HEADER) != 0,
                        (flags & FLAG_BUFFER_AUDIO_ITEM) != 0);
    }

	public AudioConfig getConfig() {
		return config;
	}

	/**
	 *
	 * @param rawData raw audio data
	 */
	public int getChannelCount(byte[] rawData) {
		// -1 means not known yet. ChannelProbe returns -1 from every write once the holder holds 0
		// or more, and that error ends decodeFrames, so decoding stops once a count is stored. The
		// decode result itself is ignored.
		AtomicInteger channelCountHolder = new AtomicInteger(-1);
		decodeRaw(rawData, new ChannelProbe(this, channelCountHolder), new ChannelCountDetector(this, channelCountHolder));
		int channelCount = channelCountHolder.get();
		// A count never set falls back to mono.
		if (channelCount < 1) {
			// the output format change was never reported
			AnalyticsReporter.logIssue(LogCategory.AUDIO, "calculateChannelCountError", "onOutputFormatChangedNotCalled", null);
			channelCount = 1;
		}
		return channelCount;
	}

	/**
	 * Writes an entire raw item to the sink.
	 *
	 * @param rawData raw audio data
	 * @param formatListener to be notified from 'format changed events' (e.g. channel count change)
     * @param sink audio track (or buffer wrapper)
	 * @return number of bytes written. Negative value indicates error.
	 */
	public int decode(byte[] rawData, ByteSink sink, OutputFormatListener formatListener) {
		int bytesWritten;
        // With buffering, the sink gets a single write holding every decoded byte, and only when
        // decodeRaw succeeded. The return value is then whatever that write returns.
        if (bufferWhole) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            bytesWritten = decodeRaw(rawData, new RecordingSink(this, buf, sink), formatListener);
            if (bytesWritten >= 0) {
                byte[] outBuf = buf.toByteArray();
                bytesWritten = sink.write(outBuf, 0, outBuf.length);
            }
        } else {
            bytesWritten = decodeRaw(rawData, sink, formatListener);
        }
		return bytesWritten;
	}

	/**
	 * Decodes audio data
	 *
	 * @param rawData raw audio data. Data needs to start with a header
	 *                (with raw item length and leading blank sample length)
	 * @return number of bytes written. Negative value indicates error.
	 */
	private int decodeRaw(byte[] rawData, ByteSink sink, OutputFormatListener formatListener) {
		Pair<Integer, Short> readHeaderResult = readHeader(rawData);
		if (readHeaderResult == null) {
			FileLogger.warn(TAG, "Unable to read header");
			return -1;
		}
		int rawItemLength = readHeaderResult.first;
		int leadingBlankSampleLength = readHeaderResult.second;
		// The header field is a signed short, so a value with its top bit set arrives here as a
		// negative number.
		if (leadingBlankSampleLength < 0) {
			FileLogger.warn(TAG, "Negative leading blank sample length: "
					+ leadingBlankSampleLength);
			return -1;
		}
		// Both header values are sample counts; from here on they are byte counts as given by
		// config.toBytes.
		rawItemLength = config.toBytes(rawItemLength);
		leadingBlankSampleLength = config.toBytes(leadingBlankSampleLength);
		int bytesWritten = 0;

		if (leadingBlankSampleLength > 0) {
			int leadingSilence = AudioUtils.writeSilence(
					leadingBlankSampleLength, sink);
			if (leadingSilence < 0) {
				return leadingSilence;
			}
			bytesWritten += leadingBlankSampleLength;
		} else {
			leadingBlankSampleLength = 0;
		}

		// packets start right after the 8-byte header
		int payloadLength = decodeFrames(rawData, 8,
				rawItemLength - leadingBlankSampleLength, sink, formatListener);
		if (payloadLength < 0) {
			return payloadLength;
		}
		bytesWritten += payloadLength;

		// Continuing that example, a payload of 850 bytes leaves 50 bytes of trailing silence, for
		// a total of 1000.
		int trailingBlankBytesLength = rawItemLength
				- leadingBlankSampleLength - payloadLength;
		if (trailingBlankBytesLength > 0) {
			int trailingSilence = AudioUtils.writeSilence(
					trailingBlankBytesLength, sink);
			if (trailingSilence < 0) {
				return trailingSilence;
			}
			bytesWritten += trailingBlankBytesLength;
		}

		// A mismatch is only logged. For example, a 100-byte item with 150 leading bytes writes
		// 150: the frame budget is negative, so no frames are decoded and no trailing silence is
		// added.
		if (bytesWritten != rawItemLength) {
			FileLogger.warn(TAG, "Bytes written: " + bytesWritten
					+ " not the same as raw length: " + rawItemLength);
		}
		return bytesWritten;
	}

	/**
	 * Decodes some frames of aac audio into pcm audio
	 *
	 * @param rawData raw audio data
	 * @param offset offset of the first packet in rawData
	 * @param totalLength maximum number of decoded bytes to write
	 * @return number of bytes successfully written, otherwise error code if negative
	 */
	private synchronized int decodeFrames(byte[] rawData, int offset, int totalLength,
			ByteSink sink, OutputFormatListener formatListener) {
		MediaCodec.BufferInfo info;
		ByteBuffer[] codecInputBuffers;
		ByteBuffer[] codecOutputBuffers;
		int outputBufIndex;
		int inputBufIndex;
		int outputLength;
		int numBytesWritten;
		// Byte budget still open to the sink; decoded output past it is cut off.
		int remaining = totalLength;

		int numPacketsWrittenToInput = 0;
		int numPacketsWrittenToOutput = 0;
		int skipInput;
		int skipOutput;
		// The config buffer is queued before any packet, in the first input buffer obtained.
		boolean shouldWriteConfig = prependConfig;
		boolean finishedWriting = false;
		// Taken before a codec is created; only a call that began with a held codec may fall back
		// to a fresh one.
		boolean codecReused = codec != null;
		// The first packet's offset, from which a retry decodes again.
		final int firstOffset = offset;
		long startupTimeRef = -1, endTimeRef = -1;
		try {
			// A codec kept from an earlier call is reused here; otherwise a new one is created,
			// and a failure to create it surfaces as IOException.
			if (codec == null) {
				codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
			}

			// Configured on every call, even for a reused codec, because the previous call left it
			// stopped and a stopped MediaCodec must be configured again before start.
			codec.configure(mediaFormat, null, null, 0);

			codec.start();
			// Buffer indices from dequeue calls point into these arrays; the output array is
			// fetched again on INFO_OUTPUT_BUFFERS_CHANGED.
			codecInputBuffers = codec.getInputBuffers();
			codecOutputBuffers = codec.getOutputBuffers();

			// here we start processing of the audio
			info = new MediaCodec.BufferInfo();
			// Output is polled without waiting while input is still being fed; after end of stream
			// has been queued, the poll waits up to timeoutUs.
			final int TIMEOUT_US = 0;

			// counts down the leading input packets (not read elsewhere)
			skipInput = 1;
			// skip the first decoded packet
			skipOutput = 1;
			if (AudioUtils.DEBUG) {
				FileLogger.debug(TAG, "timeoutUs: " + timeoutUs);
			}
			// Reference time for the 500 ms stall limit and for the slow-startup report.
			startupTimeRef = SystemClock.uptimeMillis();
			// Also left on an end-of-stream output buffer, or on an empty poll after end of stream
			// was queued.
			while (remaining > 0) {
				if (!finishedWriting) {
					long timeBeforeDequeue = SystemClock.uptimeMillis();
					inputBufIndex = codec.dequeueInputBuffer(timeoutUs);
					long timeToDequeue = SystemClock.uptimeMillis() - timeBeforeDequeue;
					if (!timeoutLogged) {
						// Compares milliseconds to timeoutUs / 1000, so the default of 200000 µs
						// counts as a timeout at 200 ms. A wait of 25 ms or more counts as slow
						// only before the first packet is queued, and the config buffer does not
						// count as a packet.
						boolean timedOut = timeToDequeue >= timeoutUs / 1000;
						boolean slow = timeToDequeue >= 25;
						boolean error = timedOut || numPacketsWrittenToInput == 0 && slow;
						if (error) {
							timeoutLogged = true;
							if (timedOut) {
								Map<String, Object> eventData = new LinkedHashMap<String, Object>();
								eventData.put("timeoutUs", timeoutUs);
								eventData.put("inputBufIndex", inputBufIndex);
								eventData.put("numPacketsWrittenToInput", numPacketsWrittenToInput);
								eventData.put("numPacketsWrittenToOutput",
										numPacketsWrittenToOutput);
								AnalyticsReporter.logEvent(LogCategory.AUDIO,
										"mediaCodecDequeueInputBufferTimedOut", eventData, null);
							} else {
								AnalyticsReporter.logStat(
										"mediaCodecDequeueInputBufferSlowFirstTime",
										(int) timeToDequeue, null);
							}
						}
					}
					if (inputBufIndex >= 0) {
						ByteBuffer inputBuffer = codecInputBuffers[inputBufIndex];
						inputBuffer.clear();
						long presentationTimeUs = 0;
						if (shouldWriteConfig) {
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "writing pending config");
							}
							// write pending config and continue flow
							int size = config.writeConfig(inputBuffer, includeHeader);
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "queue config input: " + inputBufIndex);
							}
							codec.queueInputBuffer(inputBufIndex, 0, size,
									presentationTimeUs, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
							shouldWriteConfig = false;
						}
						else if (offset + 2 >= rawData.length) {
							// Moving the offset to the end makes every later pass take this branch
							// again.
							offset = rawData.length;
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "Writing end of stream to decoder");
							}
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "queue EOS input: " + inputBufIndex
										+ "(time:" + presentationTimeUs + ")");
							}
							codec.queueInputBuffer(inputBufIndex, 0, 0, presentationTimeUs,
									MediaCodec.BUFFER_FLAG_END_OF_STREAM);

							finishedWriting = true;
						} else {
							int packetLength = AudioUtils.readShort(offset, rawData);
							// The prefix counts its own two bytes, so a prefix of 258 carries 256
							// payload bytes.
							int audioPayloadLength = packetLength - 2;
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "Just read packet: " + packetLength);
							}
							int size = audioPayloadLength;
							// The header is sized for this payload and goes into the buffer before
							// it.
							if (includeHeader) {
								byte[] headerBytes = config
										.getConfigBytes(audioPayloadLength);
								inputBuffer.put(headerBytes);
								size += headerBytes.length;
							}
							offset = offset + 2;

							inputBuffer.put(rawData, offset, audioPayloadLength);
							if (AudioUtils.DEBUG) {
								FileLogger.debug(TAG, "queue input: " + inputBufIndex
										+ "(size:" + size + ", time:" + presentationTimeUs
										+ ")");
							}
							codec.queueInputBuffer(inputBufIndex, 0, size, presentationTimeUs, 0);
							++numPacketsWrittenToInput;
							// The offset now points past the prefix and the payload, at the next
							// packet's prefix.
							offset += audioPayloadLength;

							if (skipInput > 0) {
								--skipInput;
							}
						}
					} else {
						FileLogger.debug(TAG, "no input buffer available (timeout: "
								+ timeoutUs + ")");
					}
				} else {
					inputBufIndex = -1;
				}

				outputBufIndex = codec.dequeueOutputBuffer(info,
						finishedWriting ? timeoutUs : TIMEOUT_US);

				if (outputBufIndex >= 0) {
					ByteBuffer outputBuffer = codecOutputBuffers[outputBufIndex];

					if (AudioUtils.DEBUG) {
						FileLogger.debug(TAG, "info.offset/size: " + info.offset + "/"
								+ info.size);
					}
					// Only the region the codec reports as valid, from info.offset for info.size
					// bytes, is copied out.
					outputBuffer.position(info.offset);
					outputBuffer.limit(info.offset + info.size);
					byte[] outData = new byte[info.size];
					outputBuffer.get(outData);

					if (AudioUtils.DEBUG) {
						FileLogger.verbose(TAG, "got frame. size: " + outData.length);
					}

					// Config output is dropped, and the first real decoded buffer is dropped as
					// well, before anything counts toward the budget.
					if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
						if (AudioUtils.DEBUG) {
							FileLogger.debug(TAG, "Skipping codec config");
						}
					} else if (skipOutput > 0) {
						--skipOutput;
						if (AudioUtils.DEBUG) {
							FileLogger.debug(TAG, "Ignoring leading packet");
						}
					} else {
						// With 300 bytes left and a 4096-byte buffer, only 300 bytes are written;
						// remaining becomes 0, which ends the loop.
						if (remaining < outData.length) {
							outputLength = remaining;
							remaining = 0;
						} else {
							outputLength = outData.length;
							remaining -= outData.length;
						}

						int out = sink.write(outData, 0, outputLength);

						// A sink error is returned at once; the finally block still stops and
						// releases the codec.
						if (out < 0) {
							return out;
						}

						++numPacketsWrittenToOutput;
					}

					outputBuffer.clear();
					if (AudioUtils.DEBUG) {
						FileLogger.debug(TAG, "Releasing output buffer: " + outputBufIndex);
					}
					// Each dequeued output buffer is handed back to the codec, including skipped
					// ones; otherwise the codec runs out of output buffers.
					codec.releaseOutputBuffer(outputBufIndex, false);

					if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
						if (AudioUtils.DEBUG) {
							FileLogger.debug(TAG, "detected end of output stream");
						}
						break;
					}
				} else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
					if (AudioUtils.DEBUG) {
						FileLogger.debug(TAG, "dequeue result: " + outputBufIndex);
					}
					codecOutputBuffers = codec.getOutputBuffers();
				} else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					if (AudioUtils.DEBUG) {
						FileLogger.debug(TAG, "dequeue result: " + outputBufIndex);
					}
					MediaFormat outputFormat = codec.getOutputFormat();
					if (AudioUtils.DEBUG) {
						FileLogger.debug(TAG, "Output format has changed to " + outputFormat);
					}
					if (formatListener != null) {
						formatListener.onOutputFormatChanged(outputFormat);
					}
				} else {
					// No input buffer was obtained, or end of stream was already queued, and no
					// output came back. A reused codec throws at once, which triggers the retry
					// below. A fresh codec gives up only after 500 ms since start.
					if (inputBufIndex < 0) {
						endTimeRef = SystemClock.uptimeMillis();
						if (codecReused && reuseCodec) {
							throw new IllegalStateException(
									"No input buffers or output buffers for reused codec (so "
											+ "will try again with new codec). Duration: "
											+ (SystemClock.uptimeMillis() - startupTimeRef));
						}
						if (SystemClock.uptimeMillis() - startupTimeRef > 500) {
							throw new IllegalStateException("Unable to decode audio (timeout)");
						}
					}
					// Once end of stream has been queued and even the waiting poll came back
					// empty, decoding stops.
					if (finishedWriting) {
						FileLogger.debug(TAG,
								"Nothing being written to output, and already seen end of input, so abandoning decode");
						break;
					}
				}
			}

			// Bytes actually written, i.e. the part of the budget that was used.
			numBytesWritten = totalLength - remaining;
			if (AudioUtils.DEBUG) {
				FileLogger.debug(TAG, "numPacketsWrittenToInput: " + numPacketsWrittenToInput);
				FileLogger.debug(TAG, "numPacketsWrittenToOutput: " + numPacketsWrittenToOutput);
				FileLogger.debug(TAG, "numBytesWritten: " + numBytesWritten);

				if (remaining > 0) {
					FileLogger.warn(TAG, "Not all bytes were written. Wrote "
							+ numBytesWritten + " of " + totalLength);
				}
			}

			return numBytesWritten;
		} catch (RuntimeException e) {
			// Only a call that began with a reused codec, while reuse is still enabled, recovers.
			// Reuse is switched off for all instances, and the retry begins with no codec, so it
			// cannot retry a second time.
			if (codecReused && reuseCodec) {
				AnalyticsReporter.logError(LogCategory.AUDIO,
						"disableCodecReuse", e, Build.MODEL, null);
				reuseCodec = false;
				releaseCodec(true);
				codec = null;
				FileLogger.debug(TAG, "Trying again...");
				// The fresh codec decodes again from the first packet; only what the sink has not
				// already had is passed on to it.
				int written = totalLength - remaining;
				ByteArrayOutputStream retried = new ByteArrayOutputStream();
				int retriedLength = decodeFrames(rawData, firstOffset, totalLength,
						new RecordingSink(this, retried, sink), formatListener);
				// If 2000 bytes reached the sink before the failure and the retry decodes 5000,
				// bytes 2000 to 4999 of the retried output are written and 5000 is returned. A
				// retry of 1500 returns 2000, or its own error code when negative.
				if (retriedLength <= written) {
					return retriedLength < 0 ? retriedLength : written;
				}
				int out = sink.write(retried.toByteArray(), written, retriedLength - written);
				return out < 0 ? out : retriedLength;
			} else {
				throw e;
			}
		} catch (IOException e) {
			// The checked exception from creating the codec is rethrown unchecked.
			throw new IllegalStateException(e);
		} finally {
			// Runs on every exit: the codec is always stopped, but released only when reuse is
			// off.
			releaseCodec(false);
			// endTimeRef is set only in the stall branch, so this reports the time until the first
			// stall. The report is sent once, and only when that time exceeds 10 ms.
			if (endTimeRef >= 0) {
				long durationRef = endTimeRef - startupTimeRef;
				if (durationRef > 10 && !slowStartupLogged) {
					slowStartupLogged = true;
					AnalyticsReporter.logEvent(LogCategory.AUDIO,
							"decoderSlowStartup", String.valueOf(durationRef), null);
				}
			}
		}
	}

	/**
	 * Failures in stop or release are reported rather than thrown, so a call from a finally block
	 * cannot replace the exception already in flight.
	 */
	private void releaseCodec(boolean forceRelease) {
		if (codec != null) {
			if (AudioUtils.DEBUG) {
				FileLogger.debug(TAG, "Stopping codec");
			}
			try {
				codec.stop();
			} catch (Exception e) {
				AnalyticsReporter.logIssue(LogCategory.AUDIO, "mediaCodecStopError", e, null);
			}
			// Forced release ignores reuseCodec; a codec that is kept is left stopped and must be
			// configured again before its next use.
			if (!reuseCodec || forceRelease) {
				if (AudioUtils.DEBUG) {
					FileLogger.debug(TAG, "Releasing codec");
				}
				try {
					codec.release();
				} catch (Exception e) {
					AnalyticsReporter.logIssue(LogCategory.AUDIO, "mediaCodecReleaseError", e, null);
				}
				codec = null;
			}
		}
	}

	/**
	 * Gets the header from the byte stream.
	 *
	 * @param rawData sample aac byte[] including 8-byte header
	 * @return pair of sample length in samples and leading blank sample length
	 *         in samples, or null if invalid input
	 */
	public static Pair<Integer, Short> readHeader(byte[] rawData) {
		// Returns null for data shorter than the 8 header bytes.
		if (rawData.length < 8) {
			return null;
		}
		// Any value other than 0 in the first short is rejected.
		short unsupportedVersion = AudioUtils.readShort(0, rawData);
		if (unsupportedVersion != 0) {
			FileLogger.debug(TAG, "Unsupported header: " + unsupportedVersion);
			return null;
		}

		// 4-byte big-endian sample length
		int sampleLength = (rawData[2] & 0xff) << 24 | (rawData[3] & 0xff) << 16
				| (rawData[4] & 0xff) << 8 | rawData[5] & 0xff;

		// The leading blank count is a signed short, so decodeRaw must reject negative values.
		short leadingBlankSampleLength = AudioUtils.readShort(6, rawData);
		return Pair.create(sampleLength, leadingBlankSampleLength);
	}

	/** Releases the codec kept for reuse; a later decode creates a new one. */
	public synchronized void reset() {
		// Synchronized with decodeFrames, so a codec is never released in the middle of a decode.
		releaseCodec(true);
	}
}
