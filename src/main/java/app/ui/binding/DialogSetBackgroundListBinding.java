/*
 * Holds references to a root LinearLayout and seven child views, with the same field names, types
 * and order as DefaultBackgroundDialogBinding. There is no inflate method, so instances exist only
 * through the constructor, and whoever calls it must find and supply every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogSetBackgroundListBinding {

    public final LinearLayout rootLayout;
    public final Button chooseFromDeviceButton;
    public final LinearLayout footerLayout;
    public final View headerView;
    public final FrameLayout adLayout;
    public final LinearLayout parentLayout;
    public final RecyclerView recyclerView;
    public final TextView imageSourceText;

    /**
     * Every argument is stored unchanged, with no null or type checks. Any null passed in stays in
     * the final field for the object's lifetime.
     */
    public DialogSetBackgroundListBinding(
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
