package com.drasazo.vivuvideo.handler;

import android.os.Handler;
import android.util.Log;

import com.drasazo.vivuvideo.callback.OnHandleListener;
import com.pelvitec.videorecorder.FFmpegCmd;

public class FFmpegHandler {
    public Handler handler;

    public boolean cancelled = false;
    public boolean cancelPending = false;

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * A cancel left pending from earlier is cleared and passed to FFmpegCmd.cancelTask before
     * anything else, even when command is null.
     */
    public  void executeFFmpegCmd(String[] command) {
        if (cancelPending) {
            cancelPending = false;
            FFmpegCmd.cancelTask(false);
        }

        if (command == null) {
            return;
        }

        FFmpegCmd.execute(command, new OnHandleListener() {
            @Override
            public void onBegin() {
                Log.i("a", "handle onBegin...");
                // Results go through the handler, so its thread handles them rather than the
                // FFmpeg callback thread.
                handler.obtainMessage(9012).sendToTarget();
            }

            @Override
            public void onEnd(int result, String returnCode) {
                Log.i("a", "handle onEnd...");
                // The message code tells the handler how the task finished
                if (cancelled) {
                    // cancelled wins over cancelPending, and nothing here resets it, so once set
                    // every later end reports 2012.
                    handler.obtainMessage(2012).sendToTarget();
                } else {
                    // cancelPending is read at the end of the task, so a cancel requested mid-run
                    // changes the reported code.
                    if (!cancelPending) {
                        handler.obtainMessage(1112).sendToTarget();
                    } else {
                        handler.obtainMessage(8198).sendToTarget();
                    }

                }
            }

            @Override
            public void onProgress(int originProgress, int recentProgress) {
                // originProgress is the percent done (0..100); it reaches the handler as arg1.
                handler.obtainMessage(1002, originProgress, 0).sendToTarget();
            }

            @Override
            public void onReturnCount(int count) {
            }
        });
    }

    /**
     * cancel true stops the running command; its end is then reported as 8198. The next
     * executeFFmpegCmd clears the pending cancel.
     */
    public void cancelExecute(boolean cancel) {
        cancelPending = cancel;
        FFmpegCmd.cancelTask(cancel);
    }
}
