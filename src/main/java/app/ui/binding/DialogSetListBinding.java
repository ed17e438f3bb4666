/*
 * Holds a root LinearLayout with a button, a divider view, an ad frame, a footer and a
 * RecyclerView in final fields. It offers no lookup of its own: the constructor is the only way to
 * build it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogSetListBinding {

    public final LinearLayout rootLayout;
    public final Button actionButton;
    public final View dividerView;
    public final FrameLayout adLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView listRecyclerView;

    /**
     * The arguments are stored as given, without checks. The caller alone decides which views fill
     * each field.
     */
    public DialogSetListBinding(
            LinearLayout rootLayout,
            Button actionButton,
            View dividerView,
            FrameLayout adLayout,
            LinearLayout footerLayout,
            RecyclerView listRecyclerView
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
        this.adLayout = adLayout;
        this.footerLayout = footerLayout;
        this.listRecyclerView = listRecyclerView;
    }
}
