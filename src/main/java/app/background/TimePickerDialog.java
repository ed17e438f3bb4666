/*
 * Shows a video with a time-range trimmer inside a dialog and returns the chosen range through
 * TrimListener. onCreateDialog checks the views of the inflated layout, then builds the binding
 * and configures the trimmer. It registers this dialog as both of the trimmer's listeners, which
 * DoneClickListener relies on when it casts the trimmer's listener back to this class. The header
 * wires BackClickListener and DoneClickListener, and dismissing the dialog releases the trimmer.
 */
package app.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.view.timepicker.K4LVideoTrimmer;
import com.pelvitec.videorecorder.R;

import app.editor2.EditorUtils;
import app.ui.binding.TimePickerBinding;
import app.ui.listener.SelectionMarker;
import app.ui.listener.ToolMarker;
import app.util.ViewUtils;

public class TimePickerDialog extends DialogFragment implements ToolMarker, SelectionMarker {
    /**
     * When set, the trimmer starts from startMs and endMs, and DoneClickListener skips its
     * minimum-length check.
     */
    public final boolean showTrimmer;
    public final TrimListener trimListener;
    public final String videoPath;
    /**
     * Set only by the five-argument constructor and used only when showTrimmer is true; otherwise
     * they stay 0.
     */
    public int startMs;
    public int endMs;

    public Dialog dialog;
    public TimePickerBinding binding;

    public Activity activity;

    public TimePickerDialog(boolean showTrimmer, String videoPath, TrimListener listener) {
        this.videoPath = videoPath;
        this.showTrimmer = showTrimmer;
        this.trimListener = listener;
    }

    public TimePickerDialog(boolean showTrimmer, String videoPath, int startMs, int endMs, TrimListener listener) {
        this.videoPath = videoPath;
        this.showTrimmer = showTrimmer;
        this.trimListener = listener;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = g();
        dialog = ViewUtils.createDialog(activity);
        View root = dialog.getLayoutInflater().inflate(R.layout.dialog_time_picker, null, false);

        // bind the views of the layout, failing on the first missing one
        String missingId;
        // Each required view is checked in turn, and the first one missing names the exception;
        // for example, a layout without the ad frame throws "Missing required view with ID:
        // layoutAd".
        View header = root.findViewById(R.id.header);
        if (header != null) {
            FrameLayout adLayout = root.findViewById(R.id.layout_ad);
            if (adLayout != null) {
                LinearLayout parentLayout = root.findViewById(R.id.layout_parent);
                if (parentLayout != null) {
                    K4LVideoTrimmer videoTrimmer = root.findViewById(R.id.video_trimmer);
                    if (videoTrimmer != null) {
                        // The inflated root must be a LinearLayout for this cast to succeed.
                        binding = new TimePickerBinding((LinearLayout) root, header, adLayout, parentLayout, videoTrimmer);
                        dialog.setContentView(binding.rootView);
                        dialog.show();

                        ViewUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_back, new BackClickListener(this), R.drawable.ic_done, new DoneClickListener(this), getString(R.string.choose_time));
                        ViewUtils.applyTheme(activity, (View) dialog.findViewById(R.id.layout_parent));
                        ViewUtils.applyTheme(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_size));
                        ViewUtils.applyTheme(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_time_selection));
                        ViewUtils.applyTheme(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_time));

                        // The trimmer's maximum is getMaxVideoLength multiplied by 60; for
                        // example, 3 gives 180.
                        int maxDuration = EditorUtils.getMaxVideoLength(activity) * 60;
                        binding.videoTrimmer.setMaxDuration(maxDuration);
                        // Both listener roles go to this dialog, which is how DoneClickListener
                        // finds the picker from the trimmer.
                        binding.videoTrimmer.setOnTrimVideoListener(this);
                        binding.videoTrimmer.setOnK4LVideoListener(this);
                        binding.videoTrimmer.setVideoURI(Uri.parse(videoPath));
                        binding.videoTrimmer.setVideoInformationVisibility(true);
                        binding.videoTrimmer.setTextTimeOrSong(showTrimmer);
                        // The initial range is preloaded only in trimmer mode, from the values
                        // passed to the five-argument constructor.
                        if (showTrimmer) {
                            K4LVideoTrimmer trimmer = binding.videoTrimmer;
                            trimmer.initialStart = startMs;
                            trimmer.initialEnd = endMs;
                        }

                        return dialog;
                    }
                    missingId = "videoTrimmer";
                } else {
                    missingId = "layoutParent";
                }
            } else {
                missingId = "layoutAd";
            }
        } else {
            missingId = "header";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // binding is set in onCreateDialog, and the trimmer is released here on every dismissal.
        binding.videoTrimmer.release();
    }

    @Override
    public void y() {
        // pause the preview if it is playing
        K4LVideoTrimmer trimmer = binding.videoTrimmer;
        // Pauses only a playing preview: it swaps the icon to play, stops the animation, drops
        // pending message 2 and pauses the video.
        if (trimmer.videoView.isPlaying()) {
            trimmer.playView.setImageResource(R.drawable.ic_l_play);
            trimmer.animatedView.clearAnimation();
            trimmer.messageHandler.removeMessages(2);
            trimmer.videoView.pause();
        }
        J = true;
    }

    @Override
    public void z() {
        // Shows a banner in the layout's ad frame through EditorUtils.
        EditorUtils.showBannerAdWithSize(activity, binding.adLayout);
        J = true;
    }

    /**
     * Receives the source path and the chosen range in milliseconds when the done button accepts
     * it.
     */
    public interface TrimListener {
        void onTrimmed(String path, int startMs, int endMs);
    }

}
