/*
 * Runs an editing screen that layers content in a full-screen-height center area, with footer
 * actions for background, insertion, reset and save. The overridden g(Bundle) inflates the layout,
 * checks and binds every view into b, wires the toolbar back and done buttons to
 * OverlayClickListener and ScreenshotClickListener, and stretches the center views to screen
 * height. onClick turns each footer tap into an ActionSheet or ConfirmDialog whose listeners
 * receive this dialog, so they work on its public fields such as b, activity and backgroundColor.
 * Saving snapshots layoutCenter on the UI thread and hands the bitmap to SaveBitmapTask on a
 * separate thread.
 */
package app.jaltano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

import app.editor2.EditorUtils;

import app.main.ViewUtils;

import app.popup.ActionSheet;
import app.popup.ConfirmDialog;

import app.ui.binding.JaltaNoBinding;

import app.ui.listener.JaltaNoListener;

import f.j.d.c_2;

public class JaltaNoDialog extends c_2 implements View.OnClickListener {
    public Activity activity;
    /**
     * The header's right-hand image, found by id iv_right in g(Bundle); null until then.
     */
    public ImageView rightIcon;

    public final JaltaNoListener callback;
    /**
     * Starts black; this class only sets the initial value, so any later change comes from code
     * holding this dialog.
     */
    public int backgroundColor = Color.BLACK;

    /**
     * Set in g(Bundle) and null before it; onClick and z() both read views from it.
     */
    public JaltaNoBinding b;

    public JaltaNoDialog(JaltaNoListener callback) {
        this.callback = callback;
    }

    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        Dialog dialog = ViewUtils.createDialog(activity);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // screen-height center views keep their size.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_center_photo_design, null, false);

