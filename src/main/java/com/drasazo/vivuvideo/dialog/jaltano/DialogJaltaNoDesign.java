/*
 * Builds a square picture from a background colour or photo plus text and photo layers, then
 * either returns it as a bitmap or saves it as a PNG. onCreateDialog builds the dialog and runs
 * initUI, initTheme and initListener in order. The header's done button snapshots layoutCenter,
 * resizes it and hands it to the listener. The footer buttons open popup menus for the background
 * and for inserting layers, reset the canvas, or save it. The color field and binding.iv, the
 * background image view, are shared between the menus and reset. Decoding and saving run on worker
 * threads behind a non-cancelable PopupView, and their results are posted back to the UI thread.
 */
package com.drasazo.vivuvideo.dialog.jaltano;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnJaltaNoDesignListener;
import com.drasazo.vivuvideo.constant.TextConstants;
import com.drasazo.vivuvideo.helper.PhotoHelper;
import com.drasazo.vivuvideo.helper.TextHelper;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.dialog.browser.DialogPhotoBrowser;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.valdelix.view.popup.PopupMenu;
import com.valdelix.view.popup.PopupView;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogJaltaNoDesignBinding;

import java.io.File;
import java.util.ArrayList;

public class DialogJaltaNoDesign extends DialogFragment implements View.OnClickListener {
    private final OnJaltaNoDesignListener onJaltaNoDesignListener;

    private DialogJaltaNoDesignBinding binding;
    private Activity activity;

    /**
     * Holds the current background colour of layoutCenter. It starts as black, matching reset, and
     * is given to the colour picker as its default.
     */
    private int color = Color.BLACK;
    /**
     * The header's right icon is passed to PhotoHelper whenever a photo layer is inserted.
     */
    private ImageView ivRight;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogJaltaNoDesign() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogJaltaNoDesign(OnJaltaNoDesignListener onJaltaNoDesignListener) {
        this.onJaltaNoDesignListener = onJaltaNoDesignListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        // ADJUST_NOTHING stops the window from resizing when the soft keyboard opens, so the
        // screen-width canvas keeps its size.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        binding = DialogJaltaNoDesignBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_center_photo_design));
        initUI();
        initTheme();
        initListener();
        return dialog;
    }

