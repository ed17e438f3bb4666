/*
 * On click, removes the stored TextView from its layout, clearing its animation first so none
 * stays attached to a view that is no longer shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RemoveViewClickListener2 implements View.OnClickListener {
    public final TextView textView;
    public final RelativeLayout layout;

    public RemoveViewClickListener2(TextView textView, RelativeLayout layout) {
        this.textView = textView;
        this.layout = layout;
    }

    public void onClick(View view) {
        this.textView.clearAnimation();
        this.layout.removeView(this.textView);
    }
}
