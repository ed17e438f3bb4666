/*
 * Shows a dialog where the user picks the default center photo from up to three square thumbnails
 * in a two-column staggered grid: a built-in image that depends on purchase status, the default
 * background, and a photo chosen earlier if its file still exists. onCreateDialog inflates the
 * layout and loads an ad, then runs initUI, initTheme, initData and initListener in that order.
 * initData decodes and resizes the thumbnails on a worker thread and adds them to listData on the
 * UI thread. Tapping an item stores the matching type through JaltaNoController and moves the
 * selected flag to that item. Picking a photo from the device crops it square, saves a resized
 * copy to the app folder, stores its type and path, and fills or replaces the third item.
 */
package com.drasazo.vivuvideo.dialog.jaltano;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drasazo.vivuvideo.adapter.JaltaNoAdapter;
import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.drasazo.vivuvideo.controller.JaltaNoController;
import com.drasazo.vivuvideo.model.JaltaNoInfo;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.photo.PhotoSaveHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.BitmapUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.popup.PopupView;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetDefaultJaltaNoBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Registers itself as the adapter's item click listener, so onItemClick receives the positions of
 * the items that initData and the picker callback add to listData.
 */
public class DialogSetDefaultJaltaNo extends DialogFragment implements OnItemClickListener {
    private Dialog dialog;
    private Activity activity;
    private ImageView ivRight;
    private JaltaNoAdapter adapter;
    /**
     * Item order matters: index 0 is the built-in image, 1 the background and 2 the chosen file,
     * and both onItemClick and the picker callback rely on these positions.
     */
    private ArrayList<JaltaNoInfo> listData;
    private DialogSetDefaultJaltaNoBinding binding;
    private Bitmap bitmapVivuVideo;
    private Bitmap bitmapBackground;
    /**
     * Thumbnail of the chosen photo, written by the loading thread in initData and again by the
     * picker thread before the UI thread puts it in the list.
     */
    private Bitmap bitmapFilePath;
    /**
     * Path returned by the save helper; null means saving failed, which the UI step reports with a
     * storage error toast.
     */
    private String filePath;
    /**
     * Side in pixels of each square thumbnail, computed in initData so that two columns plus three
     * paddings fill the screen width.
     */
    private int imageWidth;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // activity is assigned here before any other step runs, and every init method and callback
        // reads this field.
        dialog = DialogUtils.getNewDialog(activity = requireActivity());
        binding = DialogSetDefaultJaltaNoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown before the init steps run, so the header spinner started in initData
        // is visible while the thumbnails load.
        dialog.show();
        AdmobAds.loadAdmobNative(activity, activity.getString(R.string.ads_id_native_set_default_center_photo), binding.layoutAd,
                false, true, getResources().getDimensionPixelSize(R.dimen.padding_normal), null);

        // Order matters because initUI sets ivRight, which initTheme and initData then use.
        initUI();
        initTheme();
        initData();
        initListener();

