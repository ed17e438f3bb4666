/*
 * Queries MediaStore audio on a background thread, filters the rows by folder, by extension and by
 * a positive duration, and lists them through a MusicAdapter whose clicks come back to this
 * fragment. onCreateDialog binds the views, themes them and starts loadMusicFiles, which resets
 * allItems and selectedItems before each query. The folder chooser reruns that load, so changing
 * folder drops the current selection. A tap goes to toggleSelection, which either returns one song
 * and dismisses, or keeps the selectionIndex numbers of marked items contiguous from 1 and calls
 * updateTitle. The back key goes through clearSelection, which clears a selection before it ever
 * dismisses.
 */
package com.valdelix.dialog.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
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

import androidx.fragment.app.DialogFragment;
import com.valdelix.R;
import com.valdelix.adapter.MusicAdapter;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnMusicPickerListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.picker.MusicInfo;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.popup.PopupMenu;

import com.valdelix.ads.AdmobAds;
import com.valdelix.util.FileUtils;

import androidx.fragment.app.FragmentManager;

/**
 * Lists MediaStore audio, optionally limited to one folder and by extension. With minSelection 0 a
 * tap sends the song straight to the OnMusicPickerListener. Otherwise taps build a numbered
 * multi-selection.
 */
public class DialogMusicPicker extends DialogFragment implements View.OnClickListener, OnItemClickListener {
    /**
     * Host activity, taken from requireActivity() in onCreateDialog; the background query,
     * runOnUiThread and every helper call use it.
     */
    public Activity activity;
    public Dialog dialog;
    /**
     * Replaced by a new MusicAdapter at the end of every load, on the UI thread.
     */
    public MusicAdapter adapter;
    /**
     * Every row that passed the filters, in the order given by sortOrder; positions in it are the
     * positions the click handlers receive.
     */
    public ArrayList<MusicInfo> allItems;
    public ImageView rightIcon;
    public ImageView secondRightIcon;
    /**
     * The value "ALL_FILES_FOLDER_NAME_KEY" means no folder filter; any other value must equal the
     * bare name of a file's parent directory for that file to be listed.
     */
    public String folderKey = "ALL_FILES_FOLDER_NAME_KEY";
    public ImageView leftIcon;
    public ImageView dropdownIcon;
    /**
     * Marked items in the order they were picked; each item's selectionIndex is its 1-based
     * position here.
     */
    public ArrayList<MusicInfo> selectedItems;
    public TextView emptyView;
    public RecyclerView fileList;
    /**
     * Receives the single picked song and any file chosen in the nested file picker; the
     * no-argument constructor leaves it null.
     */
    public final OnMusicPickerListener fileSelectCallback;
    public LoadingView loadingView;
    public int maxSelection = 0;
    /**
     * 0 means single-pick, so a tap returns the song at once; any other value turns taps into
     * marking.
     */
    public int minSelection = 0;
    public View layoutTitle;
    /**
     * Passed unchanged as the sort order of the MediaStore query, newest first by default.
     */
    public String sortOrder = "date_added DESC";
    /**
     * When true, only files with extension mp3 or 3gp are listed; it takes precedence over
     * excludeMp3 if both are set.
     */
    public boolean onlyMp3Or3gp = false;
    /**
     * When true and onlyMp3Or3gp is false, files whose extension is mp3 are left out.
     */
    public boolean excludeMp3 = false;
    /**
     * Folder title shown while nothing is selected: the all-music string from onCreateDialog at
     * first, then the chosen folder's name.
     */
    public String title;
    public TextView titleView;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogMusicPicker() {
        this(null);
    }

    /**
     * savedInstanceState is non-null only when the fragment is recreated, and dismiss() then
     * closes the rebuilt dialog at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Constructor for callers; the final listener is the only way a picked song leaves the dialog.
     */
    public DialogMusicPicker(OnMusicPickerListener fileSelectCallback) {
        this.fileSelectCallback = fileSelectCallback;
    }

