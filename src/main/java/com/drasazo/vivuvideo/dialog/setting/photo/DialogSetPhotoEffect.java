/*
 * Shows a horizontal strip of nine photo effect previews, each made from a small copy of the given
 * thumbnail, and lets the user pick one. The current choice and the colour for the colour effect
 * are read from and written to the shared VivuVariable.photoEffect and
 * VivuVariable.photoEffectColor. onCreateDialog builds the window, and initData makes the previews
 * on a worker thread before it adds the item views on the UI thread. Each applied change is
 * reported through anyAction. Closing the dialog is reported through onDismiss.
 */
package com.drasazo.vivuvideo.dialog.setting.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.BitmapEffectUtils;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetPhotoEffectBinding;

public class DialogSetPhotoEffect extends DialogFragment implements View.OnClickListener {

    /**
     * Source image for every preview. initData scales it down first and applies each effect to
     * that smaller copy.
     */
    private final Bitmap bitmapBackgroundThumbnail;
    /**
     * Gets anyAction after each effect or colour that is applied, and onDismiss when the dialog
     * closes.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * binding, dialog and activity are set in onCreateDialog, before initData starts its thread.
     * The worker thread and the click handlers read them later.
     */
    private DialogSetPhotoEffectBinding binding;
    private Dialog dialog;
    private Activity activity;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSetPhotoEffect() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the framework rebuilt this fragment through the no-argument
        // constructor, so the thumbnail and listener are null.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetPhotoEffect(Bitmap bitmapBackgroundThumbnail, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.bitmapBackgroundThumbnail = bitmapBackgroundThumbnail;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Order matters here: activity and binding must be set before initTheme, initData and
        // initListener use them, and the dialog is shown before its items are added.
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetPhotoEffectBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        // The slide-up animation runs on the scroll view after its content has been set.
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {

    }

    private void initTheme() {
        // The cast assumes the scroll view background in the layout is a LayerDrawable.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
    }

