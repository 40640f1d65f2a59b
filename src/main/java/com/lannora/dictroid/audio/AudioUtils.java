package com.lannora.dictroid.audio;

import com.lannora.dictroid.util.AppSettings;

import java.io.FileOutputStream;

/** Helpers for PCM data and the audio plug-ins' asset paths. */
public final class AudioUtils {
	public static final boolean DEBUG = false;
	public static boolean loggingEnabled = false;

	/**
	 * Zeros shared by every call and never written to.
	 */
	private static final byte[] SILENCE = new byte[4096];

	private AudioUtils() {
	}

	/** @return the bytes written, or the first negative result */
	public static int writeSilence(int bytes, ByteSink sink) {
		int total = 0;
		while (total < bytes) {
			// Example: 10000 bytes go as 4096, 4096 and 1808. A result of 0 repeats the same
			// chunk.
			int result = sink.write(SILENCE, 0, Math.min(SILENCE.length, bytes - total));
			if (result < 0)
				return result;
			total += result;
		}
		return total;
	}

	/** The big-endian 16-bit value at the offset. */
	public static short readShort(int offset, byte[] data) {
		// Example: 0x01 0x02 gives 258.
		return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	/** The offset moved back onto a 16-bit sample boundary, within the data. */
	public static int alignToFrame(int off, byte[] data) {
		// Example: 7 gives 6. Past the end of 9 bytes gives 8, and a negative offset gives 0.
		return Math.max(0, Math.min(off, data.length) & ~1);
	}

	/** The offset moved forward onto a 16-bit sample boundary, within the data. */
	public static int alignToFrameEnd(int off, byte[] data) {
		// Example: 7 gives 8. With 9 bytes, 10 gives 8.
		int aligned = off + (off & 1);
		return Math.max(0, Math.min(aligned, data.length & ~1));
	}

	/** The asset dir of a plug-in: "plugins/" and its id, with only safe characters kept. */
	public static String pluginDir(String pluginId) {
		// Example: "en us/1" becomes "plugins/enus1".
		return "plugins/" + pluginId.replaceAll("[^A-Za-z0-9_.-]", "");
	}

	/** The path of a clip within its plug-in's dir. */
	public static String fileSuffix(String clipName) {
		return "/" + clipName + ".clip";
	}

	/** A sink that also writes everything to the file. */
	public static ByteSink wrapForDump(final FileOutputStream out, final ByteSink sink) {
		return new DumpingByteSink(out, sink);
	}

	/** The asset dir name of a language's plug-in, e.g. "cmn-meiqi-soundbox". */
	public static String buildPluginDirName(AppSettings dialect, String languageCode, String kind) {
		return dialect.getCode() + "-" + languageCode + "-" + kind;
	}
}
