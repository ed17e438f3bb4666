/*
 * Provides file-system helpers for the app. They pick a non-clashing destination name, read names,
 * extensions, MIME types and timestamps, count folder contents and report storage usage. They also
 * locate a removable SD card and probe whether a file is audio, video or an image. The naming
 * helpers try the plain name first, then a recursive helper appends " (n)", with n counting up
 * from 1 until no such file exists. SD card lookup tries three strategies in a fixed order, two of
 * them by running cat on /proc/mounts, and returns an empty string when all fail.
 */
package com.valdelix.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.valdelix.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Returns a File in directory named after oldFile but carrying newExtension, or null when
     * either argument is null. Because getFileExtension lowercases, clip.MP4 with "mp3" becomes
     * clip.mp3, and if that exists the search continues at clip (1).mp3.
     */
    public static File combineFileName(File oldFile, File directory, String newExtension) {
        if (oldFile == null || directory == null) {
            return null;
        }

        File newFile;
        String ext = getFileExtension(oldFile);
        if (ext.equals(newExtension)) {
            newFile = new File(directory.getAbsolutePath() + File.separator + oldFile.getName());
        } else {
            String newFileName = oldFile.getName();
            newFileName = newFileName.lastIndexOf(".") >= 0 ? newFileName.substring(0, newFileName.lastIndexOf(".")) : newFileName;
            newFileName += "." + newExtension;
            newFile = new File(directory.getAbsolutePath() + File.separator + newFileName);
        }
        if (!newFile.exists()) {
            return newFile;
        }

        return createNewFile(oldFile, directory, 1, newExtension);
    }

    /**
     * Same search as combineFileName, but it returns a path string and keeps the original
     * extension. It also returns null when directory is not an existing directory.
     */
    public static String combineFilename(File oldFile, File directory) {
        if (oldFile == null || directory == null || !directory.isDirectory()) {
            return null;
        }

        String newFileName = directory.getAbsolutePath() + File.separator + oldFile.getName();
        if (!new File(newFileName).exists()) {
            return newFileName;
        }

        return createNewFileName(oldFile, directory, 1);
    }

    /**
     * Builds the candidate for copy number copyIndex and recurses with copyIndex + 1 until a name
     * is free. Folders and names without a dot get " (n)" after the whole name. Other files get it
     * before the last dot, followed by newExtension instead of the old one.
     */
    private static File createNewFile(File oldFile, File directory, int copyIndex, String newExtension) {
        try {
            String newFileName;
            if (oldFile.isDirectory()) {
                newFileName = oldFile.getName() + " (" + copyIndex + ")";
            } else {
                if (oldFile.getName().contains(".")) {
                    // substring(1) skips the first character, so this holds only when the single
                    // dot leads the name. For example, .nomedia becomes ".nomedia (1)" and
                    // newExtension is not applied.
                    if (oldFile.getName().contains(".") && !oldFile.getName().substring(1).contains(".")) {
                        newFileName = oldFile.getName() + " (" + copyIndex + ")";
                    } else {
                        int dotPosition = oldFile.getName().lastIndexOf('.');
                        newFileName = oldFile.getName().substring(0, dotPosition) + " (" + copyIndex + ")" + "." + newExtension;
                    }
                } else {
                    newFileName = oldFile.getName() + " (" + copyIndex + ")";
                }
            }
            File newFile = new File(directory.getAbsolutePath() + File.separator + newFileName);
            if (!newFile.exists()) {
                return newFile;
            }
            return createNewFile(oldFile, directory, copyIndex + 1, newExtension);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. The current time in milliseconds is prefixed to the
        // original name to give a fallback.
        return new File(directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_" + oldFile.getName());
    }

    /**
     * Mirrors createNewFile but keeps the original extension: report.pdf yields report (1).pdf,
     * then report (2).pdf if that is taken.
     */
    private static String createNewFileName(File oldFile, File directory, int copyIndex) {
        try {
            String newFileName;
            if (oldFile.isDirectory()) {
                newFileName = oldFile.getName() + " (" + copyIndex + ")";
            } else {
                if (oldFile.getName().contains(".")) {
                    if (oldFile.getName().contains(".") && !oldFile.getName().substring(1).contains(".")) {
                        newFileName = oldFile.getName() + " (" + copyIndex + ")";
                    } else {
                        int lastIndex = oldFile.getName().lastIndexOf('.');
                        newFileName = oldFile.getName().substring(0, lastIndex) + " (" + copyIndex + ")" + oldFile.getName().substring(lastIndex);
                    }
                } else {
                    newFileName = oldFile.getName() + " (" + copyIndex + ")";
                }
            }
            File newFile = new File(directory.getAbsolutePath() + File.separator + newFileName);
            if (!newFile.exists()) {
                return newFile.getPath();
            }
            return createNewFileName(oldFile, directory, copyIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_" + oldFile.getName();
    }

    /**
     * Cuts at the last dot, so archive.tar.gz gives archive.tar. A name without a dot is returned
     * unchanged, and .nomedia gives an empty string.
     */
    public static String getBaseName(String fileName) {
        int index = fileName.lastIndexOf('.');
        if (index == -1) {
            return fileName;
        } else {
            return fileName.substring(0, index);
        }
    }

    public static File getCacheDirectory(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Searches the whole path for the last dot and returns the lowercased text after it, so
     * /x/Photo.JPG gives "jpg". No dot, or a dot only at position 0, gives an empty string.
     */
    public static String getFileExtension(File file) {
        int dotPosition = file.getPath().lastIndexOf(".");
        if (dotPosition > 0) {
            return file.getPath().substring(dotPosition + 1).toLowerCase();
        }
        return "";
    }

    public static String getFileMimeType(File file) {
        String path = file.getPath();
        if (path.contains(".")) {
            String extension = path.substring(path.lastIndexOf("."));
            extension = MimeTypeMap.getFileExtensionFromUrl(extension);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!StringUtils.isStringNull(type)) {
                return type;
            }
        }
        return "*/*";
    }

    /**
     * English puts the month first and other languages the day first. Both use a 12-hour clock
     * with an AM/PM marker, and month names follow the default locale.
     */
    public static String getFileTime(Context context, File file) {
        SimpleDateFormat dateFormat;
        if (LanguageUtils.isEnglish(context)) {
            dateFormat = new SimpleDateFormat("MMM dd yyyy . hh:mm aa");
        } else {
            dateFormat = new SimpleDateFormat("dd MMM yyyy . hh:mm aa");
        }
        return dateFormat.format(new Date(file.lastModified()));
    }

    /**
     * Counts only the direct children but sizes subfolders recursively. The array order is folder
     * count, file count, total bytes, and a null, missing or unreadable folder yields three zeros.
     */
    public static long[] getFolderInfo(File folder) {
        long fileCount = 0;
        long folderCount = 0;
        long folderSize = 0;
        if (folder != null && folder.exists() && folder.canRead()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        fileCount++;
                        folderSize += file.length();
                    } else {
                        folderCount++;
                        folderSize += FileSizeUtils.getFolderSize(file);
                    }
                }
            }
        }
        return new long[]{folderCount, fileCount, folderSize};
    }

    /**
     * Used space is total minus free on the primary external storage root. The used part keeps two
     * decimals and the total none, giving a label such as "12.34 GB / 64 GB".
     */
    public static String getInternalInfo(Context context) {
        File internalFile = new File(getRootDirectory());
        String usedSpace = FileSizeUtils.getFileSizeString(internalFile.getTotalSpace() - internalFile.getFreeSpace());
        String totalSpace = FileSizeUtils.getFileSizeStringNoExt(internalFile.getTotalSpace());
        return usedSpace + " / " + totalSpace;
    }

    public static String getRootDirectory() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Uses the used/total format of getInternalInfo but without spaces around the slash. Returns
     * the not_inserted string resource when no SD card root is found.
     */
    public static String getSDCardInfo(Context context) {
        String sdCardRoot = getSDCardRootDirectory();
        if (!StringUtils.isStringNull(sdCardRoot)) {
            File sdCardFile = new File(sdCardRoot);
            String usedSpace = FileSizeUtils.getFileSizeString(sdCardFile.getTotalSpace() - sdCardFile.getFreeSpace());
            String totalSpace = FileSizeUtils.getFileSizeStringNoExt(sdCardFile.getTotalSpace());
            return usedSpace + "/" + totalSpace;
        }
        return context.getString(R.string.not_inserted);
    }

    /**
     * Tries the loose mount-table scan, then a listing of /storage, then a stricter mount-table
     * match. It returns the first result that StringUtils.isStringNull accepts, and logs each
     * success or the final failure at error level.
     */
    public static String getSDCardRootDirectory() {
        String sdCardRoot = getSDCardRootDirectorySmallSize();
        if (!StringUtils.isStringNull(sdCardRoot)) {
            Log.e("FileUtils", "getSDCardRootDirectory: get by getSDCardRootDirectorySmallSize");
            return sdCardRoot;
        }

        sdCardRoot = getSDCardRootDirectoryByListFiles();
        if (!StringUtils.isStringNull(sdCardRoot)) {
            Log.e("FileUtils", "getSDCardRootDirectory: get by listFiles");
            return sdCardRoot;
        }

        sdCardRoot = getSDCardRootDirectoryAndroid11();
        if (!StringUtils.isStringNull(sdCardRoot)) {
            Log.e("FileUtils", "getSDCardRootDirectory: get by Android11");
            return sdCardRoot;
        }

        Log.e("FileUtils", "getSDCardRootDirectory: null");
        return "";
    }

    /**
     * Takes the second field of each mount line containing a space and /storage/. It accepts that
     * field only if it is 18 characters long with a hyphen: "/storage/" is 9 characters, leaving
     * exactly 9 for the volume name, as in the listFiles strategy.
     */
    private static String getSDCardRootDirectoryAndroid11() {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        BufferedReader reader = null;
        try {
            process = runtime.exec("cat /proc/mounts");
            BufferedInputStream inputStream = new BufferedInputStream(process.getInputStream());
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.contains(" ") || !line.contains("/storage/")) {
                    continue;
                }
                // The second field of a mount line is the mount point, e.g. /storage/XXXX-XXXX
                String[] parts = line.split(" ");
                if (parts.length > 1) {
                    String potentialRoot = parts[1];
                    if (potentialRoot.length() == 18 && potentialRoot.contains("-")) {
                        return potentialRoot;
                    }
                }
            }
            // A full scan without a match returns an empty string, as does an exception. The
            // finally block still closes the reader and destroys the process.
            reader.close();
            inputStream.close();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeMountsReader(reader, process);
        }
    }

    /**
     * Accepts the first directory under /storage that is not the primary external storage and
     * whose name is 9 characters long and contains a hyphen. Which one counts as first depends on
     * listFiles order, which is unspecified, and a null listing yields an empty string.
     */
    private static String getSDCardRootDirectoryByListFiles() {
        File root = new File("/storage/");
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getAbsolutePath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath()) && file.isDirectory() && (file.getName().length() == 9) && (file.getName().contains("-"))) {
                    return file.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * Collects mount points from /proc/mounts lines mentioning sdcard or ext in any case, skipping
     * system, data, cache and persist mounts. It keeps those under storage whose path contains ext
     * or 1 and returns the first one collected.
     */
    private static String getSDCardRootDirectorySmallSize() {
        Runtime runtime = Runtime.getRuntime();
        List<String> paths = new ArrayList<>();
        Process process = null;
        BufferedReader reader = null;
        try {
            process = runtime.exec("cat /proc/mounts");
            BufferedInputStream inputStream = new BufferedInputStream(process.getInputStream());
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d("FileUtils", line);
                if (line.toLowerCase().contains("sdcard") || line.toLowerCase().contains("ext")) {
                    String[] parts = line.split(" ");
                    // At least three space-separated fields are required, and the second one is
                    // the mount point.
                    if (parts.length >= 3) {
                        if (parts[1].contains("/system") || parts[1].contains("/data") || parts[1].contains("/cache") || parts[1].contains("/persist")) {
                            continue;
                        }
                        String potentialSd = parts[1].trim();
                        if ((potentialSd.contains("ext") || potentialSd.contains("1")) && potentialSd.contains("storage")) {
                            paths.add(potentialSd);
                        }
                    }
                }
                // waitFor blocks until the cat process ends. If it exited with status 1, the scan
                // is abandoned with an empty result.
                if ((process.waitFor() != 0) && (process.exitValue() == 1)) {
                    Log.e("FileUtils", "check mount info failed");
                    return "";
                }
            }
            reader.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeMountsReader(reader, process);
        }
        return (paths.size() > 0) ? paths.get(0) : "";
    }

    /**
     * Close failures are swallowed so the process is still destroyed. Both arguments may be null
     * when exec or reader setup failed.
     */
    private static void closeMountsReader(BufferedReader reader, Process process) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception ignored) {
        }
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * True only when the metadata reports audio as "yes" and video as anything else, so a video
     * with a sound track is not audio. Any failure to open or read the file yields false.
     */
    public static boolean isAudio(Context context, File file) {
        MediaMetadataRetriever metadataRetriever = null;
        try {
            metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(context, Uri.fromFile(file));
            String isVideo = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            String isAudio = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            return !"yes".equals(isVideo) && "yes".equals(isAudio);
        } catch (Exception ignored) {
            return false;
        } finally {
            // Runs on every exit path, including after an exception.
            MetadataUtils.releaseQuietly(metadataRetriever);
        }
    }

    /**
     * Decodes only the image header, so no pixel memory is allocated. A file that cannot be
     * decoded leaves outWidth at -1, and a width of 2 pixels or less also counts as not an image.
     */
    public static boolean isImage(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inInputShareable = true;
            options.inPurgeable = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            return options.outWidth > 2;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Rejects an empty string, path separators, characters reserved on common file systems, tab
     * and newline.
     */
    public static boolean isValidFileName(String text) {
        // isEmpty throws on null, so text must be non-null.
        if (text.isEmpty()) return false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if ((ch == '\\')
                    || (ch == ':')
                    || (ch == '/')
                    || (ch == '*')
                    || (ch == '?')
                    || (ch == '"')
                    || (ch == '<')
                    || (ch == '>')
                    || (ch == '|')
                    || (ch == '\t')
                    || (ch == '\n')) {
                return false;
            }
        }
        return true;
    }

    /**
     * matches tests the whole string, so names with a space, hyphen or dot, such as my-file, fail.
     */
    public static boolean isValidFileNameAZ09(String name) {
        // The + quantifier keeps an empty name out.
        return name.matches("[a-zA-Z0-9_]+");
    }

    /**
     * True when the metadata reports video as "yes", whether or not there is audio. Any failure
     * yields false.
     */
    public static boolean isVideo(Context context, File file) {
        MediaMetadataRetriever metadataRetriever = null;
        try {
            metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(context, Uri.fromFile(file));
            String hasVideo = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            return "yes".equals(hasVideo);
        } catch (Exception ignored) {
            return false;
        } finally {
            MetadataUtils.releaseQuietly(metadataRetriever);
        }
    }

}
