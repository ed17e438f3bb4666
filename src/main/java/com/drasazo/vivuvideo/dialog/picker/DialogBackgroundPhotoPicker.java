/*
 * Shows a dialog where the user picks a background image, either from a two-column grid of bundled
 * resource images or from the device through a nested photo picker. A previously saved default
 * background file is added to the end of that grid once it has been decoded on a worker thread.
 * The chosen image reaches the caller as a File through the OnFileActionListener given to the
 * constructor, and the dialog then closes. onCreateDialog runs initUI, initTheme, initData and
 * initListener in that order, and onItemClick depends on listData and adapter being set up by
 * initData.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drasazo.vivuvideo.adapter.BackgroundAdapter;
import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.drasazo.vivuvideo.controller.DefaultBackgroundController;
import com.drasazo.vivuvideo.list.ListBackground;
import com.drasazo.vivuvideo.model.BackgroundInfo;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetDefaultBackgroundBinding;

import java.io.File;
import java.util.ArrayList;

public class DialogBackgroundPhotoPicker extends DialogFragment implements OnItemClickListener {

    private Activity activity;
    private int imageWidth;
    private ArrayList<BackgroundInfo> listData;
    private BackgroundAdapter adapter;
    private DialogSetDefaultBackgroundBinding binding;
    /**
     * Decoded and resized copy of the saved default background. It is written on the worker thread
     * in initData and read in the runnable that thread posts to the UI thread.
     */
    private Bitmap bitmapFilePath;
    /**
     * Right-hand header icon, which doubles as the spinner while an image is being decoded or
     * saved.
     */
    private ImageView ivRight;
    /**
     * Receives the chosen file; every path that calls it calls dismiss() right after.
     */
    private final OnFileActionListener onFileActionListener;

    public DialogBackgroundPhotoPicker(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogSetDefaultBackgroundBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_background_photo_picker));

        // initUI has to run before initData, because initData may call showProgressBar, which uses
        // ivRight.
        initUI();
        initTheme();
        initData();
        initListener();

        return dialog;
    }

    private void initUI() {
        ivRight = binding.header.findViewById(R.id.iv_right);

        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, getString(com.valdelix.R.string.select_photo));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);

        ThemeHelper.setTextViewBlack(activity, binding.tvImageSource);
        ThemeHelper.setButton(activity, binding.btChooseFromDevice);

        binding.tvImageSource.setLinkTextColor(AppController.getAppMainColor(activity));
    }

    private void initData() {
        // Two columns with three gaps: left edge, middle and right edge. For example, a 1080 px
        // screen with a 16 px padding_normal gives (1080 - 48) / 2 = 516 px per image.
        imageWidth = (ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 3) / 2;

        final String defaultBackgroundFilePath = DefaultBackgroundController.getDefaultBackgroundFilePath(activity);
        // This is false for a null or empty stored path as well as for a path whose file no longer
        // exists.
        boolean isDefaultBackgroundExist = !StringUtils.isStringNull(defaultBackgroundFilePath) && new File(defaultBackgroundFilePath).exists();

        listData = new ArrayList<>();
        // Each bundled resource gets an entry with a null bitmap, and onItemClick uses that null
        // to recognise resource items.
        for (int i = 0; i < new ListBackground().get().size(); i++) {
            listData.add(new BackgroundInfo(new ListBackground().get().get(i), null, false));
        }

        adapter = new BackgroundAdapter(activity, listData, imageWidth, getResources().getDimensionPixelSize(R.dimen.padding_normal));
        adapter.setOnItemClickListener(this);

        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);

        // The saved file is appended after all resource entries, so their positions never shift,
        // and it only appears once decoding finishes.
        if (isDefaultBackgroundExist) {
            showProgressBar();
            new Thread(new Runnable() {
                @Override public void run() {
                    // The file is decoded off the UI thread and scaled to a square of imageWidth
                    // by imageWidth to fit one grid cell.
                    bitmapFilePath = BitmapFactory.decodeFile(defaultBackgroundFilePath);
                    bitmapFilePath = BitmapUtils.resizeBitmap(bitmapFilePath, imageWidth, imageWidth);
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            hideProgressBar();
                            // Resource id 0 is never read for this entry. It is told apart by its
                            // non-null bitmap.
                            listData.add(new BackgroundInfo(0, bitmapFilePath, false));
                            adapter.notifyItemInserted(listData.size() - 1);
                        }
                    });
                }
            }).start();
        }else{
            // With no usable saved file, a stored type of "file path" is switched back to
            // "resource" so the setting no longer points at a missing file.
            if(DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH){
                DefaultBackgroundController.setDefaultBackgroundType(activity, SettingsConstants.DEFAULT_BACKGROUND_TYPE_RESOURCE);
            }
        }
    }

    private void initListener() {
        binding.btChooseFromDevice.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The nested picker is only shown when DialogUtils allows it for the tag
                // "DialogPhotoPicker", the same tag passed to show() below.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoPicker")) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        // Only the single-media callback is acted on; both list callbacks return
                        // without doing anything.
                        @Override public void onSuccessful(ArrayList<MediaInfo> listMedia, int positionSelect) {
                            return;
                        }

                        @Override public void onSuccessful(MediaInfo media) {
                            onFileActionListener.onAction(media.getFile());
                            dismiss();
                        }

                        @Override public void onSuccessful(ArrayList<MediaInfo> listMedia) {
                            return;
                        }
                    }).show(getChildFragmentManager(), "DialogPhotoPicker");
                }
            }
        });
    }

    /**
     * Swaps the header icon for a spinner and rotates it; hideProgressBar reverses this.
     */
    private void showProgressBar() {
        ivRight.setImageResource(com.valdelix.R.drawable.ic_spinner);
        AnimationHelper.startAnimation(activity, ivRight, R.anim.rotate_spinner);
    }

    private void hideProgressBar() {
        AnimationHelper.stopAnimation(ivRight);
        ivRight.setImageResource(R.drawable.ic_null);
    }

    @Override public void onItemClick(View v, final int position) {
        // A null bitmap marks a bundled resource. It is decoded and written to the cache photo
        // folder on a worker thread, and the saved file is what the caller gets.
        if (listData.get(position).bitmap() == null) {
            showProgressBar();
            new Thread(new Runnable() {
                @Override public void run() {
                    final Bitmap bitmap = BitmapUtils.decodeResource(activity, listData.get(position).resourceId());
                    final String filePath = PhotoSaveHelper.savePhotoToFolder(activity, FileDirUtils.getCacheFolderPhoto(activity), bitmap);

                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            hideProgressBar();
                            // A null path means saving failed. The dialog then stays open and
                            // shows a storage error instead.
                            if(filePath != null){
                                onFileActionListener.onAction(new File(filePath));
                                dismiss();
                            }else{
                                PopupViewHelper.showMessageErrorStorage(activity);
                            }
                        }
                    });
                }
            }).start();
        } else {
            // Only the appended saved entry has a bitmap. Its file path is read again from
            // DefaultBackgroundController rather than taken from the item.
            onFileActionListener.onAction(new File(DefaultBackgroundController.getDefaultBackgroundFilePath(activity)));
            dismiss();
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override public void onItemLongClick(View v, int position) {

    }
}
