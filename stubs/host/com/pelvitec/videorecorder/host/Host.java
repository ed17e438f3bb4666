// Host set-up shared by the tests and the start command: installs, on Robolectric, stand-ins for what a device
// has and Robolectric lacks. Each part adds its line to install().
package com.pelvitec.videorecorder.host;

import com.drasazo.vivuvideo.model.MediaPlayer;

import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

public final class Host {
  private Host() {}

  public static void install() {
    // View animations advance as the views are drawn, as on a device; Robolectric's own runner spins on
    // an infinite animation without the clock moving.
    ShadowView.setUseRealViewAnimations(true);
    Mp3Decoder.install();
    FileMediaInfo.install();
    MediaLibraryProvider.install();
    // Each start is a new process on a device: the player singleton of an earlier test in this JVM is bound to
    // a playback thread that Robolectric has ended, so the app starts without it.
    ReflectionHelpers.setStaticField(MediaPlayer.class, "instance", null);
  }
}
