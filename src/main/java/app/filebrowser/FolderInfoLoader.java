/*
 * Counts a folder's direct children and total size, then writes them with its name, parent and
 * modification time into the title of an action sheet. The counting runs in run() on the calling
 * thread. Only the string formatting and the view update are posted to the UI thread.
 */
package app.filebrowser;

import android.app.Activity;

import app.main.StringIds;
import app.fileutil.FormatUtils;
import app.actionsheet.ActionSheet;
import app.main.util.ViewUtils;

import java.io.File;

public class FolderInfoLoader implements Runnable {
    public final File file;
    public final Activity activity;
    public final ActionSheet infoHolder;

    public FolderInfoLoader(File file, Activity activity, ActionSheet actionSheet) {
        this.file = file;
        this.activity = activity;
        this.infoHolder = actionSheet;
    }

    @Override
    public void run() {
        long folderCount = 0;
        long fileCount = 0;
        long size = 0;
        // A null, missing or unreadable folder, or one whose listing fails, leaves all three
        // totals at zero.
        if(file != null && file.exists() && file.canRead()) {
            File[] files = file.listFiles();
            if(files != null) {
                // Anything that is not a regular file counts as a folder and adds its recursive
                // size. Example: files of 10 and 20 bytes plus one subfolder give 1 folder, 2
                // files and 30 bytes plus that subfolder's size.
                for(File f : files) {
                    if(f.isFile()) {
                        ++fileCount;
                        size += f.length();
                    } else {
                        ++folderCount;
                        size += ViewUtils.getFolderSize(f);
                    }
                }
            }
        }
        // Held in a final array so the UI-thread runnable can read the totals.
        final long[] diskInfo = new long[] {folderCount, fileCount, size};
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String foldersAndFiles = String.format(activity.getString(StringIds.s_folders_files), "" + diskInfo[0], "" + diskInfo[1]);
                String info = String.format(activity.getString(StringIds.folder_info_s),
                        file.getName(),
                        ViewUtils.formatSize(diskInfo[2]),
                        foldersAndFiles,
                        file.getParent(),
                        FormatUtils.formatLastModified(activity, file));
                ActionSheet sheet = infoHolder;
                // If the sheet has no title view, the text is dropped.
                if(sheet.titleView != null) {
                    sheet.titleView.setText(info);
                }
            }
        });
    }
}
