/*
 * Robolectric tests of the music picker against WAV files written into shared storage, after
 * Host.install() in setUp. open shows the picker in a fresh activity with a chosen sort order and,
 * optionally, a folder key. It polls until the picker's adapter exists, and the tests then read
 * the loaded allItems. The listener adds every reported MusicInfo to one list, so a tap can be
 * checked.
 */
package com.valdelix.dialog.picker;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;
import com.valdelix.callback.picker.OnMusicPickerListener;
import com.valdelix.model.picker.MusicInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The music picker lists the songs really in shared storage, through the host's media library. */
@RunWith(RobolectricTestRunner.class)
public class DialogMusicPickerTest {

  /**
   * Every MusicInfo the listener receives, in arrival order, from any of its three callbacks.
   */
  private final List<MusicInfo> picked = new ArrayList<>();

  @Before
  public void setUp() {
    Host.install();
  }

  @Test
  public void listsTheSongsInSharedStorageNewestFirstAndATapPicksOne() throws Exception {
    // Two songs in different folders with different modified times, so newest-first has one
    // answer.
    File old = song("Music", "old.wav", 1_600_000_000_000L);
    File recent = song("Download", "recent.wav", 1_700_000_000_000L);
    DialogMusicPicker picker = open(null, "date_added DESC");
    // With no folder key, both folders are listed, and the more recently modified file comes
    // first.
    assertEquals(Arrays.asList(recent, old), files(picker.allItems));

    // Position 1 of that list is old.wav; the tap must report it as the first pick.
    picker.fileList.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(old, picked.get(0).getFile());
  }

  @Test
  public void sortsByTitleAndFiltersByFolder() throws Exception {
    File b = song("Music", "b.wav", 1_700_000_000_000L);
    File a = song("Music", "a.wav", 1_600_000_000_000L);
    song("Download", "c.wav", 1_650_000_000_000L);
    // The Music key leaves out c.wav in Download, and title order puts a before b even though b is
    // newer.
    assertEquals(Arrays.asList(a, b), files(open("Music", "title COLLATE UNICODE").allItems));
  }

  private DialogMusicPicker open(String folderKey, String sortOrder) throws InterruptedException {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    DialogMusicPicker picker = new DialogMusicPicker(new OnMusicPickerListener() {
      @Override public void onSuccessful(MusicInfo info) { picked.add(info); }
      @Override public void onSuccessful(ArrayList<MusicInfo> list) { picked.addAll(list); }
      @Override public void onSuccessful(ArrayList<MusicInfo> list, int position) { picked.addAll(list); }
    });
    // A null key keeps the picker's own default folder key.
    if (folderKey != null) picker.folderKey = folderKey;
    picker.sortOrder = sortOrder;
    picker.show(activity.getSupportFragmentManager(), "picker");
    // Polls up to 30000 rounds of 1 ms looper idling plus a 1 ms sleep, until the picker has
    // created its adapter; the final idle then runs whatever was posted.
    for (int i = 0; i < 30000 && picker.adapter == null; i++) {
      ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
      Thread.sleep(1);
    }
    ShadowLooper.idleMainLooper();
    return picker;
  }

  private static List<File> files(List<MusicInfo> items) {
    List<File> files = new ArrayList<>();
    for (MusicInfo item : items) files.add(item.getFile());
    return files;
  }

  /** One second of 8 kHz mono 16-bit silence as a WAV file, dated modified. */
  private static File song(String folder, String name, long modified) throws IOException {
    // Wav.write returns the file it wrote, creating it under the given folder of external storage.
    File file = Wav.write(new File(Environment.getExternalStorageDirectory(), folder + "/" + name), 8000, 1, i -> 0);
    file.setLastModified(modified);
    return file;
  }
}
