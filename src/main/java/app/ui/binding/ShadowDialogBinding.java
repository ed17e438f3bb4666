/*
 * Inflates the shadow dialog layout and collects its root and eleven child views into final
 * fields. The children include a SeekBar, its label and value TextViews, a title, a color view and
 * the layouts around them. The static inflate method searches for each view in a fixed order. If
 * one is absent, it records that view's name and throws a NullPointerException. When every view is
 * found, it passes all of them to the constructor, which only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

/**
 * Final with public final fields, so a built binding always points to the same views. Their
 * contents, such as the SeekBar progress or label text, stay changeable.
 */
public final class ShadowDialogBinding {

    public final RelativeLayout rootLayout;
    public final RelativeLayout borderColorLayout;
    public final LinearLayout colorLayout;
    public final RelativeLayout parentLayout;
    public final LinearLayout seekBarLayout;
    /**
     * This is a vertical ScrollView, unlike the HorizontalScrollView bound by
     * PhotoEffectDialogBinding under the same id name scroll_view.
     */
    public final ScrollView scrollView;
    public final SeekBar seekBar;
    public final TextView colorLabel;
    public final TextView seekBarLabel;
    public final TextView seekBarValueText;
    public final TextView titleText;
    public final View colorView;

    /**
     * The lookups run in this order: layout_border_color, layout_color, layout_parent,
     * layout_seek_bar, scroll_view, seek_bar, tv_color, tv_seek_bar, tv_seek_bar_value, tv_title,
     * then view_color. Each lookup runs only when all earlier ones succeeded, so a failure reports
     * one name and skips every later search.
     */
    public static ShadowDialogBinding inflate(LayoutInflater layoutInflater) {
        // With a null root and attachToRoot false, the tree is returned detached. The root's own
        // layout_ attributes are not applied against a parent, and the caller must attach
        // rootLayout itself.
        View rootView = layoutInflater.inflate(R.layout.dialog_set_shadow, null, false);
        RelativeLayout borderColorLayout = rootView.findViewById(R.id.layout_border_color);
        // This has no value on the success path. Each failure branch assigns it exactly once
        // before control falls through to the throw.
        String missingViewId;
        if (borderColorLayout != null) {
            LinearLayout colorLayout = rootView.findViewById(R.id.layout_color);
            if (colorLayout != null) {
                RelativeLayout parentLayout = rootView.findViewById(R.id.layout_parent);
                if (parentLayout != null) {
                    LinearLayout seekBarLayout = rootView.findViewById(R.id.layout_seek_bar);
                    if (seekBarLayout != null) {
                        ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                        if (scrollView != null) {
                            // If seek_bar exists but is not a SeekBar, the generic cast here
                            // throws ClassCastException, not the missing-view
                            // NullPointerException.
                            SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
                            if (seekBar != null) {
                                TextView colorLabel = rootView.findViewById(R.id.tv_color);
                                if (colorLabel != null) {
                                    TextView seekBarLabel = rootView.findViewById(R.id.tv_seek_bar);
                                    if (seekBarLabel != null) {
                                        TextView seekBarValueText = rootView.findViewById(R.id.tv_seek_bar_value);
                                        if (seekBarValueText != null) {
                                            TextView titleText = rootView.findViewById(R.id.tv_title);
                                            if (titleText != null) {
                                                View colorView = rootView.findViewById(R.id.view_color);
                                                if (colorView != null) {
                                                    // The root is cast to RelativeLayout, so a layout
                                                    // whose top element is another class fails here. The
                                                    // eleven arguments must follow the constructor's
                                                    // parameter order, because the four TextViews share
                                                    // a type and would compile in any order.
                                                    return new ShadowDialogBinding((RelativeLayout) rootView,
                                                            borderColorLayout, colorLayout, parentLayout,
                                                            seekBarLayout, scrollView, seekBar, colorLabel,
                                                            seekBarLabel, seekBarValueText, titleText, colorView);
                                                }
                                                // This is reached only when view_color was null,
                                                // since the branch above returns whenever it is
                                                // present.
                                                missingViewId = "viewColor";
                                            } else {
                                                missingViewId = "tvTitle";
                                            }
                                        } else {
                                            missingViewId = "tvSeekBarValue";
                                        }
                                    } else {
                                        missingViewId = "tvSeekBar";
                                    }
                                } else {
                                    missingViewId = "tvColor";
                                }
                            } else {
                                missingViewId = "seekBar";
                            }
                        } else {
                            missingViewId = "scrollView";
                        }
                    } else {
                        missingViewId = "layoutSeekBar";
                    }
                } else {
                    missingViewId = "layoutParent";
                }
            } else {
                missingViewId = "layoutColor";
            }
        } else {
            // layout_border_color is searched first, so its absence is reported before any other
            // view is looked up.
            missingViewId = "layoutBorderColor";
        }
        // For example, if tv_seek_bar_value is missing, the message is "Missing required view with
        // ID: tvSeekBarValue". The title and color view are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
    }

    /**
     * The constructor is public and stores what it receives, nulls included. Only inflate
     * guarantees that every field is non-null.
     */
    public ShadowDialogBinding(
            RelativeLayout rootLayout,
            RelativeLayout borderColorLayout,
            LinearLayout colorLayout,
            RelativeLayout parentLayout,
            LinearLayout seekBarLayout,
            ScrollView scrollView,
            SeekBar seekBar,
            TextView colorLabel,
            TextView seekBarLabel,
            TextView seekBarValueText,
            TextView titleText,
            View colorView
    ) {
        this.rootLayout = rootLayout;
        this.borderColorLayout = borderColorLayout;
        this.colorLayout = colorLayout;
        this.parentLayout = parentLayout;
        this.seekBarLayout = seekBarLayout;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.colorLabel = colorLabel;
        this.seekBarLabel = seekBarLabel;
        this.seekBarValueText = seekBarValueText;
        this.titleText = titleText;
        this.colorView = colorView;
    }
}
