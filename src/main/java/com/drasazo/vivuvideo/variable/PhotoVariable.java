/*
 * Holds photo counters and a set of strings, each starting as its own field name, that reset
 * extends with the current millisecond time.
 */
package com.drasazo.vivuvideo.variable;

public class PhotoVariable {

    public static int cropPhotoType = 0;
    public static int photoCount;
    public static int currentPhotoIndex;

    public static String filePath = "filePath";
    public static String startTime = "startTime";
    public static String endTime = "endTime";
    public static String shape = "shape";
    public static String effect = "effect";
    public static String backgroundColor = "backgroundColor";
    public static String backgroundPadding = "backgroundPadding";
    public static String filePathOrigin = "filePathOrigin";
    public static String filePathEraser = "filePathEraser";

    /**
     * Appends to the current value rather than the initial one, so after two resets filePath holds
     * both timestamps in a row; cropPhotoType and currentPhotoIndex are left unchanged.
     */
    public static void reset() {
        PhotoVariable.photoCount = 0;

        long currentTime = System.currentTimeMillis();
        filePath = filePath + currentTime;
        filePathOrigin = filePathOrigin + currentTime;
        filePathEraser = filePathEraser + currentTime;
        startTime = startTime + currentTime;
        endTime = endTime + currentTime;
        shape = shape + currentTime;
        effect = effect + currentTime;
        backgroundColor = backgroundColor + currentTime;
        backgroundPadding = backgroundPadding + currentTime;
    }
}
