/*
 * Subclasses AudioPlugin without adding or overriding any members.
 */
package com.lannora.dictroid.lang.zh.audio;

import com.lannora.dictroid.audio.AudioPlugin;

public class ZhAudioPlugin extends AudioPlugin {
}
