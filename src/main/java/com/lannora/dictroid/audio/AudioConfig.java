package com.lannora.dictroid.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaFormat;

import java.io.File;
import java.nio.ByteBuffer;

/** The AAC input and 16-bit PCM output of a plug-in's clips, for a given channel count. */
public class AudioConfig {
	/**
	 * The position is the AAC sampling frequency index: 44100 is 4, 22050 is 7, 8000 is 11.
	 */
	private static final int[] SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
			22050, 16000, 12000, 11025, 8000, 7350 };

	private final PluginManifest manifest;
	private final int channelCount;

	public AudioConfig(PluginManifest manifest, int channelCount) {
		this.manifest = manifest;
		this.channelCount = channelCount;
	}

	public MediaFormat createMediaFormat(boolean includeHeader) {
		MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", manifest.sampleRate,
				channelCount);
		// 1 when the input frames carry ADTS headers.
		format.setInteger(MediaFormat.KEY_IS_ADTS, includeHeader ? 1 : 0);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, manifest.objectType);
		return format;
	}

	private int sampleRateIndex() {
		for (int i = 0; i < SAMPLE_RATES.length; i++) {
			if (SAMPLE_RATES[i] == manifest.sampleRate)
				return i;
		}
		// Any rate outside the table fails here, from writeConfig or getConfigBytes.
		throw new IllegalStateException("Unsupported sample rate: " + manifest.sampleRate);
	}

	/** Puts the two-byte AudioSpecificConfig, e.g. 13 88 for AAC-LC, 22050 Hz, mono. */
	public int writeConfig(ByteBuffer buf, boolean includeHeader) {
		// Five bits of object type, four of rate index, four of channels, then three zero bits.
		int config = (manifest.objectType << 11) | (sampleRateIndex() << 7) | (channelCount << 3);
		buf.put((byte) (config >> 8));
		buf.put((byte) config);
		// The number of bytes put.
		return 2;
	}

	/** The seven-byte ADTS header of a frame with the given payload length. */
	public byte[] getConfigBytes(int payloadLength) {
		// The length counts the seven header bytes; the field has 13 bits, so it can hold at most
		// 8191.
		int frameLength = payloadLength + 7;
		// FF F1 is the sync word for MPEG-4 with no CRC. The profile field is objectType minus
		// one, and the buffer fullness is all ones. Example: a 200-byte mono payload gives length
		// 207, so the last five bytes are 40 19 FF FC after the profile byte.
		return new byte[] { (byte) 0xFF, (byte) 0xF1,
				(byte) (((manifest.objectType - 1) << 6) | (sampleRateIndex() << 2) | (channelCount >> 2)),
				(byte) (((channelCount & 3) << 6) | (frameLength >> 11)),
				(byte) ((frameLength >> 3) & 0xFF),
				(byte) (((frameLength & 7) << 5) | 0x1F), (byte) 0xFC };
	}

	/** The bytes of the given number of sample frames. */
	public int toBytes(int samples) {
		// Two bytes per sample per channel. Example: 1000 stereo frames give 4000 bytes.
		return samples * channelCount * 2;
	}

	public int bytesForSamples(int samples) {
		return toBytes(samples);
	}

	/** The bytes of a pause of the given number of sample frames. */
	public int bytesForDuration(int frames) {
		return toBytes(frames);
	}

	private int channelMask() {
		// Any count other than 1 plays as stereo.
		return channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
	}

	public int getMinBufferSize() {
		return AudioTrack.getMinBufferSize(manifest.sampleRate, channelMask(),
				AudioFormat.ENCODING_PCM_16BIT);
	}

	@SuppressWarnings("deprecation")
	public AudioTrack createAudioTrack(int bufSize) {
		return new AudioTrack(AudioManager.STREAM_MUSIC, manifest.sampleRate, channelMask(),
				AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
	}

	/** One second of PCM. */
	public int getBufferSize() {
		// Example: 22050 Hz mono gives 44100 bytes.
		return toBytes(manifest.sampleRate);
	}

	public File getDumpFile() {
		return new File(System.getProperty("java.io.tmpdir"), "audio-dump.pcm");
	}

	@Override
	public String toString() {
		// Example: "aac:2/22050/1 x1".
		return manifest + " x" + channelCount;
	}
}
