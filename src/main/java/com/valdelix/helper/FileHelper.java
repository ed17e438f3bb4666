package com.valdelix.helper;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.valdelix.controller.FileController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {

    /**
     * A file in folder named by createFileName. The folder is created; the file is not, so the
     * caller writes it.
     */
    public static File createFile(Context context, String folder, String extension) {
        createFolder(new File(folder));
        return new File(folder, createFileName(context, folder, extension));
    }

    /**
     * The current time in FileController's name format plus the extension, e.g.
     * "20240131_235959.mp4". When that name is taken in folder, "_1", "_2" ... is added before the
     * extension.
     */
    public static String createFileName(Context context, String folder, String extension) {
        String baseName = new SimpleDateFormat(FileController.getFileNameFormat(context), Locale.US).format(new Date());
        String fileName = baseName + "." + extension;
        int index = 1;
        while (new File(folder, fileName).exists()) {
            fileName = baseName + "_" + index + "." + extension;
            index++;
        }
        return fileName;
    }

    public static void createFolder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static void deleteFileSingle(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Copies from into to, creating to's folder. False when anything fails.
     */
    public static boolean copyFile(File from, File to) {
        if (to.getParentFile() != null) {
            createFolder(to.getParentFile());
        }
        try (InputStream inputStream = new FileInputStream(from); OutputStream outputStream = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tells the media library about a new file so galleries list it.
     */
    public static void scanAddedFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }
}
