/*
 * Click handler that removes the stored ImageView from the stored RelativeLayout, whichever view
 * was clicked.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RemoveViewListener implements View.OnClickListener {

    public final RelativeLayout layout;
    public final ImageView view;

    public RemoveViewListener(RelativeLayout layout, ImageView view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The onClick parameter shadows the field, so this.view is needed here.
        layout.removeView(this.view);
    }
}
