/*
 * Shows an image file as a large preview plus a small side thumbnail and lets the user choose to
 * use it as it is or to crop it, reporting that choice to the listener it was built with.
 * onCreateDialog builds and shows the dialog and loads a banner ad, then sizes the views, applies
 * the theme, decodes the previews off the main thread and wires the clicks, in that order. Tapping
 * the preview opens a photo browser on the same file. Each action row calls the listener and then
 * dismisses.
 */
package com.drasazo.vivuvideo.dialog.jaltano;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnConfirmUseJaltaNoListener;
import com.valdelix.ads.AdmobAds;
import com.valdelix.dialog.browser.DialogPhotoBrowser;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogConfirmUseJaltaNoBinding;

import java.io.File;

public class DialogConfirmUseJaltaNo extends DialogFragment implements View.OnClickListener {
    private final File file;
    private final OnConfirmUseJaltaNoListener onConfirmUseJaltaNoListener;

    private DialogConfirmUseJaltaNoBinding binding;
    private Activity activity;

    private Dialog dialog;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogConfirmUseJaltaNo() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogConfirmUseJaltaNo(File file, OnConfirmUseJaltaNoListener onConfirmUseJaltaNoListener) {
        this.file = file;
        this.onConfirmUseJaltaNoListener = onConfirmUseJaltaNoListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // activity and dialog are kept in fields because the init methods and the decoding thread
        // read them after this method returns.
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity);
        binding = DialogConfirmUseJaltaNoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown before the init steps run, so the views are filled in while it is
        // already on screen.
        dialog.show();
        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_confirm_use_center_photo));
        initUI();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        dismiss();
                    }
                }, getString(com.valdelix.R.string.center_photo));

        // The preview box is as tall as the screen is wide, less a large margin on each side: for
        // example, 1080 - 2 * 32 = 1016 px.
        binding.layoutThumbnail.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) -
                getResources().getDimensionPixelSize(com.valdelix.R.dimen.margin_large) * 2;
        binding.layoutThumbnail.requestLayout();

        // The side thumbnail is a square a quarter of the screen width on each side, for example
        // 270 x 270 on a 1080 px wide screen.
        binding.ivThumbnailOrigin.getLayoutParams().width = ScreenUtils.getScreenWidth(activity) / 4;
        binding.ivThumbnailOrigin.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) / 4;
        binding.ivThumbnailOrigin.requestLayout();
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);

        ThemeHelper.setBackground(activity, binding.ivThumbnailOrigin);

        ThemeHelper.setImageViewColor(activity, binding.ivDone);
        ThemeHelper.setImageViewColor(activity, binding.ivCropPhoto);

        ThemeHelper.setTextViewBlack(activity, binding.tvDone);
        ThemeHelper.setTextViewBlack(activity, binding.tvCropPhoto);
    }

    private void initData() {
        // The placeholder stays until the worker thread below posts the decoded bitmap.
        binding.ivThumbnail.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is decoded twice on the worker thread, with half and then a quarter of
                // the screen width as the target size. This keeps file reading and decoding off
                // the main thread.
                Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(
                        file.getPath(), ScreenUtils.getScreenWidth(activity) / 2);

                Bitmap bitmapOrigin = BitmapUtils.createBitmapRightOrientation(
                        file.getPath(), ScreenUtils.getScreenWidth(activity) / 4);

                // The results are posted back because views may only be changed on the UI thread.
                // If the decode returned null, setImageBitmap(null) clears the placeholder.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivThumbnail.setImageBitmap(bitmap);

                        // The side thumbnail is hidden when its decode failed or the image is
                        // square. An 800 x 800 result is hidden, and an 800 x 600 result is shown.
                        if (bitmapOrigin != null && bitmapOrigin.getWidth() != bitmapOrigin.getHeight()) {
                            binding.ivThumbnailOrigin.setImageBitmap(bitmapOrigin);
                        } else {
                            binding.ivThumbnailOrigin.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    private void initListener() {
        binding.ivThumbnail.setOnClickListener(this);

        binding.layoutDone.setOnClickListener(this);
        binding.layoutCropPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        switch (v.getId()) {
            case R.id.iv_thumbnail: {
                // The browser opens only when DialogUtils.enableShowDialogFragment allows this
                // tag, so a quick double tap cannot stack two browsers.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoBrowser")) {
                    new DialogPhotoBrowser(file, true).show(getChildFragmentManager(), "DialogPhotoBrowser");
                }
                break;
            }
            case R.id.layout_done: {
                // The listener is told first and the dialog is closed afterwards. Cropping follows
                // the same order.
                onConfirmUseJaltaNoListener.onUsePhoto();
                dismiss();
                break;
            }
            case R.id.layout_crop_photo: {
                onConfirmUseJaltaNoListener.onCropPhoto();
                dismiss();
                break;
            }
        }
    }
}
