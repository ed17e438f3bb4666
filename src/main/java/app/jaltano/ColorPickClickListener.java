/*
 * Opens a ColorPickerSheet preset to the panel's background color and applies each color to the
 * panel's center layout. While the color changes live, the image view is hidden so the color shows
 * through, and it is shown again once a color is selected.
 */
package app.jaltano;

import android.view.View;

import app.actionsheet.ColorPickerSheet;
import app.colorpicker.listener.ColorCallback;
import app.colorwheel.ColorChangeListener;

public class ColorPickClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Color pick click listener.
     *
     * @param panel the panel
     */
    public ColorPickClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Visibility is read once, before the sheet opens, so the image is restored only if it was
        // visible at tap time.
        final boolean wasVisible = panel.b.iv.getVisibility() == View.VISIBLE;
        ColorPickerSheet cpd = new ColorPickerSheet(panel.activity);
        cpd.centerColor = panel.backgroundColor;
        cpd.isDisabled = true;
        cpd.colorChangedListener = new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                panel.backgroundColor = color;
                panel.b.layoutCenter.setBackgroundColor(panel.backgroundColor);
                if (wasVisible)
                    panel.b.iv.setVisibility(View.GONE);
            }
        };
        cpd.colorCallback = new ColorCallback() {
            @Override
            public void onColorSelected(int color) {
                panel.backgroundColor = color;
                panel.b.layoutCenter.setBackgroundColor(panel.backgroundColor);
                if (wasVisible)
                    panel.b.iv.setVisibility(View.VISIBLE);
            }

            // Cancelling does nothing further, so any color already applied by onColorChanged
            // stays in backgroundColor.
            @Override
            public void onColorCancelled(int color) {

            }
        };
        cpd.show();
    }
}
