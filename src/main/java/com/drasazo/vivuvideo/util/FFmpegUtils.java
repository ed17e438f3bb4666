package com.drasazo.vivuvideo.util;

import java.util.Locale;

/**
 * Builds the ffmpeg argument arrays that FFmpegHandler runs; argv[0] is the program name. Each
 * output is overwritten (-y), since the cache paths handed in may already exist. Audio outputs
 * drop any picture stream (-vn) and take their codec from the file extension (mp3).
 */
public class FFmpegUtils {

    /**
     * Copies the video stream of a silent video and adds the audio of the second file, stopping at
     * the shorter of the two.
     */
    public static String[] insertMusicToVideoNoSound(String pathVideo, String pathAudio, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-i", pathVideo, "-i", pathAudio, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-c:a", "aac", "-b:a", "320k", "-shortest", pathOutput};
    }

    /**
     * Plays the audio faster or slower at the same pitch: speed 2.0 halves the duration. atempo
     * takes 0.5..100, and the callers pass 0.5..2.0.
     */
    public static String[] changeSpeed(String pathInput, float speed, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-i", pathInput, "-vn", "-filter:a", "atempo=" + format(speed), pathOutput};
    }

    /**
     * Shifts the pitch by the factor at the same duration: the audio is brought to 44100 Hz,
     * relabelled as 44100 * pitch Hz (faster and higher), resampled back to 44100 Hz, then slowed
     * by 1 / pitch. Pitch 2.0 moves a 440 Hz tone to 880 Hz.
     */
    public static String[] changePitch(String pathInput, float pitch, String pathOutput) {
        String filter = "aresample=44100,asetrate=" + Math.round(44100 * pitch) + ",aresample=44100,atempo=" + format(1 / pitch);
        return new String[]{"ffmpeg", "-y", "-i", pathInput, "-vn", "-filter:a", filter, pathOutput};
    }

    public static String[] audioToMP3(String pathInput, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-i", pathInput, "-vn", "-c:a", "libmp3lame", "-b:a", "192k", pathOutput};
    }

    /**
     * Keeps duration seconds of the audio from start seconds on.
     */
    public static String[] cutAudio(String pathInput, float start, float duration, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-ss", format(start), "-i", pathInput, "-t", format(duration), "-vn", "-c:a", "libmp3lame", "-b:a", "192k", pathOutput};
    }

    /**
     * Extracts a video's soundtrack as mp3 between two times written as HH:MM:SS.
     */
    public static String[] MP4toMP3(String pathInput, String start, String end, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-i", pathInput, "-ss", start, "-to", end, "-vn", "-c:a", "libmp3lame", "-b:a", "192k", pathOutput};
    }

    /**
     * Re-encodes a video of another container or codec as an H.264/AAC mp4.
     */
    public static String[] videoToMP4(String pathInput, String pathOutput) {
        return new String[]{"ffmpeg", "-y", "-i", pathInput, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", pathOutput};
    }

    /**
     * A decimal point whatever the locale: ffmpeg reads "1.5", not "1,5".
     */
    private static String format(float value) {
        return String.format(Locale.US, "%.4f", value);
    }
}
