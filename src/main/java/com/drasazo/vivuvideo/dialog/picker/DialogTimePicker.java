/*
 * Wraps a video trimmer view in a dialog so the user can choose a start and end time in a video
 * file, returned through OnVideoSelectListener. onCreateDialog inflates the layout and loads a
 * banner, then sets up the header, theme and trimmer, in that order. The trimmer calls back into
 * this fragment through onResult, onError and onCancel. With isSetTextTime set, the trimmer starts
 * from the given left and right values and any range is accepted; otherwise end minus start must
 * exceed 1000. Every dismissal tells the trimmer to cancel, and pausing the fragment pauses its
 * player.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnK4LVideoListener;
import com.drasazo.vivuvideo.callback.OnTrimVideoListener;
import com.drasazo.vivuvideo.controller.VivuController;
import com.valdelix.ads.AdmobAds;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogTimePickerBinding;

public class DialogTimePicker extends DialogFragment implements OnTrimVideoListener, OnK4LVideoListener {
    private DialogTimePickerBinding binding;
    private final String filePath;
    private final OnVideoSelectListener onVideoSelectListener;
    private Activity activity;
    private final boolean isSetTextTime;
    /**
     * Read only when isSetTextTime is true; the three-argument constructor leaves both at 0.
     */
    private int left, right;
    /**
     * Kept so initUI and initTheme can look up the header and parent views.
     */
    private Dialog dialog;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogTimePicker() {
        this(false, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Use this form to preset the trimmer's left and right positions in text-time mode.
     */
    public DialogTimePicker(boolean isSetTextTime, String filePath, int left, int right, OnVideoSelectListener onVideoSelectListener) {
        this.filePath = filePath;
        this.isSetTextTime = isSetTextTime;
        this.onVideoSelectListener = onVideoSelectListener;
        this.left = left;
        this.right = right;
    }

    public DialogTimePicker(boolean isSetTextTime, String filePath, OnVideoSelectListener onVideoSelectListener) {
        this.filePath = filePath;
        this.isSetTextTime = isSetTextTime;
        this.onVideoSelectListener = onVideoSelectListener;
    }


    private void initData() {
        // The length from VivuController is multiplied by 60, so a value of 5 becomes 300.
        binding.videoTrimmer.setMaxDuration(VivuController.getMaxVideoLength(activity) * 60);
        binding.videoTrimmer.setOnTrimVideoListener(this);
        binding.videoTrimmer.setOnK4LVideoListener(this);
        binding.videoTrimmer.setVideoURI(Uri.parse(filePath));
        binding.videoTrimmer.setVideoInformationVisibility(true);
        binding.videoTrimmer.setTextTimeOrSong(isSetTextTime);
        // The preset positions are applied only in text-time mode; otherwise the trimmer keeps its
        // own defaults.
        if (isSetTextTime) {
            binding.videoTrimmer.left = left;
            binding.videoTrimmer.right = right;
        }
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));

        // These ids must exist inside the trimmer's layout, or the casts fail.
        ThemeHelper.setTextViewBlack(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_size));
        ThemeHelper.setTextViewBlack(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_time_selection));
        ThemeHelper.setTextViewBlack(activity, (TextView) binding.videoTrimmer.findViewById(R.id.tv_time));
    }

    private void initUI() {
        // Back cancels the trimmer and dismisses; done only asks the trimmer to save, and the
        // chosen range arrives later through onResult.
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                binding.videoTrimmer.onCancelClicked();
                dismiss();
            }
        }, R.drawable.ic_circle_done_fill, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                binding.videoTrimmer.onSaveClicked();
            }
        }, getString(com.valdelix.R.string.select_time));
    }

    @Override
    public void onError(String message) {
        // The toast is posted through runOnUiThread, so the trimmer can call this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.toastShort(activity, message);
            }
        });
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onCancel() {
        // The trimmer is destroyed before dismiss, and onDismiss then calls onCancelClicked on it
        // as well. onDismiss also runs when a rotation tears the dialog down after its state was
        // saved, so the dismissal allows state loss.
        binding.videoTrimmer.destroy();
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity);

        binding = DialogTimePickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_time_picker));

        // The header and theme look up views through dialog, which is set just above; the trimmer
        // data comes last.
        initUI();
        initTheme();

        initData();

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, including after a successful result.
        binding.videoTrimmer.onCancelClicked();
    }

    @Override
    public void onPause() {
        // Pauses playback before the fragment is paused, so the video does not keep playing in the
        // background.
        binding.videoTrimmer.pausePlayer();
        super.onPause();
    }

    @Override
    public void onResult(final String uri, final int start, final int end) {
        // Text-time mode accepts any range, even a zero-length one.
        if (isSetTextTime) {
            binding.videoTrimmer.stopPlayBack();
            onVideoSelectListener.onSuccessful(uri, start, end);
            dismiss();
        } else {
            // start 2000 and end 2900 give 900, which is rejected with a toast and the dialog
            // stays open; 2000 to 3500 is accepted. A difference of exactly 1000 is rejected.
            if (end - start > 1000) {
                binding.videoTrimmer.stopPlayBack();
                onVideoSelectListener.onSuccessful(uri, start, end);
                dismiss();
            } else {
                ToastHelper.toastShort(activity, getString(com.valdelix.R.string.time_is_too_short));
            }
        }
    }

    public interface OnVideoSelectListener {
        void onSuccessful(String uri, int start, int end);
    }
}
