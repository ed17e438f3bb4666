/*
 * Shows a full-screen settings list as a dialog fragment, where each row reads a stored preference
 * and a tap on it changes that preference. onCreateDialog builds the dialog, and initData fills
 * listData and binds MenuAdapter. Taps come back through onItemClick, which picks the action by
 * comparing the row title with string resources. Each action writes through FileController,
 * VivuController or GestureController and then updates only the tapped row's description or
 * checked flag. Folder sizes and deletions run on plain background threads and post their results
 * back with runOnUiThread before they touch listData or the adapter.
 */
package com.drasazo.vivuvideo.dialog.setting.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.callback.OnSettingsChangedListener;
import com.drasazo.vivuvideo.controller.GestureController;
import com.drasazo.vivuvideo.controller.VivuController;
import com.drasazo.vivuvideo.dialog.jaltano.DialogSetDefaultJaltaNo;
import com.valdelix.adapter.MenuAdapter;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.HeaderHelper;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.MenuInfo;
import com.valdelix.util.AndroidUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.FileSizeUtils;
import com.valdelix.util.FileUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.ActionSheet;
import com.valdelix.view.actionsheet.ActionSheetSeekBar;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;
import com.valdelix.view.popup.PopupView;
import com.pelvitec.videorecorder.R;

import java.io.File;
import java.util.ArrayList;

public class DialogSettings extends DialogFragment implements OnItemClickListener {
    /**
     * Set in onCreateDialog and used by every later method, so none of the helpers may run before
     * the dialog has been created.
     */
    private Activity activity;
    private Dialog dialog;
    private RecyclerView rv;

    /**
     * Row order here fixes the positions that initData passes to the size loaders and that
     * onItemClick receives, so adding or moving rows shifts those indexes.
     */
    private final ArrayList<MenuInfo> listData = new ArrayList<>();
    private MenuAdapter adapter;
    /**
     * Held only to be passed on to DialogSetDefaultBackground; nothing else in this class calls
     * it.
     */
    private final OnSettingsChangedListener onSettingsChangedListener;

