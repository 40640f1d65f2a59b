/*
 * Abstract audio plug-in type that adds nothing to UriComparable.
 */
package com.lannora.dictroid.audio;

import com.lannora.dictroid.util.UriComparable;

public abstract class AudioPlugin extends UriComparable {
}
