/*
 * Turns byte counts into short labels and sums the sizes of files and folder trees. Each public
 * label method funnels into the private getFileSizeString with a DecimalFormat pattern.
 * getFolderSize walks directories recursively and backs getTotalFileSize, while the free-space
 * queries read the primary external storage root from FileUtils.
 */
package com.valdelix.util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FileSizeUtils {

    /**
     * Picks the unit by thresholds of 1024. Bytes and kilobytes are whole numbers, while megabytes
     * and gigabytes go through the pattern, with the decimal separator following the default
     * locale. For example, 1536 gives "1 KB" by integer division, and 5,242,880 with "#.00" gives
     * "5.00 MB".
     */
    private static String getFileSizeString(long size, String format) {
        DecimalFormat decimalFormat = new DecimalFormat(format);

        StringBuilder result = new StringBuilder();
        if (size < 1024) {
            result.append(size);
            result.append(" B");
        } else if (size < 1024 * 1024) {
            result.append(((int) size) / 1024);
            result.append(" KB");
        } else if (size < 1024 * 1024 * 1024) {
            result.append(decimalFormat.format((double) size / (double) (1024 * 1024)));
            result.append(" MB");
        } else {
            // Every size from 1024 MB up is shown in GB, since there is no larger unit.
            result.append(decimalFormat.format((double) size / (double) (1024 * 1024 * 1024)));
            result.append(" GB");
        }
        return result.toString();
    }

    public static String getFileSizeString(long size) {
        return getFileSizeString(size, "#.00");
    }

    public static String getFileSizeString(File file) {
        return getFileSizeString(file.length());
    }

    /**
     * The "#" pattern drops decimals with half-even rounding, so 5.5 MB shows as "6 MB".
     */
    public static String getFileSizeStringNoExt(long size) {
        return getFileSizeString(size, "#");
    }

    /**
     * Returns 0 for a null, missing or unreadable folder, and when listFiles yields null. An
     * inaccessible subfolder therefore adds nothing to its parent's total.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        if (folder == null || !folder.exists() || !folder.canRead()) {
            return size;
        }

        File[] files = folder.listFiles();
        if (files == null) {
            return size;
        }

        for (File file : files) {
            // Entries that are not plain files are treated as folders and summed recursively.
            size += file.isFile() ? file.length() : getFolderSize(file);
        }
        return size;
    }

    public static long getInternalFreeSize() {
        File file = new File(FileUtils.getRootDirectory());
        return file.getFreeSpace();
    }

    public static String getInternalFreeSizeString() {
        File file = new File(FileUtils.getRootDirectory());
        return getFileSizeString(file.getFreeSpace());
    }

    /**
     * files must not be null. Each entry adds its length if it is a file, or its recursive folder
     * size otherwise, and an empty list gives 0.
     */
    public static long getTotalFileSize(ArrayList<File> files) {
        long size = 0;
        for (int position = 0; position < files.size(); ++position) {
            File file = files.get(position);
            size += file.isFile() ? file.length() : getFolderSize(file);
        }
        return size;
    }

    public static String getTotalFileSizeString(ArrayList<File> files) {
        return getFileSizeString(getTotalFileSize(files));
    }

}
