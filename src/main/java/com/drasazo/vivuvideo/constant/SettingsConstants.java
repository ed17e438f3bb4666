/*
 * Preference keys for the settings that the controller classes read and write, together with the
 * integer values stored under the two type keys.
 */
package com.drasazo.vivuvideo.constant;

public class SettingsConstants {
    public static final String SINGLE_TAP = "SINGLE_TAP";
    public static final String DOUBLE_TAP = "DOUBLE_TAP";
    public static final String SWIPE_EVENT = "SWIPE_EVENT";
    public static final String SKIP_PERIOD_LENGTH = "SKIP_PERIOD_LENGTH";
    public static final String MAX_VIDEO_LENGTH = "MAX_VIDEO_LENGTH";
    public static final String DEFAULT_CENTER_PHOTO_TYPE = "DEFAULT_CENTER_PHOTO_TYPE";
    /**
     * These three values are the only ones that JaltaNoController's default type can take; 1 is
     * the value used when nothing has been stored.
     */
    public static final int DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO = 1;
    public static final int DEFAULT_CENTER_PHOTO_TYPE_BACKGROUND = 2;
    public static final int DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH = 3;
    public static final String DEFAULT_CENTER_PHOTO_FILE_PATH = "DEFAULT_CENTER_PHOTO_FILE_PATH";
    public static final String DEFAULT_BACKGROUND_TYPE = "DEFAULT_BACKGROUND_TYPE";
    /**
     * These are the values stored under DEFAULT_BACKGROUND_TYPE; DefaultBackgroundController falls
     * back to the resource type.
     */
    public static final int DEFAULT_BACKGROUND_TYPE_RESOURCE = 1;
    public static final int DEFAULT_BACKGROUND_TYPE_FILE_PATH = 2;
    /**
     * The stored key string has a suffix that the constant name lacks, and saved positions live
     * under that exact string. Changing the string would make the reads fall back to the default.
     */
    public static final String DEFAULT_BACKGROUND_RESOURCE_ID_POSITION = "DEFAULT_BACKGROUND_RESOURCE_ID_POSITION_09062023";
    public static final String DEFAULT_BACKGROUND_FILE_PATH = "DEFAULT_BACKGROUND_FILE_PATH";
    public static final String RECENT_EXPORT_FILE_PATH = "RECENT_EXPORT_FILE_PATH";
    public static final String AUTO_PLAY = "AUTO_PLAY";


}
