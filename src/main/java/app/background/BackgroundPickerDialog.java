/*
 * Shows built-in background images in a two-column grid and passes the chosen image file to a
 * FileCallback. If the saved default background file exists, its thumbnail is appended to the grid
 * later. The grid is filled right away with resource ids only. If the saved file exists,
 * ThumbnailLoader decodes it on a worker thread while the header spinner rotates. Tapping a
 * built-in entry saves it to the photo cache directory off the UI thread before the callback runs,
 * and the footer button defers to PickBackgroundListener. Fields are public because the listener
 * and loader classes read and write them.
 */
package app.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvitec.videorecorder.R;

import app.backgrounds.BackgroundImages;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.listeners.FileCallback;
import app.listeners.ItemClickListener;
import app.main.StringIds;
import app.player.IndexedBitmap;
import app.ui.adapter.PhotoAdapter;
import app.ui.binding.DefaultBackgroundDialogBinding;
import app.util.ViewUtils;

import f.j.d.c_2;

import java.io.File;
import java.util.ArrayList;

public class BackgroundPickerDialog extends c_2 implements ItemClickListener {
    
    public Activity activity;
    public DefaultBackgroundDialogBinding binding;
    /**
     * Built-in entries carry a resource id and a null bitmap. Only ThumbnailLoader adds an entry
     * with a bitmap, and onItemClick tells the two kinds apart by that bitmap.
     */
    public ArrayList<IndexedBitmap> items;
    public PhotoAdapter adapter;
    /**
     * Written on the loader's worker thread and then read in its UI-thread runnable.
     */
    public Bitmap thumbnail;
    /**
     * Side length in pixels of each square grid thumbnail.
     */
    public int thumbSize;
    public ImageView spinnerView;
    public final FileCallback callback;

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        final Dialog dialog = ViewUtils.createDialog(activity);
        binding = DefaultBackgroundDialogBinding.inflate(dialog.getLayoutInflater());
        
        dialog.setContentView(binding.rootLayout);
        dialog.show();
        
        spinnerView = (ImageView) binding.headerView.findViewById(R.id.iv_right);
        
        ViewUtils.setupHeader(activity, binding.headerView, R.drawable.ic_back, 
                new DismissClickListener(this), a(R.string.choose_photo));
        ViewUtils.applyTheme((Context) activity, (View) binding.parentLayout);
        ViewUtils.applyBackground(activity, binding.footerLayout);
        ViewUtils.applyTheme((Context) activity, binding.imageSourceText);
        ViewUtils.applyTheme((Context) activity, binding.chooseFromDeviceButton);
        binding.imageSourceText.setLinkTextColor(ViewUtils.isLightTheme(activity) ? 
                ViewUtils.getPrimaryColor((Context) activity) : Color.WHITE);
        // Takes three paddings off the screen width, for the outer and middle gutters of two
        // columns, and halves the rest. For example, width 1080 and padding 24 give (1080 - 72) /
        // 2 = 504.
        thumbSize = (int) ((ViewUtils.getScreenWidth(activity) - o().getDimensionPixelSize(R.dimen.padding_normal) * 3) / 2f);
        String path = EditorUtils.getDefaultBackgroundPath(activity);
        // False when the stored path is blank or no file exists there, so no loader thread is
        // started.
        boolean hasFile = !FormatUtils.isNullOrBlank(path) && new File(path).exists();
        
        items = new ArrayList<IndexedBitmap>();
        // Adds one entry per built-in id, in list order, each without a bitmap so that a tap
        // decodes it from resources.
        for (int i = 0; i < new BackgroundImages().getBackgroundIds().size(); i ++)
            items.add(new IndexedBitmap (((Integer) new BackgroundImages().getBackgroundIds().get(i)).intValue(), null, false));
        adapter = new PhotoAdapter(activity, items, thumbSize, o().getDimensionPixelSize(R.dimen.padding_normal));
        adapter.onItemClickListener = this;
        // Uses two spans with orientation 1, StaggeredGridLayoutManager.VERTICAL.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager (2, 1));
        binding.recyclerView.setAdapter(adapter);
        
        if (hasFile) {
            spinnerView.setImageResource(R.drawable.ic_spinner);
            ViewUtils.startAnimation((Context) activity, (View) spinnerView, R.anim.rotate_spinner);
            new Thread (new ThumbnailLoader (this, path)).start();
        } else {
            // When there is no usable saved file, a stored DEFAULT_BACKGROUND_TYPE of 2 is
            // rewritten as 1.
            if (EditorUtils.getDefaultBackgroundType(activity) == 2)
                ViewUtils.putPrefInt(activity, "DEFAULT_BACKGROUND_TYPE", 1);
        }
        
        binding.chooseFromDeviceButton.setOnClickListener(new PickBackgroundListener(this));
        return dialog;
    }
    
    @Override
    public void onItemClick(View view, final int position) {
        // A bitmap marks the saved-file entry, so the path is read again from preferences instead
        // of decoding a resource.
        if (items.get(position).bitmap != null) {
            callback.onFileSelected(new File(EditorUtils.getDefaultBackgroundPath(activity)));
            a(false, false);
        } else {
            spinnerView.setImageResource(R.drawable.ic_spinner);
            ViewUtils.startAnimation((Context) activity, (View) spinnerView, R.anim.rotate_spinner);
            // Decoding and saving run off the UI thread. The spinner, callback and message are
            // handled back on it through runOnUiThread.
            new Thread (new Runnable() {
                @Override
                public void run() {
                    final String savedPath = ViewUtils.saveBitmap(activity, EditorUtils.getPhotoCacheDirPath(activity), 
                            ViewUtils.decodeResource(activity, items.get(position).resId));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            spinnerView.clearAnimation();
                            spinnerView.setImageResource(R.drawable.ic_null);
                            // A null path means the save failed; the error message is shown, the
                            // callback is not called and a(false, false) is not called.
                            if (savedPath != null) {
                                callback.onFileSelected(new File (savedPath));
                                a(false, false);
                            } else ViewUtils.showMessage(activity, activity.getString(StringIds.error_storage));
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) { }
    
    @Override 
    public void z() {
        // Releases the ad held in binding.adLayout before J is set.
        EditorUtils.releaseAd(activity, binding.adLayout);
        J = true;
    }
    
    public BackgroundPickerDialog (FileCallback callback) { this.callback = callback; }
}
