// Stand-in for the device's H.264 video encoder (a MediaCodec fed through an input surface), which Robolectric
// lacks: there createPersistentInputSurface() and createInputSurface() give no surface, and no codec encodes.
// Here an encoder given an input surface (setInputSurface, or createInputSurface) starts Debian's ffmpeg
// (libx264) at the configured size, frame rate, bit rate and key-frame interval; the surface's canvas is backed
// by a bitmap, and each posted frame goes to ffmpeg as raw BGRA (what Bitmap.copyPixelsToBuffer gives on this
// host). ffmpeg answers in FLV, whose tags frame each access unit: the encoder hands them out as a device's
// does, first INFO_OUTPUT_FORMAT_CHANGED (csd-0 = SPS, csd-1 = PPS, Annex-B), then one output buffer per frame
// (Annex-B, key frames flagged), and after signalEndOfInputStream() the rest with BUFFER_FLAG_END_OF_STREAM.
// Codecs without an input surface stay Robolectric's (and the MP3 decoder's). Named in robolectric.properties.
package com.pelvitec.videorecorder.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

@Implements(MediaCodec.class)
public class VideoEncoder extends ShadowMediaCodec {
    /** The encoder input surfaces, each with the session its frames go to once the encoder started. */
    private static final Map<Surface, Session> SURFACES = new ConcurrentHashMap<>();
    private static final Session NOT_STARTED = new Session();

    @RealObject private MediaCodec codec;
    private Surface inputSurface;
    private Session session;

    @Implementation
    protected static Surface native_createPersistentInputSurface() throws ClassNotFoundException {
        Surface surface = ReflectionHelpers.callConstructor(
                Class.forName("android.media.MediaCodec$PersistentSurface").asSubclass(Surface.class));
        SURFACES.put(surface, NOT_STARTED);
        return surface;
    }

    @Implementation
    protected Surface createInputSurface() {
        inputSurface = ReflectionHelpers.callConstructor(Surface.class);
        SURFACES.put(inputSurface, NOT_STARTED);
        return inputSurface;
    }

    @Implementation
    protected void native_setInputSurface(Surface surface) {
        inputSurface = surface;
    }

    @Implementation
    @Override
    protected void native_start() {
        if (inputSurface == null) {
            super.native_start();
            return;
        }
        // Any codec given an input surface encodes H.264 through ffmpeg from here on, whatever
        // type it was created and configured for, whereas a device's codec encodes in the type it
        // was configured with.
        session = new Session(getInputFormat());
        SURFACES.put(inputSurface, session);
    }

    @Implementation
    @Override
    protected ByteBuffer[] getBuffers(boolean input) {
        return session == null ? super.getBuffers(input) : input ? null : session.buffers;
    }

    @Implementation
    @Override
    protected void invalidateByteBuffers(ByteBuffer[] buffers) {
        if (session == null) {
            super.invalidateByteBuffers(buffers);
        }
    }

    @Implementation
    @Override
    protected void validateOutputByteBuffer(ByteBuffer[] buffers, int index, MediaCodec.BufferInfo info) {
        if (session == null) {
            super.validateOutputByteBuffer(buffers, index, info);
        } else {
            buffers[index].limit(info.offset + info.size).position(info.offset);
        }
    }

    @Implementation
    @Override
    protected void validateOutputByteBufferLocked(ByteBuffer[] buffers, int index, MediaCodec.BufferInfo info) {
        validateOutputByteBuffer(buffers, index, info);
    }

    @Implementation
    @Override
    protected void invalidateByteBuffersLocked(ByteBuffer[] buffers) {
        invalidateByteBuffers(buffers);
    }

