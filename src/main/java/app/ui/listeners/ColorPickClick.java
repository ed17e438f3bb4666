/*
 * Opens a TimePickerDialog seeded with two integers stored for the image view, and writes the
 * dialog's two result integers back to that view's storage. The click first closes the editor
 * panel. It then reads the pair through the EditorUtils spacing and rotation getters. The dialog's
 * onTrimmed callback saves the results with the matching setters, so the next click starts from
 * the last chosen pair.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.background.TimePickerDialog;
import app.editor.EditorScreenHolder;
import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;

public class ColorPickClick implements View.OnClickListener {
    public final EditorHost host;
    public final Activity activity;
    public final ImageView imageView;
    public final FragmentManager fragmentManager;

    public ColorPickClick(EditorHost editorActivity, Activity activity, ImageView imageView, FragmentManager fragmentManager) {
        this.host = editorActivity;
        this.activity = activity;
        this.imageView = imageView;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The host passed to the constructor must also be an EditorScreenHolder, because the click
     * casts it to reach its editor; any other EditorHost throws ClassCastException here.
     */
    @Override
    public void onClick(View view) {
        ((EditorScreenHolder) host).editor.closePanel();
       final int textColor = EditorUtils.getSpacingSetting(activity,imageView);
        final int backgroundColor = EditorUtils.getRotationSetting(activity,imageView);
        new TimePickerDialog(true , EditorDefaults.audioPath,textColor, backgroundColor, new TimePickerDialog.TrimListener() {
            @Override
            public void onTrimmed(String str, int i, int i2) {
                // The first result goes to the spacing setting and the second to the rotation
                // setting, the same order in which the seeds were read.
                EditorUtils.saveSpacingSetting(activity,imageView,i);
                EditorUtils.saveRotationSetting(activity,imageView,i2);
            }
        }).show(fragmentManager, TimePickerDialog.class.getSimpleName());
    }
}
