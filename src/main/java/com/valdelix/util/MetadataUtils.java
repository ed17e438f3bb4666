/*
 * Reads a single metadata value from a media source through MediaMetadataRetriever, releasing the
 * retriever in a finally block so it is freed even when setDataSource or extraction throws.
 * getBitRate and getDuration parse the returned string into a number and treat a missing value as
 * 0. getBitRateKbps formats getBitRate's result. Each call creates its own retriever, so calls
 * share no state.
 */
package com.valdelix.util;

import android.media.MediaMetadataRetriever;

public class MetadataUtils {
    /**
     * The caller must know which metadata key constants apply.
     */
    public static String getInfo(String url, int key_id) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(url);
            return mediaMetadataRetriever.extractMetadata(key_id);
        } finally {
            releaseQuietly(mediaMetadataRetriever);
        }
    }

    /**
     * Swallows any exception from release, so cleanup in a finally block cannot replace an
     * exception already thrown by setDataSource or extractMetadata; a null retriever is ignored.
     */
    public static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Exception ignored) {
        }
    }

    public static int getBitRate(String url) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String bitRate;
        try {
            mediaMetadataRetriever.setDataSource(url);
            bitRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        } finally {
            releaseQuietly(mediaMetadataRetriever);
        }
        // Parsing runs after release, so a NumberFormatException from a non-numeric value leaves
        // no retriever open.
        int bps = 0;
        if (bitRate != null) {
            // Absent bitrate metadata yields 0.
            bps = Integer.parseInt(bitRate);
        }
        return bps;
    }

    public static String getBitRateKbps(String url) {
        // Integer division truncates, so 128999 bps becomes "128kbps".
        String bpsRate = getBitRate(url) / 1000 + "kbps";
        return bpsRate;
    }

    /**
     * Returns 0 when the duration key is absent.
     */
    public static long getDuration(String url) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String durationStr;
        try {
            mediaMetadataRetriever.setDataSource(url);
            durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseQuietly(mediaMetadataRetriever);
        }
        long duration = 0;
        if (durationStr != null) {
            // The duration key's value is in milliseconds; a non-numeric string throws
            // NumberFormatException to the caller.
            duration = Long.parseLong(durationStr);
        }
        return duration;
    }
}
