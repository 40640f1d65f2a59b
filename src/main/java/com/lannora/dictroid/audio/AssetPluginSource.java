package com.lannora.dictroid.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.lannora.dictroid.lang.zh.ZhLanguage;
import com.lannora.dictroid.util.AnalyticsReporter;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.DictroidPreferences;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.FileUtils;
import com.lannora.dictroid.util.LogCategory;
import com.lannora.dictroid.util.Manifest;
import com.lannora.dictroid.word.zh.WordUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An {@link AudioSourceProvider} that provides audio from encoded plugin data
 * stored in assets.
 */
public abstract class AssetPluginSource implements AudioSourceProvider {
	private static final String TAG = AssetPluginSource.class.getSimpleName();
	/**
	 * Maps cacheKey(...) to a detected channel count for the process lifetime, so each plugin,
	 * manifest and flags combination is decoded once.
	 */
	private static final Map<String, Integer> channelCountCache = Collections
			.synchronizedMap(new HashMap<String, Integer>());
	/**
	 * When false, every decoder creation decodes a sample clip again.
	 */
	public static boolean cacheEnabled = true;
	protected final AssetManager assets;
	protected final AppSettings language;
	private final AacDecoder decoder;
	private final OutputFormatListener listener;
	private final AudioConfig config;
	protected final String pluginDir;
	protected final Context context;

	/**
	 * Create a new audio provider.
	 * 
	 * @param language
	 * @param pluginId
	 *            the pluginId (not the path!)
	 * @param context
	 *            the Android context
	 */
	public AssetPluginSource(AppSettings language, String pluginId,
			Context context) {
		// Starts from the default flags and no format listener.
		this(language, pluginId, AacDecoder.DEFAULT_FLAGS, null, context);
	}

	/**
	 * Create a new audio provider.
	 * 
	 * @param language
	 * @param pluginId
	 *            the pluginId (not the path!)
	 * @param flags
	 *            the MediaCodec flags
	 * @param listener
	 *            the outputFormat listener
	 * @param context
	 *            a context used to access assets to determine the number of
	 *            channels
	 */
	public AssetPluginSource(AppSettings language, String pluginId, int flags,
			OutputFormatListener listener, Context context) {
		this.language = language;
		this.assets = context.getAssets();
		this.listener = listener;
		this.context = context;
		final String manifestPath = "plugins/" + pluginId + "/manifest.xml";
		// A plugin with no manifest cannot be configured, so construction fails instead of
		// yielding a provider with no config.
		final Manifest loadedManifest = Manifest.loadQuietly(manifestPath, context);
		if (loadedManifest == null)
			throw new IllegalArgumentException(
					"Unable to find manifest for plugin: " + pluginId);
		final PluginManifest manifest = PluginManifest.fromManifest(loadedManifest);
		// The sanitized id, not the raw one, is used for asset paths and cache keys.
		this.pluginDir = AudioUtils.pluginDir(pluginId);
		// The first decoder assumes mono; createDecoder replaces it if the sample asset shows
		// otherwise.
		final int defaultChannelCount = 1;
		this.decoder = createDecoder(language, this.pluginDir, manifest,
				defaultChannelCount, flags, context);
		this.config = this.decoder.getConfig();
	}

	/**
	 * @param language
	 *            the language
	 * @param pluginDir
	 *            the plugin's asset dir
	 * @param manifest
	 *            a manifest configured for the desired audio source asset
	 * @param defaultChannelCount
	 *            the default channel count
	 * @param flags
	 *            the MediaCodec flags
	 * @param context
	 *            the context
	 * @return a new decoder adjusted to the correct channel count
	 */
	private static AacDecoder createDecoder(AppSettings language,
			String pluginDir, PluginManifest manifest, int defaultChannelCount,
			int flags, Context context) {
		// Builds a decoder with the assumed count, then checks it against a real asset. Any
		// failure while counting becomes a ChannelCountException, so construction fails rather
		// than playing with a wrong layout.
		AacDecoder decoder = AacDecoder.create(new AudioConfig(manifest,
				defaultChannelCount), flags);
		final int calculatedChannelCount;
		try {
			calculatedChannelCount = cachedChannelCount(decoder, manifest,
					flags, pluginDir, language, context);
		} catch (Exception e) {
			decoder.reset();
			throw new ChannelCountException(e);
		}
		// Example: a stereo plugin detects 2, so the mono decoder is reset and a new one made with
		// 2 channels, then checked again. With the cache on, the second check returns the cached
		// 2.
		if (calculatedChannelCount != defaultChannelCount) {
			FileLogger
					.debug(TAG,
							"decoder channel count inconsistency, so "
									+ "recreating decoder with asset channel count: "
									+ calculatedChannelCount);
			decoder.reset();
			decoder = AacDecoder.create(new AudioConfig(manifest,
					calculatedChannelCount), flags);
			final int secondChannelCount = cachedChannelCount(decoder,
					manifest, flags, pluginDir, language, context);
			// A mismatch is only reported; the recreated decoder is still returned.
			if (secondChannelCount != calculatedChannelCount) {
				final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
				counts.put("channelCount", defaultChannelCount);
				counts.put("calculatedCount", calculatedChannelCount);
				counts.put("secondCalculatedCount", secondChannelCount);
				AnalyticsReporter.logEvent(LogCategory.AUDIO,
						"channelCountVerifyError", counts, context);
			} else
				FileLogger.info(TAG,
						"Successfully reconfigured decoder to use channel count: "
								+ calculatedChannelCount);
		}
		return decoder;
	}

