/*
 * Fills the strip with square video frames laid side by side, each as wide as the strip is high.
 * Frames are read on a new thread when a URI is set on a strip that already has a size, or later
 * when the width changes. They are handed back through post, and a result is dropped if another
 * URI was set in the meantime.
 */
package com.drasazo.vivuvideo.view.timepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip under the range thumbs: frames of a video side by side, read off the main thread once the
 * strip has a size. A song has no frames, so the strip stays a plain band.
 */
public class TimeLineView extends View {
    private Uri videoUri;
    private final List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        frames.clear();
        // Before layout the size is 0, so loading waits for onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            loadFrames(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change reloads; a change of height alone keeps the old frames.
        if (videoUri != null && w != oldw && w > 0 && h > 0) {
            loadFrames(w, h);
        }
    }

    private void loadFrames(int width, int height) {
        // The URI is captured so the result can be matched against videoUri when it comes back.
        final Uri uri = videoUri;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> list = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(getContext(), uri);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The metadata gives ms and getFrameAtTime takes microseconds, hence the
                    // factor 1000.
                    long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
                    // A 1000 x 120 strip gives ceil(8.33) = 9 frames of 120 x 120, taken at 0, 1/9
                    // and so on up to 8/9 of the duration; their total width of 1080 runs past the
                    // strip's right edge.
                    int count = Math.max(1, (int) Math.ceil(width / (float) height));
                    for (int i = 0; i < count && durationUs > 0; i++) {
                        Bitmap frame = retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // A missing frame ends the loop, and the frames already read are kept.
                        if (frame == null) {
                            break;
                        }
                        list.add(Bitmap.createScaledBitmap(frame, height, height, false));
                    }
                } catch (RuntimeException e) {
                    // not a video: no frames
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The list is swapped on the main thread, where onDraw reads it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(videoUri)) {
                            frames.clear();
                            frames.addAll(list);
                            invalidate();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = 0;
        for (Bitmap frame : frames) {
            canvas.drawBitmap(frame, x, 0, null);
            x += frame.getWidth();
        }
    }
}
