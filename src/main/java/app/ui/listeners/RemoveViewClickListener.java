/*
 * On click, removes the stored ImageView from the stored RelativeLayout. The clicked view itself
 * is ignored, so the listener can sit on a view other than the image.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RemoveViewClickListener implements View.OnClickListener {

    public final RelativeLayout layout;
    public final ImageView imageView;

    public RemoveViewClickListener(RelativeLayout layout, ImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(imageView);
    }
}
