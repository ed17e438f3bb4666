// Stand-in for the device's MP3 decoder (a MediaCodec for audio/mpeg), which Robolectric lacks: without
// it ExoPlayer finds no decoder and drops an MP3 track without a word. Registered by name in Robolectric's
// codec list; it really decodes, with JLayer (javazoom:jlayer), one MP3 frame in, its 16-bit PCM out
// (interleaved, little-endian, at the frame's rate and channel count, as ExoPlayer's extractor announced).
// One Bitstream reads a stream that grows with each input buffer, so the decoder keeps the bit reservoir
// that a frame may borrow from the frames before it.
package com.pelvitec.videorecorder.host;

import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

final class Mp3Decoder implements ShadowMediaCodec.CodecConfig.Codec {
    private static final String NAME = "host.mp3.decoder";

    private GrowingStream stream;
    private Bitstream bitstream;
    private Decoder decoder;

    static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(NAME)
                .setIsEncoder(false)
                .setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .build())
                .build());
        // An MP3 frame is at most 2881 bytes; its PCM at most 1152 samples x 2 channels x 2 bytes.
        ShadowMediaCodec.addDecoder(NAME, new ShadowMediaCodec.CodecConfig(8192, 8192, new Mp3Decoder()));
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        // a new codec (or one configured again): a new stream
        stream = new GrowingStream();
        bitstream = null;
        decoder = new Decoder();
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        if (stream == null) {
            onConfigured(null, null, null, 0);
        }
        byte[] bytes = new byte[in.remaining()];
        in.get(bytes);
        if (bytes.length == 0) {
            return;
        }
        stream.add(bytes);
        try {
            if (bitstream == null) {
                bitstream = new Bitstream(stream);
            }
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer pcm = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                bitstream.closeFrame();
                short[] samples = pcm.getBuffer();
                int length = Math.min(pcm.getBufferLength(), out.remaining() / 2);
                for (int i = 0; i < length; i++) {
                    out.put((byte) samples[i]);
                    out.put((byte) (samples[i] >> 8));
                }
            }
        } catch (Exception e) {
            // a damaged frame gives no PCM, as a device decoder drops it
            if (bitstream != null) {
                bitstream.closeFrame();
            }
        }
    }

    /** The bytes queued so far; at their end it reports the end of the stream, until more come. */
    private static final class GrowingStream extends InputStream {
        private final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
        private int offset;

        void add(byte[] bytes) {
            chunks.add(bytes);
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
        }

        @Override
        public int read(byte[] buffer, int off, int len) {
            if (len == 0) {
                return 0;
            }
            int count = 0;
            while (count < len && !chunks.isEmpty()) {
                byte[] chunk = chunks.peek();
                int n = Math.min(len - count, chunk.length - offset);
                System.arraycopy(chunk, offset, buffer, off + count, n);
                count += n;
                offset += n;
                if (offset == chunk.length) {
                    chunks.poll();
                    offset = 0;
                }
            }
            return count == 0 ? -1 : count;
        }

        @Override
        public int available() {
            int count = -offset;
            for (byte[] chunk : chunks) {
                count += chunk.length;
            }
            return count;
        }
    }
}
