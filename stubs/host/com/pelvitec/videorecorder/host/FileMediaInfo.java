// Stand-in for the device's media info: what android.media.MediaPlayer and MediaMetadataRetriever learn
// from a file. Robolectric knows a file only when told; here each file tells its own length and tracks,
// read from the file itself: a WAV from its header (data bytes / byte rate), an MP3 by walking its frames
// (JLayer), an MP4 / M4A / 3GP from its movie header (mvhd) and its tracks' handlers (soun / vide). Other
// files stay unknown, as unplayable ones are.
package com.pelvitec.videorecorder.host;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

final class FileMediaInfo {
    private long durationMs = -1;
    private boolean hasAudio;
    private boolean hasVideo;

    private FileMediaInfo() {}

    static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                FileMediaInfo info = of(dataSource);
                return info.durationMs < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) info.durationMs, 0);
            }
        });
    }

    /** MediaMetadataRetriever: the duration and tracks of the file it is set to (robolectric.properties names it). */
    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        /**
         * Only duration, has-audio and has-video are added here; other keys that a device's
         * MediaMetadataRetriever reports, such as video width, height or rotation, stay unset in
         * this stub.
         */
        @Override
        public void setDataSource(DataSource dataSource) {
            FileMediaInfo info = of(dataSource);
            if (info.durationMs >= 0) {
                addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(info.durationMs));
            }
            if (info.hasAudio) {
                addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            }
            if (info.hasVideo) {
                addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            }
            super.setDataSource(dataSource);
        }
    }

    /** What the file tells; a duration of -1 when it is no file or no media this knows. */
    static FileMediaInfo of(DataSource dataSource) {
        FileMediaInfo info = new FileMediaInfo();
        String source = ReflectionHelpers.getField(dataSource, "dataSource");
        if (source == null) {
            return info;
        }
        File file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
        if (!file.isFile()) {
            return info;
        }
        try {
            byte[] head = new byte[12];
            try (InputStream in = new FileInputStream(file)) {
                if (in.read(head) < 12) {
                    return info;
                }
            }
            String riff = new String(head, 0, 4, "ISO-8859-1");
            String box = new String(head, 4, 4, "ISO-8859-1");
            if (riff.equals("RIFF")) {
                info.durationMs = wavMs(file);
                info.hasAudio = info.durationMs >= 0;
            } else if (box.equals("ftyp")) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    info.readMp4Boxes(in, 0, in.length());
                }
            } else {
                info.durationMs = mp3Ms(file);
                info.hasAudio = info.durationMs >= 0;
            }
        } catch (IOException e) {
            info.durationMs = -1;
        }
        return info;
    }

    private static long wavMs(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long byteRate = 0;
            in.seek(12);
            while (in.getFilePointer() + 8 <= in.length()) {
                byte[] id = new byte[4];
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                String chunk = new String(id, "ISO-8859-1");
                if (chunk.equals("fmt ")) {
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                    in.seek(in.getFilePointer() - 12 + size + (size & 1));
                } else if (chunk.equals("data")) {
                    size = Math.min(size, in.length() - in.getFilePointer());
                    return byteRate > 0 ? size * 1000 / byteRate : -1;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
        }
        return -1;
    }

    private static long mp3Ms(File file) throws IOException {
        float ms = 0;
        int frames = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            Bitstream bitstream = new Bitstream(in);
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                ms += header.ms_per_frame();
                frames++;
                bitstream.closeFrame();
            }
        } catch (Exception e) {
            // stops at the first damaged frame
        }
        return frames == 0 ? -1 : Math.round(ms);
    }

    /** moov / mvhd: version, times, timescale, duration; moov / trak / mdia / hdlr: the track's kind. */
    private void readMp4Boxes(RandomAccessFile in, long position, long end) throws IOException {
        while (position + 8 <= end) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header) {
                return;
            }
            String name = new String(type, "ISO-8859-1");
            if (name.equals("moov") || name.equals("trak") || name.equals("mdia")) {
                readMp4Boxes(in, position + header, position + size);
            } else if (name.equals("mvhd")) {
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                durationMs = timescale > 0 ? duration * 1000 / timescale : -1;
            } else if (name.equals("hdlr")) {
                in.skipBytes(8);
                byte[] handler = new byte[4];
                in.readFully(handler);
                String kind = new String(handler, "ISO-8859-1");
                hasAudio |= kind.equals("soun");
                hasVideo |= kind.equals("vide");
            }
            position += size;
        }
    }
}
