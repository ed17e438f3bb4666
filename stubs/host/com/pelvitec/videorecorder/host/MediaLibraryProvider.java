// Stands in for the device's media library (the MediaStore provider, authority "media"), which
// Robolectric does not serve. It answers the images, audio and video tables from the files really
// present under Environment.getExternalStorageDirectory(), read afresh on every query, so a file
// put in shared storage is listed at once and a deleted one disappears.
package com.pelvitec.videorecorder.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaLibraryProvider extends ContentProvider {

  static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
  static final List<String> AUDIO = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr");
  static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov");

  private static final Pattern NOT_EMPTY = Pattern.compile("\\s*(\\w+)\\s*!=\\s*''\\s*");
  private static final Pattern EQUALS_ARG = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");
  private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(\\s+COLLATE\\s+\\w+)?(\\s+(ASC|DESC))?\\s*", Pattern.CASE_INSENSITIVE);

  /** Registers the provider for MediaStore's authority in the running Robolectric application. */
  public static void install() {
    Robolectric.setupContentProvider(MediaLibraryProvider.class, MediaStore.AUTHORITY);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    List<String> extensions = extensionsOf(uri);
    String[] columns = projection != null ? projection : new String[] {
        MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE};
    List<File> files = new ArrayList<>();
    collect(Environment.getExternalStorageDirectory(), extensions, files);
    List<Object[]> rows = new ArrayList<>();
    for (File file : files) {
      if (uriId(uri) >= 0 && uriId(uri) != idOf(file)) continue;
      if (!matches(file, selection, selectionArgs)) continue;
      rows.add(new Object[] {file});
    }
    if (sortOrder != null && !sortOrder.trim().isEmpty()) {
      Collections.sort(rows, comparator(sortOrder));
    }
    MatrixCursor cursor = new MatrixCursor(columns);
    for (Object[] row : rows) {
      File file = (File) row[0];
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) values[i] = column(file, columns[i]);
      cursor.addRow(values);
    }
    return cursor;
  }

  /** Deletes the rows selected (and, as on a device, their files). */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    List<File> files = new ArrayList<>();
    collect(Environment.getExternalStorageDirectory(), extensionsOf(uri), files);
    int count = 0;
    for (File file : files) {
      if (uriId(uri) >= 0 && uriId(uri) != idOf(file)) continue;
      if (matches(file, selection, selectionArgs) && file.delete()) count++;
    }
    return count;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    List<File> files = new ArrayList<>();
    collect(Environment.getExternalStorageDirectory(), extensionsOf(uri), files);
    for (File file : files) {
      // The file always opens read-only whatever mode is asked, unlike MediaStore, which also
      // opens media for writing.
      if (idOf(file) == uriId(uri)) return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
    throw new FileNotFoundException(uri.toString());
  }

  @Override
  public String getType(Uri uri) {
    // Gives no MIME type for any uri, unlike MediaStore, which names the type of its item and
    // directory uris.
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Rows can't be inserted here, unlike MediaStore, where an insert creates a row and returns
    // its uri.
    throw new UnsupportedOperationException("files enter the library by being written to shared storage");
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Rows can't be updated here, unlike MediaStore.
    throw new UnsupportedOperationException("update " + uri);
  }

  private static List<String> extensionsOf(Uri uri) {
    List<String> segments = uri.getPathSegments();
    if (segments.contains("images")) return IMAGES;
    if (segments.contains("audio")) return AUDIO;
    if (segments.contains("video")) return VIDEO;
    List<String> all = new ArrayList<>(IMAGES);
    all.addAll(AUDIO);
    all.addAll(VIDEO);
    return all;
  }

  private static long uriId(Uri uri) {
    String last = uri.getLastPathSegment();
    return last != null && last.matches("\\d+") ? ContentUris.parseId(uri) : -1;
  }

  private static void collect(File dir, List<String> extensions, List<File> out) {
    File[] children = dir == null ? null : dir.listFiles();
    if (children == null) return;
    for (File child : children) {
      if (child.isDirectory()) collect(child, extensions, out);
      else if (extensions.contains(extension(child))) out.add(child);
    }
  }

  private static String extension(File file) {
    String name = file.getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
  }

  /**
   * Ids are the absolute path's hash with the sign bit cleared, unlike MediaStore's sequential row
   * ids, so a moved or renamed file gets a new id and two paths may share one.
   */
  static long idOf(File file) {
    return file.getAbsolutePath().hashCode() & 0x7fffffffL;
  }

  private static boolean matches(File file, String selection, String[] args) {
    if (selection == null || selection.trim().isEmpty()) return true;
    int arg = 0;
    // Only terms of the form column != '' and column = ?, joined by AND, are understood, where
    // MediaStore runs any SQLite selection.
    for (String term : selection.split("(?i)\\s+AND\\s+")) {
      Matcher notEmpty = NOT_EMPTY.matcher(term);
      Matcher equalsArg = EQUALS_ARG.matcher(term);
      if (notEmpty.matches()) {
        Object value = column(file, notEmpty.group(1));
        if (value == null || String.valueOf(value).isEmpty()) return false;
      } else if (equalsArg.matches()) {
        if (!String.valueOf(column(file, equalsArg.group(1))).equals(args[arg++])) return false;
      } else {
        throw new IllegalArgumentException("selection not served by the host media library: " + term);
      }
    }
    return true;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Comparator<Object[]> comparator(String sortOrder) {
    Matcher m = ORDER.matcher(sortOrder);
    if (!m.matches()) throw new IllegalArgumentException("sort order not served by the host media library: " + sortOrder);
    final String column = m.group(1);
    // Any COLLATE name is taken as a case-insensitive string compare, and only one sort column is
    // read.
    final boolean collate = m.group(2) != null;
    final boolean desc = m.group(4) != null && m.group(4).equalsIgnoreCase("DESC");
    return new Comparator<Object[]>() {
      @Override
      public int compare(Object[] a, Object[] b) {
        Object x = column((File) a[0], column);
        Object y = column((File) b[0], column);
        int c;
        if (x instanceof String && collate) c = ((String) x).compareToIgnoreCase((String) y);
        else c = ((Comparable) x).compareTo(y);
        return desc ? -c : c;
      }
    };
  }

  /** One column of a file's row, named as in MediaStore. */
  static Object column(File file, String name) {
    String fileName = file.getName();
    int dot = fileName.lastIndexOf('.');
    switch (name) {
      case MediaStore.MediaColumns._ID:
        return idOf(file);
      case MediaStore.MediaColumns.DATA:
        return file.getAbsolutePath();
      case MediaStore.MediaColumns.TITLE:
        return dot < 0 ? fileName : fileName.substring(0, dot);
      case MediaStore.MediaColumns.DISPLAY_NAME:
        return fileName;
      case MediaStore.MediaColumns.SIZE:
        return file.length();
      case MediaStore.MediaColumns.DATE_ADDED:
      case MediaStore.MediaColumns.DATE_MODIFIED:
        // Date added is the file's modification time, unlike a device, which records when the file
        // entered the library.
        return file.lastModified() / 1000;
      case MediaStore.MediaColumns.MIME_TYPE:
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file));
      case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
        return file.getParentFile().getName();
      case MediaStore.Audio.AudioColumns.DURATION:
        return metadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, 0L);
      case MediaStore.Audio.AudioColumns.ARTIST:
        return metadata(file, MediaMetadataRetriever.METADATA_KEY_ARTIST, MediaStore.UNKNOWN_STRING);
      case MediaStore.Audio.AudioColumns.ALBUM:
        return metadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUM, MediaStore.UNKNOWN_STRING);
      default:
        throw new IllegalArgumentException("column not served by the host media library: " + name);
    }
  }

  /** What the media-info stand-in (or the platform) knows of the file, else fallback. */
  private static Object metadata(File file, int key, Object fallback) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(file.getAbsolutePath());
      String value = retriever.extractMetadata(key);
      if (value == null) return fallback;
      return fallback instanceof Long ? (Object) Long.parseLong(value) : value;
    } catch (RuntimeException e) {
      return fallback;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }
}