    @Implementation
    @Override
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        return session == null ? super.native_dequeueOutputBuffer(info, timeoutUs) : session.dequeue(info, timeoutUs);
    }

    @Implementation
    @Override
    protected void releaseOutputBuffer(int index, boolean render) {
        if (session == null) {
            super.releaseOutputBuffer(index, render);
        } else {
            session.inUse[index] = false;
        }
    }

    @Implementation
    @Override
    protected MediaFormat getOutputFormat() {
        return session == null || session.outputFormat == null ? super.getOutputFormat() : session.outputFormat;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        if (session != null) {
            session.endOfInput();
        }
    }

    @Implementation
    protected void native_stop() {
        if (session != null) {
            session.close();
            SURFACES.replace(inputSurface, NOT_STARTED);
            session = null;
        }
    }

    @Implementation
    protected void native_release() {
        native_stop();
    }

    /** One encoding run: an ffmpeg process, the bitmap the surface draws into, the access units it gave back. */
    static final class Session {
        private static final Object END = new Object();
        final ByteBuffer[] buffers = new ByteBuffer[4];
        final boolean[] inUse = new boolean[4];
        private final LinkedBlockingDeque<Object> output = new LinkedBlockingDeque<>();
        private Bitmap bitmap;
        private int fps;
        private Process process;
        private OutputStream input;
        private ByteBuffer pixels;
        private int posted;
        private int produced;
        private boolean formatReported;
        private long lastPtsUs;
        private long dequeued;
        volatile MediaFormat outputFormat;

        Session() {}

        Session(MediaFormat format) {
            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            // A missing frame rate, key-frame interval or bit rate falls back to 30 fps, 1 s and 4
            // Mbit/s here, where a device's video encoder rejects such a format. A negative
            // interval asks a device for a key frame only at the start, but here it gives a key
            // frame every frame: at 30 fps, max(1, 30 * -1) = 1.
            fps = format.containsKey(MediaFormat.KEY_FRAME_RATE) ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
            int gop = Math.max(1, fps * (format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL) ? format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL) : 1));
            String bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? String.valueOf(format.getInteger(MediaFormat.KEY_BIT_RATE)) : "4000000";
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels = ByteBuffer.allocate(width * height * 4);
            try {
                process = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "rawvideo", "-pix_fmt", "bgra",
                        "-s", width + "x" + height, "-r", String.valueOf(fps), "-i", "-", "-c:v", "libx264",
                        "-preset", "ultrafast", "-tune", "zerolatency", "-threads", "1", "-b:v", bitrate,
                        "-g", String.valueOf(gop), "-pix_fmt", "yuv420p", "-f", "flv", "-flush_packets", "1", "-")
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            } catch (IOException e) {
                throw new IllegalStateException("no encoder: " + e.getMessage(), e);
            }
            input = process.getOutputStream();
            Thread reader = new Thread(() -> readFlv(new DataInputStream(process.getInputStream()), width, height), "host-h264-encoder");
            reader.setDaemon(true);
            reader.start();
        }

        Canvas lock() {
            return new Canvas(bitmap);
        }

        /** Encodes the frame drawn since lock(); waits (a while) for its access unit, as a synchronous encoder. */
        void post() {
            pixels.clear();
            bitmap.copyPixelsToBuffer(pixels);
            try {
                input.write(pixels.array(), 0, pixels.position());
                input.flush();
            } catch (IOException e) {
                throw new IllegalStateException("encoder stopped: " + e.getMessage(), e);
            }
            posted++;
            synchronized (this) {
                long end = System.currentTimeMillis() + 5000;
                // On a device, posting a frame returns at once. Here it waits up to 5 s for
                // ffmpeg's access unit, and after that it returns without error even if no unit
                // came.
                while (produced < posted && System.currentTimeMillis() < end) {
                    try {
                        wait(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        void endOfInput() {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }

        void close() {
            endOfInput();
            process.destroy();
        }

        int dequeue(MediaCodec.BufferInfo info, long timeoutUs) {
            if (!formatReported && outputFormat != null) {
                formatReported = true;
                return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }
            int index = -1;
            for (int i = 0; i < inUse.length && index < 0; i++) {
                if (!inUse[i]) index = i;
            }
            Object next;
            try {
                // With all four output buffers held, index stays -1, so this answers
                // INFO_TRY_AGAIN_LATER at once rather than waiting out timeoutUs, and the next
                // unit stays queued.
                next = index < 0 ? null : timeoutUs < 0 ? output.take() : output.poll(timeoutUs, TimeUnit.MICROSECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                next = null;
            }
            if (next == null) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            if (!formatReported) {
                output.addFirst(next);
                formatReported = true;
                return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }
            inUse[index] = true;
            if (next == END) {
                buffers[index] = ByteBuffer.allocate(0);
                info.set(0, 0, lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return index;
            }
            byte[] unit = (byte[]) next;
            int size = unit.length - 1;
            if (buffers[index] == null || buffers[index].capacity() < size) {
                buffers[index] = ByteBuffer.allocate(Math.max(size, 1 << 16));
            }
            buffers[index].clear();
            buffers[index].put(unit, 1, size).flip();
            // Presentation times count dequeued units at the configured rate (the 31st unit at 30
            // fps gets 30 * 1000000 / 30 = 1000000 µs), whereas a device's encoder takes each
            // frame's timestamp from the surface.
            lastPtsUs = dequeued++ * 1000000L / fps;
            info.set(0, size, lastPtsUs, unit[0] == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            return index;
        }

        /** FLV from ffmpeg: the AVC sequence header gives the output format, each AVC NALU tag one access unit. */
        private void readFlv(DataInputStream in, int width, int height) {
            try {
                in.readFully(new byte[13]);
                while (true) {
                    int type = in.read();
                    if (type < 0) break;
                    byte[] head = new byte[10];
                    in.readFully(head);
                    int size = ((head[0] & 0xff) << 16) | ((head[1] & 0xff) << 8) | (head[2] & 0xff);
                    byte[] data = new byte[size];
                    in.readFully(data);
                    in.readFully(new byte[4]);
                    if (type != 9 || size < 5) continue;
                    if (data[1] == 0) {
                        outputFormat = formatFrom(data, 5, width, height);
                    } else if (data[1] == 1) {
                        ByteArrayOutputStream unit = new ByteArrayOutputStream();
                        unit.write((data[0] & 0xf0) == 0x10 ? 1 : 0);
                        for (int p = 5; p + 4 <= size; ) {
                            int length = ((data[p] & 0xff) << 24) | ((data[p + 1] & 0xff) << 16) | ((data[p + 2] & 0xff) << 8) | (data[p + 3] & 0xff);
                            unit.write(new byte[]{0, 0, 0, 1});
                            unit.write(data, p + 4, length);
                            p += 4 + length;
                        }
                        output.add(unit.toByteArray());
                        synchronized (this) {
                            produced++;
                            notifyAll();
                        }
                    }
                }
            } catch (IOException ignored) {
                // ffmpeg ended: what it gave is all there is.
            }
            output.add(END);
        }

        /** An AVCDecoderConfigurationRecord's first SPS and PPS as csd-0 / csd-1 with start codes. */
        private static MediaFormat formatFrom(byte[] data, int p, int width, int height) {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            int spsCount = data[p + 5] & 0x1f;
            p += 6;
            for (int i = 0; i < spsCount; i++) {
                int length = ((data[p] & 0xff) << 8) | (data[p + 1] & 0xff);
                if (i == 0) format.setByteBuffer("csd-0", withStartCode(data, p + 2, length));
                p += 2 + length;
            }
            int ppsCount = data[p++] & 0xff;
            for (int i = 0; i < ppsCount; i++) {
                int length = ((data[p] & 0xff) << 8) | (data[p + 1] & 0xff);
                if (i == 0) format.setByteBuffer("csd-1", withStartCode(data, p + 2, length));
                p += 2 + length;
            }
            return format;
        }

        private static ByteBuffer withStartCode(byte[] data, int offset, int length) {
            ByteBuffer buffer = ByteBuffer.allocate(4 + length);
            buffer.put(new byte[]{0, 0, 0, 1}).put(data, offset, length).flip();
            return buffer;
        }
    }

    // The input surface: Robolectric's Surface everywhere else (legacy or native graphics, as it picks).

    private static Session target(Surface surface) {
        Session session = surface == null ? null : SURFACES.get(surface);
        if (session == NOT_STARTED) {
            throw new IllegalStateException("the encoder of this surface has not started");
        }
        return session;
    }

    public static class SurfacePicker extends GraphicsShadowPicker<Object> {
        public SurfacePicker() {
            super(LegacySurface.class, NativeSurface.class);
        }
    }

    @ForType(Surface.class)
    interface SurfaceReflector {
        @Direct
        Canvas lockCanvas(Rect inOutDirty);
    }

    @Implements(value = Surface.class, shadowPicker = SurfacePicker.class)
    public static class LegacySurface extends ShadowSurface {
        @RealObject private Surface surface;

        @Implementation
        @Override
        protected Canvas lockCanvas(Rect inOutDirty) {
            Session session = target(surface);
            // The dirty rectangle is neither read nor changed, and every lock draws on the one
            // session bitmap, so anything not redrawn keeps the previous frame's pixels.
            return session != null ? session.lock() : super.lockCanvas(inOutDirty);
        }

        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
            Session session = target(surface);
            if (session != null) session.post(); else super.unlockCanvasAndPost(canvas);
        }

        @Implementation
        @Override
        protected void release() {
            if (SURFACES.remove(surface) == null) super.release();
        }
    }

    @Implements(value = Surface.class, shadowPicker = SurfacePicker.class)
    public static class NativeSurface extends ShadowNativeSurface {
        @RealObject private Surface surface;

        @Implementation
        protected Canvas lockCanvas(Rect inOutDirty) {
            Session session = target(surface);
            return session != null ? session.lock() : reflector(SurfaceReflector.class, surface).lockCanvas(inOutDirty);
        }

        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
            Session session = target(surface);
            if (session != null) session.post(); else super.unlockCanvasAndPost(canvas);
        }

        @Implementation
        @Override
        protected void release() {
            if (SURFACES.remove(surface) == null) super.release();
        }
    }
}