    /**
     * Keeps the header in step with selectedItems. With none selected it restores the folder
     * title, the sort icon and a clickable title. With some selected it shows the count through
     * the s_selected format and a done icon, so two marked songs fill the string with "2". The
     * dropdown is touched only when no extension filter is set, because onCreateDialog hides it
     * permanently in that case.
     */
    public final void updateTitle() {
        if (this.selectedItems.size() == 0) {
            this.titleView.setText(this.title);
            this.rightIcon.setImageResource(R.drawable.ic_sort_longer);
            if (!this.onlyMp3Or3gp && !this.excludeMp3) {
                this.dropdownIcon.setVisibility(View.VISIBLE);
            }
            this.layoutTitle.setEnabled(true);
            return;
        }
        this.titleView.setText(String.format(getString(R.string.s_selected), new Object[]{"" + selectedItems.size()}));
        this.rightIcon.setImageResource(R.drawable.ic_done);
        if (!this.onlyMp3Or3gp && !this.excludeMp3) {
            this.dropdownIcon.setVisibility(View.GONE);
        }
        // A disabled title blocks the folder chooser, whose reload would discard the current
        // selection.
        this.layoutTitle.setEnabled(false);
    }

    /**
     * With nothing selected this only calls dismiss(). Otherwise it unmarks every item,
     * refreshing only changed rows, and the dialog stays open.
     */
    public static void clearSelection(DialogMusicPicker musicPickerDialog) {
        if (musicPickerDialog.selectedItems.size() == 0) {
            musicPickerDialog.dismiss();
            return;
        }
        // Walks all rows rather than selectedItems, because notifyItemChanged needs each item's
        // adapter position.
        for (int i = 0; i < musicPickerDialog.allItems.size(); i++) {
            MusicInfo audioItem = musicPickerDialog.allItems.get(i);
            if (audioItem.selected) {
                audioItem.selected = false;
                audioItem.selectionIndex = 0;
                musicPickerDialog.adapter.notifyItemChanged(i);
            }
        }
        // Cleared after the loop so updateTitle sees zero and restores the folder title.
        musicPickerDialog.selectedItems.clear();
        musicPickerDialog.updateTitle();
    }

