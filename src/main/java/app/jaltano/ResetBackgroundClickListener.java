package app.jaltano;

import android.view.View;

public class ResetBackgroundClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Reset background click listener.
     *
     * @param panel the panel
     */
    public ResetBackgroundClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // 0 is fully transparent, so the container's own background shows through.
        panel.backgroundColor = 0;
        panel.binding.container.setBackgroundColor(panel.backgroundColor);
        if (panel.binding.backgroundImage.getVisibility() == View.VISIBLE) {
            panel.binding.backgroundImage.setVisibility(View.GONE);
        }
    }
}