        // Required views are checked in layout order; the first missing one aborts
        LinearLayout footer = view.findViewById(R.id.footer);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: footer");
        }
        View header = view.findViewById(R.id.header);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: header");
        }
        ImageView iv = view.findViewById(R.id.iv);
        if (iv == null) {
            throw new NullPointerException("Missing required view with ID: iv");
        }
        ImageView ivBackground = view.findViewById(R.id.iv_background);
        if (ivBackground == null) {
            throw new NullPointerException("Missing required view with ID: ivBackground");
        }
        ImageView ivInsert = view.findViewById(R.id.iv_insert);
        if (ivInsert == null) {
            throw new NullPointerException("Missing required view with ID: ivInsert");
        }
        ImageView ivReset = view.findViewById(R.id.iv_reset);
        if (ivReset == null) {
            throw new NullPointerException("Missing required view with ID: ivReset");
        }
        ImageView ivSave = view.findViewById(R.id.iv_save);
        if (ivSave == null) {
            throw new NullPointerException("Missing required view with ID: ivSave");
        }
        ImageView ivTransparent = view.findViewById(R.id.iv_transparent);
        if (ivTransparent == null) {
            throw new NullPointerException("Missing required view with ID: ivTransparent");
        }
        FrameLayout layoutAd = view.findViewById(R.id.layout_ad);
        if (layoutAd == null) {
            throw new NullPointerException("Missing required view with ID: layoutAd");
        }
        LinearLayout layoutBackground = view.findViewById(R.id.layout_background);
        if (layoutBackground == null) {
            throw new NullPointerException("Missing required view with ID: layoutBackground");
        }
        RelativeLayout layoutCenter = view.findViewById(R.id.layout_center);
        if (layoutCenter == null) {
            throw new NullPointerException("Missing required view with ID: layoutCenter");
        }
        RelativeLayout layoutCenter2 = view.findViewById(R.id.layout_center_2);
        if (layoutCenter2 == null) {
            throw new NullPointerException("Missing required view with ID: layoutCenter2");
        }
        LinearLayout layoutInsert = view.findViewById(R.id.layout_insert);
        if (layoutInsert == null) {
            throw new NullPointerException("Missing required view with ID: layoutInsert");
        }
        RelativeLayout layoutParent = view.findViewById(R.id.layout_parent);
        if (layoutParent == null) {
            throw new NullPointerException("Missing required view with ID: layoutParent");
        }
        LinearLayout layoutReset = view.findViewById(R.id.layout_reset);
        if (layoutReset == null) {
            throw new NullPointerException("Missing required view with ID: layoutReset");
        }
        LinearLayout layoutSave = view.findViewById(R.id.layout_save);
        if (layoutSave == null) {
            throw new NullPointerException("Missing required view with ID: layoutSave");
        }
        TextView tvBackground = view.findViewById(R.id.tv_background);
        if (tvBackground == null) {
            throw new NullPointerException("Missing required view with ID: tvBackground");
        }
        TextView tvInsert = view.findViewById(R.id.tv_insert);
        if (tvInsert == null) {
            throw new NullPointerException("Missing required view with ID: tvInsert");
        }
        TextView tvReset = view.findViewById(R.id.tv_reset);
        if (tvReset == null) {
            throw new NullPointerException("Missing required view with ID: tvReset");
        }
        TextView tvSave = view.findViewById(R.id.tv_save);
        if (tvSave == null) {
            throw new NullPointerException("Missing required view with ID: tvSave");
        }
        View viewCenterHorizontal = view.findViewById(R.id.view_center_horizontal);
        if (viewCenterHorizontal == null) {
            throw new NullPointerException("Missing required view with ID: viewCenterHorizontal");
        }
        View viewCenterVertical = view.findViewById(R.id.view_center_vertical);
        if (viewCenterVertical == null) {
            throw new NullPointerException("Missing required view with ID: viewCenterVertical");
        }

        // The inflated root is cast to RelativeLayout, so the layout's top element must be one.
        b = new JaltaNoBinding((RelativeLayout) view, footer, header, iv, ivBackground, ivInsert,
                ivReset, ivSave, ivTransparent, layoutAd, layoutBackground, layoutCenter, layoutCenter2,
                layoutInsert, layoutParent, layoutReset, layoutSave, tvBackground, tvInsert, tvReset,
                tvSave, viewCenterHorizontal, viewCenterVertical);
        dialog.setContentView(b.rootView);
        dialog.show();

        // Looked up through b.header, which exists only after the binding above is built.
        rightIcon = b.header.findViewById(R.id.iv_right);
        ViewUtils.setupToolbar(activity, b.header, R.drawable.ic_back
                , new OverlayClickListener(this)
                , R.drawable.ic_done
                , new ScreenshotClickListener(this)
                , a(R.string.center_photo));

        // Each of the three center views gets the full screen height; layoutCenter's size at this
        // point is what the save snapshot captures.
        b.layoutCenter.getLayoutParams().height = ViewUtils.getScreenHeight(activity);
        b.layoutCenter.requestLayout();
        b.layoutCenter2.getLayoutParams().height = ViewUtils.getScreenHeight(activity);
        b.layoutCenter2.requestLayout();
        b.ivTransparent.getLayoutParams().height = ViewUtils.getScreenHeight(activity);
        b.ivTransparent.requestLayout();

        ViewUtils.applyViewStyle(activity, b.layoutParent);
        ViewUtils.applyFooterStyle(activity, b.footer);
        ViewUtils.applyTint(activity, b.ivBackground);
        ViewUtils.applyTextStyle(activity, b.tvBackground);
        ViewUtils.applyTint(activity, b.ivInsert);
        ViewUtils.applyTextStyle(activity, b.tvInsert);
        ViewUtils.applyTint(activity, b.ivReset);
        ViewUtils.applyTextStyle(activity, b.tvReset);
        ViewUtils.applyTint(activity, b.ivSave);
        ViewUtils.applyTextStyle(activity, b.tvSave);

        b.layoutBackground.setOnClickListener(this);
        b.layoutInsert.setOnClickListener(this);
        b.layoutReset.setOnClickListener(this);
        b.layoutSave.setOnClickListener(this);

        return dialog;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        ViewUtils.preventDoubleClick(v);
        switch (v.getId()) {
            case R.id.layout_background:
                // With autoDismiss set, the sheet can close after an item is picked; every item
                // listener is given this dialog.
                ActionSheet backgroundDialog = new ActionSheet(activity);
                backgroundDialog.autoDismiss = true;
                backgroundDialog.setTitle(activity.getString(R.string.background));
                backgroundDialog.addItem(R.drawable.ic_color, activity.getString(R.string.color), true, true, new ColorPickClickListener(this));
                backgroundDialog.addItem(R.drawable.ic_image, activity.getString(R.string.photo), true, true, new PickImageClickListener(this));
                backgroundDialog.addItem(R.drawable.ic_opacity, activity.getString(R.string.transparent), true, true, new ResetBackgroundClickListener(this));
                backgroundDialog.show();
                break;
            case R.id.layout_insert:
                ActionSheet insertDialog = new ActionSheet(activity);
                insertDialog.autoDismiss = true;
                insertDialog.setTitle(activity.getString(R.string.insert));
                insertDialog.addItem(R.drawable.ic_text, activity.getString(R.string.text), true, true, new ActionDialogClickListener(this));
                insertDialog.addItem(R.drawable.ic_image, activity.getString(R.string.photo), true, true, new ImageDialogClickListener(this));
                insertDialog.show();
                break;
            case R.id.layout_reset:
                // setup() runs before setButtons; the listener gets both this dialog and
                // resetDialog so it can act on either.
                ConfirmDialog resetDialog = new ConfirmDialog(activity);
                resetDialog.setup();
                resetDialog.setButtons(a(R.string.confirm_reset_all), a(R.string.cancel), a(R.string.ok), new ClearBackgroundClickListener(this, resetDialog));
                break;
            case R.id.layout_save: {
                // The order matters: enable and build the cache, copy it with createBitmap, then
                // destroy it; the copy is the bitmap that survives destroyDrawingCache.
                b.layoutCenter.setDrawingCacheEnabled(true);
                b.layoutCenter.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(b.layoutCenter.getDrawingCache());
                b.layoutCenter.destroyDrawingCache();
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                // Made non-cancelable before setup, while SaveBitmapTask works with the bitmap and
                // holds this ConfirmDialog.
                confirmDialog.cancelable = false;
                confirmDialog.setup();
                // Writing the bitmap runs off the UI thread; the snapshot above had to be taken on
                // it.
                new Thread(new SaveBitmapTask(this, bitmap, confirmDialog)).start();
                break;
            }
        }

    }

    @Override
    public void z() {
        EditorUtils.applyPhotoBackground(activity, b.layoutAd);
        J = true;
    }
}
