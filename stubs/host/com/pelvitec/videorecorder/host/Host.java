// Host set-up shared by the tests and the start command: installs, on Robolectric, stand-ins for what a device
// has and Robolectric lacks. Each part adds its line to install().
package com.pelvitec.videorecorder.host;

public final class Host {
  private Host() {}

  public static void install() {
    MediaLibraryProvider.install();
  }
}
