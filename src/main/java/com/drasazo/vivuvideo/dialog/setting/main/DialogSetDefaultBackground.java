/*
 * Lets the user pick the app's default background, either one of the built-in entries from
 * ListBackground or one photo chosen from the device. initData builds the grid rows from the
 * settings stored through DefaultBackgroundController, then decodes any saved file on a worker
 * thread and appends it as one extra last row. The picker path crops, scales and saves a new photo
 * the same way, then replaces or appends that last row. listData and adapter are touched only from
 * UI-thread code, and each selection change clears every row before marking one and then tells the
 * listener.
 */
package com.drasazo.vivuvideo.dialog.setting.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drasazo.vivuvideo.adapter.BackgroundAdapter;
import com.drasazo.vivuvideo.callback.OnSettingsChangedListener;
import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.drasazo.vivuvideo.controller.DefaultBackgroundController;
import com.drasazo.vivuvideo.list.ListBackground;
import com.drasazo.vivuvideo.model.BackgroundInfo;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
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

/**
 * Row order in listData matches the stored settings: a built-in row's index equals its position in
 * ListBackground, which is the value saved as the resource position, and a file row, if present,
 * always sits after them.
 */
public class DialogSetDefaultBackground extends DialogFragment implements OnItemClickListener {
    /**
     * Called after every saved change to the default background.
     */
    private final OnSettingsChangedListener onSettingsChangedListener;
    private ArrayList<BackgroundInfo> listData;
    private DialogSetDefaultBackgroundBinding binding;
    private BackgroundAdapter adapter;
    private Activity activity;
    /**
     * Grid thumbnail of the file background; worker threads write it and the UI-thread runnables
     * they post afterwards read it.
     */
    private Bitmap bitmapFilePath;
    /**
     * The header's right-hand icon, reused as the busy spinner by showProcessing and
     * hideProcessing.
     */
    private ImageView ivRight;
    /**
     * Side in pixels of each square grid thumbnail; set in initData and reused when scaling a
     * picked photo.
     */
    private int imageWidth;

