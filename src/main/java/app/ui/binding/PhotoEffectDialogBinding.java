/*
 * Inflates the photo effect dialog layout and gathers its root plus three children into final
 * fields. The children are a LinearLayout of effects, a parent layout and a horizontal scroll
 * view. inflate checks each view in turn and throws a NullPointerException naming the first one
 * absent; otherwise it builds the binding through a constructor that only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvitec.videorecorder.R;

public final class PhotoEffectDialogBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout effectsLayout;
    public final RelativeLayout parentLayout;
    public final HorizontalScrollView scrollView;

    /**
     * The lookup order is layout_effects, layout_parent, then scroll_view. The search stops at the
     * first null, so only that view is named in the error.
     */
    public static PhotoEffectDialogBinding inflate(LayoutInflater layoutInflater) {
        View rootView = layoutInflater.inflate(R.layout.dialog_set_photo_effect, null, false);
        LinearLayout effectsLayout = rootView.findViewById(R.id.layout_effects);
        String missingViewId;
        if (effectsLayout != null) {
            RelativeLayout parentLayout = rootView.findViewById(R.id.layout_parent);
            if (parentLayout != null) {
                // The scroll_view id here must belong to a HorizontalScrollView. The generic
                // findViewById cast throws ClassCastException if it belongs to another view class.
                HorizontalScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                if (scrollView != null) {
                    // The root is cast to RelativeLayout, so the layout's top element must be one.
                    return new PhotoEffectDialogBinding((RelativeLayout) rootView, effectsLayout, parentLayout,
                            scrollView);
                }
                missingViewId = "scrollView";
            } else {
                missingViewId = "layoutParent";
            }
        } else {
            missingViewId = "layoutEffects";
        }
        // For example, a missing layout_parent produces "Missing required view with ID:
        // layoutParent", and scroll_view is then never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
    }

    /**
     * The constructor stores references without checks, and it is public, so a binding built
     * directly may hold nulls that inflate would have rejected.
     */
    public PhotoEffectDialogBinding(
            RelativeLayout rootLayout,
            LinearLayout effectsLayout,
            RelativeLayout parentLayout,
            HorizontalScrollView scrollView
    ) {
        this.rootLayout = rootLayout;
        this.effectsLayout = effectsLayout;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
    }
}
