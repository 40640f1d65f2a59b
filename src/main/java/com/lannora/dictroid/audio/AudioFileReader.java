/*
 * Loads a packed AAC item with FileUtils.readAssetBytes, decodes it into a sink through an
 * AacDecoder, and pads short results with silence.
 */
package com.lannora.dictroid.audio;

import android.content.Context;

import com.lannora.dictroid.util.FileUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * AudioReader implementation which reads from an audio file
 */
public class AudioFileReader implements AudioReader {

	private final String path;

	private final AacDecoder decoder;

	private OutputFormatListener formatListener = null;

	private final Context context;

	public AudioFileReader(String path, AacDecoder decoder,
			OutputFormatListener formatListener, Context context) {
		this.path = path;
		this.decoder = decoder;
		this.formatListener = formatListener;
		this.context = context;
	}

	@Override
	public int read(ByteSink sink) throws IOException {
		byte[] rawData = FileUtils.readAssetBytes(path, context);
		if (rawData == null) {
			throw new FileNotFoundException("Could not read data for: " + path);
		}
		int bytesWritten = decoder.decode(rawData, sink, formatListener);
		// Successful output under 44000 bytes is padded to 44000; 30000 decoded bytes get 14000
		// bytes of silence. Zero and error results pass through unchanged.
		if (bytesWritten > 0 && bytesWritten < 44000) {
			int writeSilenceResult = AudioUtils.writeSilence(44000 - bytesWritten, sink);
			bytesWritten = writeSilenceResult < 0 ? writeSilenceResult :
					bytesWritten + writeSilenceResult;
		}
		return bytesWritten;
	}

	@Override
	public String toString() {
		// Shows only the part of the path after the last slash.
		int slashPos = path == null ? -1 : path.lastIndexOf('/');
		return slashPos >= 0 ? path.substring(slashPos + 1) : path;
	}

}
