/*
 * Lets the user pick a background color and a padding amount for the photo in an ImageView, saving
 * each change through EditorUtils and re-applying the background at once. onCreateDialog inflates
 * the layout and looks up every required view by hand. It builds a DialogSetSeekBarBinding from
 * them, loads the saved color and padding, themes the views and wires clicks and the seek bar.
 * PaddingSeekBarListener reads activity, thumbnail and binding from this fragment, so those fields
 * are set before the listener is attached. Tapping the outer layout dismisses the dialog and
 * notifies the optional DismissListener.
 */
package app.effect.dialog;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.e0.ColorCallback;
import app.editor2.EditorUtils;
import app.main.u.DismissListener;
import app.main.w.ViewUtils;
import app.ui.binding.DialogSetSeekBarBinding;

import com.pelvitec.videorecorder.R;

public class PaddingDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Passed to every EditorUtils read, save and apply call, both here and in
     * PaddingSeekBarListener.
     */
    public final ImageView thumbnail;
    /**
     * May be null. onDismiss checks it before calling.
     */
    public final DismissListener dismissListener;
    /**
     * Set in onCreateDialog and read by PaddingSeekBarListener and the color callbacks, so it
     * stays null until the dialog has been created.
     */
    public Activity activity;
    /**
     * Built by hand in onCreateDialog. It is null until every required view has been found.
     */
    public DialogSetSeekBarBinding binding;

    public PaddingDialogFragment(ImageView thumbnail, DismissListener dismissListener){
        this.thumbnail = thumbnail;
        this.dismissListener = dismissListener;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Dialog dialog = ViewUtils.createStyledDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The root must be a RelativeLayout, because the binding constructor call below casts it.
        View rootLayout = dialog.getLayoutInflater().inflate(R.layout.dialog_set_photo_background, null, false);
        // Holds the binding field name of the first view that was not found. It is read only to
        // build the exception message.
        String missingView;
        // The lookups run in a fixed order and stop at the first missing view, with id reassigned
        // before each find. For example, if layout_color is absent, the chain stops at the second
        // check and later views are never searched.
        int id = R.id.layout_border_color;
        RelativeLayout newName = rootLayout.findViewById(id);
        if (newName != null) {
            id = R.id.layout_color;
            LinearLayout newName2 = rootLayout.findViewById(id);
            if (newName2 != null) {
                id = R.id.layout_padding;
                LinearLayout newName3 = rootLayout.findViewById(id);
                if (newName3 != null) {
                    id = R.id.layout_padding_value;
                    RelativeLayout newName4 = rootLayout.findViewById(id);
                    if (newName4 != null) {
                        id = R.id.layout_parent;
                        RelativeLayout newName5 = rootLayout.findViewById(id);
                        if (newName5 != null) {
                            id = R.id.scroll_view;
                            ScrollView newName6 = rootLayout.findViewById(id);
                            if (newName6 != null) {
                                id = R.id.seek_bar_padding;
                                SeekBar newName7 = rootLayout.findViewById(id);
                                if (newName7 != null) {
                                    id = R.id.tv_color;
                                    TextView newName8 = rootLayout.findViewById(id);
                                    if (newName8 != null) {
                                        id = R.id.tv_padding;
                                        TextView newName9 = rootLayout.findViewById(id);
                                        if (newName9 != null) {
                                            id = R.id.tv_padding_value;
                                            TextView newName10 = rootLayout.findViewById(id);
                                            if (newName10 != null) {
                                                id = R.id.tv_title;
                                                TextView newName11 = rootLayout.findViewById(id);
                                                if (newName11 != null) {
                                                    id = R.id.view_color;
                                                    View newName12 = rootLayout.findViewById(id);
                                                    if (newName12 != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view. The arguments follow the constructor's
                                                        // order, so swapping two of the same type, such as
                                                        // the TextViews, would still compile but wire the
                                                        // wrong views.
                                                        binding = new DialogSetSeekBarBinding((RelativeLayout) rootLayout,
                                                                newName,
                                                                newName2,
                                                                newName3,
                                                                newName4,
                                                                newName5,
                                                                newName6,
                                                                newName7,
                                                                newName8,
                                                                newName9,
                                                                newName10,
                                                                newName11,
                                                                newName12);
                                                        dialog.setContentView(binding.getRoot());
                                                        dialog.show();

                                                        // The swatch starts on the color already saved for
                                                        // this ImageView.
                                                        binding.viewColor.setBackgroundColor(EditorUtils.getColorSetting(activity, thumbnail));
                                                        // setMin exists only from API 26. On older versions
                                                        // the bar keeps its default minimum of 0, so the
                                                        // range is 0 to 200 either way.
                                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                                            binding.seekBarPadding.setMin(0);
                                                        }
                                                        binding.seekBarPadding.setMax(200);
                                                        // The progress is set before the change listener is
                                                        // attached below, so this initial value is not saved
                                                        // back or re-applied.
                                                        binding.seekBarPadding.setProgress(EditorUtils.getPaddingSetting(activity, thumbnail));
                                                        // The label reads the same saved padding, so bar and
                                                        // text agree when the dialog opens.
                                                        binding.tvPaddingValue.setText(String.valueOf(EditorUtils.getPaddingSetting(activity, thumbnail)));

                                                        ScrollView scrollView = binding.scrollView;

                                                        // scroll_view's background must be a LayerDrawable,
                                                        // or this cast throws ClassCastException.
                                                        ViewUtils.tintLayerDrawable(activity, (LayerDrawable) scrollView.getBackground());

                                                        ViewUtils.applyBorderColor(activity, binding.tvTitle);
                                                        ViewUtils.applyPanelColor(activity, binding.layoutColor);
                                                        ViewUtils.applyBorderColor(activity, binding.layoutPadding);
                                                        ViewUtils.applyTextColor(activity, binding.tvTitle);
                                                        ViewUtils.applyTextColor(activity, binding.tvColor);
                                                        ViewUtils.applyTextColor(activity, binding.tvPadding);
                                                        ViewUtils.applyTextColor(activity, binding.tvPaddingValue);
                                                        ViewUtils.applySeekBarColor(activity, binding.seekBarPadding);

                                                        // The background drawable is picked by
                                                        // ViewUtils.isNightMode.
                                                        binding.layoutBorderColor.setBackgroundResource(ViewUtils.isNightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);

                                                        // Both clicks go to onClick: layoutParent dismisses
                                                        // the dialog and layoutColor opens the color picker.
                                                        binding.layoutParent.setOnClickListener(this);
                                                        binding.layoutColor.setOnClickListener(this);
                                                        binding.seekBarPadding.setOnSeekBarChangeListener(new PaddingSeekBarListener(this));
                                                        ViewUtils.playSlideUpAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                                                        return dialog;
                                                    }
                                                    missingView = "viewColor";
                                                } else {
                                                    missingView = "tvTitle";
                                                }
                                            } else {
                                                missingView = "tvPaddingValue";
                                            }
                                        } else {
                                            missingView = "tvPadding";
                                        }
                                    } else {
                                        missingView = "tvColor";
                                    }
                                } else {
                                    missingView = "seekBarPadding";
                                }
                            } else {
                                missingView = "scrollView";
                            }
                        } else {
                            missingView = "layoutParent";
                        }
                    } else {
                        missingView = "layoutPaddingValue";
                    }
                } else {
                    missingView = "layoutPadding";
                }
            } else {
                missingView = "layoutColor";
            }
        } else {
            missingView = "layoutBorderColor";
        }
        // Every failed lookup falls through to here, and the dialog is never shown because show()
        // runs only on the success path. For example, a layout without tv_padding gives "Missing
        // required view with ID: tvPadding".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        int id = v.getId();
        if(id == R.id.layout_color){
            // A new sheet is made on each tap and seeded with the saved color, so the picker opens
            // on the current value.
            ColorPickerSheet actionSheet = new ColorPickerSheet(activity);
            actionSheet.centerColor = EditorUtils.getColorSetting(activity, thumbnail);
            actionSheet.isDisabled = true;
            // This listener and onColorPreview both save the color, re-apply the background and
            // recolor the swatch. Every intermediate color is therefore persisted immediately
            // instead of waiting for a final choice.
            actionSheet.colorChangedListener = (color) -> {
                EditorUtils.saveColorSetting(activity, thumbnail, color);
                EditorUtils.applyPhotoBackground(activity, thumbnail);
                binding.viewColor.setBackgroundColor(color);
            };

            actionSheet.colorCallback = new ColorCallback() {
                @Override
                public void onColorPreview(int color) {
                    EditorUtils.saveColorSetting(activity, thumbnail, color);
                    EditorUtils.applyPhotoBackground(activity, thumbnail);
                    binding.viewColor.setBackgroundColor(color);
                }

                @Override
                public void onColorSelected(int color) {

                }
            };
            actionSheet.show();
        }else if(id == R.id.layout_parent){
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is notified before super.onDismiss runs the DialogFragment's own dismissal
        // handling.
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
