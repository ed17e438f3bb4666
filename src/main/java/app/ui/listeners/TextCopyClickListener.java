/*
 * Duplicates a text layer. On click, a new TextView copies sourceText's text, pixel size, color,
 * shadow, gravity, font, background, alpha, rotation and scale. The copy is shifted down and right
 * from the original, receives its own GestureTouchListener with a ViewVisibilityCallback, and is
 * added to the container.
 */
package app.ui.listeners;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor2.EditorUtils;
import app.ui.listener.EditorHost;
import app.ui.widget.touch.GestureTouchListener;

import f.j.d.r;

public class TextCopyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final r fragmentManager;
    private final int position;
    private final RelativeLayout container;
    private final View leftView;
    private final View rightView;
    private final TextView sourceText;
    private final EditorHost listener;

    public TextCopyClickListener(Activity activity, r fragmentManager, int position, RelativeLayout container, View leftView, View rightView, TextView sourceText, EditorHost listener) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.position = position;
        this.container = container;
        this.leftView = leftView;
        this.rightView = rightView;
        this.sourceText = sourceText;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        r fragmentManager = this.fragmentManager;
        int position = this.position;
        RelativeLayout container = this.container;
        View leftView = this.leftView;
        View rightView = this.rightView;
        TextView sourceText = this.sourceText;
        EditorHost listener = this.listener;
        TextView textView2 = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(13);
        textView2.setLayoutParams(layoutParams);
        textView2.setText(sourceText.getText().toString());
        // getTextSize returns pixels, so COMPLEX_UNIT_PX is needed; the default sp unit would
        // scale the size a second time.
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, sourceText.getTextSize());
        textView2.setTextColor(sourceText.getCurrentTextColor());
        // Only the shadow's radius and color are copied; the offsets are always zero.
        textView2.setShadowLayer(sourceText.getShadowRadius(), 0.0f, 0.0f, sourceText.getShadowColor());
        textView2.setGravity(sourceText.getGravity());
        // Hint and highlight colors are copied only when position is 1.
        if (position == 1) {
            textView2.setHintTextColor(sourceText.getCurrentHintTextColor());
            textView2.setHighlightColor(sourceText.getHighlightColor());
        }
        // Precondition: the source's content description must hold an integer font value, because
        // parseInt throws NumberFormatException on anything else.
        EditorUtils.applyFontToView(activity, textView2, Integer.parseInt(sourceText.getContentDescription().toString()));
        // The source's view id is what gets passed as the background argument.
        EditorUtils.setRoundedBackground(activity, textView2, sourceText.getId());
        textView2.setAlpha(sourceText.getAlpha());
        // offset the copy slightly from the original
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels / 24;
        // On a 1080-pixel-wide screen the step is 45 pixels, added to the source's translation on
        // both axes; the integer division drops any remainder.
        textView2.setTranslationX(sourceText.getTranslationX() + ((float) screenWidth));
        textView2.setTranslationY(sourceText.getTranslationY() + ((float) screenWidth));
        textView2.setRotation(sourceText.getRotation());
        textView2.setScaleX(sourceText.getScaleX());
        textView2.setScaleY(sourceText.getScaleY());
        // The copy gets its own callback with the same position, so a long press on it opens the
        // text layer menu for the copy rather than the source.
        textView2.setOnTouchListener(new GestureTouchListener(container, new ViewVisibilityCallback(activity,
                fragmentManager, position, textView2, container, leftView, rightView, listener), 1.0f, 1.0f));
        // The copy is added last, after its listener is set, so it is drawn above the existing
        // children.
        container.addView(textView2);
    }
}
