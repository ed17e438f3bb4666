/*
 * Click handler that aligns the stored TextView's text to the start side with Gravity.START, which
 * follows the layout direction.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TextAlignStartListener implements View.OnClickListener {

    public final TextView textView;

    public TextAlignStartListener(TextView view) {
        this.textView = view;
    }

    @Override
    public void onClick(View view) {
        textView.setGravity(Gravity.START);
    }
}
