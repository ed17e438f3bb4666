package app.jaltano;

import android.graphics.Color;
import android.view.View;

import app.popup.ConfirmDialog;

public class ClearBackgroundClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;
    /**
     * The Color picker.
     */
    public final ConfirmDialog colorPicker;

    /**
     * Instantiates a new Clear background click listener.
     *
     * @param panel       the panel
     * @param colorPicker the color picker
     */
    public ClearBackgroundClickListener(JaltaNoDialog panel, ConfirmDialog colorPicker) {
        this.panel = panel;
        this.colorPicker = colorPicker;
    }

    @Override
    public void onClick(View view) {
        // The confirm dialog is dismissed before the panel changes.
        colorPicker.dismiss();
        panel.backgroundColor = Color.BLACK;
        panel.b.layoutCenter.setBackgroundColor(Color.BLACK);
        // removeAllViews detaches backgroundImage too. That lets it be added again without already
        // having a parent, so it ends up as the only child.
        panel.b.layoutCenter.removeAllViews();
        panel.b.layoutCenter.addView(panel.b.iv);
        // The image view stays in the layout but shows nothing.
        panel.b.iv.setImageDrawable(null);
    }
}
