/*
 * Click handler that aligns the stored TextView's text to the end side with Gravity.END, which
 * follows the layout direction.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TextAlignEndListener implements View.OnClickListener {

    public final TextView textView;

    public TextAlignEndListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        textView.setGravity(Gravity.END);
    }
}
