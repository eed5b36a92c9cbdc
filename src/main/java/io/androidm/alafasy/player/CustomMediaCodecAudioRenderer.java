/*
 * A subclass of ExoPlayer's MediaCodecAudioRenderer. Each constructor forwards its arguments
 * unchanged to the matching superclass constructor. processOutputBuffer calls the superclass with
 * the same arguments and returns its result, so decoding and audio output behave exactly as in
 * MediaCodecAudioRenderer.
 */
package io.androidm.alafasy.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.nio.ByteBuffer;

public class CustomMediaCodecAudioRenderer extends MediaCodecAudioRenderer {
    /**
     * With no handler or event listener, no renderer events are reported.
     */
    public CustomMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector) {
        super(context, mediaCodecSelector);
    }


    /**
     * The return value is true when the output buffer was fully processed and can be released,
     * false when it must be offered again later.
     */
    @Override
    protected boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, MediaCodecAdapter codec, ByteBuffer buffer, int bufferIndex, int bufferFlags, int sampleCount, long bufferPresentationTimeUs, boolean shouldSkip, boolean isLastBuffer, Format format) throws ExoPlaybackException {
        return super.processOutputBuffer(positionUs, elapsedRealtimeUs, codec, buffer, bufferIndex, bufferFlags, sampleCount, bufferPresentationTimeUs, shouldSkip, isLastBuffer, format);
    }

    /**
     * Renderer events go to eventListener on the handler's thread; both must be given for events
     * to be delivered.
     */
    public CustomMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler handler, AudioRendererEventListener eventListener) {
        super(context, mediaCodecSelector, handler, eventListener);
    }

    /**
     * The capabilities and audio processors configure the default audio sink that the superclass
     * builds.
     */
    public CustomMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler handler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities, AudioProcessor... audioProcessors) {
        super(context, mediaCodecSelector, handler, eventListener, audioCapabilities, audioProcessors);
    }

    /**
     * The given AudioSink receives the decoded audio instead of a default sink.
     */
    public CustomMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, Handler handler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, mediaCodecSelector, handler, eventListener, audioSink);
    }

    /**
     * enableDecoderFallback lets the superclass try a lower-priority decoder when the preferred
     * one fails to initialize.
     */
    public CustomMediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler handler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(context, mediaCodecSelector, enableDecoderFallback, handler, eventListener, audioSink);
    }
}
