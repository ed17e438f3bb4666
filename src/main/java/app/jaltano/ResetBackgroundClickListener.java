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
        panel.b.layoutCenter.setBackgroundColor(panel.backgroundColor);
        if (panel.b.iv.getVisibility() == View.VISIBLE) {
            panel.b.iv.setVisibility(View.GONE);
        }
    }
}
