/*
 * Keeps the editor's settings as process-wide static fields that other classes, such as VivuUtils,
 * read directly. reset(context) restores defaults for ratio, frame rate, bitrate, audio, photo
 * adjustments, spectrum and timer, marks the activity running, sets the premium options from the
 * subscription state, and then resets PhotoVariable. Fields it leaves alone, such as the audio
 * paths and spectrumPosition, keep their earlier values.
 */
package com.drasazo.vivuvideo.variable;

import android.content.Context;

import com.drasazo.vivuvideo.constant.ResolutionConstants;
import com.drasazo.vivuvideo.constant.TimeConstants;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.ScreenUtils;
import com.pelvitec.videorecorder.R;

public class VivuVariable {

    public static String audioPath = "";
    public static String audioPathOriginal = "";
    public static float audioSpeed;
    public static float audioPitch;

    public static int photoEffect;
    public static int photoEffectColor;
    public static float contrast;
    public static float brightness;
    public static boolean flipHorizontal;
    public static boolean flipVertical;
    public static boolean firstPageSpectrum;

    public static int videoRatio;
    public static int videoFPS;
    public static int videoBitrate;

    public static int spectrumDiscIcon;
    public static float spectrumBarWidthPreview;
    public static int spectrumPosition;
    public static int currentTimerStyle;
    public static int progressBarWidth;
    public static int progressBarWidthBackground;

    // True once the activity has started.
    public static boolean activityRunning = false;
    // True while a photo/video export is in progress.
    public static boolean isExporting = false;

    public static boolean enableResolution;
    public static boolean enableFrameRate;
    public static boolean enableBackgroundExport;
    public static int resolution;
    public static boolean backgroundExport;
    public static boolean removeAppLogo;


    /**
     * Must run before VivuUtils is used; until then videoFPS and videoBitrate are 0, which makes
     * getFileSizeInByte return 0.
     */
    public static void reset(Context context) {
        videoRatio = 11;
        videoFPS = 45;
        videoBitrate = 5000000;
        firstPageSpectrum = true;

        audioSpeed = 1f;
        audioPitch = 1f;

        photoEffect = 0;
        photoEffectColor = 0;

        contrast = 0.8f;
        brightness = 0f;
        flipHorizontal = false;
        flipVertical = false;

        spectrumDiscIcon = R.drawable.disc_spectrum;
        spectrumBarWidthPreview = ScreenUtils.getScreenWidth(context) / 400;
        currentTimerStyle = TimeConstants.COUNT_DOWN;
        progressBarWidth = 10;
        // The background bar is twice the bar width, 20.
        progressBarWidthBackground = progressBarWidth * 2;

        activityRunning = true;
        resolution = ResolutionConstants.FULL_HD;
        // Each premium flag is true only when SubscriptionController reports a purchase, so all
        // five are false without one.
        removeAppLogo = SubscriptionController.isPurchased(context);

        enableBackgroundExport = SubscriptionController.isPurchased(context);
        backgroundExport = SubscriptionController.isPurchased(context);
        enableResolution = SubscriptionController.isPurchased(context);
        enableFrameRate = SubscriptionController.isPurchased(context);
        isExporting = false;

        PhotoVariable.reset();
    }

}
