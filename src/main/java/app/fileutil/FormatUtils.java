/*
 * Turns timestamps, counts and files into display strings or MIME types. The date helpers pick a
 * day-first pattern when the app_language string resource equals "VN" and a month-first pattern
 * otherwise. The count helpers add a singular or plural unit word read from string resources. The
 * extension and MIME helpers both work on the text after the last dot in the full path.
 */
package app.fileutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import app.main.StringIds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class FormatUtils {

    public static String formatDate(Context context, long date) {
        SimpleDateFormat dateFormat;
        if (context.getString(StringIds.app_language).equals("VN"))
            dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        else
            dateFormat = new SimpleDateFormat("MMMM dd yyyy");
        return dateFormat.format(new Date(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatFileDate(Context context, File file) {
        // hh is the 12-hour clock and aa the AM/PM marker; the lone "." is not a pattern letter,
        // so it is printed as a literal between date and time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy . hh:mm aa");
        if (context.getString(StringIds.app_language).equals("VN"))
            dateFormat = new SimpleDateFormat("dd MMM yyyy . hh:mm aa");
        // java.sql.Date extends java.util.Date, so it formats the same as the plain Date used in
        // formatDate.
        return dateFormat.format(new java.sql.Date(file.lastModified()));
    }

    public static String getExternalStoragePath() {
        File externalFilesDir = Environment.getExternalStorageDirectory();
        return externalFilesDir.getPath();
    }

    public static String formatMinutes(Context context, int minutes) {
        String str = Integer.toString(minutes) + " ";
        // Only values above 1 take the plural word, so 0 and negative values read with the
        // singular: 0 gives "0 " followed by the minute string.
        if (minutes > 1)
            str += context.getString(StringIds.minutes);
        else
            str += context.getString(StringIds.minute);
        return str;
    }

    public static String formatSeconds(Context context, int seconds) {
        String str = Integer.toString(seconds) + " ";
        if (seconds > 1)
            str += context.getString(StringIds.seconds);
        else
            str += context.getString(StringIds.second);
        return str;
    }

    public static String getFileExtension(File file) {
        String filePath = file.getPath();
        int lastIndexOf = filePath.lastIndexOf(".");
        String filename;
        // A dot at index 0, or no dot at all, gives "". For "/sdcard/Song.MP3" the dot is at 12,
        // the pre-increment moves to 13, and the result is "mp3".
        if (lastIndexOf > 0) {
            filename = filePath.substring(++lastIndexOf).toLowerCase();
            return filename;
        }
        return "";
    }

    public static boolean isNullOrBlank(String str) {
        return str == null || str.equals("") || str.trim().length() == 0;
    }

    public static String getMimeType(File file) {
        String path = file.getPath();
        String mimeType = "*/*";

        if (path.contains(".")) {
            // The substring keeps the leading dot, e.g. ".mp3"; getFileExtensionFromUrl then
            // returns the part after the dot for the lookup.
            String extension = path.substring(path.lastIndexOf("."));
            String myMime = MimeTypeMap.getFileExtensionFromUrl(extension);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(myMime);
            if (isNullOrBlank(mimeType))
                mimeType = "*/*";
        }
        return mimeType;
    }
}
