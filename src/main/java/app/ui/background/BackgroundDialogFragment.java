package app.ui.background;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.backgrounds.BackgroundImages;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.listener.ItemClickListener;
import app.player.IndexedBitmap;
import app.ui.adapter.PhotoAdapter;
import app.ui.binding.DefaultBackgroundDialogBinding;
import app.ui.listener.PlaybackMarker;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.MainActivity$SettingsListener$Callback;
import com.pelvitec.videorecorder.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Fragment class which shows default background picker dialog.
 */
public class BackgroundDialogFragment extends f.j.d.c_2 implements ItemClickListener {
    
    /**
     * Instance of playback marker
     */
    public final PlaybackMarker host;

    /**
     * Instance of host activity
     */
    public Activity activity;
    
    /**
     * Instance of layout binding
     */
    public DefaultBackgroundDialogBinding binding;
    
    /**
     * Image size of thumbnails
     */
    public int thumbnailSize;
    
    /**
     * Instance of photo adapter
     */
    public PhotoAdapter adapter;
    
    /**
     * Background items
     */
    public ArrayList<IndexedBitmap> items;
    
    /**
     * Instance of thumbnail view
     */
    public ImageView thumbnailView;
    
    /**
     * Thumbnail bitmap
     */
    public Bitmap thumbnail;
    
    /**
     * Create new class instance.
     * 
     * @param  host Instance of playback marker
     */
    public BackgroundDialogFragment(PlaybackMarker host) {
        // Clicks cast host to MainActivity$SettingsListener$Callback to refresh the background, so
        // only that type may be passed here.
        this.host = host;
    }
    
    /**
     * Get a non-customizable Dialog instance.
     *
     * @return A non-customizable Dialog instance.
     */
    @Override
    public Dialog g(Bundle savedInstanceState) {
        // Initialize variables.
        activity = g();
        
        // Create new dialog instance.
        Dialog dialog = ViewUtils.createDialog(activity);
        
        // Inflate layout.
        binding = DefaultBackgroundDialogBinding.inflate(dialog.getLayoutInflater());
        // The binding is kept in a field because ImagePickListener later reads
        // binding.recyclerView from it.
        dialog.setContentView(binding.root);

        // Show dialog.
        dialog.show();
        
        // Initialize variables.
        thumbnailView = binding.headerView.findViewById(R.id.iv_right);

        // Setup view.
        ViewUtils.setupHeader(activity, binding.headerView,
                R.drawable.ic_back, new BackClickListener(this),
                a(R.string.default_background));
        // These calls style the views that were just inflated, so they must follow setContentView.
        ViewUtils.setupParentLayout(activity, (View) binding.parentLayout);
        ViewUtils.setupFooterLayout(activity, binding.footerLayout);
        ViewUtils.applyTextStyle(activity, binding.imageSourceText);
        ViewUtils.applyTextStyle(activity, binding.chooseFromDeviceButton);
        binding.imageSourceText.setLinkTextColor(ViewUtils.isLightTheme(activity) ?
                ViewUtils.getAccentColor(activity) : Color.WHITE);
        
        // Set thumbnail size.
        thumbnailSize = (ViewUtils.getScreenWidth(activity) -
                o().getDimensionPixelSize(
                        R.dimen.padding_normal) *
                        3) / 2;
        
        // Get background image file path.
        String path = EditorUtils.getDefaultBackgroundPath(activity);
        // thumbnailSize above splits the screen width, minus three normal paddings, between two
        // columns. For example, 1080 px with 24 px padding gives (1080 - 72) / 2 = 504. A custom
        // image counts only when its stored path is non-blank and the file still exists. Otherwise
        // a stored type of 2 is reset to 1 below, so the type never points at a missing file.
        boolean hasThumbnail = !FormatUtils.isNullOrBlank(path) &&
                new File(path).exists();
        
        // Create background icons bitmap list.
        items = new ArrayList<>();
        // List index equals built-in index, which is what the stored background position refers
        // to.
        for (int i = 0;
             i < new BackgroundImages().getBackgroundIds().size(); i++) {
            // A built-in item has a null bitmap and is selected only when type is 1 and the stored
            // position equals i.
            items.add(
                    new IndexedBitmap(new BackgroundImages().getBackgroundIds().get(i), null,
                            EditorUtils.getDefaultBackgroundType(activity) == 1 &&
                                    EditorUtils.getDefaultBackgroundPosition(activity) ==
                                            i));
        }
        
        // Create new adapter instance.
        adapter = new PhotoAdapter(
                activity, items, thumbnailSize,
                o().getDimensionPixelSize(R.dimen.padding_normal));
        
        // Initialize item click listener.
        adapter.listener = this;
        
        // Setup background icons list view.
        binding.recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(
                        2, StaggeredGridLayoutManager.VERTICAL));
        // At this point the list holds only the built-ins; ThumbnailLoader appends the custom item
        // after its background decode.
        binding.recyclerView.setAdapter(adapter);
        
        // Check if custom image picked.
        if (hasThumbnail) {
            // Start rotating spinner.
            thumbnailView.setImageResource(R.drawable.ic_spinner);
            // The spinner keeps rotating until ThumbnailLoader clears it on the UI thread.
            ViewUtils.startAnimation(activity, thumbnailView,
                    R.anim.rotate_spinner);

            // Create new thumbnail thread instance.
            new Thread(new ThumbnailLoader(this, path)).start();
        } else if (EditorUtils.getDefaultBackgroundType(
                activity) == 2) {
            // Custom image is gone, fall back to built-in background.
            ViewUtils.putInt(
                    activity,
                    "DEFAULT_BACKGROUND_TYPE",
                    1);
        }
        
        // Setup button.
        binding.chooseFromDeviceButton.setOnClickListener(
                new ImagePickListener(this));
        
        // Return dialog instance.
        return dialog;
    }

    /**
     * Shows banner ad.
     */
    @Override
    public void z() {
        // Show banner ad on loaded.
        EditorUtils.showBannerAdWithSize(activity, binding.adLayout);
        // This reads binding.adLayout, so binding must already be set when this runs.
        J = true;
    }

    /**
     * Called when the view has been clicked for a short period of time.
     *
     * @param view     The view that was clicked.
     * @param position Clicked position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Check whether item is a built-in background.
        if (items.get(position).bitmap == null) {
            // Update settings.
            ViewUtils.putInt(activity,
                    "DEFAULT_BACKGROUND_TYPE",
                    1);
            // A null bitmap marks a built-in item, and its list index is stored directly because
            // built-ins fill the first positions. The custom item only switches the type back to
            // 2, reusing the path stored when it was saved.
            ViewUtils.putInt(
                    activity,
                    "DEFAULT_BACKGROUND_RESOURCE_ID_POSITION_09062023",
                    position);
        } else {
            // Update settings.
            ViewUtils.putInt(activity,
                    "DEFAULT_BACKGROUND_TYPE",
                    2);
        }
        
        // Deselect other background.
        for (int i = 0; i < items.size(); i++) {
            // All items are cleared first and the clicked one is marked after the loop, so it ends
            // up the only selected item.
            items.get(i).selected = false;
            adapter.a(i);
        }
        
        // Select clicked item.
        items.get(position).selected = true;
        // Only the clicked position needs this second update after its selected flag changes.
        adapter.a_4.a(position, 1);
        
        // Apply the new background.
        MainActivity.refreshBackground(
                ((MainActivity$SettingsListener$Callback) host).this$0.val$activity);
    }
    
    /**
     * Called when the view has been clicked and held.
     *
     * @param view     The view that was clicked and held.
     * @param position Clicked and held position
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
