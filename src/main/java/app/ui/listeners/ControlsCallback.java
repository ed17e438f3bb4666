/*
 * Gesture callback for an image layer. A long press opens the EditorUtils image layer menu,
 * passing every stored reference and the host. Visibility events show or hide the two helper
 * views. The callback keeps no state of its own beyond the references given to its constructor.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;
import app.ui.widget.touch.GestureTouchListener;

import f.j.d.r;

public class ControlsCallback implements GestureTouchListener.Callback {
    private final Activity activity;
    private final r fragmentManager;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final RelativeLayout container;
    private final View leftView;
    private final View rightView;
    private final EditorHost listener;

    /**
     * imageView1 and imageView2 are forwarded to showImageLayerMenu in this order;
     * ImageLoadListener's inline callback passes the new layer first and the trigger view second.
     */
    public ControlsCallback(Activity activity, r fragmentManager, ImageView imageView1, ImageView imageView2, RelativeLayout container, View leftView, View rightView, EditorHost listener) {

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.container = container;
        this.leftView = leftView;
        this.rightView = rightView;
        this.listener = listener;
    }

    @Override
    public void onLongPress() {
        EditorUtils.showImageLayerMenu(activity, fragmentManager, imageView1, imageView2, container, leftView, rightView, listener);
    }

    @Override
    public void onControlsVisibilityChanged(boolean showPrimaryView, boolean showSecondaryView) {
        // true makes the view VISIBLE and false makes it GONE, so a hidden helper view takes no
        // layout space.
        leftView.setVisibility(showPrimaryView ? View.VISIBLE : View.GONE);
        rightView.setVisibility(showSecondaryView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHideControls() {
        // Only views that are currently visible are changed; views already GONE are left as they
        // are.
        if (leftView.getVisibility() == View.VISIBLE) {
            leftView.setVisibility(View.GONE);
        }
        if (rightView.getVisibility() == View.VISIBLE) {
            rightView.setVisibility(View.GONE);
        }
    }
}
