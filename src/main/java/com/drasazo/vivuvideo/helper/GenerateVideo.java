/*
 * Records the preview layout into an H.264 MP4 file while the chosen audio plays muted, paced by
 * the visualizer's FFT callbacks. generateMovie works out how many frames each callback should
 * draw, registers the playback-completion and FFT listeners, and then calls prepareEncoder to
 * build a MediaCodec encoder fed from a persistent input Surface, plus a MediaMuxer. Each FFT
 * callback calls createFrame, which, for every frame, drains pending encoder output and then draws
 * the layout onto the Surface through generateFrame. On completion, drainEncoder runs until end of
 * stream and releaseEncoder tears everything down. All pacing and encoder state lives in instance
 * fields, and generateMovie resets them at the start of each run.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.callback.OnExportVideoListener;
import com.drasazo.vivuvideo.constant.ResolutionConstants;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.util.CoroutineExecutor;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;
import com.drasazo.vivuvideo.visualizer.views.VisualizerView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function1;

public class GenerateVideo {

    /**
     * Turns on the debug logs in releaseEncoder and in drainEncoder's final spin loop.
     */
    private static final boolean VERBOSE = true;
    private static final String MIME_TYPE = "video/avc";

    private final Activity activity;

    private MediaCodec mEncoder;
    private Surface mInputSurface;
    private MediaMuxer mMuxer;

    private MediaCodec.BufferInfo mBufferInfo;
    private int mTrackIndex;
    private boolean mMuxerStarted;


    /**
     * Passed as KEY_I_FRAME_INTERVAL, which MediaFormat reads as seconds between key frames.
     */
    private static final int IFRAME_INTERVAL = 1;
    private static final String TAG = "VivuExport";
    /**
     * Set once the export has ended, either by playback completion or by a setup failure; the FFT
     * callback and the completion listener both check it, so frames stop and teardown runs only
     * once.
     */
    private boolean isFinished = false;

    /**
     * Expected frame count for the whole duration; progress is frameCreated divided by this.
     */
    private int totalFrame;
    private int frameCreated;

    VisualizerHelper visualizerHelper;
    VisualizerView mainVisualizerView;

    private RelativeLayout layoutPreview;

    /**
     * Synthetic presentation time in microseconds, advanced by one frame interval for every sample
     * written to the muxer.
     */
    private long mFakePts;

    MediaPlayer mediaPlayer;
    /**
     * Frames drawn per FFT callback: every loopSwitch-th callback, counted by count, draws
     * secondaryLoopVar frames instead of loopVar.
     */
    private int loopVar = 3;
    private int secondaryLoopVar;
    private int loopSwitch = 2;
    private int count = 0;
    private CoroutineExecutor coroutineScope;


    public GenerateVideo(Activity activity) {
        this.activity = activity;
    }

    public void generateMovie(File outputFile, RelativeLayout layoutPreview, VisualizerView mainVisualizerView, VisualizerHelper visualizerHelper, int duration, Function1<Integer, Void> runnable, OnExportVideoListener onExportVideoListener) {
        isFinished = false;
        coroutineScope = new CoroutineExecutor();
        frameCreated = 0;
        mFakePts = 0;
        // For example, 10000 ms at 30 fps gives 300 frames.
        totalFrame = (int) ((float) duration * VivuVariable.videoFPS / 1000f);

        mediaPlayer = MediaPlayer.getInstance(activity);

        // Base frames per callback: 30 fps gives 1, 60 gives 3, and any rate below 20 gives 0.
        this.loopVar = VivuVariable.videoFPS / 20;

        // Compares fps with 23 times loopVar. At 30 fps the difference is 7, so loopSwitch = 30/7
        // = 4 and every fourth callback draws 2 frames. At 60 fps it is -9, so every sixth
        // callback draws 2 frames instead of 3. Within ±1, the alternate count equals loopVar.
        int dropFrame = VivuVariable.videoFPS - (loopVar * 23);
        if (dropFrame >= 2) {
            int percent = VivuVariable.videoFPS / dropFrame;
            secondaryLoopVar = loopVar + 1;
            loopSwitch = percent;
        } else if (dropFrame <= -2) {
            int dropFrameRevert = Math.abs(dropFrame);
            int percent = VivuVariable.videoFPS / dropFrameRevert;
            secondaryLoopVar = loopVar - 1;
            loopSwitch = percent;
        } else {
            secondaryLoopVar = loopVar;
            loopSwitch = 1;
        }

        try {
            this.visualizerHelper = visualizerHelper;
            this.mainVisualizerView = mainVisualizerView;
            this.layoutPreview = layoutPreview;

            coroutineScope.asyncOnMain(() -> {
                mediaPlayer.setOnCompletionListener(() -> {
                    // Completion after a setup failure, or a repeated completion, must not drain
                    // or release a second time.
                    if (isFinished) {
                        return null;
                    }

                    // With finished set, end of input is signalled and the loop spins until the
                    // encoder emits end of stream, so every encoded frame reaches the muxer before
                    // releaseEncoder stops it.
                    drainEncoder(false, true);
                    releaseEncoder();
                    mediaPlayer.setVolume(1f);
                    onExportVideoListener.onExportDone();
                    coroutineScope.cancel();
                    isFinished = true;
                    currentProgress = 0;
                    return null;
                }, integer -> null);
                return null;
            });

            // State kept in arrays so the lambda below can modify it
             int[] skipCount = {10};

             // Index 0 is the end of the current one-second window in ms; index 1 holds its value
             // from the previous callback, so a difference means the window advanced during this
             // callback.
             int[] frameTimeHolder = {1000, 1000};

            visualizerHelper.onFftReadyListener(() -> {
                if (!isFinished) {
                    // The first 10 FFT callbacks produce no frames.
                    if(skipCount[0]-- > 0) {
                        return null;
                    }

                    int currentPosition = (int) coroutineScope.asyncOnMain(mediaPlayer::getCurrentPosition);
                    // The player position is shifted back 500 ms before it is used as the frame
                    // time.
                    currentPosition = currentPosition - 500;
                    int timeMs = currentPosition;

                    // The window advances by at most one second per callback: timeMs 1020 with
                    // window 1000 moves it to 2000 and flags the jump.
                    if (timeMs > frameTimeHolder[0]) {
                        frameTimeHolder[0] +=1000;
                    }

                    createFrame(runnable, timeMs, frameTimeHolder[1] != frameTimeHolder[0], frameTimeHolder[0]);
                    frameTimeHolder[1] = frameTimeHolder[0];
                }
                return null;
            });


            prepareEncoder(outputFile);
        } catch (Exception e) {
            // A failure while preparing the encoder marks the export finished, detaches the FFT
            // callback, releases whatever was created, reports done and rethrows.
            isFinished = true;
            visualizerHelper.onFftReadyListener(null);
            releaseEncoder();
            onExportVideoListener.onExportDone();
            throw new RuntimeException(e);
        }
    }

    /**
     * Last percentage passed to the progress callback; a new value is reported only when it
     * changes, and it is reset to 0 on completion.
     */
    int currentProgress = 0;
    private void createFrame(Function1<Integer, Void> runnable, int timeMs, boolean jumpedToNextSecond, int frameTime) {
        int loopNum = (count++) % loopSwitch == 0 ? secondaryLoopVar : loopVar;
        // At 30 fps, timeMs 1020 gives frameEnd 30, and window end 2000 gives fullFrame 60.
        int frameEnd = (int) (VivuVariable.videoFPS * (timeMs / 1000f));
        int fullFrame = (int) (VivuVariable.videoFPS * (frameTime / 1000f));

        // Lowers loopNum so the total never passes the end of the current window; it can reach
        // zero or go below, and then nothing is drawn.
        if(frameCreated + loopNum > fullFrame) {
            while (frameCreated + loopNum > fullFrame) {
                loopNum--;
            }
        }

        // When the window has just advanced, this catches up to frameEnd whatever loopNum is: with
        // 27 frames made and frameEnd 30, it draws 3.
        if (jumpedToNextSecond) {
            while (frameCreated < frameEnd) {
                frameCreated ++;
                // Integer percentage, for example 150 of 300 frames gives 50.
                int progress = (int) ((frameCreated / (float) totalFrame) * 100);
                if(progress != currentProgress) {
                    runnable.invoke(progress);
                    currentProgress = progress;
                }
                // A non-blocking drain before each draw moves finished output into the muxer so
                // encoder output buffers are freed.
                drainEncoder(false, false);
                generateFrame();
            }
        } else {
            // Otherwise draws exactly loopNum frames, none if it was cut to zero or below.
            for (int i = 0; i < loopNum; i++) {
                frameCreated ++;
                    int progress = (int) ((frameCreated / (float) totalFrame) * 100);
                    if(progress != currentProgress) {
                        runnable.invoke(progress);
                        currentProgress = progress;
                    }
                    drainEncoder(false, false);
                    generateFrame();
            }
        }
    }

    /**
     * Only detaches the FFT callback, so no further frames are drawn; the encoder, muxer and
     * player are not touched here.
     */
    public void cancelGenerate() {
        visualizerHelper.onFftReadyListener(null);
    }

    private void prepareEncoder(File outputFile) throws IOException {
        mBufferInfo = new MediaCodec.BufferInfo();

        // Odd dimensions are rounded up by one, so 721 becomes 722.
        int videoWidth = layoutPreview.getWidth() % 2 != 0 ? layoutPreview.getWidth() + 1 : layoutPreview.getWidth();
        int videoHeight = layoutPreview.getHeight() % 2 != 0 ? layoutPreview.getHeight() + 1 : layoutPreview.getHeight();

        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, CodecCapabilities.COLOR_FormatSurface);

        int videoBitrate = VivuVariable.videoBitrate;
        // Scales the configured bitrate for smaller resolutions: HD uses 720/1080 of it, for
        // example 6000000 becomes 4000000; any other non-Full-HD value uses 480/1080.
        if (VivuVariable.resolution != ResolutionConstants.FULL_HD) {
            float rate = 1080f;
            switch (VivuVariable.resolution) {
                case ResolutionConstants.HD:
                    rate = 720f / rate;
                    break;
                default:
                    rate = 480f / rate;
                    break;
            }
            videoBitrate = (int) (videoBitrate * rate);
        }

        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, VivuVariable.videoFPS);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        // The persistent surface is attached with setInputSurface after configure, the point at
        // which MediaCodec accepts it before start.
        mInputSurface = MediaCodec.createPersistentInputSurface();
        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        try {
            // Retries once with a fresh encoder; a second CodecException propagates to
            // generateMovie's catch.
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (MediaCodec.CodecException exception) {
            mEncoder.release();
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        }

        mEncoder.setInputSurface(mInputSurface);

        // On the main thread: resets the visualizer and its painters, loads the audio, starts
        // playback at zero volume and starts the encoder.
        coroutineScope.asyncOnMain(() -> {
            visualizerHelper.reset();
            mainVisualizerView.resetPainters();

            mediaPlayer.setDataSource(VivuVariable.audioPath);

            mediaPlayer.setVolume(0);
            mediaPlayer.start();

            mEncoder.start();
            return null;
        });

        mMuxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

        // No track exists until drainEncoder sees the first output format change.
        mTrackIndex = -1;
        mMuxerStarted = false;
    }

    /**
     * Each object is nulled after release, so a later call skips what is already gone.
     */
    private void releaseEncoder() {
        if (VERBOSE) Log.d(TAG, "releasing encoder objects");
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        if (mMuxer != null) {
            mMuxer.stop();
            mMuxer.release();
            mMuxer = null;
        }
    }

    private void drainEncoder(boolean endOfStream, boolean finished) {

        // endOfStream true suppresses the signal; with a null encoder, the final drain returns at
        // once because teardown already happened.
        if (!endOfStream && finished) {
            if (mEncoder == null) {
                return;
            }
            mEncoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
        // With finished set, end of input is signalled and output is drained until end of stream.
        while (true) {
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 0);

            // Routine drains stop when no output is ready; the final drain keeps polling until end
            // of stream.
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!finished) {
                    break;
                } else {
                    if (VERBOSE) Log.d(TAG, "no output available, spinning to await EOS");
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                // The track is added and the muxer started exactly once; a second format change
                // throws.
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = mEncoder.getOutputFormat();

                mTrackIndex = mMuxer.addTrack(newFormat);
                mMuxer.start();
                mMuxerStarted = true;
            } else if (encoderStatus < 0) {

            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                // Codec config data is not written as a sample; the muxer gets it from the output
                // format passed to addTrack.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {

                    mBufferInfo.size = 0;
                }

                if (mBufferInfo.size != 0) {
                    if (!mMuxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                    // Real timestamps are replaced by frame-count-based ones, so at 30 fps samples
                    // get 0, 33333, 66666 µs, and playback speed follows the number of frames
                    // written.
                    mBufferInfo.presentationTimeUs = mFakePts;
                    mFakePts += 1000000L / VivuVariable.videoFPS;
                    mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);

                    encodedData.clear();
                    encoderOutputBuffers[encoderStatus].clear();
                }
                // Returns the buffer to the encoder; the end-of-stream flag ends the final drain.
                mEncoder.releaseOutputBuffer(encoderStatus, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    private void generateFrame() {
        Canvas canvas;
        // Uses lockCanvas on API 31 and above, and a hardware canvas on earlier levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            canvas = mInputSurface.lockCanvas(null);
        } else {
            canvas = mInputSurface.lockHardwareCanvas();
        }
        // Fills the canvas with black before drawing, so areas the layout leaves unpainted come
        // out black; posting the canvas hands the frame to the encoder.
        canvas.drawRGB(0, 0, 0);
        layoutPreview.draw(canvas);
        mInputSurface.unlockCanvasAndPost(canvas);
    }

}
