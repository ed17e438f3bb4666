/*
 * Holds a root RelativeLayout with two icons, three further RelativeLayouts, a scroll view and
 * three TextViews. The class has no lookup method, so each reference is supplied by whoever calls
 * the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class OverlayDialogBinding {

    public final RelativeLayout rootLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final RelativeLayout contentLayout;
    public final RelativeLayout layoutTwo;
    public final RelativeLayout layoutThree;
    public final ScrollView scrollView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    /**
     * Each argument is copied into the final field of the same name. The four RelativeLayout
     * parameters and the three TextView parameters can be swapped without a compile error, so
     * their order matters. No null check is made.
     */
    public OverlayDialogBinding(RelativeLayout rootLayout,
                                ImageView iconOne,
                                ImageView iconTwo,
                                RelativeLayout contentLayout,
                                RelativeLayout layoutTwo,
                                RelativeLayout layoutThree,
                                ScrollView scrollView,
                                TextView textOne,
                                TextView textTwo,
                                TextView textThree) {
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLayout = contentLayout;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
