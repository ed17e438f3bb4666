/*
 * Saves the value 7 as the image view's index setting, then reloads the image asynchronously from
 * the path stored in that view's settings. The action sheet and the preview view are passed to the
 * loader along with the image view.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.popup.ActionSheet;
import app.editor2.EditorUtils;

public class ImageEffectClickListener implements View.OnClickListener {
    public final ActionSheet callback;
    public final Activity activity;
    public final ImageView imageView;

    public final ImageView previewView;

    public ImageEffectClickListener(Activity activity, ImageView imageView, ActionSheet actionSheet, ImageView previewView) {
        this.activity = activity;
        this.imageView = imageView;
        this.callback = actionSheet;
        this.previewView = previewView;
    }

    @Override
    public void onClick(View v) {
        // ShapeMenuClickListener attaches this listener to its last shape item, so choosing that
        // item stores 7 for this view before the reload starts.
        EditorUtils.saveViewIndexSetting(this.activity, this.imageView, 7);
        Activity activity = this.activity;
        ActionSheet actionSheet = this.callback;
        ImageView imageView = this.imageView;
        ImageView imageView2 = this.previewView;
        EditorUtils.loadImageAsync(activity, actionSheet, imageView, imageView2, EditorUtils.getViewPathSetting(activity, imageView), false, true, false);
    }
}
