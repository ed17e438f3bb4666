/*
 * Holds a root RelativeLayout and twelve child views for a single-slider dialog, among them a
 * SeekBar, four TextViews, two section layouts and a divider. There is no inflate method and no
 * lookup, so every reference comes from the constructor caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class DialogSetSeekBarBinding {

    public final RelativeLayout rootLayout;
    public final RelativeLayout parentLayout;
    public final LinearLayout colorLayout;
    public final LinearLayout seekBarLayout;
    /**
     * These two fields are both RelativeLayout, as is parentLayout, so a swapped constructor
     * argument among them would compile without complaint.
     */
    public final RelativeLayout sectionLayoutOne;
    public final RelativeLayout sectionLayoutTwo;
    public final ScrollView scrollView;
    public final SeekBar seekBar;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView descriptionText;
    public final View dividerView;

    /**
     * The constructor stores each argument in the field of the same name, with no null checks. The
     * parameter order is what links a caller's views to these fields.
     */
    public DialogSetSeekBarBinding(
            RelativeLayout rootLayout,
            RelativeLayout parentLayout,
            LinearLayout colorLayout,
            LinearLayout seekBarLayout,
            RelativeLayout sectionLayoutOne,
            RelativeLayout sectionLayoutTwo,
            ScrollView scrollView,
            SeekBar seekBar,
            TextView titleText,
            TextView valueText,
            TextView labelText,
            TextView descriptionText,
            View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.parentLayout = parentLayout;
        this.colorLayout = colorLayout;
        this.seekBarLayout = seekBarLayout;
        this.sectionLayoutOne = sectionLayoutOne;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
    }
}
