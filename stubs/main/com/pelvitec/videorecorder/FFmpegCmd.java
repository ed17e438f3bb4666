// Stand-in for the app's native FFmpeg library (the JNI FFmpegCmd, not available here): runs
// Debian's ffmpeg binary (/usr/bin/ffmpeg, package ffmpeg) with the same arguments.
// execute returns at once and runs the commands one after another on its own worker thread, as
// the callers expect (they call it on the main thread, show progress and offer a cancel button
// while it runs, and FfmpegRunner passes results to a Handler "rather than the FFmpeg callback
// thread"). The listener hears from that thread:
//   onBegin();
//   onReturnCount(durationMs) once ffmpeg has printed the input's duration (the largest one);
//   onProgress(percent, timeMs) each time the percent done (0..100, the output time ffmpeg
//   reports against that duration, or against -t when shorter) changes;
//   onEnd(exitCode, lastLine): ffmpeg's exit code (0 = done) and the last line it printed.
// cancelTask(true) stops the running command (its onEnd then reports a non-zero code).
package com.pelvitec.videorecorder;

import com.drasazo.vivuvideo.callback.OnHandleListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(-?\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "FFmpegCmd");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static volatile Process process;

    public static void execute(final String[] commands, final OnHandleListener onHandleListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (onHandleListener != null) {
                    onHandleListener.onBegin();
                }
                String[] result = runFfmpeg(commands, onHandleListener);
                if (onHandleListener != null) {
                    onHandleListener.onEnd(Integer.parseInt(result[0]), result[1]);
                }
            }
        });
    }

    public static void cancelTask(boolean cancel) {
        Process running = process;
        if (cancel && running != null) {
            running.destroy();
        }
    }

    /** Returns the exit code and the last line ffmpeg printed. */
    private static String[] runFfmpeg(String[] commands, OnHandleListener onHandleListener) {
        List<String> argv = new ArrayList<>();
        argv.add(FFMPEG);
        for (int i = 0; i < commands.length; i++) {
            // argv[0] is the program name, as for the native main()
            if (i > 0 || !commands[i].endsWith("ffmpeg")) {
                argv.add(commands[i]);
            }
        }
        long limitMs = 0;
        int t = argv.indexOf("-t");
        if (t > 0 && t + 1 < argv.size()) {
            limitMs = parseSeconds(argv.get(t + 1));
        }
        String lastLine = "";
        Process running;
        try {
            ProcessBuilder builder = new ProcessBuilder(argv);
            builder.redirectErrorStream(true);
            builder.redirectInput(new File("/dev/null"));
            running = builder.start();
        } catch (IOException e) {
            return new String[]{"1", String.valueOf(e.getMessage())};
        }
        process = running;
        try {
            long durationMs = 0;
            int lastPercent = -1;
            Reader reader = new InputStreamReader(running.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                // ffmpeg ends its progress lines with '\r'
                if (c != '\n' && c != '\r') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                lastLine = line.toString().trim();
                line.setLength(0);
                Matcher duration = DURATION.matcher(lastLine);
                if (duration.find()) {
                    long ms = toMs(duration.group(1), duration.group(2), duration.group(3));
                    if (ms > durationMs) {
                        durationMs = ms;
                        if (onHandleListener != null) {
                            onHandleListener.onReturnCount((int) durationMs);
                        }
                    }
                }
                Matcher time = TIME.matcher(lastLine);
                long totalMs = limitMs > 0 && (durationMs == 0 || limitMs < durationMs) ? limitMs : durationMs;
                if (time.find() && totalMs > 0) {
                    long timeMs = Math.max(0, toMs(time.group(1), time.group(2), time.group(3)));
                    int percent = (int) Math.min(100, timeMs * 100 / totalMs);
                    if (percent != lastPercent && onHandleListener != null) {
                        lastPercent = percent;
                        onHandleListener.onProgress(percent, (int) timeMs);
                    }
                }
            }
            if (line.length() > 0) {
                lastLine = line.toString().trim();
            }
        } catch (IOException e) {
            // the output stream closes when cancelTask stops the process
        }
        try {
            return new String[]{String.valueOf(running.waitFor()), lastLine};
        } catch (InterruptedException e) {
            running.destroy();
            Thread.currentThread().interrupt();
            return new String[]{"1", lastLine};
        } finally {
            process = null;
        }
    }

    private static long toMs(String hours, String minutes, String seconds) {
        return Long.parseLong(hours) * 3600000L + Long.parseLong(minutes) * 60000L + Math.round(Double.parseDouble(seconds) * 1000);
    }

    /** ffmpeg's duration syntax: seconds ("12.5") or [HH:]MM:SS[.m]. */
    private static long parseSeconds(String value) {
        try {
            String[] parts = value.split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