    /**
     * The bitmap effects are computed off the main thread. Only the view building is posted back
     * with runOnUiThread.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Scales to a square one sixth of the screen width, for example 1080 px wide gives
                // 180 x 180. All later effects use this copy, not the full thumbnail.
                final Bitmap bitmapThumbnail = BitmapUtils.resizeBitmap(bitmapBackgroundThumbnail, ScreenUtils.getScreenWidth(activity) / 6, ScreenUtils.getScreenWidth(activity) / 6);
                final Bitmap thumbnailBW = BitmapEffectUtils.toBlackWhite(bitmapThumbnail);
                final Bitmap thumbnailSepia = BitmapEffectUtils.toSepia(bitmapThumbnail);
                final Bitmap thumbnailNostalgic = BitmapEffectUtils.toNostalgic(bitmapThumbnail);
                // Blur uses a radius of 10 and needs the activity as context.
                final Bitmap thumbnailBlur = BitmapEffectUtils.toBlur(activity, bitmapThumbnail, 10);
                final Bitmap thumbnailSunshine = BitmapEffectUtils.toSunshine(bitmapThumbnail);
                final Bitmap thumbnailSharpen = BitmapEffectUtils.toSharpen(bitmapThumbnail);
                final Bitmap thumbnailNegative = BitmapEffectUtils.toNegative(bitmapThumbnail);
                // The colour preview uses whatever colour is stored at this point.
                final Bitmap thumbnailColor = BitmapEffectUtils.toColor(bitmapThumbnail, VivuVariable.photoEffectColor);
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        int margin = activity.getResources().getDimensionPixelSize(R.dimen.margin_normal);


                        // This unselected background is shared by all nine item views, with a
                        // border colour that depends on light or dark mode.
                        final GradientDrawable selectBackground = (GradientDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_effect_child, null);
                        selectBackground.setStroke(DPIUtils.dpToPx(activity, 1), ColorUtils.getColor(activity,
                                (AppController.isLightMode(activity)) ?
                                        R.color.border : R.color.border_dark));

                        // mutate() gives this drawable its own state, so the main-colour stroke
                        // does not also show on the unselected background loaded from the same
                        // resource.
                        final GradientDrawable selectedBackground = (GradientDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_effect_child, null).mutate();
                        selectedBackground.setStroke(DPIUtils.dpToPx(activity, 1),
                                AppController.getAppMainColor(activity));
                        // Index i is the effect id stored in VivuVariable.photoEffect. Thumbnails
                        // and titles must stay in the same order, with the colour effect last at
                        // index 8.
                        int[] listEffects = new int[9];
                        Bitmap[] listEffectsThumbnail = new Bitmap[9];
                        String[] listEffectsTitle = new String[9];

                        for (int i = 0; i < listEffects.length; i++) {
                            listEffects[i] = i;
                        }
                        listEffectsThumbnail[0] = bitmapThumbnail;
                        listEffectsThumbnail[1] = thumbnailBW;
                        listEffectsThumbnail[2] = thumbnailBlur;
                        listEffectsThumbnail[3] = thumbnailSunshine;
                        listEffectsThumbnail[4] = thumbnailSharpen;
                        listEffectsThumbnail[5] = thumbnailSepia;
                        listEffectsThumbnail[6] = thumbnailNostalgic;
                        listEffectsThumbnail[7] = thumbnailNegative;
                        listEffectsThumbnail[8] = thumbnailColor;


                        listEffectsTitle[0] = activity.getString(com.valdelix.R.string.original);
                        listEffectsTitle[1] = activity.getString(com.valdelix.R.string.black_white);
                        listEffectsTitle[2] = activity.getString(com.valdelix.R.string.blur);
                        listEffectsTitle[3] = "Sunshine";
                        listEffectsTitle[4] = "Sharpen";
                        listEffectsTitle[5] = activity.getString(com.valdelix.R.string.sepia);
                        listEffectsTitle[6] = activity.getString(com.valdelix.R.string.nostalgic);
                        listEffectsTitle[7] = activity.getString(com.valdelix.R.string.negative);
                        listEffectsTitle[8] = activity.getString(R.string.color);

                        // Views are added in index order, so child i of layoutEffects is effect i.
                        // The click handlers reset the children by that index.
                        for (int i = 0; i < listEffects.length; i++) {

                            final int effect = listEffects[i];

                            View view = dialog.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                            // Kept so the colour picker callback can swap this item's preview
                            // after a new colour is chosen.
                            final View finalView = view;
                            view.setBackgroundDrawable(selectBackground);

                            // Highlights the stored choice. A stored value outside 0 to 8 leaves
                            // every item unselected.
                            if (i == VivuVariable.photoEffect) {
                                view.setBackgroundDrawable(selectedBackground);
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // Every item gets a left margin, and only the last one (i == 8) also
                            // gets a right margin, so the strip has equal padding at both ends.
                            params.setMargins(margin, 0, (i < listEffects.length - 1) ? 0 : margin, 0);

                            view.setLayoutParams(params);

                            ((ImageView) view.findViewById(R.id.iv)).setImageBitmap(listEffectsThumbnail[i]);
                            ((TextView) view.findViewById(R.id.tv)).setText(listEffectsTitle[i]);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The last effect is the colour effect, which asks for a colour before applying
                                    if (VivuVariable.photoEffect != effect || effect == listEffects.length - 1) {
                                        // Reached when a different effect is tapped, or when the
                                        // colour effect is tapped again, which reopens the picker.
                                        if (effect != listEffects.length - 1) {
                                            VivuVariable.photoEffect = effect;
                                            for (int i = 0; i < listEffectsThumbnail.length; i++) {
                                                // All items are set back to unselected before the
                                                // tapped one is highlighted, so only one item shows
                                                // the main-colour border.
                                                binding.layoutEffects.getChildAt(i).setBackgroundDrawable(selectBackground);
                                            }
                                            v.setBackgroundDrawable(selectedBackground);
                                            // Listener is called only after the shared selection
                                            // has been updated.
                                            onAnyScreenActionListener.anyAction();
                                        } else {
                                            // Picker opens on the current colour with opacity 100.
                                            ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                                            actionSheetColorPicker.setDefaultColor(VivuVariable.photoEffectColor);
                                            actionSheetColorPicker.setOpacity(100);
                                            actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                                                @Override
                                                public void onPickSuccess(int color) {
                                                    // The selection changes only on a successful pick.
                                                    // Cancelling leaves both the effect and the colour
                                                    // as they were.
                                                    VivuVariable.photoEffect = effect;
                                                    for (int i = 0; i < listEffectsThumbnail.length; i++) {
                                                        binding.layoutEffects.getChildAt(i).setBackgroundDrawable(selectBackground);
                                                    }
                                                    v.setBackgroundDrawable(selectedBackground);

                                                    // Colour is stored before anyAction runs, so the
                                                    // listener sees the new value.
                                                    VivuVariable.photoEffectColor = color;

                                                    onAnyScreenActionListener.anyAction();

                                                    // Rebuilds only the colour preview from the small
                                                    // thumbnail on a worker thread, then sets it on this
                                                    // item's image view on the UI thread.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Bitmap bitmap = BitmapEffectUtils.toColor(bitmapThumbnail, VivuVariable.photoEffectColor);
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    ((ImageView) finalView.findViewById(R.id.iv)).setImageBitmap(bitmap);
                                                                }
                                                            });
                                                        }
                                                    }).start();

                                                }

                                                @Override
                                                public void onPickCancel(int colorBeforePick) {

                                                }
                                            });
                                            actionSheetColorPicker.show();

                                        }
                                    }
                                }
                            });

                            binding.layoutEffects.addView(view);

                        }
                    }
                });

            }
        }).start();

    }

    private void initListener() {
        // Tapping the outer layout closes the dialog.
        binding.layoutParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Listener is told before the framework's own dismiss handling runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
