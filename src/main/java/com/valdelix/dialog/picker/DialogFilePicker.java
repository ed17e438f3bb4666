/*
 * Browses folders, starting at the external storage root, and hands the chosen file or folder to
 * the OnFileActionListener before closing. loadFolder checks the folder, disables the header
 * buttons, shows the loading view, clears entries and starts a FolderLoader thread for it.
 * onItemClick either enters a subfolder, first saving the current folder's scroll position under
 * its path, or opens a sheet with open, select and info actions. viewMode, set through setPickType
 * before the dialog is shown, picks the title and decides which entries may be selected. The
 * static helpers share, open and describe any file, and the media browser uses them too.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;
import com.valdelix.view.actionsheet.ActionSheet;
import com.valdelix.dialog.browser.DialogPhotoBrowser;
import android.provider.MediaStore;
import android.os.Environment;
import android.database.Cursor;
import android.content.Intent;
import android.content.ContentUris;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;

import com.valdelix.R;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.view.popup.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.valdelix.ads.AdmobAds;
import com.valdelix.dialog.DialogMediaPlayer;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.FileSizeUtils;
import com.valdelix.util.FileUtils;

public class DialogFilePicker extends DialogFragment implements OnItemClickListener {

    /**
     * This is null when the framework recreates the dialog through the no-argument constructor,
     * which is why onCreate closes it then.
     */
    public final OnFileActionListener callback;
    public Activity activity;
    public Dialog dialog;
    public ImageView leftButton, rightButton;
    public RecyclerView recyclerView;
    public LoadingView loadingView;
    public final ArrayList<FileEntry> entries = new ArrayList<>();
    public Comparator<File> comparator;
    public String sortKey;
    public FileAdapter adapter;
    public File currentDir;
    /**
     * The default 2 falls into the switch default in onItemClick, so any existing file can be
     * selected.
     */
    public int viewMode = 2;
    public String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Keyed by folder path, this holds the first visible row recorded just before a subfolder is
     * opened.
     */
    public final LinkedHashMap<String, Integer> scrollPositions = new LinkedHashMap<>();

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogFilePicker() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored instance has lost its callback and the caller's setup, so it closes right
            // away.
            dismiss();
        }
    }

    public DialogFilePicker(OnFileActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, final int position) {
        final File file = entries.get(position).file;
        if (file.isDirectory()) {
            // In folder mode a tap on a folder opens a sheet, because selecting the folder is an
            // option there. In other modes the folder is entered directly.
            if (viewMode == 1) {
                PopupMenu sheet = new PopupMenu(activity);
                sheet.addTitle(entries.get(position).name);
                // Open is disabled for the first row and for folders that no longer exist.
                sheet.addAction(R.drawable.ic_null, getString(R.string.open), file.exists() && position > 0, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        if (manager instanceof LinearLayoutManager) {
                            scrollPositions.put(currentDir.getPath(), ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
                        }
                        loadFolder(file, null);
                    }
                });
                sheet.addAction(R.drawable.ic_done, getString(R.string.select), file.exists(), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A folder is returned only if it is writable. Otherwise a toast appears
                        // and the picker stays open.
                        if (file.canWrite()) {
                            callback.onAction(file);
                            dismiss();
                        } else {
                            ToastHelper.toastShort(activity, getString(R.string.cannot_write_file));
                        }
                    }
                });
                sheet.addAction(R.drawable.ic_info, getString(R.string.info), file.exists(), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFileInfo(activity, file);
                    }
                });
                sheet.show();
            } else {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    scrollPositions.put(currentDir.getPath(), ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
                }
                loadFolder(file, null);
            }
        } else {
            PopupMenu sheet = new PopupMenu(activity);
            sheet.addTitle(entries.get(position).name);
            sheet.addAction(R.drawable.ic_null, getString(R.string.open), file.exists(), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(activity, getChildFragmentManager(), file);
                }
            });
            // The file's content is checked against the pick type when it is tapped, on the UI
            // thread, so Select is enabled only for a matching file.
            boolean isMediaHeaderValid = false;
            switch (viewMode) {
                case 3:
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        options.inInputShareable = true;
                        options.inPurgeable = true;
                        BitmapFactory.decodeFile(file.getPath(), options);
                        // A bounds-only decode reads the header without pixels and leaves outWidth
                        // at -1 when the file can't be decoded. Requiring a width above 2
                        // therefore rejects those files as well as images 1 or 2 pixels wide.
                        isMediaHeaderValid = (options.outWidth > 2);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(activity, Uri.fromFile(file));
                            // The file is accepted only when the retriever reports a video track.
                            isMediaHeaderValid = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
                        } finally {
                            retriever.release();
                        }
                    } catch (Exception e) {
                        // unreadable media stays unselectable
                    }
                    break;
                case 5:
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(activity, Uri.fromFile(file));
                            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                            // A file with an audio track and no video track passes. An mp4 that
                            // has both is rejected.
                            isMediaHeaderValid = !"yes".equals(hasVideo) && "yes".equals(hasAudio);
                        } finally {
                            retriever.release();
                        }
                    } catch (Exception e) {
                        // unreadable media stays unselectable
                    }
                    break;
                default:
                    isMediaHeaderValid = true;
                    break;
            }
            // Select is off for every file in folder mode, for missing files and for files that
            // failed the check above.
            sheet.addAction(R.drawable.ic_done, getString(R.string.select), file.exists() && viewMode != 1 && isMediaHeaderValid, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onAction(file);
                    dismiss();
                }
            });
            sheet.addAction(R.drawable.ic_info, getString(R.string.info), file.exists(), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFileInfo(activity, file);
                }
            });
            sheet.show();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // do nothing
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        comparator = new NameComparator();
        sortKey = getString(R.string.name);
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // On release, back acts like the header's up button when that button is enabled,
                // and the release is consumed either way.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (leftButton.isEnabled()) {
                        leftButton.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        leftButton = dialog.findViewById(R.id.iv_left);
        rightButton = dialog.findViewById(R.id.iv_right);
        recyclerView = dialog.findViewById(R.id.rv);
        loadingView = dialog.findViewById(R.id.loading_view);
        // The title is read from viewMode here, so setPickType must be called before the dialog is
        // created.
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_back, new UpClickListener(this), R.drawable.ic_more, new MenuClickListener(this), getString(viewMode == 1 ? R.string.choose_folder : R.string.choose_file));
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setImageViewBlack(activity, (ImageView) dialog.findViewById(R.id.iv_empty));
        ThemeHelper.setTextViewBlack(activity, (TextView) dialog.findViewById(R.id.tv_empty));
        ThemeHelper.setBackground(activity, loadingView);
        loadFolder(new File(rootPath), null);
        return dialog;
    }

    @Override
    public void onResume() {
        AdmobAds.loadAdmobBannerFill(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad));
        super.onResume();
    }

    public final void loadFolder(final File dir, final LoadCallback callback) {
        // A missing or unreadable folder only shows a toast, and the current list and buttons stay
        // as they are.
        if (dir == null || !dir.exists()) {
            ToastHelper.toastShort(activity, activity.getString(R.string.file_not_found));
            return;
        }
        if (!dir.canRead()) {
            ToastHelper.toastShort(activity, getString(R.string.unable_to_access_folder));
            return;
        }
        // Both header buttons are disabled during the load, and the back key checks leftButton
        // too, so it does nothing until they are enabled again.
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        AlphaHelper.setAlpha(leftButton);
        AlphaHelper.setAlpha(rightButton);
        dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        loadingView.startLoading();
        // Entries are cleared and the adapter detached before the thread starts, so the list shows
        // no rows from the previous folder while the new one loads.
        entries.clear();
        recyclerView.setAdapter(null);
        new Thread(new FolderLoader(this, dir, callback)).start();
    }

    /**
     * 1 picks a folder, 3 an image, 4 a video, 5 an audio-only file; other values any file.
     */
    public void setPickType(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Sheet with the file's name, folder, size and date.
     */
    public static void showFileInfo(Activity activity, File file) {
        ActionSheet sheet = new ActionSheet(activity);
        sheet.setTitle(file.getName());
        sheet.setMessage(file.getParent());
        // A folder shows the total size that FileSizeUtils.getFolderSize gives for it, and a file
        // shows its own size.
        sheet.setMessage(file.isDirectory() ? FileSizeUtils.getFileSizeString(FileSizeUtils.getFolderSize(file)) : FileSizeUtils.getFileSizeString(file));
        sheet.setMessage(FileUtils.getFileTime(activity, file));
        sheet.hideActionCancel();
        sheet.addActionClose();
        sheet.show();
    }

    public static void shareFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtils.getFileMimeType(file));
        // The stream is a content uri where the media library knows the file, with read permission
        // granted to the receiving app.
        intent.putExtra(Intent.EXTRA_STREAM, getContentUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(activity, intent, activity.getString(R.string.share));
    }

    /**
     * Opens the file in the app: photos in the photo browser, audio and video in the player;
     * other files go to another app.
     */
    public static void openFile(Activity activity, FragmentManager fragmentManager, File file) {
        String type = FileUtils.getFileMimeType(file);
        if (type.startsWith("image")) {
            // Each viewer opens only when enableShowDialogFragment allows it for the tag that
            // show(...) uses.
            if (DialogUtils.enableShowDialogFragment(fragmentManager, DialogPhotoBrowser.class.getSimpleName()))
                new DialogPhotoBrowser(file).show(fragmentManager, DialogPhotoBrowser.class.getSimpleName());
        } else if (type.startsWith("audio") || type.startsWith("video")) {
            if (DialogUtils.enableShowDialogFragment(fragmentManager, DialogMediaPlayer.class.getSimpleName()))
                new DialogMediaPlayer(file.getPath()).show(fragmentManager, DialogMediaPlayer.class.getSimpleName());
        } else {
            openFile(activity, file);
        }
    }

    /**
     * Hands the file to the app the system picks for its type.
     */
    public static void openFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getContentUri(activity, file), FileUtils.getFileMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // When no installed app handles the type, a toast appears instead of an exception.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.toastShort(activity, activity.getString(R.string.file_not_supported));
        }
    }

    /**
     * Lets the user choose the app that opens the file.
     */
    public static void openFileWith(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getContentUri(activity, file), FileUtils.getFileMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(activity, intent, activity.getString(R.string.open_with));
    }

    private static void startChooser(Activity activity, Intent intent, String title) {
        try {
            // When the chooser can't be started, the user gets the same not-supported toast as in
            // openFile.
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            ToastHelper.toastShort(activity, activity.getString(R.string.file_not_supported));
        }
    }

    /**
     * The media library's content uri of the file (other apps may not read file uris); a file
     * uri when the library does not know the file.
     */
    private static Uri getContentUri(Activity activity, File file) {
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // The query matches the DATA column against the absolute path, and the first row's id is
        // appended. For example, id 42 gives the files uri followed by "/42".
        Cursor cursor = activity.getContentResolver().query(filesUri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst())
                    return ContentUris.withAppendedId(filesUri, cursor.getLong(0));
            } finally {
                // The cursor is closed in the finally block, even when the id has already been
                // returned above.
                cursor.close();
            }
        }
        // This is the fallback when the query gives no cursor or no matching row.
        return Uri.fromFile(file);
    }
}
