/*
 * Saves 5 as the image view's index setting, then reloads the image from the view's stored path
 * into the view and its preview.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.editor2.EditorUtils;
import app.popup.ActionSheet;

public class PresetFiveClick implements View.OnClickListener {
    public final Activity activity;
    public final ImageView imageView;
    public final ActionSheet panel;
    public final ImageView previewView;

    public PresetFiveClick(Activity activity, ImageView imageView, ActionSheet panel, ImageView previewView) {
        this.activity = activity;
        this.imageView = imageView;
        this.panel = panel;
        this.previewView = previewView;
    }

    @Override
    public void onClick(View view) {
        EditorUtils.saveViewIndexSetting(activity, imageView, 5);
        // The save happens before the reload begins; the path is read back from the same view's
        // stored settings.
        EditorUtils.loadImageAsync(activity, panel, imageView, previewView, EditorUtils.getViewPathSetting(activity, imageView), false, true,false);
    }
}
