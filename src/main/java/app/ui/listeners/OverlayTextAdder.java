/*
 * Takes text from an entry sheet and adds it to a RelativeLayout as a draggable, centered TextView
 * overlay. The drag listener reports three events back to the editor. A tap reopens the text for
 * editing with the same mode, fragment and views, a drag shows or hides the hint and control
 * views, and a release hides both. onCancel leaves the layout untouched.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.actionsheet.listener.TextEntryListener;
import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;
import app.ui.widget.drag.DragListener;
import f.j.d.r;

import com.pelvitec.videorecorder.R;

public class OverlayTextAdder implements TextEntryListener {

    public final Activity activity;
    public final int color;
    public final int mode;
    public final RelativeLayout layout;
    public final r fragment;
    public final View hintView;
    public final View controlsView;
    public final EditorHost settings;

    public OverlayTextAdder(Activity activity, int mode, int color, RelativeLayout layout, r fragment, View hintView, View controlsView, EditorHost settings) {
        this.activity = activity;
        this.mode = mode;
        this.color = color;
        this.layout = layout;
        this.fragment = fragment;
        this.hintView = hintView;
        this.controlsView = controlsView;
        this.settings = settings;
    }

    @Override
    public void onCancel() {

    }

    @Override // app.actionsheet.listener.TextEntryListener
    public void showText(String text) {
        final TextView textView = new TextView(activity);
        // Wrap-content size with rule 13, CENTER_IN_PARENT, so each new overlay starts in the
        // middle of the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13);
        textView.setLayoutParams(params);
        textView.setText(text);
        // Unit 0 is pixels, so the size is 75 px at any screen density. The text is white (-1)
        // with a one-pixel opaque black shadow, and gravity 17 centers it.
        textView.setTextSize(0, 75.0f);
        textView.setTextColor(-1);
        textView.setShadowLayer(1.0f, 0.0f, 0.0f, -16777216);
        textView.setGravity(17);
        // Only mode 1 uses the chosen color, as the highlight color, and makes the hint color
        // transparent; other modes keep the defaults.
        if (mode == 1) {
            textView.setHintTextColor(0);
            textView.setHighlightColor(color);
        }
        textView.setContentDescription(String.valueOf(R.font.swissquote_regular));
        EditorUtils.setRoundedBackground(activity, (View) textView, 0);
        textView.setOnTouchListener(new DragListener(layout, new DragListener.Callbacks(){

            @Override
            public void onTap() {
                EditorUtils.editOverlayText(activity, fragment, mode, textView, layout, hintView, controlsView, settings);
            }

            @Override
            public void onRelease() {
                // 0 is VISIBLE and 8 is GONE, so after a release both views end up hidden whatever
                // the drag left them at.
                if (OverlayTextAdder.this.hintView.getVisibility() == 0) {
                    OverlayTextAdder.this.hintView.setVisibility(8);
                }
                if (OverlayTextAdder.this.controlsView.getVisibility() == 0) {
                    OverlayTextAdder.this.controlsView.setVisibility(8);
                }
            }

            @Override
            public void onDrag(boolean result, boolean result2) {
                OverlayTextAdder.this.hintView.setVisibility(result ? 0 : 8);
                OverlayTextAdder.this.controlsView.setVisibility(result2 ? 0 : 8);
            }
        }, 1.0f, 1.0f));
        layout.addView(textView);
    }
}
