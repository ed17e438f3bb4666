/*
 * Plain JUnit checks of the three file comparators on two real files and a folder in a temporary
 * directory, each sorted from a different starting order.
 */
package com.valdelix.dialog.picker;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** The file picker's sort orders: folders always first, then by name, newest or biggest. */
public class FileComparatorsTest {

  @Rule public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void foldersComeFirstThenTheChosenOrder() throws Exception {
    // Names differ in case, sizes are 1 and 5 bytes, and modified times are 3,000,000 and
    // 1,000,000 ms.
    File small = file("B.txt", 1, 3_000_000L);
    File big = file("a.txt", 5, 1_000_000L);
    File folder = dir.newFolder("z");
    // a.txt before B.txt, so name order ignores case.
    assertEquals(Arrays.asList(folder, big, small), sorted(new NameComparator(), small, big, folder));
    // The smaller file was modified later and comes first, so date order is newest first; size
    // order puts the 5-byte file first.
    assertEquals(Arrays.asList(folder, small, big), sorted(new DateComparator(), big, folder, small));
    assertEquals(Arrays.asList(folder, big, small), sorted(new SizeComparator(), small, folder, big));
  }

  private File file(String name, int bytes, long modified) throws Exception {
    File file = dir.newFile(name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[bytes]);
    }
    file.setLastModified(modified);
    return file;
  }

  /**
   * Arrays.sort orders the varargs array in place, and asList returns a list view of that same
   * array.
   */
  private static List<File> sorted(java.util.Comparator<File> order, File... files) {
    Arrays.sort(files, order);
    return Arrays.asList(files);
  }
}
