// Stand-in for the device's MP4 muxer behind MediaMuxer, which Robolectric lacks (its MediaMuxer writes the raw
// samples with no boxes). This one writes an ISO MP4 for an H.264 video track: ftyp, the samples in mdat as
// they come (Annex-B turned into 4-byte NAL lengths), and at stop() the moov with the avcC from the track's
// csd-0 / csd-1, the sample sizes, the key frames and each sample's duration from the presentation times.
// A failed write or stop throws IllegalStateException, as the native muxer does. Named in robolectric.properties.
package com.pelvitec.videorecorder.host;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import dalvik.system.CloseGuard;

@Implements(MediaMuxer.class)
public class Mp4Muxer {
    private static final Map<Long, Movie> MOVIES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @RealObject private MediaMuxer muxer;

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        if (path == null) {
            throw new IllegalArgumentException("path must not be null");
        }
        // Only MPEG-4 output is taken, unlike MediaMuxer, which also writes WebM, 3GPP and other
        // formats.
        if (format != MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) {
            throw new IllegalArgumentException("format: " + format + " is invalid");
        }
        long id = NEXT.getAndIncrement();
        MOVIES.put(id, new Movie(new RandomAccessFile(path, "rw")));
        ReflectionHelpers.setField(MediaMuxer.class, muxer, "mCloseGuard", CloseGuard.get());
        ReflectionHelpers.setField(MediaMuxer.class, muxer, "mLastTrackIndex", -1);
        ReflectionHelpers.setField(MediaMuxer.class, muxer, "mNativeObject", id);
        ReflectionHelpers.setField(MediaMuxer.class, muxer, "mState", 0);
    }

    @Implementation
    protected static int nativeAddTrack(long id, String[] keys, Object[] values) {
        Movie movie = MOVIES.get(id);
        // One H.264 video track only, unlike MediaMuxer, which also takes audio tracks; the track
        // index returned is always 0.
        if (movie.sps != null) {
            throw new IllegalStateException("this muxer takes one H.264 track");
        }
        for (int i = 0; i < keys.length; i++) {
            switch (keys[i]) {
                case "mime":
                    if (!"video/avc".equals(values[i])) throw new IllegalStateException("unsupported track " + values[i]);
                    break;
                case "width": movie.width = (Integer) values[i]; break;
                case "height": movie.height = (Integer) values[i]; break;
                case "csd-0": movie.sps = strip((ByteBuffer) values[i]); break;
                case "csd-1": movie.pps = strip((ByteBuffer) values[i]); break;
                default: break;
            }
        }
        if (movie.sps == null || movie.pps == null) {
            throw new IllegalStateException("the H.264 track lacks csd-0 / csd-1");
        }
        return 0;
    }

    @Implementation
    protected static void nativeStart(long id) {
    }

    @Implementation
    protected static void nativeWriteSampleData(long id, int track, ByteBuffer buffer, int offset, int size, long ptsUs, int flags) {
        Movie movie = MOVIES.get(id);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = buffer.get(offset + i);
        ByteArrayOutputStream sample = new ByteArrayOutputStream();
        List<int[]> units = nalUnits(data);
        if (units.isEmpty()) {
            sample.write(data, 0, size);
        }
        for (int[] unit : units) {
            int length = unit[1] - unit[0];
            sample.write(length >>> 24); sample.write(length >>> 16); sample.write(length >>> 8); sample.write(length);
            sample.write(data, unit[0], length);
        }
        try {
            movie.file.write(sample.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("writeSampleData failed: " + e.getMessage(), e);
        }
        movie.sizes.add(sample.size());
        movie.times.add(ptsUs);
        if ((flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) movie.sync.add(movie.sizes.size());
    }

    @Implementation
    protected static void nativeStop(long id) {
        Movie movie = MOVIES.get(id);
        try {
            movie.finish();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to stop the muxer: " + e.getMessage(), e);
        }
    }

    @Implementation
    protected static void nativeRelease(long id) {
        Movie movie = MOVIES.remove(id);
        try {
            movie.file.close();
        } catch (IOException ignored) {
        }
    }

    /** The [start, end) of each NAL unit after an Annex-B start code; none when the data has no start code. */
    private static List<int[]> nalUnits(byte[] d) {
        List<int[]> units = new ArrayList<>();
        int start = -1;
        for (int i = 0; i + 2 < d.length; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) {
                if (start >= 0) units.add(new int[]{start, i > 0 && d[i - 1] == 0 ? i - 1 : i});
                start = i + 3;
                i += 2;
            }
        }
        if (start >= 0) units.add(new int[]{start, d.length});
        return units;
    }

    private static byte[] strip(ByteBuffer csd) {
        byte[] data = new byte[csd.remaining()];
        csd.duplicate().get(data);
        List<int[]> units = nalUnits(data);
        return units.isEmpty() ? data : java.util.Arrays.copyOfRange(data, units.get(0)[0], units.get(0)[1]);
    }

    private static final class Movie {
        final RandomAccessFile file;
        final List<Integer> sizes = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        final List<Integer> sync = new ArrayList<>();
        int width;
        int height;
        byte[] sps;
        byte[] pps;
        private static final int MDAT = 32;

        Movie(RandomAccessFile file) throws IOException {
            this.file = file;
            file.setLength(0);
            Box ftyp = new Box("ftyp").str("isom").i32(512).str("isom").str("iso2").str("avc1").str("mp41");
            file.write(ftyp.bytes());
            file.writeInt(8);
            file.write("mdat".getBytes(StandardCharsets.US_ASCII));
        }

        /** Closes mdat and appends moov (timescale 1 000 000 for the track, 1000 for the movie). */
        void finish() throws IOException {
            long end = file.getFilePointer();
            file.seek(MDAT);
            file.writeInt((int) (end - MDAT));
            file.seek(end);
            int n = sizes.size();
            Box stts = new Box("stts").i32(0).i32(n);
            long total = 0;
            for (int i = 0; i < n; i++) {
                // Each duration is the gap to the next sample's time, in write order and with no
                // ctts box, unlike the native muxer, which keeps decode and presentation order
                // apart; the last sample gets the mean gap, e.g. times 0, 33333, 66666 give 33333
                // each.
                long delta = i + 1 < n ? times.get(i + 1) - times.get(i) : n > 1 ? (times.get(n - 1) - times.get(0)) / (n - 1) : 0;
                stts.i32(1).i32((int) delta);
                total += delta;
            }
            Box stsz = new Box("stsz").i32(0).i32(0).i32(n);
            for (int size : sizes) stsz.i32(size);
            Box stss = new Box("stss").i32(0).i32(sync.size());
            for (int s : sync) stss.i32(s);
            Box avcC = new Box("avcC").u8(1).u8(sps[1]).u8(sps[2]).u8(sps[3]).u8(0xff).u8(0xe1)
                    .u16(sps.length).raw(sps).u8(1).u16(pps.length).raw(pps);
            Box avc1 = new Box("avc1").i32(0).u16(0).u16(1).zeros(16).u16(width).u16(height)
                    .i32(0x480000).i32(0x480000).i32(0).u16(1).zeros(32).u16(0x18).u16(0xffff).box(avcC);
            Box stbl = new Box("stbl").box(new Box("stsd").i32(0).i32(1).box(avc1)).box(stts).box(stss)
                    .box(new Box("stsc").i32(0).i32(1).i32(1).i32(n).i32(1)).box(stsz)
                    .box(new Box("stco").i32(0).i32(1).i32(MDAT + 8));
            Box minf = new Box("minf").box(new Box("vmhd").i32(1).zeros(8))
                    .box(new Box("dinf").box(new Box("dref").i32(0).i32(1).box(new Box("url ").i32(1)))).box(stbl);
            Box mdia = new Box("mdia").box(new Box("mdhd").i32(0).i32(0).i32(0).i32(1000000).i32((int) total).u16(0x55c4).u16(0))
                    .box(new Box("hdlr").i32(0).i32(0).str("vide").zeros(12).raw("VideoHandler\0".getBytes(StandardCharsets.US_ASCII)))
                    .box(minf);
            int ms = (int) (total / 1000);
            // The track matrix is fixed at identity, so no rotation set with setOrientationHint
            // reaches the file as it does with the native muxer.
            Box tkhd = new Box("tkhd").i32(3).i32(0).i32(0).i32(1).i32(0).i32(ms).zeros(8).u16(0).u16(0).u16(0).u16(0)
                    .matrix().i32(width << 16).i32(height << 16);
            Box mvhd = new Box("mvhd").i32(0).i32(0).i32(0).i32(1000).i32(ms).i32(0x10000).u16(0x100).zeros(10)
                    .matrix().zeros(24).i32(2);
            file.write(new Box("moov").box(mvhd).box(new Box("trak").box(tkhd).box(mdia)).bytes());
            file.close();
        }
    }

    /** An MP4 box built field by field. */
    private static final class Box {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(body);
        private final String type;

        Box(String type) { this.type = type; }

        Box i32(int v) { try { out.writeInt(v); } catch (IOException e) { throw new IllegalStateException(e); } return this; }
        Box u16(int v) { try { out.writeShort(v); } catch (IOException e) { throw new IllegalStateException(e); } return this; }
        Box u8(int v) { body.write(v); return this; }
        Box raw(byte[] b) { body.write(b, 0, b.length); return this; }
        Box zeros(int n) { return raw(new byte[n]); }
        Box str(String s) { return raw(s.getBytes(StandardCharsets.US_ASCII)); }
        Box box(Box child) { return raw(child.bytes()); }
        Box matrix() { return i32(0x10000).i32(0).i32(0).i32(0).i32(0x10000).i32(0).i32(0).i32(0).i32(0x40000000); }

        byte[] bytes() {
            byte[] content = body.toByteArray();
            ByteBuffer all = ByteBuffer.allocate(8 + content.length);
            all.putInt(8 + content.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(content);
            return all.array();
        }
    }
}
