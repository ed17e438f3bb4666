/*
 * Closes the editor panel and opens a TimePickerDialog seeded with the text view's hint text color
 * and highlight color, then writes the two integers it returns back into those same properties.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.background.TimePickerDialog;
import app.editor.EditorScreenHolder;
import app.editor.config.EditorDefaults;
import app.ui.listener.EditorHost;

public class TextColorPickClick implements View.OnClickListener {
    public final EditorHost host;
    public final TextView textView;
    public final FragmentManager fragmentManager;

    public TextColorPickClick(EditorHost host, TextView textView, FragmentManager fragmentManager) {
        this.host = host;
        this.textView = textView;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The host must also be an EditorScreenHolder, because the click casts it to reach the editor;
     * any other EditorHost throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((EditorScreenHolder) host).editor.closePanel();
       final int textColor = textView.getCurrentHintTextColor();
        final int backgroundColor = textView.getHighlightColor();
        new TimePickerDialog(true , EditorDefaults.audioPath,textColor, backgroundColor, new TimePickerDialog.TrimListener() {
            @Override
            public void onTrimmed(String str, int i, int i2) {
                // The first result goes to the hint color and the second to the highlight color,
                // the same order in which the seeds were passed.
                textView.setHintTextColor(i);
                textView.setHighlightColor(i2);
            }
        }).show(fragmentManager, TimePickerDialog.class.getSimpleName());
    }
}
