package com.lannora.dictroid.audio;

import com.lannora.dictroid.util.Manifest;

/** The audio settings of a plug-in's manifest: its audio element's attributes. */
public final class PluginManifest {
	final int sampleRate;
	final int objectType;
	final int channels;

	PluginManifest(int sampleRate, int objectType, int channels) {
		this.sampleRate = sampleRate;
		this.objectType = objectType;
		this.channels = channels;
	}

	public static PluginManifest fromManifest(Manifest manifest) {
		// Missing attributes give 22050 Hz, object type 2 and one channel.
		return new PluginManifest(manifest.getInt("audio.sampleRate", 22050),
				manifest.getInt("audio.objectType", 2), manifest.getInt("audio.channels", 1));
	}

	/** Made of the values only: it is part of the channel-count cache key. */
	@Override
	public String toString() {
		return "aac:" + objectType + "/" + sampleRate + "/" + channels;
	}
}