    /**
     * Builds a long-press menu for the row at i with open, open with, select or deselect, info and
     * share. The select entry calls toggleSelection, so in single-pick mode it returns the song
     * and dismisses just as a tap does.
     */
    @Override
    public void onItemLongClick(View view, int i) {
        final MusicInfo audioItem = this.allItems.get(i);
        final PopupMenu actionSheet = new PopupMenu(this.activity);
        actionSheet.addTitle(audioItem.file.getName());
        actionSheet.addAction(R.drawable.ic_null, getString(R.string.open), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFilePicker.openFile(DialogMusicPicker.this.activity, DialogMusicPicker.this.getChildFragmentManager(), audioItem.file);
            }
        });
        actionSheet.addAction(R.drawable.ic_null, getString(R.string.open_with), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFilePicker.openFileWith(DialogMusicPicker.this.activity, audioItem.file);
            }
        });
        // The label follows the item's state when the menu is built: deselect for a marked song,
        // select otherwise.
        actionSheet.addAction(R.drawable.ic_done, getString(audioItem.selected ? R.string.deselect : R.string.select), true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogMusicPicker.this.toggleSelection(i);
            }
        });
        actionSheet.addAction(R.drawable.ic_info, getString(R.string.info), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFilePicker.showFileInfo(DialogMusicPicker.this.activity, audioItem.file);
            }
        });
        // Whether the entry is a regular file is passed as the share action's extra flag.
        actionSheet.addAction(R.drawable.ic_share, getString(R.string.share), audioItem.file.isFile(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFilePicker.shareFile(DialogMusicPicker.this.activity, audioItem.file);
            }
        });
        actionSheet.show();
    }

    @Override
    public void onResume() {
        // Loads a banner into layout_ad on every resume, before super.onResume().
        AdmobAds.loadAdmobBannerFill(this.activity, (FrameLayout) this.dialog.findViewById(R.id.layout_ad));
        super.onResume();
    }

    /**
     * Locks the header controls, shows the spinner and clears both lists and the adapter. It then
     * queries MediaStore on a new thread and hands the result back to the UI thread. Any selection
     * is lost on every call.
     */
    @SuppressLint({"Range"})
    public final void loadMusicFiles() {
        // The header controls stay disabled until the UI runnable below re-enables them.
        this.leftIcon.setEnabled(false);
        this.rightIcon.setEnabled(false);
        this.secondRightIcon.setEnabled(false);
        this.layoutTitle.setEnabled(false);
        AlphaHelper.setAlpha(this.leftIcon);
        AlphaHelper.setAlpha(this.rightIcon);
        AlphaHelper.setAlpha(this.secondRightIcon);
        AlphaHelper.setAlpha(this.layoutTitle);
        this.dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        this.loadingView.startLoading();
        this.allItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        // Detaching the old adapter stops clicks from indexing into the freshly emptied allItems
        // while the query runs.
        this.fileList.setAdapter(null);
        new Thread(new Runnable() {
            @Override
            @SuppressLint({"Range"})
            public void run() {
                // Values are read by position in this array: [0] id, [1] path, [2] title, [3]
                // duration, [4] artist.
                String[] columns = {"_id", "_data", "title", "duration", "artist"};
                // Rows with an empty title are excluded by the selection clause. A null cursor
                // leaves allItems empty, so the empty view is shown.
                Cursor query = DialogMusicPicker.this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, columns[2] + " != ''", null, DialogMusicPicker.this.sortOrder);
                if (query != null) {
                    try {
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndex(columns[1]));
                        File file = new File(string);
                        // Example with folderKey "Music": for /sdcard/Music/a.mp3 the parent path
                        // /sdcard/Music minus "/sdcard/" leaves "Music", so the row is kept.
                        if (!DialogMusicPicker.this.folderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                            File parentFile = file.getParentFile();
                            // Folder key is the name of the file's parent directory
                            if (!DialogMusicPicker.this.folderKey.equals(parentFile.getPath().replace(parentFile.getParent() + File.separator, ""))) {
                                continue;
                            }
                        }
                        // A duration that is missing or not a number makes Long.parseLong throw
                        // NumberFormatException; only that row is skipped and the loop goes on.
                        try {
                            String id = query.getString(query.getColumnIndex(columns[0]));
                            String name = file.getName();
                            // Drops only the last extension: "live.set.mp3" becomes "live.set",
                            // and a name without a dot is kept whole.
                            int dotIndex = name.lastIndexOf('.');
                            if (dotIndex != -1) {
                                name = name.substring(0, dotIndex);
                            }
                            String artist = query.getString(query.getColumnIndex(columns[4]));
                            long parseLong = Long.parseLong(query.getString(query.getColumnIndex(columns[3])));
                            // Rows with zero or negative duration are skipped. At most one branch
                            // then adds the item: no filter, mp3 or 3gp only, or everything except
                            // mp3.
                            if (parseLong > 0) {
                                if (!(DialogMusicPicker.this.onlyMp3Or3gp || DialogMusicPicker.this.excludeMp3)) {
                                    DialogMusicPicker.this.allItems.add(new MusicInfo(file, id, parseLong, name, artist, false, false, 0));
                                } else if (DialogMusicPicker.this.onlyMp3Or3gp) {
                                    if (FileUtils.getFileExtension(file).equals("mp3") || FileUtils.getFileExtension(file).equals("3gp")) {
                                        DialogMusicPicker.this.allItems.add(new MusicInfo(file, id, parseLong, name, artist, false, false, 0));
                                    }
                                } else if (!FileUtils.getFileExtension(file).equals("mp3")) {
                                    DialogMusicPicker.this.allItems.add(new MusicInfo(file, id, parseLong, name, artist, false, false, 0));
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    } finally {
                        // Runs in finally, so the cursor is closed even when a row throws
                        // something other than NumberFormatException.
                        query.close();
                    }
                }
                // Views may only be touched on the UI thread, so the results are handed over
                // through runOnUiThread.
                DialogMusicPicker.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views are touched only when getActivity() is non-null; otherwise the loaded list
                        // is never shown.
                        if (DialogMusicPicker.this.getActivity() != null) {
                            // The empty view shows for zero rows, for example when the folder
                            // filter matches nothing or the query returned null.
                            DialogMusicPicker.this.dialog.findViewById(R.id.empty).setVisibility(DialogMusicPicker.this.allItems.size() == 0 ? View.VISIBLE : View.GONE);
                            DialogMusicPicker.this.leftIcon.setEnabled(true);
                            DialogMusicPicker.this.rightIcon.setEnabled(true);
                            DialogMusicPicker.this.secondRightIcon.setEnabled(true);
                            DialogMusicPicker.this.layoutTitle.setEnabled(true);
                            AlphaHelper.setAlpha(DialogMusicPicker.this.leftIcon);
                            AlphaHelper.setAlpha(DialogMusicPicker.this.rightIcon);
                            AlphaHelper.setAlpha(DialogMusicPicker.this.secondRightIcon);
                            AlphaHelper.setAlpha(DialogMusicPicker.this.layoutTitle);
                            DialogMusicPicker.this.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
                            DialogMusicPicker.this.loadingView.stopLoading();
                            // Selection state lives on the MusicInfo objects and is changed in
                            // place, and the notify calls in toggleSelection and clearSelection
                            // redraw it.
                            DialogMusicPicker.this.adapter = new MusicAdapter(DialogMusicPicker.this.activity, DialogMusicPicker.this.allItems, DialogMusicPicker.this.getResources().getDimensionPixelSize(R.dimen.file_icon_size_music), true);
                            // Sets this fragment, as OnItemClickListener, as the adapter's
                            // listener; onItemClick and onItemLongClick handle the row clicks.
                            DialogMusicPicker.this.adapter.listener = DialogMusicPicker.this;
                            DialogMusicPicker.this.fileList.setLayoutManager(new LinearLayoutManager(DialogMusicPicker.this.activity));
                            DialogMusicPicker.this.fileList.setAdapter(DialogMusicPicker.this.adapter);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Files that are missing or empty on disk give a not-found toast instead of being picked or
     * marked. In single-pick mode the song goes to the listener and the dialog closes. Otherwise a
     * marked song is unmarked and later numbers shift down, or an unmarked song is appended with
     * selectionIndex equal to the new count.
     */
    public final void toggleSelection(int itemIndex) {
        if (this.allItems.get(itemIndex).file.exists() && this.allItems.get(itemIndex).file.length() > 0) {
            if (this.minSelection == 0) {
                MusicInfo picked = this.allItems.get(itemIndex);
                this.fileSelectCallback.onSuccessful(picked);
                dismiss();
            } else {
                MusicInfo clicked = this.allItems.get(itemIndex);
                if (clicked.selected) {
                    int removedIndex = clicked.selectionIndex;
                    int selectedCount = this.selectedItems.size();
                    this.selectedItems.remove(clicked);
                    clicked.selected = false;
                    clicked.selectionIndex = 0;
                    // Example with A=1, B=2, C=3: removing B gives removedIndex 2 and
                    // selectedCount 3, so C drops to 2. Removing C gives 3 < 3 false, and nothing
                    // shifts.
                    if (removedIndex < selectedCount) {
                        // Shift the selection numbers of items chosen after the removed one
                        for (int j = 0; j < this.allItems.size(); j++) {
                            MusicInfo other = this.allItems.get(j);
                            if (other.selectionIndex > removedIndex) {
                                other.selectionIndex--;
                                this.adapter.notifyItemChanged(j);
                            }
                        }
                    }
                } else {
                    this.selectedItems.add(clicked);
                    clicked.selected = true;
                    // The size is read after the add, so the first pick gets 1.
                    clicked.selectionIndex = this.selectedItems.size();
                }
                // Redraws the toggled row itself; rows renumbered above were notified one by one.
                this.adapter.notifyItemRangeChanged(itemIndex, 1);
                updateTitle();
            }
        } else {
            ToastHelper.toastErrorFileNotFound(this.activity);
        }
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // Handles the title bar and the second right icon; any other view returns without showing
        // anything. Both branches end in one show call tagged with the class's simple name.
        AnimationHelper.setAnimationClick(view);
        DialogFragment pickerDialog;
        FragmentManager fragmentManager;
        Class<?> dialogClass;
        // Each picker opens only if enableShowDialogFragment allows one with that class name as tag.
        if (view.getId() == R.id.layout_title) {
            if (!DialogUtils.enableShowDialogFragment(getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
                return;
            }
            pickerDialog = new FolderPickerDialog(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "title"}, this.folderKey, getString(R.string.all_music), new FolderSelectCallback() {
                @Override
                public void onFolderSelected(CategoryItem categoryItem) {
                    DialogMusicPicker musicPickerDialog = DialogMusicPicker.this;
                    // Storing the key and name before loadMusicFiles lets the reload filter by the
                    // new folder; the reload also empties the selection.
                    musicPickerDialog.folderKey = categoryItem.key;
                    musicPickerDialog.title = categoryItem.name;
                    musicPickerDialog.titleView.setText(musicPickerDialog.title);
                    DialogMusicPicker.this.loadMusicFiles();
                }
            });
            fragmentManager = getChildFragmentManager();
            dialogClass = FolderPickerDialog.class;
        } else {
            if (view.getId() != R.id.iv_right_2 || !DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
                return;
            }
            DialogFilePicker filePickerDialog = new DialogFilePicker(new OnFileActionListener() {
                @Override
                public void onAction(File file) {
                    // A file from the nested picker is wrapped with the one-argument MusicInfo
                    // constructor and returned at once, without the duration and extension checks
                    // the list applies.
                    DialogMusicPicker.this.fileSelectCallback.onSuccessful(new MusicInfo(file));
                    DialogMusicPicker.this.dismiss();
                }
            });
            pickerDialog = filePickerDialog;
            filePickerDialog.viewMode = 5;
            fragmentManager = getChildFragmentManager();
            dialogClass = DialogFilePicker.class;
        }
        pickerDialog.show(fragmentManager, dialogClass.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Takes the activity, builds the dialog, binds and themes the views, starts the first
        // load, and only then attaches the click listeners. The views are looked up after show()
        // has been called on the dialog.
        this.activity = requireActivity();
        this.title = getString(R.string.all_music);
        this.dialog = DialogUtils.getNewDialog(this.activity);
        this.dialog.setContentView(R.layout.dialog_music_picker);
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only ACTION_UP of the back key is handled, so one press acts once. Returning
                // true consumes it, and clearSelection decides whether the dialog closes.
                if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                DialogMusicPicker.clearSelection(DialogMusicPicker.this);
                return true;
            }
        });
        this.dialog.show();
        this.layoutTitle = this.dialog.findViewById(R.id.layout_title);
        this.dropdownIcon = (ImageView) this.dialog.findViewById(R.id.iv_dropdown);
        this.leftIcon = (ImageView) this.dialog.findViewById(R.id.iv_left);
        this.rightIcon = (ImageView) this.dialog.findViewById(R.id.iv_right);
        this.secondRightIcon = (ImageView) this.dialog.findViewById(R.id.iv_right_2);
        this.titleView = (TextView) this.dialog.findViewById(R.id.tv_title);
        this.emptyView = (TextView) this.dialog.findViewById(R.id.tv_empty);
        this.fileList = (RecyclerView) this.dialog.findViewById(R.id.rv);
        this.loadingView = (LoadingView) this.dialog.findViewById(R.id.loading_view);
        HeaderViewHelper.setup(this.activity, this.dialog.findViewById(R.id.header), R.drawable.ic_back, new ClearSelectionListener(this), R.drawable.ic_sort_longer, new SelectionActionListener(this), this.title);
        // Title width is the screen width minus six normal paddings and 120 dp; with 1080 px, 16
        // px padding and 3x density this is 1080 - 96 - 360 = 624 px.
        this.titleView.setMaxWidth((ScreenUtils.getScreenWidth(this.activity) - (getResources().getDimensionPixelSize(R.dimen.padding_normal) * 6)) - DPIUtils.dpToPx(this.activity, 120.0f));
        ImageView imageView = this.secondRightIcon;
        // The external-file button appears only in single-pick mode without an extension filter,
        // because its result goes straight to the OnMusicPickerListener.
        int i = (this.minSelection == 0 && !this.onlyMp3Or3gp && !this.excludeMp3) ? View.VISIBLE : View.GONE;
        imageView.setVisibility(i);
        // The same variable i now holds a string id: the filtered or the plain no-data message.
        if (this.onlyMp3Or3gp || this.excludeMp3) {
            i = R.string.no_data_suitable;
        } else {
            i = R.string.no_data_music;
        }
        this.emptyView.setText(getString(i));
        if (this.onlyMp3Or3gp || this.excludeMp3) {
            this.dropdownIcon.setVisibility(View.GONE);
        }
        ThemeHelper.setBackground(this.activity, this.dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setImageViewBlack(this.activity, this.dropdownIcon);
        ThemeHelper.setImageViewColor(this.activity, this.secondRightIcon);
        ThemeHelper.setImageViewBlack(this.activity, (ImageView) this.dialog.findViewById(R.id.iv_empty));
        ThemeHelper.setTextViewColor(this.activity, this.emptyView);
        ThemeHelper.setLoadingView(this.activity, this.loadingView);
        loadMusicFiles();
        // With an extension filter the title gets no listener, so the folder chooser cannot be
        // opened.
        if (!(this.onlyMp3Or3gp || this.excludeMp3)) {
            this.layoutTitle.setOnClickListener(this);
        }
        this.secondRightIcon.setOnClickListener(this);
        return this.dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every tap goes to toggleSelection with the adapter position.
        toggleSelection(position);
    }
}
