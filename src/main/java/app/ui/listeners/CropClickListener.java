/*
 * On click, stores 1 as the view index setting for imageView, then asynchronously reloads that
 * view's saved path through EditorUtils.loadImageAsync together with the sheet and the second
 * image view.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.editor2.EditorUtils;
import app.popup.ActionSheet;

public class CropClickListener implements View.OnClickListener {
    private final Activity activity;
    private final ImageView imageView;
    private final ActionSheet editor;
    private final ImageView imageView2;

    public CropClickListener(Activity activity, ImageView imageView, ActionSheet editor, ImageView imageView2) {
        this.activity = activity;
        this.imageView = imageView;
        this.editor = editor;
        this.imageView2 = imageView2;
    }

    @Override
    public void onClick(View view) {
        // The index is written before the load starts, and the path for the load is read from
        // getViewPathSetting for the same view.
        EditorUtils.saveViewIndexSetting(activity, imageView, 1);
        EditorUtils.loadImageAsync(activity, editor, imageView, imageView2, EditorUtils.getViewPathSetting(activity, imageView), false, true, false);
    }
}
