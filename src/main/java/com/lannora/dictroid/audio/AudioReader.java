package com.lannora.dictroid.audio;

import java.io.IOException;

/**
 * A negative result is an error code, not a count, so callers must check the sign before adding
 * results.
 */
public interface AudioReader {

    /**
     * Writes audio data to the given sink
     *
     * @param sink sink for audio data
     * @return number of bytes written. Negative value indicates error.
     */
    int read(ByteSink sink) throws IOException;
}
