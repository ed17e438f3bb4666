/*
 * Lets the user pick a start and end time in a media file with the trimmer view in its layout,
 * then hands the range to an OnTimePickerListener. onCreateDialog builds the dialog, wires a
 * back-key confirmation and a native ad, then runs initUI, initTheme and initData. initData points
 * the trimmer at filePath, registers this class as its OnTrimListener and loads a thumbnail in the
 * background. The trimmer reports back through onResult, onError and onCancel. The activity and
 * binding fields are set in onCreateDialog, and every later method relies on them.
 */
package com.drasazo.vivuvideo.timepicker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.controller.VivuController;
import com.drasazo.vivuvideo.timepicker.callback.OnTimePickerListener;
import com.drasazo.vivuvideo.timepicker.callback.OnTrimListener;
import com.ixvovik.ad.AdmobAd;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.helper.view.ToastHelper;
import com.ixvovik.util.bitmap.BitmapThumbnailUtils;
import com.ixvovik.util.bitmap.BitmapUtils;
import com.ixvovik.util.view.DialogUtils;
import com.ixvovik.view.popup.PopupView;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogTimePickerBinding;

public class DialogTimePicker extends DialogFragment implements OnTrimListener {
    private Activity activity;
    private DialogTimePickerBinding binding;
    private final String filePath;
    /**
     * Only the five-argument constructor sets these; otherwise both stay 0. initData copies them
     * into the trimmer's mLeft and mRight only when isSetTextTime is true.
     */
    private int startTime, endTime;
    private final OnTimePickerListener onTimePickerListener;
    /**
     * When true, the preset range is applied and onResult accepts any range without the
     * minimum-length check.
     */
    private final boolean isSetTextTime;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogTimePicker() {
        // Here filePath and onTimePickerListener are null and isSetTextTime is false.
        this(null, false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogTimePicker(String filePath, boolean isSetTextTime, OnTimePickerListener onTimePickerListener) {
        this.filePath = filePath;
        this.isSetTextTime = isSetTextTime;
        this.onTimePickerListener = onTimePickerListener;
    }

    public DialogTimePicker(String filePath, boolean isSetTextTime, int startTime, int endTime, OnTimePickerListener onTimePickerListener) {
        this.filePath = filePath;
        this.isSetTextTime = isSetTextTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.onTimePickerListener = onTimePickerListener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Cached for the popup, header, thumbnail thread and toasts, which all run after this
        // method returns.
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogTimePickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of Back is consumed. Returning true stops the dialog's default
                // Back handling from cancelling it, so the dialog closes only when the user
                // confirms with OK in the popup. Every other key event, the Back press included,
                // returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    PopupView popupView = new PopupView(activity);
                    popupView.show();

                    String title = getString(R.string.confirm_leave_this_screen);
                    String buttonCancel = getString(R.string.cancel);
                    String buttonDone = getString(R.string.ok);
                    popupView.setDone(title, buttonCancel, buttonDone, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupView.dismiss();
                            dismiss();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        dialog.show();

        AdmobAd.loadAdmobNative(activity, binding.layoutAd, getString(R.string.ad_id_native), false, false, getResources().getDimensionPixelSize(R.dimen.spacing_normal), null);


        initUI();
        initTheme();
        initData();
        return dialog;
    }

    private void initUI() {
        // The left arrow cancels the trimmer and closes the dialog. The done icon only asks the
        // trimmer to save, and the dialog stays open until onResult accepts the range.
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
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
        }, getString(R.string.select_time));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
    }

    private void initData() {
        // The value is scaled by 60 * 1000; for example, 5 becomes 300000.
        binding.videoTrimmer.setMaxDuration(VivuController.getMaxVideoLength(activity) * 60 * 1000);//set max length
        binding.videoTrimmer.setMediaURI(Uri.parse(filePath));
        // Routes the trimmer's prepared, result, error and cancel callbacks to this dialog.
        binding.videoTrimmer.setOnTrimVideoListener(this);
        binding.videoTrimmer.setIsSetTextTime(isSetTextTime);
        if (isSetTextTime) {
            // Writes the preset range straight into the trimmer's public fields.
            binding.videoTrimmer.mLeft = startTime;
            binding.videoTrimmer.mRight = endTime;
        }

        // load the audio thumbnail in the background
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The circular thumbnail is built off the UI thread, and the bitmap is then passed
                // to runOnUiThread because views may only be changed there.
                Bitmap bitmap = BitmapUtils.createBitmapCircle(BitmapThumbnailUtils.createAudioThumbnail(activity, filePath));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is looked up by id inside the trimmer's own layout.
                        ImageView iv_audio_thumbnail = binding.videoTrimmer.findViewById(R.id.iv_audio_thumbnail);
                        iv_audio_thumbnail.setImageBitmap(bitmap);
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onResult(String file, int startTime, int endTime) {
        if (isSetTextTime) {
            // Playback stops before the listener hears the result. dismiss then leads to
            // onDismiss, so the listener gets onDismissDialog after onSuccessful.
            binding.videoTrimmer.stopPlayBack();
            onTimePickerListener.onSuccessful(file, startTime, endTime);
            dismiss();
        } else {
            // The range must span more than 1000. Start 2000 and end 3000 give exactly 1000, which
            // fails: a toast shows and the dialog stays open. End 3001 passes.
            if (endTime - startTime > 1000) {
                binding.videoTrimmer.stopPlayBack();
                onTimePickerListener.onSuccessful(file, startTime, endTime);
                dismiss();
            } else {
                ToastHelper.toastShort(activity, getString(R.string.time_is_too_short));
            }
        }
    }

    @Override
    public void onCancel() {
        // The trimmer is destroyed before dismissal. onDismiss then calls onCancelClicked on it.
        // onDismiss also runs when a rotation tears the dialog down after its state was saved, so
        // the dismissal allows state loss.
        binding.videoTrimmer.destroy();
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(String message) {
        // runOnUiThread lets the toast show whatever thread the trimmer reports the error from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.toastShort(activity, message);
            }
        });
    }

    @Override
    public void onPause() {
        binding.videoTrimmer.onPause();
        super.onPause();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every dismissal path ends here, including the header arrow, the Back confirmation,
        // onResult and onCancel. The trimmer's cancel handling and the listener's onDismissDialog
        // therefore run each time.
        binding.videoTrimmer.onCancelClicked();
        onTimePickerListener.onDismissDialog();
        super.onDismiss(dialog);
    }
}
