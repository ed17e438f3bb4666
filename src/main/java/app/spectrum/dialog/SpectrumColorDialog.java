/*
 * Edits a spectrum's shadow: the color row opens a ColorPickerSheet, and a seek bar from 0 to 30
 * sets shadowRadius. Both controls write straight into the SpectrumInfo passed to the constructor
 * and then call updateListener.onStart(), so each change is published while the dialog is still
 * open. g(Bundle) builds and themes the views and stores the activity and binding that onClick and
 * SpectrumSeekListener later read, so those must not run before it. On dismissal the
 * DismissListener is called before the superclass.
 */
package app.spectrum.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import app.actionsheet.ColorPickerSheet;
import app.actionsheet.callback.ColorCallback;
import app.loading.picker.listener.ColorChangeListener;
import app.main.listener.DismissListener;
import app.main.util.ViewUtils;
import app.player.SpectrumInfo;
import app.ui.binding.ShadowDialogBinding;
import app.ui.listener.extra.TimerCallback;
import com.pelvitec.videorecorder.R;
import f.j.d.c_2;

public class SpectrumColorDialog extends c_2 implements View.OnClickListener {

    public Activity activity;
    public ShadowDialogBinding binding;

    /**
     * Held by reference and changed in place by this dialog and SpectrumSeekListener. Nothing is
     * restored on dismiss, so every edit persists.
     */
    public final SpectrumInfo settings;
    /**
     * Called after each change to settings, both from the color callbacks and from
     * SpectrumSeekListener.
     */
    public final TimerCallback updateListener;
    public final DismissListener dismissListener;

    public SpectrumColorDialog(SpectrumInfo settings, TimerCallback updateListener, DismissListener dismissListener) {
        super();
        this.settings = settings;
        this.updateListener = updateListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        this.activity = this.g();
        Dialog dialog = ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window background means the window draws nothing of its own behind the
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = ShadowDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.rootView);
        dialog.show();

        // init views
        binding.colorView.setBackgroundColor(settings.shadowColor);

        // setMin exists only from API 26. Older versions already start at 0, so the range is 0 to
        // 30 on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBar.setMin(0);
        }
        binding.seekBar.setMax(30);
        // shadowRadius is a float, so the cast truncates, e.g. 12.7 becomes 12, and values above
        // 30 are clamped to 30. The label reads getProgress(), so it shows the clamped value.
        binding.seekBar.setProgress((int) settings.shadowRadius);
        binding.seekBarValueText.setText(String.valueOf(binding.seekBar.getProgress()));

        // init  drawable
        LayerDrawable background = (LayerDrawable) binding.scrollView.getBackground();
        ViewUtils.tintBackground(activity, background);
        ViewUtils.setNormalBackground(activity, binding.titleText);

        ViewUtils.setClickableBackground(activity, binding.colorLayout);
        ViewUtils.setNormalBackground(activity, binding.seekBarLayout);

        // set color
        ViewUtils.setTextColor(activity, binding.titleText);
        ViewUtils.setTextColor(activity, binding.colorLabel);
        ViewUtils.setTextColor(activity, binding.seekBarLabel);
        ViewUtils.setTextColor(activity, binding.seekBarValueText);
        ViewUtils.tintSeekBar(activity, binding.seekBar);

        binding.borderColorLayout.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);

        binding.parentLayout.setOnClickListener(this);
        binding.colorLayout.setOnClickListener(this);
        // Attached after setProgress above, so seeding the bar neither writes back into settings
        // nor calls the update callback.
        binding.seekBar.setOnSeekBarChangeListener(new SpectrumSeekListener(this));

        ViewUtils.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_parent:
                a(false, false);
                break;
            case R.id.layout_color:
                ColorPickerSheet colorPicker = new ColorPickerSheet(activity);
                // The picker opens on the current shadow color.
                colorPicker.centerColor = settings.shadowColor;
                colorPicker.disabled = true;
                // Each intermediate color is applied and published at once, so the preview follows
                // the picker while it is open.
                colorPicker.onColorChangedListener = new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        settings.shadowColor = color;
                        binding.colorView.setBackgroundColor(color);

                        updateListener.onStart();
                    }
                };
                colorPicker.onColorPickerResultListener = new ColorCallback() {
                    @Override
                    public void onColorSelected(int color) {
                        settings.shadowColor = color;
                        binding.colorView.setBackgroundColor(color);

                        updateListener.onStart();
                    }

                    // Nothing is restored here, so a cancel keeps whatever color onColorChanged
                    // last applied.
                    @Override
                    public void onColorCancelled(int color) {

                    }
                };
                colorPicker.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the superclass handles the dismissal.
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }
}
