// Stand-in for the device's audio output: a sound card plays PCM at its sample rate, so a song takes its
// length to play and a player's position moves with the clock. Robolectric's AudioTrack takes every byte at
// once and counts it as played, so a song "ends" as soon as it is decoded. Here the played frames follow
// SystemClock while the track plays, and a write takes only what fits in a quarter second of buffer.
package com.pelvitec.videorecorder.host;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
  @RealObject private AudioTrack track;
  private long playedFrames;
  private long sinceMs;
  private boolean playing;

  @Implementation
  @Override
  protected void play() {
    super.play();
    playedFrames = played();
    sinceMs = SystemClock.uptimeMillis();
    playing = true;
  }

  @Implementation
  protected void native_pause() {
    playedFrames = played();
    playing = false;
  }

  @Implementation
  protected void native_stop() {
    native_pause();
  }

  @Implementation
  @Override
  protected void flush() {
    super.flush();
    playedFrames = 0;
    sinceMs = SystemClock.uptimeMillis();
  }

  @Implementation
  @Override
  protected int getPlaybackHeadPosition() {
    return (int) played();
  }

  @Implementation
  @Override
  protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
    return super.native_write_byte(data, offset, room(size), format, blocking);
  }

  @Implementation
  @Override
  protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
    return super.native_write_native_bytes(data, position, room(size), format, blocking);
  }

  private long played() {
    long written = super.getPlaybackHeadPosition();
    long frames = playing ? playedFrames + (SystemClock.uptimeMillis() - sinceMs) * track.getSampleRate() / 1000 : playedFrames;
    return Math.min(frames, written);
  }

  private int room(int size) {
    int frameSize = track.getChannelCount() * (track.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : track.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
    long free = (track.getSampleRate() / 4 - (super.getPlaybackHeadPosition() - played())) * frameSize;
    return (int) Math.max(0, Math.min(size, free));
  }
}
