/*
 * Robolectric tests of the stored file settings and naming helpers with nothing yet saved: the
 * default saved folder under Movies, the default date-time name pattern, what happens when a
 * generated name is taken, and saving a photo to a relative folder of shared storage.
 */
package com.valdelix.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;


import com.valdelix.helper.FileHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsAreTheMoviesAppFolderAndDateTimeNames() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // With nothing stored, the saved location is a VivuVideo folder in the public Movies
        // directory.
        assertEquals(new File(movies, "VivuVideo").getPath(), FileController.getSavedLocation(context));
        assertEquals("yyyyMMdd_kkmmss", FileController.getFileNameFormat(context));

        File folder = new File(FileController.getSavedLocation(context));
        String name = FileHelper.createFileName(context, folder.getPath(), "mp4");
        // Eight digits, an underscore, six digits and the extension, matching the default
        // yyyyMMdd_kkmmss.
        assertTrue(name, name.matches("\\d{8}_\\d{6}\\.mp4"));
        // A taken name gets a number, still a valid export name ([a-zA-Z0-9_]).
        folder.mkdirs();
        new File(folder, name).createNewFile();
        String next = FileHelper.createFileName(context, folder.getPath(), "mp4");
        // Either the taken name with _1 before the extension, or a fresh timestamp name if the
        // clock reached the next second between the two calls.
        assertTrue(next, next.equals(name.replace(".mp4", "_1.mp4")) || next.matches("\\d{8}_\\d{6}\\.mp4"));
    }

    @Test
    public void relativePhotoFolderIsUnderSharedStorage() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The folder is given relative to shared storage, and the returned path is the saved file.
        String path = PhotoSaveHelper.savePhotoToFolder(context, "Pictures/VivuVideo/JaltaNo", bitmap);
        File expectedFolder = new File(Environment.getExternalStorageDirectory(), "Pictures/VivuVideo/JaltaNo");
        // The file's parent must be that folder under external storage, and decoding it gives back
        // the 4 pixel width.
        assertEquals(expectedFolder.getPath(), new File(path).getParent());
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());
    }
}
