/*
 * Lets the user recolour a CircularProgressBar's background and progress parts from a dialog built
 * on ColorDialogBinding. Only the first two colour rows are shown, with their swatches seeded from
 * the bar's current colours. Tapping a row opens a ColorPickerSheet whose changes go straight to
 * the bar and that row's swatch. Tapping the parent layout calls a(false, false), and the
 * DismissListener is told on dismissal.
 */
package app.progress.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.callback.ColorCallback;
import app.colorpicker.listener.ColorChangeListener;
import app.ui.binding.ColorDialogBinding;

import lib.common.listener.DismissListener;
import lib.common.util.ViewUtils;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

import f.j.d.c_2;

public class ProgressColorDialog extends c_2 implements View.OnClickListener {

    public final CircularProgressBar progressBar;
    public final DismissListener listener;
    public Activity activity;
    public ColorDialogBinding binding;

    public ProgressColorDialog(CircularProgressBar progressBar, DismissListener
            listener) {
        this.progressBar = progressBar;
        this.listener = listener;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        Dialog dialog = ViewUtils.createStyledDialog(activity,
                R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = ColorDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.rootLayout);
        dialog.show();
        binding.colorLabel1.setText(a(R.string.background));
        binding.colorLabel2.setText(a(R.string.progress_bar));
        binding.colorView1.setBackgroundColor(this.progressBar.getBackgroundProgressBarColor());
        binding.colorView2.setBackgroundColor(this.progressBar.getProgressBarColor());
        // Only rows 1 and 2 apply here, so rows 3 and 4 and the shadow section are hidden while
        // the heading label is shown.
        binding.colorLabel.setVisibility(View.VISIBLE);
        binding.colorLayout3.setVisibility(View.GONE);
        binding.colorLayout4.setVisibility(View.GONE);
        binding.colorShadowLayout.setVisibility(View.GONE);
        ViewUtils.applyLayerBackground(activity, (LayerDrawable) binding.scrollView.getBackground());
        ViewUtils.applyTextTint(activity, binding.colorLabel);
        ViewUtils.applyBackgroundTint(activity, binding.colorLayout1);
        ViewUtils.applyBackgroundTint(activity, binding.colorLayout2);
        ViewUtils.applyTextStyle((Context) activity, binding.colorLabel);
        ViewUtils.applyTextStyle((Context) activity, binding.colorLabel1);
        ViewUtils.applyTextStyle((Context) activity, binding.colorLabel2);
        // Both borders resolve the same way, bg_color in a light theme and bg_color_dark
        // otherwise, because the second test is negated with its branches swapped.
        binding.borderColorLayout1.setBackgroundResource((ViewUtils.isLightTheme(activity))
                ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.borderColorLayout2.setBackgroundResource((!ViewUtils.isLightTheme(activity))
                ? R.drawable.bg_color_dark : R.drawable.bg_color);
        binding.parentLayout.setOnClickListener(this);
        binding.colorLayout1.setOnClickListener(this);
        binding.colorLayout2.setOnClickListener(this);
        ViewUtils.startSlideIn(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // A new picker is built on each tap and seeded with the bar's current colour, so reopening
        // a row starts from whatever was last applied.
        ColorPickerSheet picker;
        switch (view.getId()) {
            case R.id.layout_color_1:
                picker = new ColorPickerSheet(activity);
                picker.centerColor = progressBar.getBackgroundProgressBarColor();
                picker.isDisabled = true;
                // Both hooks apply the colour the same way, to the bar and the swatch at once;
                // nothing in this dialog keeps the earlier colour to restore it.
                picker.colorChangedListener = new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        progressBar.setBackgroundProgressBarColor(color);
                        binding.colorView1.setBackgroundColor(color);
                    }
                };
                picker.colorCallback = new ColorCallback() {
                    @Override
                    public void onColorChanged(int color) {
                        progressBar.setBackgroundProgressBarColor(color);
                        binding.colorView1.setBackgroundColor(color);
                    }

                    // A default-colour selection is ignored for this row.
                    @Override
                    public void onDefaultColorSelected(int color) {

                    }
                };
                picker.show();
                return;
            // Same flow as row 1, but for the progress colour and the second swatch.
            case R.id.layout_color_2:
                picker = new ColorPickerSheet(activity);
                picker.centerColor = progressBar.getProgressBarColor();
                picker.isDisabled = true;
                picker.colorChangedListener = new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                        progressBar.setProgressBarColor(color);
                        binding.colorView2.setBackgroundColor(color);
                    }
                };
                picker.colorCallback = new ColorCallback() {
                    @Override
                    public void onColorChanged(int color) {
                        progressBar.setProgressBarColor(color);
                        binding.colorView2.setBackgroundColor(color);
                    }

                    @Override
                    public void onDefaultColorSelected(int color) {

                    }
                };
                picker.show();
                return;
            // Falls through into an empty default, so nothing more runs.
            case R.id.layout_parent:
                this.a(false, false);
            default:
        }
    }

    /**
     * The listener is told before the superclass handling runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.listener.onDismiss();
        super.onDismiss(dialog);
    }
}
