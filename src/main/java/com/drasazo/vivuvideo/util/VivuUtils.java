/*
 * Turns the shared settings in VivuVariable into export dimensions, clock text and file-size
 * estimates, so VivuVariable must be filled, for instance by its reset, before these methods run.
 * getVideoSizeHDSD builds on the full frame from getVideoSize.
 */
package com.drasazo.vivuvideo.util;

import android.util.Size;

import com.drasazo.vivuvideo.constant.ResolutionConstants;
import com.drasazo.vivuvideo.variable.VivuVariable;

public class VivuUtils {

    /**
     * Known ratio codes give a frame with one side at 1080 and the other at least 1080; any other
     * value, including an unset 0, falls back to 1080x1920.
     */
    public static Size getVideoSize() {
        if (VivuVariable.videoRatio == 11) {
            return new Size(1080, 1080);
        }
        if (VivuVariable.videoRatio == 169) {
            return new Size(1920, 1080);
        }
        if (VivuVariable.videoRatio == 43) {
            return new Size(1440, 1080);
        }
        if (VivuVariable.videoRatio == 32) {
            return new Size(1620, 1080);
        }
        if (VivuVariable.videoRatio == 21) {
            return new Size(2160, 1080);
        }
        if (VivuVariable.videoRatio == 12) {
            return new Size(1080, 2160);
        }
        if (VivuVariable.videoRatio == 23) {
            return new Size(1080, 1620);
        }
        if (VivuVariable.videoRatio == 34) {
            return new Size(1080, 1440);
        }
        return new Size(1080, 1920);
    }

    /**
     * Scales each side by 480/1080, or by 720/1080 for HD only, and rounds an odd result up to
     * even. Example: code 32 gives 1620x1080, which becomes 720x480, or 1080x720 for HD.
     */
    public static Size getVideoSizeHDSD() {
        Size videoSize = VivuUtils.getVideoSize();
        int width = (int) (videoSize.getWidth() * (480f / 1080f));
        if (width % 2 != 0) width++;
        if (VivuVariable.resolution == ResolutionConstants.HD) {
            width = (int) (videoSize.getWidth() * (720f / 1080f));
            if (width % 2 != 0) width++;
        }
        int height = (int) (videoSize.getHeight() * (480f / 1080f));
        if (height % 2 != 0) height++;
        if (VivuVariable.resolution == ResolutionConstants.HD) {
            height = (int) (videoSize.getHeight() * (720f / 1080f));
            if (height % 2 != 0) height++;
        }
        return new Size(width, height);
    }

    /**
     * Returns 810, three quarters of 1080.
     */
    public static int getJaltaNoSize() {
        return (int) (1080 * 0.75);
    }

    /**
     * 3,725,000 ms gives "01:02:05"; under an hour the hour field is dropped, so 125,000 ms gives
     * "02:05", and leftover milliseconds are truncated.
     */
    public static String getTimeString(long mSec) {
        int hour = (int) (mSec / (60 * 60 * 1000));
        StringBuffer returnBuffer = new StringBuffer();
        if (hour > 0) {
            long duration = mSec % (60 * 60 * 1000);
            int minutes = (int) (duration / (60 * 1000));
            int seconds = (int) (duration % (60 * 1000) / 1000);
            return returnBuffer.append(String.format("%02d", hour))
                    .append(":")
                    .append(String.format("%02d", minutes))
                    .append(":")
                    .append(String.format("%02d", seconds))
                    .toString();
        }

        long duration = mSec % (60 * 60 * 1000);
        int minutes = (int) (duration / (60 * 1000));
        int seconds = (int) (duration % (60 * 1000) / 1000);
        return returnBuffer.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds))
                .toString();
    }

    /**
     * Bytes are bitrate/8 per second times the duration, with the bitrate first scaled by 720/1080
     * for HD or 480/1080 for other non-FULL_HD values. A frame rate other than 30 adds the factor
     * ((fps - 30) / 2 + 30) / 30. The reset defaults of 5,000,000 bps, FULL_HD and 45 fps give
     * 625,000 × 1.25 = 781,250 bytes per second.
     */
    public static long getFileSizeInByte(int timeInSecond) {
        int bitRate = VivuVariable.videoBitrate;
        if (VivuVariable.resolution != ResolutionConstants.FULL_HD) {
            float ratio = (VivuVariable.resolution == ResolutionConstants.HD) ? (720f / 1080f) : (480f / 1080f);
            bitRate = (int) (VivuVariable.videoBitrate * ratio);
        }

        try {
            if (VivuVariable.videoFPS == 30) {
                return (((long) bitRate / 8L) * timeInSecond);
            }
            float ratio = (VivuVariable.videoFPS - 30f) / 2f + 30f;
            return (long) (((long) bitRate / 8L) * (ratio / 30f) * timeInSecond);
        } catch (NumberFormatException ignoreException) {
        }
        return (((long) bitRate / 8L) * timeInSecond);
    }
}
