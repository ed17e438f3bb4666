/*
 * Drives the spectrum settings menu inside a real MainActivity. It resets the shared VivuVariable
 * state and opens the menu through SpectrumHelper.adjust. It then finds each setting's row by its
 * localized label, clicks it and checks that the matching dialog fragment is showing. All dialogs
 * but the bar dialog are dismissed; the bar dialog's seek bar is then used to check that a change
 * reaches the SpectrumInfo list and calls the listener once.
 */
package com.drasazo.vivuvideo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The spectrum settings menu: each of the eight settings opens on the current style, and a setting writes its SpectrumInfo. */
@RunWith(RobolectricTestRunner.class)
public class SpectrumHelperTest {
    /**
     * Counts calls to either listener method; the final check expects exactly one, so opening and
     * dismissing the eight dialogs must not trigger any update.
     */
    private int updates;

    @Test
    public void theEightSettingsOpenAndTheBarQuantityIsWritten() {
        Host.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resetting first keeps shared static state from earlier tests out; position 7 selects the
        // SpectrumInfo at index 7, which the bar checks read back.
        VivuVariable.reset(activity);
        VivuVariable.spectrumPosition = 7;
        ArrayList<SpectrumInfo> infos = ListSpectrumInfo.getListSpectrumInfoDefault();
        SpectrumHelper.adjust(activity, activity.getSupportFragmentManager(), 0, infos, new OnSetSpectrumListener() {
            public void onUpdateBackground() { updates++; }
            public void onUpdateSpectrum() { updates++; }
        });
        // Runs the pending main-looper work, such as fragment transactions, so the menu dialog
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each pair holds the string resource name of a row's label and the suffix of the dialog
        // fragment tag that the row opens, for example "bar" opens "DialogSetSpectrumBar".
        String[][] rows = {{"shake", "Shake"}, {"beat", "Beat"}, {"glitch", "Glitch"}, {"rotate", "Rotate"}, {"color", "Color"},
                {"shadow", "Shadow"}, {"bar", "Bar"}, {"position", "Position"}};
        for (String[] row : rows) {
            // Looks the label up by resource name, so the test matches whatever text the current
            // locale gives that string.
            int title = activity.getResources().getIdentifier(row[0], "string", activity.getPackageName());
            row(menu, activity.getString(title)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment setting = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSetSpectrum" + row[1]);
            assertTrue(row[1], setting.getDialog().isShowing());
            // The bar dialog stays open because its seek bar is checked after the loop; every
            // other dialog is dismissed and idled away before the next row is clicked.
            if (!row[1].equals("Bar")) {
                setting.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Dialog bar = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSetSpectrumBar")).getDialog();
        SeekBar quantity = bar.findViewById(R.id.seek_bar_quantity);
        // The seek bar opens on the stored bar count of the selected style, showing that the
        // dialog reads the current SpectrumInfo.
        assertEquals(infos.get(7).barNum(), quantity.getProgress());
        // The assertions right after this call need the value written and the listener called
        // before it returns, with no looper idling in between.
        quantity.setProgress(120);
        assertEquals(120, infos.get(7).barNum());
        assertEquals(1, updates);
    }

    /**
     * Searches the view tree depth first and returns the first match, or null when no TextView has
     * exactly this text.
     */
    private static View row(View view, String text) {
        // Returns the label's grandparent, the clickable row, so the label must sit two levels
        // below the row view.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (View) view.getParent().getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
