/*
 * Records the overlay layout frame by frame into an H.264 MP4 file. Frames are drawn onto the
 * encoder's persistent input surface, drained encoder output goes to a MediaMuxer, and the number
 * of frames written follows the audio player's position. overlayLayout, visualizer, renderer,
 * player, scopeHolder, totalFrames and framesPerSample are assigned from outside before use.
 * prepare(file) then sets up the encoder, muxer and playback, syncFrames is called repeatedly to
 * write frames, and release finishes the file. The muxer starts only when drainEncoder sees the
 * encoder's output format.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.widget.RelativeLayout;

import app.editor.ProcessingFinishedRunnable;
import app.editor.RecordScreen.ProcessingTask.ProcessingCallbacks;
import app.editor.config.EditorDefaults;
import app.executor.CoroutineExecutor;
import app.player.VideoPlayer;
import app.text.Strings;
import app.ui.listener.ProcessingListener;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import visualizer.Painter;
import visualizer.Painter2;
import visualizer.analysis.DrawHelper;
import visualizer.render.BaseRenderer;

import com.drasazo.vivuvideo.visualizer.views.VisualizerView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CancellationException;

public class VideoRecorder {
    public CoroutineExecutor scopeHolder;
    public Surface inputSurface;
    public MediaCodec encoder;
    public MediaMuxer muxer;
    public RelativeLayout overlayLayout;
    public VisualizerView visualizer;
    public DrawHelper renderer;
    public int trackIndex;
    /**
     * Once true, drainEncoder throws on a further format change and may write samples; release
     * stops the muxer only when this is set.
     */
    public boolean muxerStarted;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Denominator of the progress percent; framesWritten counts the frames drawn so far across
     * calls.
     */
    public int totalFrames;
    public int framesWritten;
    public int framesPerSample;

    public final Activity activity;
    /**
     * Set at the end of release; from then on syncFrames returns at once and another release does
     * nothing.
     */
    public boolean released = false;
    public VideoPlayer player;

    /**
     * With stepDivisor 2, successive syncFrames calls alternate between framesPerSample frames
     * (even stepCount) and framesPerStep frames (odd stepCount).
     */
    public int framesPerStep = 3;
    public int stepDivisor = 2;
    public int stepCount = 0;
    public long presentationTimeUs;
    /**
     * Last percent sent to onProgress, so a value is reported only when it changes.
     */
    public int lastProgress = 0;

    /**
     * frame is a countdown that skips the first calls. lastFrame holds a millisecond mark in [0]
     * and that mark's value from the previous call in [1]. The mark rises by 1000 each time the
     * player position minus 500 ms passes it. A call that sees the mark move writes frames until
     * framesWritten reaches the index for the current position. Other calls write the alternating
     * batch, capped at the mark's index.
     */
    public g.h syncFrames(int[] frame, int[] lastFrame, g.l.a.l onProgress) {
        if (released) return null;
        // Post-decrement: starting at 2, the first two calls return here and the third goes on
        // with frame[0] at -1.
        if (frame[0]-- > 0) return null;
        int currentPos = ((Integer) scopeHolder.execute(player::getPosition)).intValue() - 500;
        // Example: with the mark at 2000, a position of 2600 gives currentPos 2100, so the mark
        // becomes 3000 and isNewFrame is true.
        if (currentPos > lastFrame[0]) {
            int[] frames = lastFrame;
            frames[0] = frames[0] + 1000;
        }
        boolean isNewFrame = lastFrame[0] != lastFrame[1];
        int duration = lastFrame[0];
        int framesToWrite = ((stepCount++) % stepDivisor == 0 ? framesPerSample : framesPerStep);
        // Indices are whole seconds times videoFPS, which prepare also uses as the frame
        // rate. At 30, for example, 2500 ms gives 2 × 30 = 60.
        int startIndex = (currentPos / 1000) * EditorDefaults.videoFPS;
        int endIndex = (duration / 1000) * EditorDefaults.videoFPS;

        // Caps the batch at endIndex. At 30 fps with the mark at 3000, endIndex is 90, so with 88
        // written a batch of 3 becomes 2. If framesWritten is already past endIndex, the count
        // goes negative and the loop writes nothing.
        while (this.framesWritten + framesToWrite > endIndex) {
            framesToWrite--;
        }

        // Catch-up branch: frames are written one at a time until framesWritten reaches
        // startIndex, ignoring framesToWrite; nothing is written if it is already there.
        if (isNewFrame) {
            while (true) {
                if (this.framesWritten >= startIndex) {
                    break;
                } else {
                    this.framesWritten = this.framesWritten + 1;
                }
                // Progress is a truncated percent of totalFrames; for example, 45 of 600 gives 7.
                Integer progress = Integer.valueOf((int) ((((float) this.framesWritten) / ((float) this.totalFrames)) * 100.0f));
                if (!progress.equals(Integer.valueOf(lastProgress))) {
                    onProgress.a(progress);
                    lastProgress = progress;
                }
                // Pending output is moved to the muxer, without waiting for end of stream, before
                // each new frame is drawn.
                drainEncoder(false, false);
                drawFrame();
            }
        } else {
            for (int i = 0; i < framesToWrite; i++) {
                this.framesWritten++;
                Integer progress = Integer.valueOf((int) ((((float) this.framesWritten) / ((float) this.totalFrames)) * 100.0f));
                if (!progress.equals(Integer.valueOf(lastProgress))) {
                    onProgress.a(progress);
                    lastProgress = progress;
                }
                drainEncoder(false, false);
                drawFrame();
            }
        }
        // Records the mark, so the next call sees isNewFrame as false unless the mark moves again.
        lastFrame[1] = lastFrame[0];
        return null;
    }

    public VideoRecorder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills the input surface with black, draws overlayLayout over it and posts the canvas, which
     * hands the frame to the encoder; inputSurface is null until prepare has run.
     */
    public final void drawFrame() {
        Canvas canvas;
        if (Build.VERSION.SDK_INT >= 31) {
            canvas = this.inputSurface.lockCanvas(null);
        } else {
            canvas = this.inputSurface.lockHardwareCanvas();
        }

        canvas.drawRGB(0, 0, 0);

        this.overlayLayout.draw(canvas);

        this.inputSurface.unlockCanvasAndPost(canvas);
    }

    /**
     * Configures an AVC encoder fed by a persistent input surface at overlayLayout's current size.
     * Through scopeHolder it then resets the visualizer, starts audio playback and starts the
     * encoder, and finally opens the muxer on file; the layout must already be measured.
     */
    @SuppressLint("WrongConstant")
    public final void prepare(File file) throws IOException {
        bufferInfo = new MediaCodec.BufferInfo();
        int width = overlayLayout.getWidth();
        // Odd sizes round up by one, for example 1081 to 1082, because H.264 encoders commonly
        // require even dimensions.
        if (width % 2 != 0) {
            width++;
        }
        int height = overlayLayout.getHeight();
        if (height % 2 != 0) {
            height++;
        }

        MediaFormat inputFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        // The surface color format means frames arrive through inputSurface rather than through
        // input buffers; i-frame-interval 1 asks for one key frame per second.
        inputFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        int videoBitrate = EditorDefaults.videoBitrate;
        int bitrate;

        // Scale 3 keeps videoBitrate as the bitrate, 2 scales it by 720/1080, and anything else by
        // 480/1080. For example, 1,080,000 becomes about 720,000 or 480,000.
        int scaleFactor = EditorDefaults.resolution;
        if (scaleFactor == 3) {
            bitrate = videoBitrate;
        } else if (scaleFactor == 2) {
            bitrate = (int) ((720.0f / 1080.0f) * videoBitrate);
        } else {
            bitrate = (int) ((480.0f / 1080.0f) * videoBitrate);
        }

        inputFormat.setInteger("bitrate", bitrate);
        inputFormat.setInteger("frame-rate", EditorDefaults.videoFPS);
        inputFormat.setInteger("i-frame-interval", 1);

        this.inputSurface = MediaCodec.createPersistentInputSurface();

        this.encoder = MediaCodec.createEncoderByType("video/avc");
        // Flag 1 is CONFIGURE_FLAG_ENCODE. setInputSurface has to come after configure and before
        // start, which runs in the block below.
        this.encoder.configure(inputFormat, null, null, 1);
        this.encoder.setInputSurface(this.inputSurface);

        scopeHolder.execute(() -> {

            // Reset DrawHelper
            DrawHelper helper = this.renderer;
            // Clears the analysis state and zeroes every FFT and magnitude entry and the peak, so
            // a new recording starts from zeroed data.
            helper.state.reset();
            double[] fftData = helper.fftData;
            int i = 0;
            for (double d : fftData) {
                helper.fftData[i] = 0.0;
                i++;
            }
            float[] magnitudes = helper.magnitudes;
            int i3 = 0;
            for (float f : magnitudes) {
                helper.magnitudes[i3] = 0.0f;
                i3++;
            }
            helper.peak = 0.0f;

            // Reset visualizer views
            Iterable iterable = visualizer.painterList;
            if (iterable != null) {
                for (Painter2 painter : (Iterable<Painter2>) iterable) {
                    if (painter instanceof BaseRenderer) {
                        ((BaseRenderer) painter).reset();
                    } else if (painter instanceof Painter) {
                        Painter.clear((Painter) painter, null, 1, null);
                    }
                }
            }

            // Prepare video player
            if (this.player == null) {
                throw null;
            }
            // Loads the audio at EditorDefaults.audioPath and calls a(0.0f) before resume();
            // release later calls a(1.0f) on the same player.
            VideoPlayer.player.a(c.d.b.a.p2.a(Uri.parse(EditorDefaults.audioPath)));
            if (this.player == null) {
                throw null;
            }
            VideoPlayer.player.a(0.0f);
            this.player.resume();

            // Start encoder
            encoder.start();

            return null;
        });

        // Format 0 is MPEG-4. No track is added yet: drainEncoder adds it and starts the muxer on
        // the first output format change.
        muxer = new MediaMuxer(file.toString(), 0);
        trackIndex = -1;
        muxerStarted = false;
    }

    /**
     * With force set and isEndOfStream clear, this signals end of input and returns without
     * draining; a null encoder makes that a no-op. Otherwise it loops until end of stream is
     * flagged or, with isEndOfStream clear, until no output arrives within 10 ms.
     */
    public final void drainEncoder(boolean isEndOfStream, boolean force) {
        if (!isEndOfStream && force) {
            if (this.encoder == null) return;
            this.encoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = this.encoder.getOutputBuffers();
        // Output is only drained when end of stream is not being forced
        if (!force) {
            while (true) {
                // Waits up to 10,000 µs, that is 10 ms, for an output buffer.
                int encoderOutputId = this.encoder.dequeueOutputBuffer(bufferInfo, 10000L);

                if (encoderOutputId == -1) { // INFO_TRY_AGAIN_LATER
                    // Without end of stream, an empty wait ends the call so drawing can go on;
                    // with it, the loop keeps polling until the end-of-stream buffer arrives.
                    if (!isEndOfStream) return;
                    Log.d("Recorder", "no output available, spinning to await EOS");
                } else if (encoderOutputId == -3) { // INFO_OUTPUT_BUFFERS_CHANGED
                    encoderOutputBuffers = this.encoder.getOutputBuffers();
                } else if (encoderOutputId == -2) { // INFO_OUTPUT_FORMAT_CHANGED
                    if (muxerStarted) throw new RuntimeException("format changed twice");
                    MediaFormat newFormat = this.encoder.getOutputFormat();
                    trackIndex = muxer.addTrack(newFormat);
                    muxer.start();
                    muxerStarted = true;
                } else if (encoderOutputId >= 0) {
                    ByteBuffer byteBuffer = encoderOutputBuffers[encoderOutputId];
                    if (byteBuffer == null)
                        throw new RuntimeException(Strings.concatIntString("encoderOutputBuffer ", encoderOutputId, " was null"));
                    // Flag 2 marks codec config data, which is not written as a sample because the
                    // format passed to addTrack already carries it.
                    if ((bufferInfo.flags & 2) != 0) {
                        bufferInfo.size = 0;
                    }
                    if (bufferInfo.size != 0) {
                        if (!muxerStarted) throw new RuntimeException("muxer hasn't started");
                        byteBuffer.position(bufferInfo.offset);
                        byteBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        // Timestamps advance by a fixed 1,000,000 / videoFPS µs per sample
                        // and ignore the encoder's own times; at 30 that is 33,333 µs.
                        bufferInfo.presentationTimeUs = presentationTimeUs;
                        presentationTimeUs += 1000000 / EditorDefaults.videoFPS;
                        muxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
                        byteBuffer.clear();
                        encoderOutputBuffers[encoderOutputId].clear();
                    }
                    encoder.releaseOutputBuffer(encoderOutputId, false);

                    // Flag 4 marks the end-of-stream buffer; the loop ends only after that buffer
                    // has been released.
                    if ((bufferInfo.flags & 4) != 0) return;
                } else continue;
            }
        }
    }

    /**
     * Runs the teardown through player.execute and always returns null itself; the block does
     * nothing if released is already set.
     */
    public Object release(final ProcessingListener processCallback) {
        player.execute(() -> {

            if (released) return null;

            Log.d("Recorder", "releasing encoder objects");
            if (encoder != null) {
                // The first call signals end of input; the second drains until the end-of-stream
                // buffer, so the last frames reach the muxer before the encoder stops.
                drainEncoder(false, true);
                drainEncoder(true, false);
                encoder.stop();
                encoder.release();
                encoder = null;
            }
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (muxer != null) {
                // MediaMuxer.stop throws on a muxer that never started, so stop is skipped when no
                // format change arrived.
                if (muxerStarted) muxer.stop();
                muxer.release();
                muxer = null;
            }

            if (player == null) {
                throw null;
            }

            VideoPlayer.player.a(1.0f);
            ProcessingCallbacks callbacks = (ProcessingCallbacks) processCallback;
            if (callbacks == null) {
                throw null;
            }
            EditorDefaults.isProcessing = false;
            callbacks.owner.owner.activity.runOnUiThread(new ProcessingFinishedRunnable(callbacks));

            // Cancel the executor's coroutine scope
            CoroutineExecutor executor = scopeHolder;
            CoroutineScope scope = executor.scope;
            if (scope != null) {
                // A scope without a Job throws IllegalStateException here, before released and
                // lastProgress are set.
                Job job = scope.getCoroutineContext().get(Job.Key);
                if (job == null) {
                    String message = "Scope cannot be cancelled because it does not have a job: " + scope;
                    throw new IllegalStateException(message.toString());
                }
                job.cancel((CancellationException) null);
            }
            executor.scope = null;
            released = true;
            lastProgress = 0;

            return null;
        }, ExecutionContext.DEFAULT);
        return null;
    }
}
