/*
 * Builds a fresh header popup menu on each click, so the enabled states and the hidden-items
 * checkbox icon reflect the owner's values at the moment it opens. The actions read and change
 * state held on the DialogFilePicker owner (currentDir, scrollPositions, sortKey, comparator,
 * entries, adapter) and then ask owner.loadFolder to rebuild the list. Creating a folder goes
 * through an input sheet whose CreateFolderListener reports the new folder to a callback, which
 * reloads and then highlights that row. Sorting opens a second popup whose choices each swap the
 * comparator before reloading.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;
import android.view.View;

import java.io.File;

import com.valdelix.R;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.view.actionsheet.ActionSheetInput;
import com.valdelix.view.popup.PopupMenu;

import com.valdelix.controller.DataController;

/**
 * Header overflow menu. Each action that changes the listing removes the current folder's saved
 * offset and reloads, so the list restarts at the top.
 */
public class MenuClickListener implements View.OnClickListener {

    /**
     * The picker whose fields every menu action reads and overwrites; all actions run on the UI
     * thread.
     */
    public final DialogFilePicker owner;

    public MenuClickListener(DialogFilePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        PopupMenu sheet = new PopupMenu(owner.activity);
        // Creating a folder is offered only when the current folder is writable.
        sheet.addAction(R.drawable.ic_plus, owner.getString(R.string.create_folder), owner.currentDir.canWrite(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = owner.activity;
                // The target folder is captured when the action is tapped, but the callback below
                // reloads whatever owner.currentDir is when creation finishes.
                File dir = owner.currentDir;
                final OnFileActionListener callback = new OnFileActionListener() {
                    @Override
                    public void onAction(final File file) {
                        // Removing the offset keeps FolderPopulateTask from restoring an old
                        // position before onLoaded scrolls to the new folder.
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        // After creation, reload the folder, then scroll to the new entry and mark
                        // it selected. If no row matches the returned path, nothing is
                        // highlighted.
                        owner.loadFolder(new File(owner.currentDir.getAbsolutePath()), new LoadCallback() {
                            @Override
                            public void onLoaded() {
                                // FolderPopulateTask calls onLoaded only after the new adapter is
                                // attached, so these indices match the adapter's rows. Index 0 is
                                // the header row for the folder itself and so never matches a
                                // child path.
                                for (int i = 0; i < owner.entries.size(); i++) {
                                    if (owner.entries.get(i).file.getPath().equals(file.getPath())) {
                                        owner.recyclerView.getLayoutManager().scrollToPosition(i);
                                        // Only the matched row is marked and rebound through
                                        // notifyItemChanged. The loop stops at the first match
                                        // because paths within one folder are unique.
                                        owner.entries.get(i).selected = true;
                                        owner.adapter.notifyItemChanged(i);
                                        return;
                                    }
                                }
                            }
                        });
                    }
                };
                ActionSheetInput inputSheet = new ActionSheetInput(activity);
                inputSheet.setTitle(activity.getString(R.string.create_folder));
                inputSheet.hintText = activity.getString(R.string.folder_name);
                inputSheet.text = "New Folder";
                // The default name is preselected so typing replaces it.
                inputSheet.selectAllOnShow = true;
                // dismissOnConfirm is false, so confirming does not close the sheet by itself;
                // CreateFolderListener is handed inputSheet along with the target folder and the
                // callback.
                inputSheet.watchInput = true;
                inputSheet.dismissOnConfirm = false;
                inputSheet.inputListener = new CreateFolderListener(dir, activity, inputSheet, callback);
                inputSheet.show();
            }
        });
        // The icon is chosen from the stored preference when the menu is built. If the preference
        // has never been set it reads as false and shows the unchecked box.
        sheet.addAction(DataController.getData(owner.activity, "SHOW_HIDDEN_FILE", false) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck, owner.getString(R.string.hidden_items), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = owner.activity;
                // FolderLoader reads this preference for each file, so the toggle takes effect
                // only through the reload below.
                DataController.setData(activity, "SHOW_HIDDEN_FILE", !DataController.getData(activity, "SHOW_HIDDEN_FILE", false));
                owner.scrollPositions.remove(owner.currentDir.getPath());
                owner.loadFolder(owner.currentDir, null);
            }
        });
        sheet.addAction(R.drawable.ic_sort_longer, owner.getString(R.string.sort), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu sheet2 = new PopupMenu(owner.activity);
                sheet2.addTitle(owner.getString(R.string.sort));
                // Each option is disabled while it is the active sort. The match is by the
                // localized label stored in sortKey.
                sheet2.addAction(R.drawable.ic_clock, owner.getString(R.string.date), !owner.sortKey.equals(owner.getString(R.string.date)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sortKey holds the localized label, and the next time the sort menu opens
                        // it is compared with these labels to disable the active option.
                        owner.sortKey = owner.getString(R.string.date);
                        // The comparator is used only in FolderLoader, so a reload is needed to
                        // apply it.
                        owner.comparator = new DateComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                // Same steps as the date option: record the label, install the comparator, drop
                // the saved offset, reload.
                sheet2.addAction(R.drawable.ic_sort_bigger, owner.getString(R.string.size), !owner.sortKey.equals(owner.getString(R.string.size)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.sortKey = owner.getString(R.string.size);
                        owner.comparator = new SizeComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                sheet2.addAction(R.drawable.ic_sort_az, owner.getString(R.string.name), !owner.sortKey.equals(owner.getString(R.string.name)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.sortKey = owner.getString(R.string.name);
                        owner.comparator = new NameComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                sheet2.show();
            }
        });
        // Refresh keeps the comparator and preference and simply relists currentDir, so files
        // added or removed outside the picker appear.
        sheet.addAction(R.drawable.ic_refresh, owner.getString(R.string.refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.scrollPositions.remove(owner.currentDir.getPath());
                owner.loadFolder(owner.currentDir, null);
            }
        });
        // Nothing is loaded until the user picks an action; dismissing the menu leaves the
        // picker's state untouched.
        sheet.show();
    }
}
