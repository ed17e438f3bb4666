/*
 * Shows a panel that edits two colours of a TextView passed in: its background colour and its text
 * colour. It reuses a colour-settings layout with four rows and a shadow row, relabels the first
 * two rows, and hides the others. Each visible row opens a new colour picker. Its live changes go
 * straight to the TextView and the row's swatch, and cancelling restores the colour the picker
 * hands back. The background colour is applied through TextHelper.setBackgroundColor and the text
 * colour through setTextColor; onAnyScreenActionListener may be null.
 */
package com.drasazo.vivuvideo.dialog.setting.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.helper.TextHelper;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetColorBinding;

public class DialogSetTextColor extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogSetColorBinding binding;
    /**
     * The dialog changes this TextView directly; it has no other output.
     */
    private final TextView tv;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetTextColor(TextView tv, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.tv = tv;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetColorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        // The shared layout's generic row labels are replaced with "background" and "text".
        binding.tvColor1.setText(getString(com.valdelix.R.string.background));
        binding.tvColor2.setText(getString(com.valdelix.R.string.text));
        binding.viewColor1.setBackgroundColor(tv.getId());
        // The swatch starts from the text colour the TextView currently uses.
        binding.viewColor2.setBackgroundColor(tv.getCurrentTextColor());
        // Only the first two rows stay visible; the third, fourth and shadow rows are hidden.
        binding.tvColor.setVisibility(View.VISIBLE);
        binding.layoutColor3.setVisibility(View.GONE);
        binding.layoutColor4.setVisibility(View.GONE);
        binding.layoutColorShadow.setVisibility(View.GONE);
    }


    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvColor);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor1);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor2);

        ThemeHelper.setTextViewBlack(activity, binding.tvColor);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor1);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor2);
        // Each swatch border drawable is picked by light or dark mode.
        binding.layoutBorderColor1.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor2.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initListener() {
        // Rows 3 and 4 get no click listener; they are hidden anyway.
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor1.setOnClickListener(this);
        binding.layoutColor2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_color_1:
                // A new picker is built on each tap, titled as the background colour picker.
                ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                actionSheetColorPicker.setTitle(activity.getString(com.valdelix.R.string.background_color));
                actionSheetColorPicker.setDefaultColor(tv.getId());
                actionSheetColorPicker.setTransparent();
                actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        // Background changes go through TextHelper rather than a direct View call,
                        // and each preview also repaints swatch 1.
                        TextHelper.setBackgroundColor(activity, tv, newColor);
                        binding.viewColor1.setBackgroundColor(newColor);
                    }
                });
                actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    // Cancelling re-applies the colour the picker hands back, undoing the live
                    // previews. Success needs nothing more because the changes are already
                    // applied.
                    @Override
                    public void onPickCancel(int backup) {
                        TextHelper.setBackgroundColor(activity, tv, backup);
                        binding.viewColor1.setBackgroundColor(backup);
                    }

                    @Override
                    public void onPickSuccess(int selected) {

                    }
                });
                actionSheetColorPicker.show();
                break;
            case R.id.layout_color_2:
                ActionSheetColorPicker actionSheetColorPicker2 = new ActionSheetColorPicker(activity);
                // The text colour picker starts from the TextView's current text colour.
                actionSheetColorPicker2.setDefaultColor(tv.getCurrentTextColor());
                actionSheetColorPicker2.setTransparent();
                actionSheetColorPicker2.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        // The text colour is applied live to the TextView and to swatch 2.
                        tv.setTextColor(newColor);
                        binding.viewColor2.setBackgroundColor(newColor);
                    }
                });
                actionSheetColorPicker2.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickCancel(int backup) {
                        // Cancelling puts the picker's backup text colour back on the TextView and
                        // the swatch.
                        tv.setTextColor(backup);
                        binding.viewColor2.setBackgroundColor(backup);
                    }

                    @Override
                    public void onPickSuccess(int selected) {

                    }
                });
                actionSheetColorPicker2.show();
                break;
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The constructor accepts a null listener, so it is checked here.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
