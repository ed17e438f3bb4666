/*
 * Gesture callback for a text layer. A long press opens EditorUtils.showTextLayerMenu for the
 * stored TextView, passing the position, container, helper views and host unchanged. Visibility
 * events show or hide leftView and rightView. TextCopyClickListener creates one of these for each
 * copied text.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;
import app.ui.widget.touch.GestureTouchListener;

import f.j.d.r;

public class ViewVisibilityCallback implements GestureTouchListener.Callback {
    private final Activity activity;
    private final r fragmentManager;
    private final int position;
    private final TextView textView;
    private final RelativeLayout container;
    private final View leftView;
    private final View rightView;
    private final EditorHost listener;

    public ViewVisibilityCallback(Activity activity, r fragmentManager, int position, TextView textView, RelativeLayout container, View leftView, View rightView, EditorHost listener) {

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.position = position;
        this.textView = textView;
        this.container = container;
        this.leftView = leftView;
        this.rightView = rightView;
        this.listener = listener;
    }

    @Override
    public void onLongPress() {
        // position is forwarded unchanged; TextCopyClickListener uses the same value to decide
        // whether hint and highlight colors are copied.
        EditorUtils.showTextLayerMenu(activity, fragmentManager, position, textView, container, leftView, rightView, listener);
    }

    @Override
    public void onControlsVisibilityChanged(boolean showPrimaryView, boolean showSecondaryView) {
        // true makes the view VISIBLE and false makes it GONE, so hidden helper views take no
        // layout space.
        leftView.setVisibility(showPrimaryView ? View.VISIBLE : View.GONE);
        rightView.setVisibility(showSecondaryView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHideControls() {
        // Only views that are currently visible are changed; views already GONE are left alone.
        if (leftView.getVisibility() == View.VISIBLE) {
            leftView.setVisibility(View.GONE);
        }
        if (rightView.getVisibility() == View.VISIBLE) {
            rightView.setVisibility(View.GONE);
        }
    }
}