    public DialogSetDefaultBackground(OnSettingsChangedListener onSettingsChangedListener) {
        this.onSettingsChangedListener = onSettingsChangedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogSetDefaultBackgroundBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_set_default_background));

        // initUI must run before initData, because it sets ivRight, which showProcessing in
        // initData uses.
        initUI();
        initTheme();
        initData();
        initListener();

        return dialog;
    }

    private void initUI() {
        // The cast needs the header view with id iv_right to be an ImageView.
        View root = binding.header.findViewById(R.id.iv_right);
        ivRight = (ImageView) root;

        HeaderViewHelper.setup(
                activity,
                binding.header,
                R.drawable.ic_arrow_left,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        dismiss();
                    }
                },
                getString(com.valdelix.R.string.default_background)
        );
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFooter(activity, binding.footer);
        ThemeHelper.setTextViewBlack(activity, binding.tvImageSource);
        ThemeHelper.setButton(activity, binding.btChooseFromDevice);

        binding.tvImageSource.setLinkTextColor(AppController.getAppMainColor(activity));
    }

    private void initData() {
        // Two columns leave three gaps of padding_normal (left, middle, right); for example, a
        // 1080 px screen with 32 px padding gives (1080 - 96) / 2 = 492 px per thumbnail.
        imageWidth = (ScreenUtils.getScreenWidth(activity) - 3 * getResources().getDimensionPixelSize(R.dimen.padding_normal)) / 2;

        String defaultBackgroundFilePath = DefaultBackgroundController.getDefaultBackgroundFilePath(activity);
        boolean hasDefaultBackgroundFile;
        // A stored path counts only if StringUtils says it is not null and the file is still on
        // disk; otherwise no file row is added.
        if (!StringUtils.isStringNull(defaultBackgroundFilePath) && new File(defaultBackgroundFilePath).exists()) {
            hasDefaultBackgroundFile = true;
        } else {
            hasDefaultBackgroundFile = false;
        }

        listData = new ArrayList<>();
        // The number of built-in rows is the size of ListBackground's list, which is fetched anew
        // on each pass.
        for (int i = 0; i < new ListBackground().get().size(); i++) {
            boolean selected;
            // type 1: built-in resource background
            if (DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_RESOURCE
                    && DefaultBackgroundController.getDefaultBackgroundResourceIdPosition(activity) == i) {
                // A built-in row is marked only when the stored type is resource and the stored
                // position equals i, so with type file path no built-in row starts selected.
                selected = true;
            } else {
                selected = false;
            }
            // Built-in rows carry a null bitmap; onItemClick uses that to tell them from the file
            // row.
            BackgroundInfo backgroundInfo = new BackgroundInfo(new ListBackground().get().get(i), null, selected);
            listData.add(backgroundInfo);
        }

        adapter = new BackgroundAdapter(
                activity,
                listData,
                imageWidth,
                getResources().getDimensionPixelSize(R.dimen.padding_normal)
        );
        adapter.setOnItemClickListener(this);

        // Two columns, which the imageWidth formula above assumes.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);

        if (hasDefaultBackgroundFile) {
            // The spinner runs while the saved file is decoded off the UI thread.
            showProcessing();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoded and scaled with resizeBitmap to imageWidth by imageWidth on the
                    // worker thread; only the list update is posted back.
                    bitmapFilePath = BitmapFactory.decodeFile(defaultBackgroundFilePath);
                    bitmapFilePath = BitmapUtils.resizeBitmap(bitmapFilePath, imageWidth, imageWidth);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProcessing();

                            // type 2: background from a saved file
                            BackgroundInfo backgroundInfo = new BackgroundInfo(0, bitmapFilePath,
                                    DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH);
                            // Appended after all built-in rows, so its index equals the size of
                            // ListBackground's list.
                            listData.add(backgroundInfo);
                            adapter.notifyItemInserted(listData.size() - 1);
                        }
                    });
                }
            }).start();
        } else {
            // The stored type says file but no usable file exists, so the setting falls back to
            // resource type, keeping whatever resource position is stored.
            if (DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH) {
                DefaultBackgroundController.setDefaultBackgroundType(activity, SettingsConstants.DEFAULT_BACKGROUND_TYPE_RESOURCE);
            }
        }
    }

    private void initListener() {
        binding.btChooseFromDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same tag is checked here and passed to show below, so the check runs against
                // the picker this dialog opens in its child fragment manager.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoPicker")) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        @Override
                        public void onSuccessful(MediaInfo mediaInfo) {
                            showProcessing();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The photo is loaded with its orientation corrected and
                                    // bounded by twice the screen width, then cropped to a square;
                                    // two scaled copies follow, an imageWidth thumbnail for the
                                    // grid and a 1080 by 1080 copy saved to the background folder
                                    // with 78 as the quality argument.
                                    Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(),
                                            2 * ScreenUtils.getScreenWidth(activity));
                                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                                    bitmapFilePath = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageWidth);
                                    Bitmap finalBitmap = BitmapUtils.resizeBitmap(bitmap, 1080, 1080);
                                    String filePath = PhotoSaveHelper.savePhotoToFolder(activity, FileDirUtils.getFolderBackground(activity), finalBitmap, 78);
                                    // Read before the settings change so the old file can still be
                                    // deleted once the new path is stored.
                                    String oldBackground = DefaultBackgroundController.getDefaultBackgroundFilePath(activity);

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProcessing();

                                            // A null path means the save failed; nothing is
                                            // changed and the storage error popup is shown.
                                            if (filePath != null) {
                                                DefaultBackgroundController.setDefaultBackgroundType(activity, SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH);
                                                DefaultBackgroundController.setDefaultBackgroundFilePath(activity, filePath);

                                                // Every row is cleared first, so afterwards only the
                                                // file row is selected.
                                                for (int i = 0; i < listData.size(); i++) {
                                                    listData.get(i).selected(false);
                                                    adapter.notifyItemChanged(i);
                                                }

                                                // A size above the built-in count means a file row
                                                // already exists at the end; it takes the new
                                                // thumbnail, so there is never more than one file
                                                // row.
                                                if (listData.size() > (new ListBackground().get().size())) {
                                                    listData.get(listData.size() - 1).bitmap(bitmapFilePath);
                                                    listData.get(listData.size() - 1).selected(true);
                                                    adapter.notifyItemChanged(listData.size() - 1);
                                                } else {
                                                    BackgroundInfo backgroundInfo = new BackgroundInfo(0, bitmapFilePath, true);
                                                    listData.add(backgroundInfo);
                                                    adapter.notifyItemInserted(listData.size() - 1);
                                                }

                                                binding.rv.smoothScrollToPosition(listData.size() - 1);

                                                // The old file is deleted on its own thread only
                                                // after the new path has been stored.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FileHelper.deleteFileSingle(new File(oldBackground));
                                                    }
                                                }).start();

                                                onSettingsChangedListener.onChangeDefaultBackground();
                                            } else {
                                                PopupViewHelper.showMessageErrorStorage(activity);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }

                        // Only the single-photo callback is used; the list variants do nothing
                        // here.
                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> arrPhotos) {

                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> arrMediaInfo, int type) {

                        }
                    }).show(getChildFragmentManager(), "DialogPhotoPicker");
                }
            }
        });
    }

    /**
     * Both must run on the UI thread; they swap the header icon and start or stop its rotate
     * animation.
     */
    private void showProcessing() {
        ivRight.setImageResource(com.valdelix.R.drawable.ic_spinner);
        AnimationHelper.startAnimation(activity, ivRight, R.anim.rotate_spinner);
    }

    private void hideProcessing() {
        AnimationHelper.stopAnimation(ivRight);
        ivRight.setImageResource(R.drawable.ic_null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null bitmap marks a built-in row, whose position equals its ListBackground index and
        // is stored; the file row only switches the type, since its path is already stored.
        if (listData.get(position).bitmap() == null) {
            DefaultBackgroundController.setDefaultBackgroundType(activity, SettingsConstants.DEFAULT_BACKGROUND_TYPE_RESOURCE);
            DefaultBackgroundController.setDefaultBackgroundResourceIdPosition(activity, position);
        } else {
            DefaultBackgroundController.setDefaultBackgroundType(activity, SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH);
        }

        // Every row is cleared and redrawn before the tapped one is marked.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).selected(false);
            adapter.notifyItemChanged(i);
        }
        listData.get(position).selected(true);
        adapter.notifyItemChanged(position);

        onSettingsChangedListener.onChangeDefaultBackground();
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