    private void initUI() {
        ivRight = binding.header.findViewById(R.id.iv_right);
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        dismiss();
                    }
                },
                R.drawable.ic_circle_done_fill, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawing cache is copied with Bitmap.createBitmap before the cache is
                        // destroyed, so the snapshot does not depend on the cache afterwards.
                        binding.layoutCenter.setDrawingCacheEnabled(true);
                        binding.layoutCenter.buildDrawingCache();
                        Bitmap bitmap = Bitmap.createBitmap(binding.layoutCenter.getDrawingCache());
                        binding.layoutCenter.destroyDrawingCache();

                        // The snapshot is scaled to a square whose sides both equal
                        // VivuUtils.getJaltaNoSize(). A 1080 px canvas becomes N x N, where N is
                        // that size.
                        bitmap = BitmapUtils.resizeBitmap(bitmap, VivuUtils.getJaltaNoSize(),
                                VivuUtils.getJaltaNoSize());

                        onJaltaNoDesignListener.onSuccessful(bitmap);

                        dismiss();
                    }
                }, getString(com.valdelix.R.string.center_photo));

        // The canvas, the second layout and the transparent image all get the screen width as
        // their height, so they line up as one square area.
        binding.layoutCenter.getLayoutParams().height = ScreenUtils.getScreenWidth(activity);
        binding.layoutCenter.requestLayout();

        binding.layoutCenter2.getLayoutParams().height = ScreenUtils.getScreenWidth(activity);
        binding.layoutCenter2.requestLayout();

        binding.ivTransparent.getLayoutParams().height = ScreenUtils.getScreenWidth(activity);
        binding.ivTransparent.requestLayout();
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);

        ThemeHelper.setImageViewColor(activity, binding.ivBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvBackground);

        ThemeHelper.setImageViewColor(activity, binding.ivInsert);
        ThemeHelper.setTextViewBlack(activity, binding.tvInsert);

        ThemeHelper.setImageViewColor(activity, binding.ivReset);
        ThemeHelper.setTextViewBlack(activity, binding.tvReset);

        ThemeHelper.setImageViewColor(activity, binding.ivSave);
        ThemeHelper.setTextViewBlack(activity, binding.tvSave);
    }

    private void initListener() {
        binding.layoutBackground.setOnClickListener(this);
        binding.layoutInsert.setOnClickListener(this);
        binding.layoutReset.setOnClickListener(this);
        binding.layoutSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        switch (v.getId()) {
            case R.id.layout_background: {
                setupBackground();
                break;
            }
            case R.id.layout_insert: {
                insert();
                break;
            }
            case R.id.layout_reset: {
                reset();
                break;
            }
            case R.id.layout_save: {
                save();
                break;
            }
        }
    }

    private void setupBackground() {
        PopupMenu menu = new PopupMenu(activity);
        // The bottom padding equals the ad banner's height, so the menu sits above the banner. The
        // insert menu does the same.
        menu.setPaddingBottom(binding.layoutAd.getHeight());
        menu.setTransparent();

        menu.addTitle(activity.getString(com.valdelix.R.string.background));

        menu.addAction(R.drawable.ic_color, activity.getString(R.string.color),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whether the photo was showing is captured when the picker opens. Live
                        // colour changes hide the photo so the colour can be seen. Cancelling
                        // restores the colour the picker passes back and shows the photo again if
                        // it was showing. A successful pick leaves the state that the live changes
                        // set.
                        boolean isShowImage = binding.iv.getVisibility() == View.VISIBLE;

                        ActionSheetColorPicker colorPicker = new ActionSheetColorPicker(activity);
                        colorPicker.setDefaultColor(color);
                        colorPicker.setTransparent();
                        colorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int newColor) {
                                color = newColor;
                                binding.layoutCenter.setBackgroundColor(color);
                                if(isShowImage) {
                                    binding.iv.setVisibility(View.GONE);
                                }
                            }
                        });
                        colorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                            @Override
                            public void onPickCancel(int color) {
                                // The parameter shadows the field, so the field is named through
                                // DialogJaltaNoDesign.this.
                                DialogJaltaNoDesign.this.color = color;
                                binding.layoutCenter.setBackgroundColor(DialogJaltaNoDesign.this.color);
                                if(isShowImage) {
                                    binding.iv.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPickSuccess(int color) {

                            }
                        });
                        colorPicker.show();
                    }
                });

        menu.addAction(R.drawable.ic_image, activity.getString(com.valdelix.R.string.photo),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens only if no picker with this tag is already allowed to
                        // block it, which prevents duplicates on repeated taps.
                        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoPicker")) {
                            new DialogPhotoPicker(new OnPhotoPickerListener() {
                                @Override
                                public void onSuccessful(MediaInfo media) {
                                    // The progress popup cannot be cancelled, so the user cannot
                                    // touch the canvas while the chosen file is decoded on the
                                    // worker thread.
                                    PopupView builder = new PopupView(activity);
                                    builder.setCancelable(false);
                                    builder.show();

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The photo is decoded with the screen width as its
                                            // target size, which matches the square canvas.
                                            Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(
                                                    media.getFile().getPath(), ScreenUtils.getScreenWidth(activity));

                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    builder.dismiss();
                                                    // On a failed decode the popup closes, an error
                                                    // toast is shown and the previous background image
                                                    // is kept.
                                                    if (bitmap != null) {
                                                        binding.iv.setImageBitmap(bitmap);

                                                        if (binding.iv.getVisibility() == View.GONE) {
                                                            binding.iv.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        ToastHelper.toastErrorGeneral(activity);
                                                    }
                                                }
                                            });
                                        }
                                    }).start();
                                }

                                // This dialog acts on a single chosen media item, so the list
                                // callbacks do nothing here.
                                @Override
                                public void onSuccessful(ArrayList<MediaInfo> mediaList) {

                                }

                                @Override
                                public void onSuccessful(ArrayList<MediaInfo> mediaList, int column) {

                                }
                            }).show(getChildFragmentManager(), "DialogPhotoPicker");
                        }
                    }
                });

        menu.addAction(R.drawable.ic_opacity, activity.getString(com.valdelix.R.string.transparent), true,
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A transparent background also hides any background photo, which leaves
                        // only the inserted layers visible.
                        color = Color.TRANSPARENT;
                        binding.layoutCenter.setBackgroundColor(color);

                        if (binding.iv.getVisibility() == View.VISIBLE) {
                            binding.iv.setVisibility(View.GONE);
                        }
                    }
                });

        menu.show();
    }

    private void insert() {
        PopupMenu menu = new PopupMenu(activity);
        menu.setPaddingBottom(binding.layoutAd.getHeight());
        menu.setTransparent();

        menu.addTitle(activity.getString(com.valdelix.R.string.insert));

        menu.addAction(R.drawable.ic_text, activity.getString(com.valdelix.R.string.text),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text layer is added to layoutCenter, and the two center views are
                        // passed along with it; 0 and null are passed as the last two arguments.
                        TextHelper.insertTextToView(activity, getChildFragmentManager(), binding.layoutAd.getHeight(),
                                TextConstants.TEXT_OPTIONS_CENTER_PHOTO_DESIGN, binding.layoutCenter, binding.viewCenterHorizontal, binding.viewCenterVertical,
                                0, null);
                    }
                });

        menu.addAction(R.drawable.ic_image, activity.getString(com.valdelix.R.string.photo),
                true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo layer goes into the same canvas with the same center views,
                        // plus ivRight from the header.
                        PhotoHelper.insertPhotoDialogJaltaNoDesign(activity, getChildFragmentManager(),
                                binding.layoutAd.getHeight(), binding.layoutCenter, binding.viewCenterHorizontal,
                                binding.viewCenterVertical, ivRight);
                    }
                });

        menu.show();
    }

    private void reset() {
        PopupView builder = new PopupView(activity);
        // The popup is shown first and then filled by setDone with the confirm text and the cancel
        // and OK labels.
        builder.show();
        builder.setDone(getString(com.valdelix.R.string.confirm_reset_all), getString(R.string.cancel),
                getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();

                        color = Color.BLACK;
                        binding.layoutCenter.setBackgroundColor(color);

                        // removeAllViews drops every inserted layer and also detaches iv. Because
                        // iv no longer has a parent, it can be added back without addView
                        // throwing. It is then cleared, leaving an empty black canvas.
                        binding.layoutCenter.removeAllViews();

                        binding.layoutCenter.addView(binding.iv);
                        binding.iv.setImageDrawable(null);
                    }
                });
    }

    private void save() {
        // The snapshot is taken the same way as for the done button, but it is saved at the
        // canvas's own size without resizing.
        binding.layoutCenter.setDrawingCacheEnabled(true);
        binding.layoutCenter.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(binding.layoutCenter.getDrawingCache());
        binding.layoutCenter.destroyDrawingCache();

        // The popup stays up and cannot be cancelled until the worker thread's result is posted
        // back.
        PopupView builder = new PopupView(activity);
        builder.setCancelable(false);
        builder.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // getName() keeps only the last folder name, so this is the relative path
                // "Pictures/VivuVideo/JaltaNo" handed to PhotoSaveHelper.
                String folder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getName() + File.separator + "VivuVideo" +
                        File.separator + "JaltaNo";
                // savePhotoPNGToFolder returns the saved file's path, or null when the save
                // failed, and that decides the branch below.
                String photoPath = PhotoSaveHelper.savePhotoPNGToFolder(activity, folder, bitmap);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the popup closes, the new file is passed to
                        // FileHelper.scanAddedFile, and a photo browser opens on it when the tag
                        // allows. On failure the same popup stays open and switches to the storage
                        // error text.
                        if (photoPath != null) {
                            builder.dismiss();

                            FileHelper.scanAddedFile(activity, new File(photoPath));

                            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoBrowser")) {
                                new DialogPhotoBrowser(new File(photoPath))
                                        .show(getChildFragmentManager(), "DialogPhotoBrowser");
                            }
                        } else {
                            builder.setDone(getString(R.string.error_storage));
                        }
                    }
                });
            }
        }).start();
    }
}