        return dialog;
    }

    private void initUI() {
        ivRight = binding.header.findViewById(R.id.iv_right);
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        }, getString(com.valdelix.R.string.default_center_photo));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setImageViewColor(activity, ivRight);
        ThemeHelper.setButton(activity, binding.btChooseFromDevice);
    }

    // Khoi tao du lieu
    private void initData() {
        // Khoi tao kich thuoc cho anh
        imageWidth = (ScreenUtils.getScreenWidth(activity) - 3 * getResources().getDimensionPixelSize(R.dimen.padding_normal)) / 2;

        // Kiem tra can giua da doi anh tu thu vien hay chua
        String jaltaNoFilePath = JaltaNoController.getDefaultJaltaNoFilePath(activity);
        // The stored path counts only when it is non-empty and the file is still on disk; this
        // flag decides both whether the third thumbnail is decoded and whether it is added to the
        // list.
        boolean isHasJaltaNoFilePath = !StringUtils.isStringNull(jaltaNoFilePath) && new File(jaltaNoFilePath).exists();

        // Khoi tao adapter de hien thi metro
        listData = new ArrayList<>();
        // The adapter gets the thumbnail side and the padding; for example, a 1080 px screen with
        // 24 px padding gives (1080 - 72) / 2 = 504 px per item.
        adapter = new JaltaNoAdapter(listData, imageWidth, getResources().getDimensionPixelSize(R.dimen.padding_normal));
        adapter.setOnItemClickListener(this);
        // Two vertical columns match the halving of the width used for imageWidth.
        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rv.setAdapter(adapter);

        // Start animation
        ivRight.setImageResource(com.valdelix.R.drawable.ic_spinner);
        AnimationHelper.startAnimation(activity, ivRight, R.anim.rotate_spinner);
        // Decoding and resizing run off the UI thread, while listData and the adapter are only
        // changed inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Which built-in image is decoded depends on whether a subscription is purchased.
                bitmapVivuVideo = BitmapUtils.decodeResource(activity,
                        SubscriptionController.isPurchased(activity) ? R.drawable.center_photo_vivu_music : R.drawable.center_photo_vivu_video);
                bitmapVivuVideo = BitmapUtils.resizeBitmap(bitmapVivuVideo, imageWidth, imageWidth);
                bitmapBackground = com.drasazo.vivuvideo.util.BitmapUtils.getDefaultBackground(activity);
                bitmapBackground = BitmapUtils.resizeBitmap(bitmapBackground, imageWidth, imageWidth);
                if (isHasJaltaNoFilePath) {
                    bitmapFilePath = BitmapFactory.decodeFile(jaltaNoFilePath);
                    bitmapFilePath = BitmapUtils.resizeBitmap(bitmapFilePath, imageWidth, imageWidth);
                } else if (JaltaNoController.getDefaultJaltaNoType(activity) == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH) {
                    // When the saved type points to a file that no longer exists, the type is
                    // reset to a value chosen by purchase status, so the selection no longer
                    // refers to the missing file.
                    JaltaNoController.setDefaultJaltaNoType(activity,
                            SubscriptionController.isPurchased(activity) ? 2 : 1);
                }

                // Selection flags are read from the stored type here, after any reset above, so
                // the highlighted item matches the current setting.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimationHelper.stopAnimation(ivRight);
                        ivRight.setImageResource(R.drawable.ic_null);

                        listData.add(new JaltaNoInfo(bitmapVivuVideo, JaltaNoController.getDefaultJaltaNoType(activity) == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO));
                        listData.add(new JaltaNoInfo(bitmapBackground, JaltaNoController.getDefaultJaltaNoType(activity) == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_BACKGROUND));
                        // The third item is added only for an existing file, so the list holds two
                        // or three items.
                        if (isHasJaltaNoFilePath) {
                            listData.add(new JaltaNoInfo(bitmapFilePath, JaltaNoController.getDefaultJaltaNoType(activity) == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    // Khoi tao su su kien click
    private void initListener() {
        binding.btChooseFromDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker only when DialogUtils allows it for this tag in the child
                // fragment manager.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogPhotoPicker")) {
                    new DialogPhotoPicker(new OnPhotoPickerListener() {
                        // Only the single-item callback does any work; the two list callbacks are
                        // empty.
                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listData) {
                        }

                        @Override
                        public void onSuccessful(ArrayList<MediaInfo> listData, int position) {
                        }

                        @Override
                        public void onSuccessful(MediaInfo mediaInfo) {
                            PopupView popupView = new PopupView(activity);
                            // A popup that cannot be cancelled covers the load and save work until
                            // one of the UI-thread blocks below dismisses it.
                            popupView.setCancelable(false);
                            popupView.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Decodes the image with its orientation applied, sized
                                    // against the screen width; a null result closes the popup and
                                    // shows an error toast instead of saving.
                                    Bitmap bitmap = BitmapUtils.createBitmapRightOrientation(mediaInfo.getFile().getPath(),
                                            ScreenUtils.getScreenWidth(activity));
                                    if (bitmap == null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                popupView.dismiss();
                                                ToastHelper.toastErrorCannotUseThisFile(activity);
                                            }
                                        });
                                        return;
                                    }
                                    // The square crop feeds two copies: a thumbnail at imageWidth
                                    // for the list, and a copy at VivuUtils.getJaltaNoSize() that
                                    // is written to disk.
                                    bitmap = BitmapUtils.createBitmapSquare(bitmap);
                                    bitmapFilePath = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageWidth);
                                    Bitmap originBitmap = BitmapUtils.resizeBitmap(bitmap, VivuUtils.getJaltaNoSize(),
                                            VivuUtils.getJaltaNoSize());
                                    // Paths ending in .png are saved with the PNG helper and all
                                    // others with savePhotoToFolder; String.endsWith makes this
                                    // check case-sensitive.
                                    if (!mediaInfo.getFile().getPath().endsWith(".png")) {
                                        filePath = PhotoSaveHelper.savePhotoToFolder(activity,
                                                FileDirUtils.getFolderJaltaNo(activity), originBitmap, 83);
                                    } else {
                                        filePath = PhotoSaveHelper.savePhotoPNGToFolder(activity,
                                                FileDirUtils.getFolderJaltaNo(activity), originBitmap);
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            popupView.dismiss();
                                            // The type and path are stored only after a successful
                                            // save.
                                            if (filePath != null) {
                                                JaltaNoController.setDefaultJaltaNoType(activity, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH);
                                                JaltaNoController.setDefaultJaltaNoFilePath(activity, filePath);

                                                // Every flag is cleared first, so only the new item
                                                // ends up selected.
                                                for (int i = 0; i < listData.size(); i++) {
                                                    listData.get(i).setSelected(false);
                                                }
                                                // With three items, the chosen-file item at index 2
                                                // is updated in place; with two, a new item is
                                                // appended at index 2, keeping the positions that
                                                // onItemClick expects.
                                                if (listData.size() > 2) {
                                                    listData.get(2).setBitmap(bitmapFilePath);
                                                    listData.get(2).setSelected(true);
                                                } else {
                                                    listData.add(new JaltaNoInfo(bitmapFilePath, true));
                                                }
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                ToastHelper.toastErrorStorage(activity);
                                            }
                                        }
                                    });

                                }
                            }).start();
                        }
                    }).show(getChildFragmentManager(), "DialogPhotoPicker");
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions map to types as 0 for the built-in image, 1 for the background and any higher
        // position for the chosen file; position 2 exists only when a file thumbnail was added.
        if (position == 0) {
            JaltaNoController.setDefaultJaltaNoType(activity, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO);
        } else {
            if (position == 1) {
                JaltaNoController.setDefaultJaltaNoType(activity, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_BACKGROUND);
            } else {
                JaltaNoController.setDefaultJaltaNoType(activity, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH);
            }
        }
        // All flags are cleared, then only the tapped item is set.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setSelected(false);
        }
        listData.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
