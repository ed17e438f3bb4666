package app.jaltano;

import android.view.View;

import app.editor2.EditorUtils;

public class ActionDialogClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Action dialog click listener.
     *
     * @param panel the panel
     */
    public ActionDialogClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Opens the text input dialog with the container and both side views of the panel.
        EditorUtils.showTextInputDialog(panel.activity, panel.getFragmentManager(), 2, panel.b.layoutCenter, panel.b.viewCenterHorizontal, panel.b.viewCenterVertical, 0, null);
    }


}
