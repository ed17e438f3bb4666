/*
 * Shows a horizontal strip of eight photo effect previews for an inserted photo and lets the user
 * pick one. It has no colour effect. The previews are built from the thumbnail at the size it was
 * given. The choice is kept in this dialog's own photoEffect field, which starts from the
 * constructor value, and each change is sent through onChangeEffect instead of a shared variable.
 * initData computes the previews on a worker thread, then builds and adds the item views on the UI
 * thread.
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

import com.drasazo.vivuvideo.callback.setup.OnSetPhotoEffectListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.BitmapEffectUtils;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetPhotoEffectBinding;

public class DialogSetPhotoEffectPhotoInsert extends DialogFragment implements View.OnClickListener {

    private final Bitmap bitmapThumbnail;
    private final OnSetPhotoEffectListener onSetPhotoEffectListener;
    private DialogSetPhotoEffectBinding binding;
    private Dialog dialog;
    private Activity activity;
    /**
     * Current effect index, 0 to 7. The click handler updates it.
     */
    private int photoEffect;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSetPhotoEffectPhotoInsert() {
        // Used by the framework to recreate the dialog. The thumbnail and listener are lost then,
        // so onCreate closes it.
        this(null, 0, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null state means this is a recreated instance whose fields are null or 0, so it
        // closes at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetPhotoEffectPhotoInsert(Bitmap bitmapThumbnail, int photoEffect, OnSetPhotoEffectListener onSetPhotoEffectListener) {
        this.bitmapThumbnail = bitmapThumbnail;
        this.photoEffect = photoEffect;
        this.onSetPhotoEffectListener = onSetPhotoEffectListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // activity and binding must be set before initData's thread and the click handlers use
        // them.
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
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {

    }

    private void initTheme() {
        // The cast assumes the scroll view background is a LayerDrawable.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Effects are applied to the thumbnail at the size passed in. No resize happens
                // here.
                final Bitmap thumbnailBW = BitmapEffectUtils.toBlackWhite(bitmapThumbnail);
                final Bitmap thumbnailSepia = BitmapEffectUtils.toSepia(bitmapThumbnail);
                final Bitmap thumbnailNostalgic = BitmapEffectUtils.toNostalgic(bitmapThumbnail);
                final Bitmap thumbnailBlur = BitmapEffectUtils.toBlur(activity, bitmapThumbnail, 10);
                final Bitmap thumbnailSunshine = BitmapEffectUtils.toSunshine(bitmapThumbnail);
                final Bitmap thumbnailSharpen = BitmapEffectUtils.toSharpen(bitmapThumbnail);
                final Bitmap thumbnailNegative = BitmapEffectUtils.toNegative(bitmapThumbnail);
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        int margin = activity.getResources().getDimensionPixelSize(R.dimen.margin_normal);


                        final GradientDrawable selectBackground = (GradientDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_effect_child, null);
                        selectBackground.setStroke(DPIUtils.dpToPx(activity, 1), ColorUtils.getColor(activity,
                                (AppController.isLightMode(activity)) ?
                                        R.color.border : R.color.border_dark));

                        // mutate() separates this drawable's state, so the main-colour stroke does
                        // not also change the unselected background.
                        final GradientDrawable selectedBackground = (GradientDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.drawable.bg_effect_child, null).mutate();
                        selectedBackground.setStroke(DPIUtils.dpToPx(activity, 1),
                                AppController.getAppMainColor(activity));
                        // Index i is the effect id passed to onChangeEffect. Thumbnails and titles
                        // must follow the same order.
                        int[] listEffects = new int[8];
                        Bitmap[] listEffectsThumbnail = new Bitmap[8];
                        String[] listEffectsTitle = new String[8];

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


                        listEffectsTitle[0] = activity.getString(com.valdelix.R.string.original);
                        listEffectsTitle[1] = activity.getString(com.valdelix.R.string.black_white);
                        listEffectsTitle[2] = activity.getString(com.valdelix.R.string.blur);
                        listEffectsTitle[3] = "Sunshine";
                        listEffectsTitle[4] = "Sharpen";
                        listEffectsTitle[5] = "Sepia";
                        listEffectsTitle[6] = "Nostalgic";
                        listEffectsTitle[7] = "Negative";

                        // Views are added in index order, so child i of layoutEffects is effect i.
                        for (int i = 0; i < listEffects.length; i++) {

                            final int effect = listEffects[i];

                            View view = dialog.getLayoutInflater().inflate(R.layout.item_effect_child, null);
                            view.setBackgroundDrawable(selectBackground);

                            // A starting value outside 0 to 7 leaves no item highlighted until the
                            // user taps one.
                            if (i == photoEffect) {
                                view.setBackgroundDrawable(selectedBackground);
                            }

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // Only the last item (i == 7) gets a right margin, next to the left
                            // margin every item has.
                            params.setMargins(margin, 0, (i < listEffects.length - 1) ? 0 : margin, 0);

                            view.setLayoutParams(params);

                            ((ImageView) view.findViewById(R.id.iv)).setImageBitmap(listEffectsThumbnail[i]);
                            ((TextView) view.findViewById(R.id.tv)).setText(listEffectsTitle[i]);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the effect that is already selected does nothing.
                                    if (photoEffect != effect) {
                                        photoEffect = effect;
                                        // Resets every item to unselected before the tapped one is
                                        // highlighted.
                                        for (int i = 0; i < listEffectsThumbnail.length; i++) {
                                            binding.layoutEffects.getChildAt(i).setBackgroundDrawable(selectBackground);
                                        }
                                        v.setBackgroundDrawable(selectedBackground);

                                        // Reports the new index only after the field and the
                                        // highlight are updated.
                                        onSetPhotoEffectListener.onChangeEffect(photoEffect);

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
        onSetPhotoEffectListener.onDismiss();
        super.onDismiss(dialog);
    }
}