    public DialogSettings(OnSettingsChangedListener onSettingsChangedListener) {
        this.onSettingsChangedListener = onSettingsChangedListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fragment builds its own Dialog from a layout instead of inflating a fragment view,
        // so every view lookup below goes through dialog.findViewById.
        activity = getActivity();

        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        // The dialog is shown before initUI and initData look up its views, and the same instance
        // is then returned to the fragment.
        dialog.show();

        // initUI must run before initData, because initData attaches the adapter to rv, which
        // initUI looks up.
        initUI();
        initData();

        AdmobAds.loadAdmobBannerFill(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad));
        return dialog;
    }

    private void initUI() {
        rv = dialog.findViewById(R.id.rv);

        // The back arrow in the header only plays the click animation and dismisses this fragment,
        // and no settings are saved at that point because each row saves its value when it is
        // changed.
        HeaderHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        }, getString(R.string.settings));

        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
    }

    /**
     * The first boolean is true only for the section rows File, Video, Player and Gesture; those
     * have empty descriptions and no branch in onItemClick, so tapping them does nothing. The
     * fourth boolean is true only for the rows that onItemClick toggles, and the fifth seeds their
     * checked state from the stored value.
     */
    private void initData() {
        listData.add(new MenuInfo(0, getString(R.string.file), "", true, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.saved_location), FileController.getSavedLocation(activity), false, AndroidUtils.isAndroid30(), false, false));
        listData.add(new MenuInfo(0, getString(R.string.file_name_format), FileController.getFileNameFormat(activity), false, false, false, false));
        // The two size rows start with the calculating text, and loadAllFilesSize and
        // loadCacheFilesSize replace it once the folder sizes are known.
        listData.add(new MenuInfo(0, getString(R.string.delete_all_files), getString(R.string.calculating), false, false, false, false));
        listData.add(new MenuInfo(0, getString(R.string.clear_cache), getString(R.string.calculating), false, false, false, false));

        listData.add(new MenuInfo(0, "Video", "", true, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.maximum_length), StringUtils.getMinFormat(activity, VivuController.getMaxVideoLength(activity)), false, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.default_background), "", false, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.default_center_photo), "", false, false, false, false));

        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.player), "", true, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.auto_play), getString(com.valdelix.R.string.auto_play_after_select_music), false, false, true, VivuController.isAutoPlay(activity)));

        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.gesture), "", true, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.gesture_single_tap), getString(com.valdelix.R.string.gesture_single_tap_play_pause), false, false, true, GestureController.isSingleTap(activity)));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.gesture_double_tap), getString(com.valdelix.R.string.gesture_double_tap_skip_time), false, false, true, GestureController.isDoubleTap(activity)));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.skip_period_length), StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)), false, false, false, false));
        listData.add(new MenuInfo(0, getString(com.valdelix.R.string.gesture_swipe_event), getString(com.valdelix.R.string.gesture_swipe_event_switch_style), false, false, true, GestureController.isSwipeEvent(activity)));

        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // Positions 3 and 4 are the indexes of the delete-all and clear-cache rows in the order
        // added above (header 0, location 1, name format 2), so they must change whenever rows are
        // inserted before them.
        loadAllFilesSize(3);
        loadCacheFilesSize(4);
    }

    /**
     * Walks the saved-location folder off the main thread, because the size depends on how many
     * files it holds. Only the UI-thread part changes the row, so listData and the adapter are
     * touched from one thread only.
     */
    private void loadAllFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long result = FileSizeUtils.getFolderSize(new File(FileController.getSavedLocation(activity)));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the adapter was never created, so the row keeps
                        // its previous description.
                        if (adapter != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(result));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Does the same as loadAllFilesSize but measures the cache directory. It applies the result
     * only while the fragment is still attached, which getContext reports as non-null.
     */
    private void loadCacheFilesSize(int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long result = FileSizeUtils.getFolderSize(FileUtils.getCacheDirectory(activity));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            listData.get(position).setDescription(FileSizeUtils.getFileSizeString(result));
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a seek-bar sheet from 1 to 60 that starts at the stored maximum length; only a
     * confirmed pick is saved, and moving or cancelling the bar changes nothing.
     */
    private void setMaxVideoLength(final int position) {
        ActionSheetSeekBar sheet = new ActionSheetSeekBar(activity);
        sheet.setTitle(getString(com.valdelix.R.string.maximum_length));
        sheet.setMinProgress(1);
        sheet.setMaxProgress(60);
        sheet.setDefaultProgress(VivuController.getMaxVideoLength(activity));
        sheet.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onStopTrackingTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onPickCancel(int progress) {

            }

            @Override
            public void onPickSuccess(int progress) {
                VivuController.setMaxVideoLength(activity, progress);
                // The value is read back from VivuController rather than taken from progress, so
                // the row shows what was stored. Picking 15 stores 15 and sets the description to
                // getMinFormat(activity, 15).
                listData.get(position).setDescription(StringUtils.getMinFormat(activity, VivuController.getMaxVideoLength(activity)));
                adapter.notifyItemChanged(position);
            }
        });
        sheet.show();
    }

    /**
     * Works like setMaxVideoLength for the skip length with a range of 1 to 20, and formats the
     * stored value with getSecFormat; picking 5 shows getSecFormat(activity, 5).
     */
    private void setSkipPeriodLength(final int position) {
        ActionSheetSeekBar sheet = new ActionSheetSeekBar(activity);
        sheet.setTitle(getString(com.valdelix.R.string.skip_period_length));
        sheet.setMinProgress(1);
        sheet.setMaxProgress(20);
        sheet.setDefaultProgress(GestureController.getSkipPeriodLength(activity));
        sheet.setOnSeekBarActionListener(new OnSeekBarActionListener() {
            @Override
            public void onStopTrackingTouch(int progress) {

            }

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onPickCancel(int progress) {

            }

            @Override
            public void onPickSuccess(int progress) {
                GestureController.setSkipPeriodLength(activity, progress);
                listData.get(position).setDescription(StringUtils.getSecFormat(activity, GestureController.getSkipPeriodLength(activity)));
                adapter.notifyItemChanged(position);
            }
        });
        sheet.show();
    }

    /**
     * Chooses the action by the row's localized title, so every title must be unique and must
     * match the resource used in initData, or the tap falls through with no effect.
     */
    @Override
    public void onItemClick(View view, final int position) {
        String title = listData.get(position).getTitle();

        if (title.equals(getString(R.string.saved_location))) {
            // On devices where isAndroid30 is true the location row does nothing when tapped,
            // which matches the flag set for that row in initData.
            if (!AndroidUtils.isAndroid30()) {
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
                    DialogFilePicker dialogFilePicker = new DialogFilePicker(new OnFileActionListener() {
                        @Override
                        public void onAction(File file) {
                            // A path that contains a space is rejected with a message and neither
                            // stored nor shown. For example, a folder named My Videos leaves the
                            // old location in place.
                            if (!file.getPath().contains(" ")) {
                                FileController.updateSavedLocation(activity, file.getPath());
                                listData.get(position).setDescription(file.getPath());
                                adapter.notifyItemChanged(position);
                            } else {
                                PopupViewHelper.showMessage(activity, getString(R.string.folder_name_cannot_contain_space));
                            }
                        }
                    });
                    // Both the picker and the nested dialogs below are shown through the child
                    // fragment manager. Each is shown only when
                    // DialogUtils.enableShowDialogFragment allows it for the class-name tag, and
                    // that same tag is used for show.
                    dialogFilePicker.setPickType(1);
                    dialogFilePicker.show(getChildFragmentManager(), DialogFilePicker.class.getSimpleName());
                }
            }
        } else if (title.equals(getString(R.string.file_name_format))) {
            ActionSheet sheet = new ActionSheet(activity);
            sheet.setTitle(getString(R.string.file_name_format));
            // Each of the two pattern actions stores its pattern string as-is and writes the same
            // string into the row. The third argument is false only for the pattern that is
            // already stored.
            sheet.addAction("yyyyMMdd_kkmmss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FileController.setFileNameFormat(activity, "yyyyMMdd_kkmmss");
                            listData.get(position).setDescription("yyyyMMdd_kkmmss");
                            adapter.notifyItemChanged(position);
                        }
                    },
                    !FileController.getFileNameFormat(activity).equals("yyyyMMdd_kkmmss")
            );
            sheet.addAction("ddMMyyyy_kkmmss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FileController.setFileNameFormat(activity, "ddMMyyyy_kkmmss");
                            listData.get(position).setDescription("ddMMyyyy_kkmmss");
                            adapter.notifyItemChanged(position);
                        }
                    },
                    !FileController.getFileNameFormat(activity).equals("ddMMyyyy_kkmmss")
            );
            sheet.show();
        } else if (title.equals(getString(R.string.delete_all_files))) {
            // Deleting needs confirmation in a popup; only the OK listener below acts, and it
            // closes the popup before it starts any work.
            PopupView popupView = new PopupView(activity);
            popupView.show();
            popupView.setDone(
                    getString(R.string.confirm_delete_file_all),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupView.dismiss();

                            // The row shows the deleting text right away, while the delete itself
                            // runs on a background thread.
                            listData.get(position).setDescription(getString(R.string.deleting));
                            adapter.notifyItemChanged(position);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the whole saved-location folder through FileHelper,
                                    // then calls loadAllFilesSize again on the UI thread so that
                                    // the row shows the size measured after deletion instead of a
                                    // value computed here.
                                    FileHelper.deleteFile(new File(FileController.getSavedLocation(activity)));
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The size is reloaded only if the fragment is still
                                            // attached once the delete has finished.
                                            if (getContext() != null) {
                                                loadAllFilesSize(position);
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
            );
        } else if (title.equals(getString(R.string.clear_cache))) {
            // Clearing the cache needs no confirmation. It follows the same order as delete-all:
            // it shows the deleting text, deletes on a worker thread, then measures the cache
            // directory again through loadCacheFilesSize.
            listData.get(position).setDescription(getString(R.string.deleting));
            adapter.notifyItemChanged(position);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileHelper.deleteFile(FileUtils.getCacheDirectory(activity));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() != null) {
                                loadCacheFilesSize(position);
                            }
                        }
                    });
                }
            }).start();
        } else if (title.equals(getString(com.valdelix.R.string.maximum_length))) {
            setMaxVideoLength(position);
        } else if (title.equals(getString(com.valdelix.R.string.default_background))) {
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogSetDefaultBackground.class.getSimpleName())) {
                // onSettingsChangedListener is handed to this nested dialog, unlike
                // DialogSetDefaultJaltaNo, which is created with no listener.
                new DialogSetDefaultBackground(onSettingsChangedListener).show(getChildFragmentManager(), DialogSetDefaultBackground.class.getSimpleName());
            }
        } else if (title.equals(getString(com.valdelix.R.string.default_center_photo))) {
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogSetDefaultJaltaNo.class.getSimpleName())) {
                new DialogSetDefaultJaltaNo().show(getChildFragmentManager(), DialogSetDefaultJaltaNo.class.getSimpleName());
            }
        } else if (title.equals(getString(com.valdelix.R.string.auto_play))) {
            // The controller setter is called without a value, and the row's checked flag is
            // flipped locally instead of being read back. The switch and the stored setting
            // therefore stay matched only as long as each such call flips the stored value once.
            // The same applies to the three gesture toggles below.
            VivuController.setAutoPlay(activity);
            listData.get(position).setIsChecked(!listData.get(position).isChecked());
            adapter.notifyItemChanged(position);
        } else if (title.equals(getString(com.valdelix.R.string.gesture_single_tap))) {
            GestureController.setSingleTap(activity);
            listData.get(position).setIsChecked(!listData.get(position).isChecked());
            adapter.notifyItemChanged(position);
        } else if (title.equals(getString(com.valdelix.R.string.gesture_double_tap))) {
            GestureController.setDoubleTap(activity);
            listData.get(position).setIsChecked(!listData.get(position).isChecked());
            adapter.notifyItemChanged(position);
        } else if (title.equals(getString(com.valdelix.R.string.skip_period_length))) {
            setSkipPeriodLength(position);
        } else if (title.equals(getString(com.valdelix.R.string.gesture_swipe_event))) {
            GestureController.setSwipeEvent(activity);
            listData.get(position).setIsChecked(!listData.get(position).isChecked());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Long presses on any row are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
