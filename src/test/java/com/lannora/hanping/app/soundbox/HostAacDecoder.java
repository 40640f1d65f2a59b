package com.lannora.hanping.app.soundbox;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import net.sourceforge.jaad.aac.Decoder;
import net.sourceforge.jaad.aac.SampleBuffer;

import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;

/**
 * The host's AAC decoder: Robolectric's MediaCodec has none, so this one decodes with JAAD. The
 * first input of a stream is its AudioSpecificConfig, each later one a raw access unit, which
 * comes out as 16-bit little-endian PCM.
 */
public class HostAacDecoder implements ShadowMediaCodec.CodecConfig.Codec {
    /**
     * Null until a stream's first input arrives, which is its AudioSpecificConfig rather than
     * audio.
     */
    private Decoder decoder;

    public static void register() {
        // The two sizes are the input and output buffer sizes; a frame whose PCM overflows the
        // output buffer fails as a decoding error.
        ShadowMediaCodec.addDecoder("audio/mp4a-latm",
                new ShadowMediaCodec.CodecConfig(8192, 16384, new HostAacDecoder()));
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // A new configuration starts a new stream, so its next input must again be read as the
        // config.
        decoder = null;
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        byte[] data = new byte[in.remaining()];
        in.get(data);
        // An empty buffer gives no output and must not be taken as the config.
        if (data.length == 0) {
            return;
        }
        try {
            // The config only sets up the decoder and yields no PCM.
            if (decoder == null) {
                decoder = new Decoder(data);
                return;
            }
            SampleBuffer pcm = new SampleBuffer();
            // Android takes 16-bit PCM as little-endian, so the samples are written in that order.
            pcm.setBigEndian(false);
            decoder.decodeFrame(data, pcm);
            out.put(pcm.getData());
        } catch (Exception e) {
            // process cannot throw checked exceptions, so every decoding failure surfaces
            // unchecked.
            throw new IllegalStateException("AAC decoding failed", e);
        }
    }
}
