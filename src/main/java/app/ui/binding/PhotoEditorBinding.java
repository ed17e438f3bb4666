/*
 * Holds a root LinearLayout and twelve child views for a photo editor screen: four icons, a
 * content frame, three inner linear layouts, a bottom layout, two TextViews and a divider. There
 * is no inflate method, so all references come through the constructor and are kept as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PhotoEditorBinding {

    public final LinearLayout rootLayout;
    public final View dividerView;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final FrameLayout contentFrame;
    public final LinearLayout innerLayoutOne;
    public final LinearLayout innerLayoutTwo;
    public final LinearLayout innerLayoutThree;
    public final RelativeLayout bottomLayout;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * The constructor performs no validation. The four ImageView parameters and the three inner
     * LinearLayout parameters share types, so a caller that reorders them binds the wrong views
     * silently.
     */
    public PhotoEditorBinding(
            LinearLayout rootLayout,
            View dividerView,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            FrameLayout contentFrame,
            LinearLayout innerLayoutOne,
            LinearLayout innerLayoutTwo,
            LinearLayout innerLayoutThree,
            RelativeLayout bottomLayout,
            TextView titleText,
            TextView valueText
    ) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.contentFrame = contentFrame;
        this.innerLayoutOne = innerLayoutOne;
        this.innerLayoutTwo = innerLayoutTwo;
        this.innerLayoutThree = innerLayoutThree;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
