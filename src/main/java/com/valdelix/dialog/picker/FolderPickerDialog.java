/*
 * A dialog fragment that lists media folders in a RecyclerView and reports the tapped folder
 * through a FolderSelectCallback. onCreateDialog builds the window, shows a loading view, creates
 * an empty folders list and hands this dialog to a MediaQueryTask on a new thread; onItemClick
 * later reads that same list by position. The constructor also resolves a removable-storage root
 * into sdCardRoot by reading /proc/mounts and /storage/ through a chain of static helpers, so
 * building an instance can start shell processes. The no-argument constructor passes null for
 * every input.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.view.LoadingView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.util.FileUtils;
import com.valdelix.util.StringUtils;

import com.valdelix.util.DialogUtils;

public class FolderPickerDialog extends DialogFragment implements OnItemClickListener {

    /**
     * Path of the primary external storage directory, read once when the instance is built.
     */
    public final String sessionKey = Environment.getExternalStorageDirectory().getPath();
    public Activity activity;
    public Dialog dialog;
    public final Uri mediaUri;
    public final String[] projection;
    public final String selectedFolderKey;
    public final String allFolderLabel;
    public RecyclerView folderList;
    public LoadingView loadingView;
    public ArrayList<CategoryItem> folders;
    public int selectedIndex = 0;
    public int minSelection = 1;
    public final FolderSelectCallback folderSelectListener;
    /**
     * Removable-storage root found in the constructor, or an empty string when every lookup fails.
     */
    public final String sdCardRoot;
    public File rootDirectory;
    public String storagePath;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public FolderPickerDialog() {
        this(null, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public FolderPickerDialog(
            Uri uri,
            String[] projection,
            String selectedFolderKey,
            String allFolderLabel,
            FolderSelectCallback folderSelectCallback
    ) {
        // Runs on every construction, including the framework's no-argument path, and may start up
        // to two shell processes that read /proc/mounts.
        this.sdCardRoot = getSDCardRootDirectory();
        this.mediaUri = uri;
        this.projection = projection;
        this.selectedFolderKey = selectedFolderKey;
        this.allFolderLabel = allFolderLabel;
        this.folderSelectListener = folderSelectCallback;
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }

    @Override
    public void onItemClick(View view, int i) {
        // i is looked up directly in folders, so the list must hold the same items in the same
        // order as the adapter shows them.
        CategoryItem categoryItem = this.folders.get(i);
        // Tapping the folder already marked selected does nothing and leaves the dialog open; any
        // other folder goes to the callback before the dialog is dismissed.
        if (!categoryItem.selected) {
            this.folderSelectListener.onFolderSelected(categoryItem);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.activity = requireActivity();
        this.dialog = DialogUtils.getNewDialog(this.activity, R.style.dialog_anim_fade_in_out);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dialog_media_folder_picker);
        this.dialog.show();
        this.folderList = (RecyclerView) this.dialog.findViewById(R.id.rv);
        this.loadingView = (LoadingView) this.dialog.findViewById(R.id.loading_view);
        // -1 is the color int 0xFFFFFFFF, opaque white.
        this.loadingView.setStrokeColor(-1);
        // The RecyclerView background must be a LayerDrawable; its first layer is tinted with
        // SRC_IN, so it keeps its shape and takes the app main color in light mode or white
        // otherwise.
        RecyclerView recyclerView = this.folderList;
        ((LayerDrawable) recyclerView.getBackground())
                .getDrawable(0)
                .setColorFilter(new PorterDuffColorFilter(!!AppController.isLightMode(this.activity) ? AppController.getAppMainColor(this.activity) : -1, PorterDuff.Mode.SRC_IN));
        this.dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        this.loadingView.startLoading();
        // Created empty before the worker thread starts, so the list exists by the time the task
        // that receives this dialog runs.
        this.folders = new ArrayList<>();
        new Thread(new MediaQueryTask(this)).start();
        this.dialog.findViewById(R.id.layout_parent).setOnClickListener(new CancelClickListener(this));
        return this.dialog;
    }

    // Tries the mount table first, then /storage/ entries, then the mount table again (Android 11 layout).
    private static String getSDCardRootDirectory() {
        // Stays empty if all three lookups fail, so callers get an empty string rather than null.
        String root = "";
        String path = getSDCardRootDirectorySmallSize();
        if (!StringUtils.isStringNull(path)) {
            root = path;
            Log.e("FileUtils", "getSDCardRootDirectory: get by getSDCardRootDirectorySmallSize");
        } else {
            path = "";
            File[] files = new File("/storage/").listFiles();
            if (files != null) {
                for (File file : files) {
                    // Takes the first /storage/ entry, other than the primary storage, that is a
                    // directory with a nine-character name containing a dash, such as 1A2B-3C4D; a
                    // name like emulated (8 characters) or self fails the length test.
                    if (!file.getAbsolutePath()
                            .equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())
                            && file.isDirectory() && file.getName().length() == 9 && file.getName().contains("-")) {
                        path = file.getAbsolutePath();
                        break;
                    }
                }
            }
            if (StringUtils.isStringNull(path)) {
                // Reached only when both earlier lookups came back empty.
                String runtimePath = getSDCardRootDirectoryRuntime();
                if (!StringUtils.isStringNull(runtimePath)) {
                    Log.e("FileUtils", "getSDCardRootDirectory: get by Android11");
                    root = runtimePath;
                } else {
                    Log.e("FileUtils", "getSDCardRootDirectory: null");
                }
            } else {
                root = path;
                Log.e("FileUtils", "getSDCardRootDirectory: get by listFiles");
            }
        }
        return root;
    }

    private static String getSDCardRootDirectorySmallSize() {
        // Collects every matching mount point, but only the first one found is returned.
        ArrayList<String> arrayList = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec("cat /proc/mounts");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(process.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            do {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    bufferedReader.close();
                    bufferedInputStream.close();
                    // End of output: return the first collected mount point, or an empty string
                    // when none matched.
                    if (arrayList.size() > 0) {
                        return arrayList.get(0);
                    }
                    return "";
                }
                Log.d("FileUtils", readLine);
                // Cheap case-insensitive pre-filter on the whole line before it is split into
                // fields.
                if (readLine.toLowerCase().contains("sdcard") || readLine.toLowerCase().contains("ext")) {
                    // Fields are space-separated as device, mount point, type, so split[1] is the
                    // mount point; for a line such as /dev/block/vold/public:179,1 /storage/ext_sd
                    // vfat ..., split[1] is /storage/ext_sd, which passes the exclusions and the
                    // ext and storage checks below.
                    String[] split = readLine.split(" ");
                    if (split.length >= 3
                            && !split[1].contains("/system")
                            && !split[1].contains("/data")
                            && !split[1].contains("/cache")
                            && !split[1].contains("/persist")
                    ) {
                        String trim = split[1].trim();
                        if ((trim.contains("ext") || trim.contains("1")) && trim.contains("storage")) {
                            arrayList.add(trim);
                        }
                    }
                }
            } while (process.waitFor() == 0 || process.exitValue() != 1);
            Log.e("FileUtils", "check mount info failed");
        } catch (Exception e) {
            // Any failure to start or read the process falls through to the empty-string return.
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedReader);
        }
        return "";
    }

    /**
     * Closing a reader the read loop already closed has no effect; a null reader, left when exec
     * throws, is skipped.
     */
    private static void closeQuietly(BufferedReader reader) {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String getSDCardRootDirectoryRuntime() {
        BufferedReader bufferedReader = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(runtime.exec("cat /proc/mounts").getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    bufferedReader.close();
                    bufferedInputStream.close();
                    break;
                }
                // Only lines mentioning /storage/ are split, and the first whose mount point
                // passes the length test is returned at once.
                if (readLine.contains(" ") && readLine.contains("/storage/")) {
                    String[] split = readLine.split(" ");
                    if (split.length > 1) {
                        String mountPoint = split[1];
                        // /storage/ is nine characters, so a length of 18 fits /storage/ plus a
                        // nine-character volume name such as 1A2B-3C4D.
                        if (mountPoint.length() == 18 && mountPoint.contains("-")) {
                            return mountPoint;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedReader);
        }
        return "";
    }
}
