/*
 * Inflates the default background dialog layout and gathers its root and seven child views,
 * including a button, a RecyclerView and a frame for an ad, into final fields. inflate searches
 * for each required view in a fixed order and throws a NullPointerException naming the first one
 * absent. Otherwise it passes all of them to a constructor that only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.videorecorder.R;

public final class DefaultBackgroundDialogBinding {

    public final LinearLayout rootLayout;
    public final Button chooseFromDeviceButton;
    public final LinearLayout footerLayout;
    public final View headerView;
    public final FrameLayout adLayout;
    public final LinearLayout parentLayout;
    public final RecyclerView recyclerView;
    public final TextView imageSourceText;

    /**
     * The lookup order is bt_choose_from_device, footer, header, layout_ad, layout_parent, rv,
     * then tv_image_source. A missing view stops the search, so only the earliest absent one is
     * named, and views after it are never looked up.
     */
    public static DefaultBackgroundDialogBinding inflate(LayoutInflater layoutInflater) {
        // The null root and false flag leave the tree detached, so the caller must add rootLayout
        // to a window or parent itself.
        View rootView = layoutInflater.inflate(R.layout.dialog_set_default_background, null, false);
        Button chooseFromDeviceButton = rootView.findViewById(R.id.bt_choose_from_device);
        String missingViewId;
        if (chooseFromDeviceButton != null) {
            LinearLayout footerLayout = rootView.findViewById(R.id.footer);
            if (footerLayout != null) {
                View headerView = rootView.findViewById(R.id.header);
                if (headerView != null) {
                    FrameLayout adLayout = rootView.findViewById(R.id.layout_ad);
                    if (adLayout != null) {
                        LinearLayout parentLayout = rootView.findViewById(R.id.layout_parent);
                        if (parentLayout != null) {
                            RecyclerView recyclerView = rootView.findViewById(R.id.rv);
                            if (recyclerView != null) {
                                TextView imageSourceText = rootView.findViewById(R.id.tv_image_source);
                                if (imageSourceText != null) {
                                    // The root is cast to LinearLayout here, so the layout's top
                                    // element must be a LinearLayout or a ClassCastException
                                    // follows.
                                    return new DefaultBackgroundDialogBinding((LinearLayout) rootView,
                                            chooseFromDeviceButton, footerLayout, headerView, adLayout,
                                            parentLayout, recyclerView, imageSourceText);
                                }
                                missingViewId = "tvImageSource";
                            } else {
                                missingViewId = "rv";
                            }
                        } else {
                            missingViewId = "layoutParent";
                        }
                    } else {
                        missingViewId = "layoutAd";
                    }
                } else {
                    missingViewId = "header";
                }
            } else {
                missingViewId = "footer";
            }
        } else {
            missingViewId = "btChooseFromDevice";
        }
        // For example, if footer is missing, the message reads "Missing required view with ID:
        // footer", even if later views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
    }

    /**
     * The constructor does no null checks, so only objects built through inflate are sure to hold
     * non-null views.
     */
    public DefaultBackgroundDialogBinding(
            LinearLayout rootLayout,
            Button chooseFromDeviceButton,
            LinearLayout footerLayout,
            View headerView,
            FrameLayout adLayout,
            LinearLayout parentLayout,
            RecyclerView recyclerView,
            TextView imageSourceText
    ) {
        this.rootLayout = rootLayout;
        this.chooseFromDeviceButton = chooseFromDeviceButton;
        this.footerLayout = footerLayout;
        this.headerView = headerView;
        this.adLayout = adLayout;
        this.parentLayout = parentLayout;
        this.recyclerView = recyclerView;
        this.imageSourceText = imageSourceText;
    }
}
