/*
 * Fits a preview view into an on-screen edit area by laying it out at full video pixel size,
 * centred in its RelativeLayout parent, and then scaling it down or up to match that area. The
 * Activity overload picks the edit area from VivuVariable.videoRatio and the screen or container
 * size, then delegates to the Size overload.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.util.ScreenUtils;

public class MethodHelper {

    /**
     * Each margin is half the size difference and goes negative when the video is larger, which
     * keeps the view centred. The scale is the ratio of the diagonals: a 540x540 area with a
     * 1080x1080 video gives margins of -270 and a scale of 0.5. When the aspect ratios match, this
     * equals the width ratio.
     */
    public static void resizeAndScaleLayoutPreview(Size sizeEdit, Size videoSize, View layoutPreview) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoSize.getWidth(), videoSize.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        float point = (float) (Math.sqrt(Math.pow(sizeEdit.getWidth(), 2) + Math.pow(sizeEdit.getHeight(), 2)) / Math.sqrt(Math.pow(videoSize.getWidth(), 2) + Math.pow(videoSize.getHeight(), 2)));

        if (videoSize.getWidth() >= videoSize.getHeight()) {   // Ngang - horizontal
            params.leftMargin = (sizeEdit.getWidth() - videoSize.getWidth()) / 2;
            params.rightMargin = (sizeEdit.getWidth() - videoSize.getWidth()) / 2;
            params.topMargin = (sizeEdit.getHeight() - videoSize.getHeight()) / 2;
            params.bottomMargin = (sizeEdit.getHeight() - videoSize.getHeight()) / 2;
        } else {    // vertical
            params.topMargin = (sizeEdit.getHeight() - videoSize.getHeight()) / 2;
            params.bottomMargin = (sizeEdit.getHeight() - videoSize.getHeight()) / 2;
            params.leftMargin = (sizeEdit.getWidth() - videoSize.getWidth()) / 2;
            params.rightMargin = (sizeEdit.getWidth() - videoSize.getWidth()) / 2;
        }

        // Layout params are applied first; the scale then acts on the laid-out view and leaves its
        // layout size unchanged.
        layoutPreview.setLayoutParams(params);
        layoutPreview.requestLayout();
        layoutPreview.setScaleX(point);
        layoutPreview.setScaleY(point);
    }

    public static void resizeAndScaleLayoutPreview(Activity activity, View rltContain, View layoutPreview) {

        int screenWidth = ScreenUtils.getScreenWidth(activity);
        Size videoSize = VivuUtils.getVideoSize();

        // Each ratio code sets the edit-area height from the screen width, except for 11, 12 and
        // 916, which use the container height.
        if (VivuVariable.videoRatio == 11) {

            // The square area uses the screen width when the container is at least as tall as it
            // is wide, and otherwise the container height, so the square fits either orientation.
            if (rltContain.getHeight() >= rltContain.getWidth()) {
                Size sizeEdit = new Size(screenWidth, screenWidth);
                resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
            } else {
                Size sizeEdit = new Size(rltContain.getHeight(), rltContain.getHeight());
                resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
            }
        } else if (VivuVariable.videoRatio == 169) {
            // Integer division truncates: a 1080-wide screen gives 1080x607.
            Size sizeEdit = new Size(screenWidth, screenWidth * 9 / 16);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 43) {
            Size sizeEdit = new Size(screenWidth, screenWidth * 3 / 4);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 32) {
            Size sizeEdit = new Size(screenWidth, screenWidth * 2 / 3);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 21) {
            Size sizeEdit = new Size(screenWidth, screenWidth / 2);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 12) {
            // With a container 1600 tall, code 12 gives 800x1600 and code 916 gives 900x1600.
            Size sizeEdit = new Size(rltContain.getHeight() / 2, rltContain.getHeight());
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 23) {
            Size sizeEdit = new Size(screenWidth, screenWidth * 3 / 2);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 34) {
            Size sizeEdit = new Size(screenWidth, screenWidth * 4 / 3);
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        } else if (VivuVariable.videoRatio == 916) {
            Size sizeEdit = new Size(rltContain.getHeight() * 9 / 16, rltContain.getHeight());
            resizeAndScaleLayoutPreview(sizeEdit, videoSize, layoutPreview);
        }
    }
}
