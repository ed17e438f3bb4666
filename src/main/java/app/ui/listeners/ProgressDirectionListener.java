/*
 * Lets the user pick the direction of a CircularProgressBar from a two-option choice sheet opened
 * over a hidden action sheet. Each option sets the direction on the bar and swaps the two row
 * states. It also updates the icon on the row that was clicked to open the sheet. Dismissing the
 * choice sheet shows the parent sheet again.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.actionsheet.ChoiceSheet;
import app.main.ui.DismissListener;
import app.popup.ActionSheet;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

public class ProgressDirectionListener implements View.OnClickListener {

    public final ActionSheet callback;
    public final Activity activity;
    public final CircularProgressBar progressBar;

    public ProgressDirectionListener(ActionSheet callback, Activity activity,
                                     CircularProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        callback.hide();
        final ChoiceSheet wizard = new ChoiceSheet(activity);
        wizard.setTitle(activity.getString(R.string.orientation));
        wizard.hasCancelButton = true;
        wizard.hasBackground = true;
        // The third argument is false for the current direction. setItemState later gives a picked
        // row the same state, so the sheet opens with the current choice marked.
        wizard.addItem(activity.getString(R.string.orientation_left_to_right), false,
                (progressBar.getProgressDirection() != CircularProgressBar.ProgressDirection.TO_RIGHT),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon update below uses v, the row that opened this sheet, not the
                        // choice row. That row must be a ViewGroup whose first child is a
                        // RelativeLayout holding the ImageView as its first child; otherwise the
                        // casts throw ClassCastException.
                        progressBar.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
                        // Row 1 is left-to-right and row 2 is right-to-left, matching the order of
                        // the addItem calls.
                        wizard.setItemState(activity, 1, false);
                        wizard.setItemState(activity, 2, true);
                        // Update the icon of the option row that opened this sheet
                        ((ImageView) (((RelativeLayout) ((ViewGroup) v).getChildAt(0)).
                                getChildAt(0))).setImageResource(progressBar.getProgressDirection() ==
                                CircularProgressBar.ProgressDirection.TO_RIGHT ?
                                R.drawable.ic_clockwise : R.drawable.ic_clockwise_not);
                    }
                });
        wizard.addItem(activity.getString(R.string.orientation_right_to_left), false,
                (progressBar.getProgressDirection() != CircularProgressBar.ProgressDirection.TO_LEFT),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Right-to-left maps to TO_LEFT. The icon check below then picks
                        // ic_clockwise_not, and TO_RIGHT picks ic_clockwise.
                        progressBar.setProgressDirection(CircularProgressBar.ProgressDirection.TO_LEFT);
                        wizard.setItemState(activity, 1, true);
                        wizard.setItemState(activity, 2, false);
                        ((ImageView) (((RelativeLayout) ((ViewGroup) v).getChildAt(0)).
                                getChildAt(0))).setImageResource(progressBar.getProgressDirection() ==
                                CircularProgressBar.ProgressDirection.TO_RIGHT ?
                                R.drawable.ic_clockwise : R.drawable.ic_clockwise_not);
                    }
                });
        wizard.dismissListener = new DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Restores the sheet hidden at the start of onClick.
                callback.show();
            }
        };
        wizard.show();
    }
}
