/*
 * Click handler that centres the text in the stored TextView by setting its gravity to
 * Gravity.CENTER.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TextAlignCenterListener implements View.OnClickListener {

    public final TextView textView;

    public TextAlignCenterListener(TextView view) {
        this.textView = view;
    }

    @Override
    public void onClick(View view) {
        textView.setGravity(Gravity.CENTER);
    }
}
