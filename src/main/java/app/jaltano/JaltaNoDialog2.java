/*
 * Builds a two-column grid dialog for the default center photo, whose choice is stored as
 * DEFAULT_CENTER_PHOTO_TYPE in preferences. Views are inflated and bound by hand, throwing
 * NullPointerException when one is absent. The grid adapter starts with an empty list, and a
 * JaltaNoLoader is started on a new thread with this dialog, the hasFile flag and the saved
 * DEFAULT_CENTER_PHOTO_FILE_PATH. Tapping a cell stores a type based on its position and moves the
 * single selection mark. The footer button hands off to JaltaNoPickListener, which writes
 * thumbnail and filePath into the public fields here.
 */
package app.jaltano;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvitec.videorecorder.R;

import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.listeners.ItemClickListener;
import app.player.BitmapFlag;
import app.ui.adapter.JaltaNoAdapter;
import app.ui.binding.DialogSetListBinding;
import app.util.ViewUtils;

import f.j.d.c_2;

import java.io.File;
import java.util.ArrayList;

public class JaltaNoDialog2 extends c_2 implements ItemClickListener {
    
    public Activity activity;
    public Dialog dialog;
    public DialogSetListBinding binding;
    /**
     * Backs the adapter. After a tap or a device pick, exactly one entry has selected set to true.
     */
    public ArrayList<BitmapFlag> items;
    public JaltaNoAdapter adapter;
    /**
     * thumbnail is written by JaltaNoPickListener's worker thread and used for the device-photo
     * entry.
     */
    public Bitmap previewBitmap, placeholderBitmap, thumbnail;
    public int thumbSize;
    public ImageView spinnerView;
    /**
     * Set by JaltaNoPickListener to the saved photo's path, or to null when saving failed.
     */
    public String filePath;

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        dialog = ViewUtils.createDialog(activity);
        LayoutInflater layoutInflater = dialog.getLayoutInflater();
        // Inflated with no parent, so the root's layout parameters only matter once setContentView
        // places it.
        View view = layoutInflater.inflate(R.layout.dialog_set_default_center_photo, null, false);
        
        // Bind the layout's views, failing on the first missing one
        Button actionButton = (Button) view.findViewById(R.id.bt_choose_from_device);
        if (actionButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat("btChooseFromDevice"));
        View header = view.findViewById(R.id.header);
        if (header == null)
            throw new NullPointerException("Missing required view with ID: ".concat("header"));
        FrameLayout adLayout = (FrameLayout) view.findViewById(R.id.layout_ad);
        if (adLayout == null)
            throw new NullPointerException("Missing required view with ID: ".concat("layoutAd"));
        LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.layout_parent);
        if (parentLayout == null)
            throw new NullPointerException("Missing required view with ID: ".concat("layoutParent"));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: ".concat("rv"));
        // The binding takes the root as a LinearLayout, so the layout's root element must be one.
        binding = new DialogSetListBinding((LinearLayout) view, actionButton, header, adLayout, parentLayout,
                recyclerView);
        
        dialog.setContentView(binding.rootLayout);
        dialog.show();
        
        // The spinner is the iv_right image inside binding.dividerView, and it rotates while
        // JaltaNoLoader runs.
        spinnerView = (ImageView) binding.dividerView.findViewById(R.id.iv_right);
        
        // Looked up through the dialog, which only works after setContentView has installed the
        // layout.
        ViewUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_back, new CancelListener(this), 
                a(R.string.default_center_photo));
        ViewUtils.applyTheme((Context) activity, (View) binding.footerLayout);
        ViewUtils.applyTheme((Context) activity, spinnerView);
        ViewUtils.applyTheme((Context) activity, binding.actionButton);
        // Uses the same sizing as the background picker: half of the screen width minus three
        // paddings.
        thumbSize = (int) ((ViewUtils.getScreenWidth(activity) - o().getDimensionPixelSize(R.dimen.padding_normal) * 3) / 2f);
        // The default value "" makes a missing preference count as no file.
        String jaltaNoFilePath = ViewUtils.getPrefString(activity, "DEFAULT_CENTER_PHOTO_FILE_PATH", "");
        boolean hasFile = !FormatUtils.isNullOrBlank(jaltaNoFilePath) && new File(jaltaNoFilePath).exists();       
        items = new ArrayList<BitmapFlag>();
        adapter = new JaltaNoAdapter(items, thumbSize, o().getDimensionPixelSize(R.dimen.padding_normal));
        adapter.onItemClickListener = this;
        binding.listRecyclerView.setLayoutManager(new StaggeredGridLayoutManager (2, 1));
        binding.listRecyclerView.setAdapter(adapter);
        
        // Show the spinner while the thumbnails load in the background
        spinnerView.setImageResource(R.drawable.ic_spinner);
        ViewUtils.startAnimation((Context) activity, (View) spinnerView, R.anim.rotate_spinner);
        new Thread (new JaltaNoLoader(this, hasFile, jaltaNoFilePath)).start();
        
        binding.actionButton.setOnClickListener(new JaltaNoPickListener(this));
        return dialog;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Maps position 0 to type 1 and position 1 to type 2, and any later position to type 3.
        // Type 3 is also what JaltaNoPickListener stores for a device photo, which it places at
        // index 2.
        switch (position) {
        case 0:
            ViewUtils.putPrefInt(activity, "DEFAULT_CENTER_PHOTO_TYPE", 1);
            break;
        case 1:
            ViewUtils.putPrefInt(activity, "DEFAULT_CENTER_PHOTO_TYPE", 2);
            break;
        default:
            ViewUtils.putPrefInt(activity, "DEFAULT_CENTER_PHOTO_TYPE", 3);
        }
        // Clears every flag before setting one, so the tapped cell becomes the only selection.
        for (int i = 0; i < items.size(); i ++)
            items.get(i).selected = false;
        items.get(position).selected = true;
        adapter.a_4.a();
    }

    @Override
    public void onItemLongClick(View view, int position) { }
    
    @Override 
    public void z() {
        // Releases the ad held in binding.adLayout before J is set.
        EditorUtils.releaseAd(activity, binding.adLayout);
        J = true;
    }
}
