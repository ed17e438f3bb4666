/*
 * Stores per-image settings in preferences, one slot for each ImageView. Each key is a
 * PhotoVariable prefix joined to the view's content description, so views with different
 * descriptions keep separate values, and views with the same description share them. A null
 * description joins as the text "null". The values are three file paths, a start time and an end
 * time, a shape, an effect, a background color and a background padding, each with a matching
 * getter and setter.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;
import android.widget.ImageView;

import com.drasazo.vivuvideo.variable.PhotoVariable;
import com.valdelix.controller.DataController;

public class ImageController {
    /**
     * For example, the prefix followed by a description of "left" forms the key, and only views
     * described as "left" read this value. The string getters pass no default, so an unset key
     * returns whatever DataController's two-argument getData gives.
     */
    public static String getFilePathOrigin(Context context, ImageView ivJaltaNo) {
        return DataController.getData(context, PhotoVariable.filePathOrigin + ivJaltaNo.getContentDescription());
    }

    public static void setFilePathOrigin(Context context, ImageView ivJaltaNo, String filePath) {
        // Writes under the same joined key as the getter, so changing the view's content
        // description between a write and a read loses the link.
        DataController.setData(context, PhotoVariable.filePathOrigin + ivJaltaNo.getContentDescription(), filePath);
    }

    public static String getFilePathEraser(Context context, ImageView ivJaltaNo) {
        return DataController.getData(context, PhotoVariable.filePathEraser + ivJaltaNo.getContentDescription());
    }

    public static void setFilePathEraser(Context context, ImageView ivJaltaNo, String filePath) {
        DataController.setData(context, PhotoVariable.filePathEraser + ivJaltaNo.getContentDescription(), filePath);
    }

    public static String getFilePath(Context context, ImageView ivJaltaNo) {
        return DataController.getData(context, PhotoVariable.filePath + ivJaltaNo.getContentDescription());
    }

    public static void setFilePath(Context context, ImageView ivJaltaNo, String filePath) {
        DataController.setData(context, PhotoVariable.filePath + ivJaltaNo.getContentDescription(), filePath);
    }

    public static int getStartTime(Context context, ImageView ivJaltaNo) {
        // The start time and end time both default to 0 when unset.
        return DataController.getData(context, PhotoVariable.startTime + ivJaltaNo.getContentDescription(), 0);
    }

    public static void setStartTime(Context context, ImageView ivJaltaNo, int startTime) {
        DataController.setData(context, PhotoVariable.startTime + ivJaltaNo.getContentDescription(), startTime);
    }

    public static int getEndTime(Context context, ImageView ivJaltaNo) {
        return DataController.getData(context, PhotoVariable.endTime + ivJaltaNo.getContentDescription(), 0);
    }

    public static void setEndTime(Context context, ImageView ivJaltaNo, int endTime) {
        DataController.setData(context, PhotoVariable.endTime + ivJaltaNo.getContentDescription(), endTime);
    }

    public static int getShape(Context context, ImageView ivJaltaNo) {
        // The shape defaults to 1, unlike the other integer fields, which default to 0 or 56.
        return DataController.getData(context, PhotoVariable.shape + ivJaltaNo.getContentDescription(), 1);
    }

    public static void setShape(Context context, ImageView ivJaltaNo, int shape) {
        DataController.setData(context, PhotoVariable.shape + ivJaltaNo.getContentDescription(), shape);
    }

    public static int getEffect(Context context, ImageView ivJaltaNo) {
        // The effect defaults to 0 when none has been stored for this view.
        return DataController.getData(context, PhotoVariable.effect + ivJaltaNo.getContentDescription(), 0);
    }

    public static void setEffect(Context context, ImageView ivJaltaNo, int effect) {
        DataController.setData(context, PhotoVariable.effect + ivJaltaNo.getContentDescription(), effect);
    }

    public static int getBackgroundColor(Context context, ImageView ivJaltaNo) {
        // A background color of 0 is returned when unset; as an ARGB int this is fully transparent
        // black.
        return DataController.getData(context, PhotoVariable.backgroundColor + ivJaltaNo.getContentDescription(), 0);
    }

    public static void setBackgroundColor(Context context, ImageView ivJaltaNo, int color) {
        DataController.setData(context, PhotoVariable.backgroundColor + ivJaltaNo.getContentDescription(), color);
    }

    public static int getBackgroundPadding(Context context, ImageView ivJaltaNo) {
        // The padding defaults to 56 when none has been stored for this view.
        return DataController.getData(context, PhotoVariable.backgroundPadding + ivJaltaNo.getContentDescription(), 56);
    }

    public static void setBackgroundPadding(Context context, ImageView ivJaltaNo, int padding) {
        DataController.setData(context, PhotoVariable.backgroundPadding + ivJaltaNo.getContentDescription(), padding);
    }
}