	private static String cacheKey(PluginManifest manifest, int flags,
			String pluginDir) {
		// Key is plain concatenation of id, the manifest's string form and flags.
		return pluginDir + manifest + String.valueOf(flags);
	}

	/**
	 * Get the calculated channel count from the cache
	 * 
	 * @param decoder
	 *            decoder to use to calculate the channel count if not in cache
	 * @param manifest
	 *            the manifest that defines the audio asset to use in the
	 *            calculation
	 * @param flags
	 *            the expected MediaCodec flags
	 * @param pluginDir
	 *            the plugin's asset dir
	 * @param language
	 *            the language
	 * @param context
	 *            the Android context
	 * 
	 * @return the calculated channel count
	 */
	private static int cachedChannelCount(AacDecoder decoder,
			PluginManifest manifest, int flags, String pluginDir,
			AppSettings language, Context context) {
		final int rslt;
		final String cacheKey = cacheKey(manifest, flags, pluginDir);
		// Double-checked lookup: the synchronized map gives a lock-free hit, and the class lock
		// makes sure only one thread decodes for a missing key.
		if (cacheEnabled) {
			Integer calculatedOrNull = channelCountCache.get(cacheKey);
			if (calculatedOrNull != null)
				rslt = calculatedOrNull;
			else
				synchronized (AssetPluginSource.class) {
					// Checked again under the lock because another thread may have filled the key
					// while this one waited.
					calculatedOrNull = channelCountCache.get(cacheKey);
					if (calculatedOrNull != null)
						rslt = calculatedOrNull;
					else {
						rslt = calculateChannelCount(decoder, pluginDir,
								language, context);
						channelCountCache.put(cacheKey, rslt);
					}
				}
		} else
			rslt = calculateChannelCount(decoder, pluginDir, language, context);
		return rslt;
	}

	private static int calculateChannelCount(AacDecoder decoder,
			String pluginDir, AppSettings language, Context context) {
		// Mono is the fallback whenever no sample can be read or the language is not Chinese.
		int rslt = 1;

		if (AudioUtils.loggingEnabled)
			FileLogger.debug(TAG, "Calculating channel count...");
		final String key = getDictionaryKey(language);
		if (key == null)
			FileLogger
					.warn(TAG, "Using default channel count for lang: " + language);
		else {
			final String assetFileName = pluginDir + AudioUtils.fileSuffix(key);
			final byte[] audioBytes;
			try {
				audioBytes = FileUtils.readAssetBytes(assetFileName, context);
			} catch (IOException e) {
				FileLogger.errorWithThrowable(TAG,
						"Unable to read asset: " + assetFileName, e);
				// An unreadable asset yields mono rather than failing construction.
				return rslt;
			}
			if (audioBytes == null)
				FileLogger
						.warn(TAG,
								"Using default channel count because sample raw phonetic not found: "
										+ key);
			else {
				rslt = decoder.getChannelCount(audioBytes);
				if (rslt != 1)
					AnalyticsReporter.logEvent(LogCategory.AUDIO, "channelCount",
							rslt, context);
				if (AudioUtils.loggingEnabled)
					FileLogger.debug(TAG, "...calculated channel count: "
							+ rslt);
				// Report the channel count once, tracked by a persistent
				// preference flag.
				final DictroidPreferences prefs = DictroidPreferences
						.getInstance(context);
				// The preference flag lets this second event go out only once per installation,
				// even with the cache off.
				if (!prefs.getBoolean("channelCountReported", false)) {
					AnalyticsReporter.logEvent(LogCategory.AUDIO, "channelCount",
							rslt, context);
					final SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("channelCountReported", true);
					// Written synchronously so the flag is stored before any later count.
					edit.commit();
				}
			}
		}
		return rslt;
	}

	private static String getDictionaryKey(AppSettings language) {
		final String key;
		// Only a Chinese language has a sample word to decode; others return null and fall back to
		// mono.
		if (!(language.getLanguage() instanceof ZhLanguage))
			key = null;
		else
			key = WordUtils.asSyllable(((ZhLanguage) language.getLanguage()).getDictionary())
					.getPhonetic().getRawText();
		return key;
	}

	@Override
	public AudioConfig getConfig() {
		return config;
	}

	/**
	 * @see com.lannora.dictroid.audio.AudioSourceProvider#createClip(java.lang.String)
	 */
	@Override
	public AudioReader createClip(String assetId) {
		// Returns null when the asset is missing, matching the AudioSourceProvider contract.
		final String assetPath = pluginDir + AudioUtils.fileSuffix(assetId);
		if (!FileUtils.assetExists(assetPath, assets))
			return null;

		return new AudioFileReader(assetPath, this.decoder, this.listener,
				context);
	}

	/** Release the resources held by this provider */
	public void release() {
		// Resets the one decoder shared by every reader this provider created.
		decoder.reset();
	}

	/**
	 * @param clipName
	 *            the name of the desired clip
	 * @return <code>true</code> iff there is a clip with the given name
	 */
	public boolean hasClip(String clipName) {
		return FileUtils.assetExists(
				pluginDir + AudioUtils.fileSuffix(clipName), assets);
	}
}
