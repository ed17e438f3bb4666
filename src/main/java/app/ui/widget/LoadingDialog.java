/*
 * Holds the views and settings of a progress dialog. Its public fields are filled in by other
 * code, and dismiss, setProgress and setMessage each do nothing while their view is still null.
 */
package app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
	public View.OnClickListener cancelListener;
	public boolean keepScreenOn;
    public Dialog dialog;
    public ProgressBar progressBar;
    public ImageView iconView;
    public Button neutralButton;
    public Button positiveButton;
    public Button negativeButton;
	public TextView messageView;
	public String message;
    public boolean cancelable;
    public Typeface typeface;
	public final Activity activity;

    /**
     * Defaults: cancelable true, keepScreenOn false, typeface null.
     */
    public LoadingDialog(Activity activity) {
        this.typeface = null;
        this.cancelable = true;
        this.keepScreenOn = false;
        this.activity = activity;
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        // Values above 100 are ignored, for example 150 leaves the bar unchanged; values below 0
        // are passed through.
        if (this.progressBar != null && progress <= 100) {
            // A GONE bar is revealed on the first accepted update; an INVISIBLE one stays hidden.
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            this.progressBar.setProgress(progress);
        }
    }

    /**
     * Only the view text changes; the message field is left as it was.
     */
    public void setMessage(String str) {
        if (this.messageView != null) {
            if (this.messageView.getVisibility() == View.GONE) {
                this.messageView.setVisibility(View.VISIBLE);
            }
            this.messageView.setText(str);
        }
    }
}
