/*
 * A dialog fragment where the user confirms the folder and name for a file to be saved, then
 * passes the resulting File to an OnConfirmSaveFileListener. onCreateDialog builds and shows the
 * dialog and resolves whatAnAd against the subscription state. It then runs initUI, initTheme,
 * initData and initListener in that order: initUI fills the view fields the later steps read. The
 * two list rows (saved location, file name) share listData and fileName, and editing either row
 * rewrites fileName and refreshes the adapter. The save button joins the stored saved location
 * with fileName at click time and dismisses the dialog.
 */
package com.ixvovik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovik.R;
import com.ixvovik.ad.AdmobAd;
import com.ixvovik.adapter.MenuAdapter;
import com.ixvovik.callback.OnFileActionListener;
import com.ixvovik.callback.OnItemClickListener;
import com.ixvovik.callback.picker.OnConfirmSaveFileListener;
import com.ixvovik.controller.FileController;
import com.ixvovik.dialog.picker.DialogFilePicker;
import com.ixvovik.helper.AnimationHelper;
import com.ixvovik.helper.FileHelper;
import com.ixvovik.helper.PopupViewHelper;
import com.ixvovik.helper.ThemeHelper;
import com.ixvovik.helper.ToastHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.model.MenuInfo;
import com.ixvovik.subscription.controller.SubscriptionController;
import com.ixvovik.util.AndroidUtils;
import com.ixvovik.util.DialogUtils;
import com.ixvovik.util.FileUtils;
import com.ixvovik.view.actionsheet.ActionSheetInput;
import com.ixvovik.view.actionsheet.callback.OnInputActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DialogConfirmSaveFile extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private final ArrayList<MenuInfo> listData = new ArrayList<>();
    private MenuAdapter adapter;
    private RecyclerView rv;
    private View layoutSave;
    private View layoutRemoveAds;
    private TextView tvSave;
    private TextView tvWatchAnAd;
    private TextView tvRemoveAds;
    private TextView tvPremium;
    private Dialog dialog;
    private File srcFile;
    private final String format;
    /**
     * Holds the full name including the extension, e.g. "clip.mp4"; initData sets it first, and
     * the picker callback and checkFileExists replace it.
     */
    private String fileName;
    /**
     * When false, the folder picker callback rejects any chosen path containing a space.
     */
    private boolean enableFolderNameSpace = true;
    /**
     * When true, the watch-ad and remove-ads views stay visible and saving goes through
     * onWhatAnAdAndSaveFile; onCreateDialog clears it for purchasers.
     */
    private boolean whatAnAd = false;
    private final OnConfirmSaveFileListener onConfirmSaveFileListener;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogConfirmSaveFile() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment was recreated by the framework with the no-argument
        // constructor, so format and the listener are null here.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogConfirmSaveFile(File srcFile, String format, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.srcFile = srcFile;
        this.format = format;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(File srcFile, String format, boolean whatAnAd, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.srcFile = srcFile;
        this.format = format;
        this.whatAnAd = whatAnAd;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(String format, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.format = format;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(String format, boolean whatAnAd, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.format = format;
        this.whatAnAd = whatAnAd;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(boolean enableFolderNameSpace, File srcFile, String format, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.enableFolderNameSpace = enableFolderNameSpace;
        this.srcFile = srcFile;
        this.format = format;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(boolean enableFolderNameSpace, File srcFile, String format, boolean whatAnAd, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.enableFolderNameSpace = enableFolderNameSpace;
        this.srcFile = srcFile;
        this.format = format;
        this.whatAnAd = whatAnAd;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(boolean enableFolderNameSpace, String format, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.enableFolderNameSpace = enableFolderNameSpace;
        this.format = format;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    public DialogConfirmSaveFile(boolean enableFolderNameSpace, String format, boolean whatAnAd, OnConfirmSaveFileListener onConfirmSaveFileListener) {
        this.enableFolderNameSpace = enableFolderNameSpace;
        this.format = format;
        this.whatAnAd = whatAnAd;
        this.onConfirmSaveFileListener = onConfirmSaveFileListener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        dialog = DialogUtils.getNewDialog(activity);
        // The window can be null, hence the check; SOFT_INPUT_ADJUST_NOTHING keeps the dialog
        // layout from resizing when the keyboard opens.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        dialog.setContentView(R.layout.dialog_confirm_save_file);
        dialog.show();

        // This runs before initUI because initUI reads whatAnAd to decide whether to hide the
        // ad-related views, so a purchaser never sees them.
        if (whatAnAd) {
            whatAnAd = !SubscriptionController.isPurchased(activity);
        }

        FrameLayout layoutAd = dialog.findViewById(R.id.layout_ad);
        AdmobAd.loadAdmobBanner(activity, layoutAd);

        initUI();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    private void initData() {
        // With a source file, the default name comes from FileUtils.combineFileName for the saved
        // location and format. If that name fails isValidFileName, a generated name from
        // FileHelper is used instead, and the same generated name is used when there is no source
        // file.
        if (srcFile != null) {
            File newFile = FileUtils.combineFileName(srcFile, new File(FileController.getSavedLocation(activity)), format);
            fileName = newFile.getName();
            if (!FileUtils.isValidFileName(fileName)) {
                fileName = FileHelper.createFileName(activity, FileController.getSavedLocation(activity), format);
            }
        } else {
            fileName = FileHelper.createFileName(activity, FileController.getSavedLocation(activity), format);
        }
        // Row order matters: onItemClick treats position 0 as the location row and 1 as the name
        // row, and the picker callback refreshes index 1 directly. The location row is built with
        // the same AndroidUtils.isAndroid30() flag that makes onItemClick ignore taps on it.
        listData.add(new MenuInfo(0, getString(R.string.saved_location), FileController.getSavedLocation(activity), false, AndroidUtils.isAndroid30(), false, false));
        listData.add(new MenuInfo(0, getString(R.string.file_name), fileName, false, false, false, false));
        adapter = new MenuAdapter(activity, listData);
        adapter.setOnItemClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));

        ThemeHelper.setBackgroundFillColor(activity, layoutSave);
        ThemeHelper.setBackgroundStroke(activity, layoutRemoveAds);

        ThemeHelper.setTextViewBlack(activity, tvRemoveAds);
        ThemeHelper.setTextViewGray(activity, tvPremium);
        tvWatchAnAd.setAlpha(.535f);
    }

    private void initUI() {
        rv = dialog.findViewById(R.id.rv);
        layoutSave = dialog.findViewById(R.id.layout_save);
        layoutRemoveAds = dialog.findViewById(R.id.layout_remove_ads);

        tvSave = dialog.findViewById(R.id.tv_save);
        tvWatchAnAd = dialog.findViewById(R.id.tv_watch_an_ad);
        tvRemoveAds = dialog.findViewById(R.id.tv_remove_ads);
        tvPremium = dialog.findViewById(R.id.tv_premium);

        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, v -> {
            AnimationHelper.setAnimationClick(v);
            dismiss();
        }, "");

        // Lower-casing with Locale.ROOT makes a format such as "MP4" match "mp4" whatever the
        // device locale, giving the save_video label. A format in none of the groups, such as
        // "pdf", falls to the plain save label.
        switch (format.toLowerCase(Locale.ROOT)) {
            case "3gp":
            case "mkv":
            case "avi":
            case "mov":
            case "wmv":
            case "mp4":
            case "flv":
            case "webm":
                tvSave.setText(getString(R.string.save_video));
                break;
            case "aac":
            case "amr":
            case "flac":
            case "mp3":
            case "ogg":
            case "wav":
            case "wma":
            case "list":
            case "aiff":
            case "alac":
                tvSave.setText(getString(R.string.save_audio));
                break;
            case "webp":
            case "jpg":
            case "png":
            case "xcf":
            case "gif":
            case "ico":
            case "bmp":
            case "tiff":
            case "heif":
            case "raw":
                tvSave.setText(getString(R.string.save_photo));
                break;
            default:
                tvSave.setText(getString(R.string.save));
                break;
        }

        // Without the ad option, both ad-related views are removed and the save button gets equal
        // padding on all sides.
        if (!whatAnAd) {
            tvWatchAnAd.setVisibility(View.GONE);
            layoutRemoveAds.setVisibility(View.GONE);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
            layoutSave.setPadding(padding, padding, padding, padding);
        }
    }

    private void initListener() {
        layoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // The folder is read from FileController on each click, so a location picked in
                // row 0 during this dialog is the one used; fileName already carries the
                // extension.
                if (whatAnAd)
                    onConfirmSaveFileListener.onWhatAnAdAndSaveFile(new File(FileController.getSavedLocation(activity) + File.separator + fileName));
                else
                    onConfirmSaveFileListener.onSaveFile(new File(FileController.getSavedLocation(activity) + File.separator + fileName));
                dismiss();
            }
        });
        layoutRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // Remove-ads only forwards to the listener and closes the dialog; no file is
                // passed.
                onConfirmSaveFileListener.onRemoveAds();
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                // When AndroidUtils.isAndroid30() is true, taps on the location row do nothing.
                if (AndroidUtils.isAndroid30()) return;
                // The picker is shown under a fixed tag and only when
                // DialogUtils.enableShowDialogFragment allows it for that tag on the child
                // fragment manager.
                if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogFilePicker")) {
                    new DialogFilePicker(new OnFileActionListener() {
                        @Override
                        public void onAction(File file) {
                            // For example, "/storage/My Files" is rejected with a message when
                            // spaces are disabled, and the stored location and row 0 stay
                            // unchanged.
                            if (!enableFolderNameSpace && file.getPath().contains(" ")) {
                                PopupViewHelper.showMessage(activity, getString(R.string.folder_name_cannot_contain_space));
                                return;
                            }
                            // The chosen folder is persisted through FileController, so the save
                            // click and checkFileExists read it from there instead of from
                            // listData.
                            FileController.updateSavedLocation(activity, file.getPath());
                            listData.get(position).setDescription(file.getPath());

                            adapter.notifyItemChanged(position);
                            // If the current name already exists in the new folder, a fresh name
                            // is generated for that folder and row 1 is refreshed, so the shown
                            // name matches what will be saved.
                            if (new File(file.getPath() + File.separator + fileName).exists()) {
                                fileName = FileHelper.createFileName(activity, file.getPath(), format);
                                listData.get(1).setDescription(fileName);
                                adapter.notifyItemChanged(1);
                            }
                        }
                    }).show(getChildFragmentManager(), "DialogFilePicker");
                }
                break;
            case 1:
                ActionSheetInput actionSheetInput = new ActionSheetInput(activity);
                actionSheetInput.setHint(getString(R.string.file_name));
                // The extension is stripped for editing, e.g. "clip.mp4" with format "mp4" shows
                // "clip". checkFileExists appends it again, so the user never types it.
                actionSheetInput.setDefaultText(fileName.replace("." + format, ""));
                actionSheetInput.setSelectAllOnFocus();
                // The sheet stays open after OK so an invalid or already-existing name can be
                // corrected; checkFileExists dismisses it only on success.
                actionSheetInput.disableAutoDismiss();
                actionSheetInput.setOnInputActionListener(new OnInputActionListener() {
                    @Override
                    public void onOk(String text) {
                        // Naming rules depend on srcFile: with a source file, isValidFileName
                        // applies; without one, the stricter isValidFileNameAZ09 check applies and
                        // a different message is shown on failure.
                        if (srcFile != null) {
                            if (FileUtils.isValidFileName(text)) {
                                checkFileExists(text, position, actionSheetInput);
                            } else
                                ToastHelper.toastLong(activity, getString(R.string.file_name_invalid));
                        } else {
                            if (FileUtils.isValidFileNameAZ09(text)) {
                                checkFileExists(text, position, actionSheetInput);
                            } else
                                ToastHelper.toastLong(activity, getString(R.string.file_name_valid));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                actionSheetInput.show();
                break;
        }
    }

    /**
     * Long presses on either row are ignored.
     */
    @Override
    public void onItemLongClick(View v, int position) {
    }

    /**
     * Builds the candidate path as saved location + separator + text + "." + format. For example,
     * text "clip" with format "mp4" checks "clip.mp4". If no such file exists, it stores that
     * name, updates the row at position (always 1 from the caller), and closes the sheet.
     * Otherwise it only shows a toast and leaves the sheet open.
     */
    private void checkFileExists(String text, int position, ActionSheetInput actionSheetInput) {
        File newFileNameFile = new File(FileController.getSavedLocation(activity) + File.separator + text + "." + format);
        if (!newFileNameFile.exists()) {
            fileName = text + "." + format;

            listData.get(position).setDescription(fileName);
            adapter.notifyItemChanged(position);
            actionSheetInput.dismiss();
        } else {
            ToastHelper.toastLong(activity, getString(R.string.file_existed));
        }
    }
}
