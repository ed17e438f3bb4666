/*
 * Holds a root RelativeLayout plus two SeekBars, five TextViews, two LinearLayouts, a parent
 * layout and a scroll view for a two-slider dialog. No inflate or lookup exists here: instances
 * are built only through the constructor, which keeps whatever it is given.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class DialogSetTwoSeekBarBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout layoutOne;
    public final RelativeLayout parentLayout;
    public final LinearLayout layoutTwo;
    public final ScrollView scrollView;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    /**
     * Five parameters share the TextView type and two share SeekBar, so argument order alone
     * decides which view lands in which field. Nothing is checked for null.
     */
    public DialogSetTwoSeekBarBinding(
            RelativeLayout rootLayout,
            LinearLayout layoutOne,
            RelativeLayout parentLayout,
            LinearLayout layoutTwo,
            ScrollView scrollView,
            SeekBar seekBarOne,
            SeekBar seekBarTwo,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView textFive
    ) {
        this.rootLayout = rootLayout;
        this.layoutOne = layoutOne;
        this.parentLayout = parentLayout;
        this.layoutTwo = layoutTwo;
        this.scrollView = scrollView;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }
}
