/*
 * Wraps one shared ExoPlayer so its decoded audio also passes through an FFTAudioProcessor that
 * callers can read. getInstance builds the single wrapper, whose constructor makes the processor
 * and a renderers factory that feeds it; create then loads a raw resource, after which callers
 * prepare and start. The play and seek methods work from the player's current position and state,
 * and each listener setter keeps only its latest registration.
 */
package com.drasazo.vivuvideo.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.drasazo.vivuvideo.util.CoroutineExecutor;
import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

//It initializes exoPlayer and fftAudioProcessor.
public class MediaPlayer {

    /**
     * Public so other code can read the same processor the audio sink feeds; flush and reset just
     * forward to it.
     */
    public FFTAudioProcessor fftAudioProcessor;
    private static MediaPlayer instance;
    /**
     * Static, and rebuilt by each construction, so the instance methods always reach the player
     * made for the current wrapper.
     */
    private static ExoPlayer exoPlayer;
    private Player.Listener listener;
    private Player.Listener seekListener;
    /**
     * Not synchronized; the context only matters when no wrapper exists, and later calls return
     * the existing one whatever context they pass.
     */
    public static MediaPlayer getInstance(Context context){
        if (instance == null) {
            instance = new MediaPlayer(context);
        }
        return instance;
    }
    public void flush(){
        fftAudioProcessor.flush();
    }
    public int getState() {
        return exoPlayer.getPlaybackState();
    }

    public void setSpeed(float speed) {
        exoPlayer.setPlaybackSpeed(speed);
    }

    private MediaPlayer(Context context) {
        // fftAudioProcessor is a fresh instance field here and so is null, which makes this branch
        // run on every construction.
        if(fftAudioProcessor==null|| exoPlayer==null) {
            fftAudioProcessor = new FFTAudioProcessor();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context) {
                @Override
                protected void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
                    // The custom renderer gets its own DefaultAudioSink built with the processor,
                    // not the passed audioSink, and goes into the list ahead of the renderers that
                    // super adds.
                    out.add(new MediaCodecAudioRenderer(context, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, new DefaultAudioSink.Builder().setAudioCapabilities(AudioCapabilities.getCapabilities(context)).setAudioProcessors(new FFTAudioProcessor[]{fftAudioProcessor}).build()));
                    super.buildAudioRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out);
                }
            };
            exoPlayer = new ExoPlayer.Builder(context, renderersFactory)
                .build();
        }
    }
    public static MediaPlayer create(Activity context, int resourceId){
        MediaPlayer mediaPlayer= MediaPlayer.getInstance(context);
        mediaPlayer.setDataSource(resourceId);
        return mediaPlayer;
    }
    public void setLooping(boolean value){
        exoPlayer.setRepeatMode(value? ExoPlayer.REPEAT_MODE_ONE:ExoPlayer.REPEAT_MODE_OFF);
    }
    public void prepare(){
        exoPlayer.prepare();
    }
    /**
     * Position is read before play is requested and re-applied by a seek only when above zero;
     * e.g. paused at 5000 ms, playback is enabled and then seeks to 5000.
     */
    public void start(){
        long position=exoPlayer.getCurrentPosition();
        exoPlayer.setPlayWhenReady(true);
        if(position>0){
            exoPlayer.seekTo(position);
        }
    }
    /**
     * Unlike start, this always seeks, even at 0, so a player that had ended is paused again by
     * seekTo.
     */
    public void resume() {
        int position= getCurrentPosition();
        exoPlayer.setPlayWhenReady(true);
        seekTo(position);
    }
    /**
     * The seek comes first so that seekTo's pause on an ended player is overridden by the play
     * request that follows.
     */
    public void restart(){
        seekTo(0);
        exoPlayer.setPlayWhenReady(true);
    }
    public void seekTo(int value){
        // State is captured before the seek because seeking moves an ended player out of
        // STATE_ENDED; pausing then keeps it from playing on by itself.
        int state=exoPlayer.getPlaybackState();
        exoPlayer.seekTo(value);
        if(state==Player.STATE_ENDED){
            exoPlayer.pause();
        }
    }
    public int getCurrentPosition(){
        return (int) exoPlayer.getCurrentPosition();
    }
    public void stop(){
        exoPlayer.stop();
    }
    /**
     * Drops the singleton reference and releases the static player; the next getInstance builds a
     * new one.
     */
    public void release(){
        instance=null;
        exoPlayer.release();
    }
    public int getDuration(){
        return (int) exoPlayer.getDuration();
    }
    public void setDataSource(String value){
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(value)));
    }
    public void setDataSource(int value) {
        // Builds a raw-resource URI from the id, so value must name a raw resource; setMediaItem
        // replaces whatever item was set before.
        exoPlayer.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(value)));
    }
    public void setOnCompletionListener(Function0<Void> onEnd, Function1<Integer, Void> onReady){
        // Registration runs in a lambda handed to executeOnMain and replaces any earlier listener,
        // so only the latest pair of callbacks fires.
        new CoroutineExecutor()
                .executeOnMain(()->{
                    if(listener!=null) exoPlayer.removeListener(listener);
                    listener=new Player.Listener() {
                        @Override
                        public void onPlaybackStateChanged(int state) {
                            // STATE_READY can be reached again after each seek or rebuffer, so
                            // onReady may run several times, each time with the current duration.
                            if (state == Player.STATE_READY) {
                                if(onReady!=null){
                                    onReady.invoke(getDuration());
                                }
                            }
                            // Either callback may be null and is then skipped.
                            if (state == Player.STATE_ENDED) {
                                if(onEnd!=null) {
                                    onEnd.invoke();
                                }
                            }
                        }
                    };
                    exoPlayer.addListener(listener);
                    return null;
                });
    }
    public void setOnSeekCompleteListener(Function0<Void> action){

        // Replacing the previous seek listener keeps just one active. action must be
        // non-null and fires when a seek is applied, not when buffering after it ends.
        if(seekListener!=null) exoPlayer.removeListener(seekListener);
        seekListener=new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                if(reason==Player.DISCONTINUITY_REASON_SEEK) action.invoke();
            }
        };
        exoPlayer.addListener(seekListener);
    }
    public boolean isPlaying(){
        return exoPlayer.isPlaying();
    }
    public void pause(){
        exoPlayer.pause();
    }
    public void setVolume(float value){
        exoPlayer.setVolume(value);
    }

    public void reset() {
        fftAudioProcessor.reset();
    }
}
