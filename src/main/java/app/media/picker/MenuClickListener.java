package app.media.picker;

import android.app.Activity;
import android.view.View;

import app.main.DrawableIds2;
import app.main.StringIds;
import app.main.callback.FileCallback;
import app.main.callback.LoadCallback;
import app.main.comparator.DateComparator;
import app.main.comparator.NameComparator;
import app.main.comparator.SizeComparator;
import app.filebrowser.CreateFolderListener;
import app.actionsheet.InputSheet;
import app.popup.ActionSheet;
import app.main.util.ViewUtils;

import java.io.File;

/**
 * Header overflow menu. Each action that changes the listing removes the current folder's saved
 * offset and reloads, so the list restarts at the top.
 */
public class MenuClickListener implements View.OnClickListener {

    public final FilePickerDialog owner;

    public MenuClickListener(FilePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.playFeedback(v);
        ActionSheet sheet = new ActionSheet(owner.activity);
        sheet.style = 4;
        // Creating a folder is offered only when the current folder is writable.
        sheet.addItem(DrawableIds2.ic_plus, owner.a(StringIds.create_folder), owner.currentDir.canWrite(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = owner.activity;
                File dir = owner.currentDir;
                final FileCallback callback = new FileCallback() {
                    @Override
                    public void onFileSelected(final File file) {
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        // After creation, reload the folder, then scroll to the new entry and mark
                        // it selected. If no row matches the returned path, nothing is
                        // highlighted.
                        owner.loadFolder(new File(owner.currentDir.getAbsolutePath()), new LoadCallback() {
                            @Override
                            public void onLoaded() {
                                for (int i = 0; i < owner.entries.size(); i++) {
                                    if (owner.entries.get(i).file.getPath().equals(file.getPath())) {
                                        owner.recyclerView.getLayoutManager().h(i);
                                        owner.entries.get(i).selected = true;
                                        owner.adapter.a(i);
                                        return;
                                    }
                                }
                            }
                        });
                    }
                };
                InputSheet inputSheet = new InputSheet(activity);
                inputSheet.addTitle(activity.getString(StringIds.create_folder));
                inputSheet.hintText = activity.getString(StringIds.folder_name);
                inputSheet.text = "New Folder";
                // The default name is preselected so typing replaces it.
                inputSheet.selectAllOnShow = true;
                inputSheet.watchInput = true;
                inputSheet.dismissOnConfirm = false;
                inputSheet.inputListener = new CreateFolderListener(dir, activity, inputSheet, callback);
                inputSheet.show();
            }
        });
        sheet.addItem(ViewUtils.showHiddenFiles(owner.activity) ? DrawableIds2.ic_checkbox_checked : DrawableIds2.ic_checkbox_uncheck, owner.a(StringIds.hidden_items), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = owner.activity;
                // FolderLoader reads this preference for each file, so the toggle takes effect
                // only through the reload below.
                ViewUtils.setBooleanPref(activity, "SHOW_HIDDEN_FILE", !ViewUtils.showHiddenFiles(activity));
                owner.scrollPositions.remove(owner.currentDir.getPath());
                owner.loadFolder(owner.currentDir, null);
            }
        });
        sheet.addItem(DrawableIds2.ic_sort_longer, owner.a(StringIds.sort), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet sheet2 = new ActionSheet(owner.activity);
                sheet2.style = 4;
                sheet2.addTitle(owner.a(StringIds.sort));
                // Each option is disabled while it is the active sort. The match is by the
                // localized label stored in sortKey.
                sheet2.addItem(DrawableIds2.ic_clock, owner.a(StringIds.date), !owner.sortKey.equals(owner.a(StringIds.date)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.sortKey = owner.a(StringIds.date);
                        // The comparator is used only in FolderLoader, so a reload is needed to
                        // apply it.
                        owner.comparator = new DateComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                sheet2.addItem(DrawableIds2.ic_sort_bigger, owner.a(StringIds.size), !owner.sortKey.equals(owner.a(StringIds.size)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.sortKey = owner.a(StringIds.size);
                        owner.comparator = new SizeComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                sheet2.addItem(DrawableIds2.ic_sort_az, owner.a(StringIds.name), !owner.sortKey.equals(owner.a(StringIds.name)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.sortKey = owner.a(StringIds.name);
                        owner.comparator = new NameComparator();
                        owner.scrollPositions.remove(owner.currentDir.getPath());
                        owner.loadFolder(owner.currentDir, null);
                    }
                });
                sheet2.show();
            }
        });
        sheet.addItem(DrawableIds2.ic_refresh, owner.a(StringIds.refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                owner.scrollPositions.remove(owner.currentDir.getPath());
                owner.loadFolder(owner.currentDir, null);
            }
        });
        sheet.show();
    }
}
