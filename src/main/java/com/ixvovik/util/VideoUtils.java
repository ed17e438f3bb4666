/*
 * Reads properties of a video file given by path: whether it has audio, its duration, frame rate
 * and pixel size, and whether that size fits within the device's high-quality camcorder profile.
 * Each reader opens its own MediaMetadataRetriever, MediaExtractor or MediaPlayer and frees it
 * before returning, the retriever and extractor in finally blocks so release also happens when a
 * read throws. videoSizeSupported builds on getVideoSize, which tries MediaPlayer first and falls
 * back to metadata.
 */
package com.ixvovik.util;

import android.app.Activity;
import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Size;

import com.valdelix.util.MetadataUtils;

import java.io.IOException;

public class VideoUtils {
    public static boolean videoHasAudio(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Only the presence of the key is tested, not its value.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
        } finally {
            MetadataUtils.releaseQuietly(retriever);
        }
    }

    public static long getVideoDuration(String videoPath) {
        // Get video duration
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = 0;
            if (durationString != null) {
                // The value is in milliseconds; a missing key gives 0, and a non-numeric string
                // would throw NumberFormatException out of this method.
                duration = Long.parseLong(durationString);
            }
            return duration;
        } finally {
            MetadataUtils.releaseQuietly(mediaMetadataRetriever);
        }
    }

    public static int getFrameRate(String path) {
        int DEFAULT_FPS = 30;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int numTracks = extractor.getTrackCount();

            // Tracks are scanned in container order and the first video track carrying
            // KEY_FRAME_RATE wins; audio tracks and video tracks without the key are passed over,
            // and if none qualifies the default of 30 is returned.
            for (int i = 0; i < numTracks; ++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null) {
                    if (mime.startsWith("video/")) {
                        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Unreadable source: fall back to the default frame rate
        } finally {
            // Runs on the early return inside the loop as well, so the extractor is freed on every
            // path.
            extractor.release();
        }
        return DEFAULT_FPS;
    }


    public static boolean videoSizeSupported(Activity context, String videoPath) {
        Size trimVideoSize = getVideoSize(context, videoPath);
        if (trimVideoSize == null) {
            return false;
        }
        // Dimensions are widened to long before multiplying so the product cannot wrap; a
        // 1920x1080 video gives 2,073,600 pixels, which fails against a 1280x720 profile of
        // 921,600 and passes against a 3840x2160 one.
        long trimPixels = (long) trimVideoSize.getHeight() * trimVideoSize.getWidth();
        // The limit comes from the device's own high-quality profile, so the same file can pass on
        // one device and fail on another.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        long camcorderPixels = (long) camcorderProfile.videoFrameHeight * camcorderProfile.videoFrameWidth;
        if (trimPixels > camcorderPixels) {
            return false;
        }
        return true;
    }

    public static Size getVideoSize(Context context, String videoPath) {
        int width;
        int height;
        try {
            // MediaPlayer.create returns null when the source cannot be opened, and the
            // NullPointerException on the next line is what switches to the metadata path below.
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(videoPath));
            width = mp.getVideoWidth();
            height = mp.getVideoHeight();
            mp.reset();
            mp.release();
            return new Size(width, height);
        } catch (NullPointerException e) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoPath);
                String videoWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (videoWidth != null && videoHeight != null) {
                    return new Size(Integer.parseInt(videoWidth), Integer.parseInt(videoHeight));
                } else {
                    // Null means neither route produced a size; videoSizeSupported treats it as
                    // unsupported.
                    return null;
                }
            } finally {
                MetadataUtils.releaseQuietly(mediaMetadataRetriever);
            }
        }
    }
}
