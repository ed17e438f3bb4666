/*
 * On tap, opens a MediaPickerDialog tagged with its class name, unless one is already open. The
 * picker is handed a BitmapLoader built from the panel's activity, fragment manager, center
 * layout, the two center guide views and the right icon.
 */
package app.jaltano;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.media.picker.MediaPickerDialog;
import app.ui.listeners.BitmapLoader;

import f.j.d.r;

public class ImageDialogClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Image dialog click listener.
     *
     * @param panel the panel
     */
    public ImageDialogClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        Activity activity = panel.activity;
        r fragmentManager = panel.getFragmentManager();
        RelativeLayout container = panel.b.layoutCenter;
        View leftView = panel.b.viewCenterHorizontal, rightView = panel.b.viewCenterVertical;
        ImageView rightIcon = panel.rightIcon;
        // Open the picker only when it is not shown yet
        if (fragmentManager.b(MediaPickerDialog.class.getSimpleName()) == null) {
            MediaPickerDialog mediaPickerDialog = new MediaPickerDialog(new BitmapLoader(rightIcon, activity, container, fragmentManager, leftView, rightView));
            // The class-name tag must match the string passed to the check above, or the check
            // cannot find the open picker.
            mediaPickerDialog.show(fragmentManager, MediaPickerDialog.class.getSimpleName());
        }
    }
}
