/*
 * Robolectric tests that open the aspect-ratio dialog in a set-up MainActivity, tap its ratio
 * views and record each ratio the picker accepts in a shared builder as "w:h" text. Each test
 * calls open() first, because open() installs Host, builds the activity, shows the picker and
 * idles the main looper so the dialog exists. The default configuration covers the narrow case,
 * and a width qualifier on the second test covers the wide one.
 */
package com.drasazo.vivuvideo.dialog.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The aspect-ratio rule: the ratio strip's two pages, and 2:1 / 1:2 only on screens at least 1080 px wide. */
@RunWith(RobolectricTestRunner.class)
public class DialogRatioPickerTest {
    /**
     * Each accepted ratio is appended as width, a colon and height, so an empty builder means
     * nothing was accepted and "9:16" means a single pick of 9 by 16.
     */
    private final StringBuilder picked = new StringBuilder();
    private DialogRatioPicker picker;

    private Dialog open() {
        Host.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        picker = new DialogRatioPicker(0, (w, h) -> picked.append(w).append(':').append(h));
        picker.show(activity.getSupportFragmentManager(), "DialogRatioPicker");
        // Idling the main looper runs the pending fragment transaction; without it getDialog()
        // could still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.getDialog();
    }

    @Test
    public void aNarrowScreenRefusesTwoToOneAndTakesTheOthers() {
        Dialog dialog = open();
        for (int id : new int[] {R.id.tv_ratio_11, R.id.tv_ratio_169, R.id.tv_ratio_43, R.id.tv_ratio_32}) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_ratio_21).getVisibility());
        // The "more" view switches the strip to its second page, where 2:1, 1:2, 2:3, 3:4 and 9:16
        // become visible.
        dialog.findViewById(R.id.tv_ratio_more).performClick();
        for (int id : new int[] {R.id.tv_ratio_21, R.id.tv_ratio_12, R.id.tv_ratio_23, R.id.tv_ratio_34, R.id.tv_ratio_916}) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        dialog.findViewById(R.id.tv_ratio_21).performClick();
        dialog.findViewById(R.id.tv_ratio_12).performClick();
        // Both refused taps left the builder empty and the picker still added, so a refusal
        // neither calls back nor dismisses the dialog.
        assertEquals("", picked.toString());
        assertNotNull("a toast says why", ShadowToast.getLatestToast());
        assertTrue(picker.isAdded());
        dialog.findViewById(R.id.tv_ratio_916).performClick();
        assertEquals("9:16", picked.toString());
        // Lets anything the accepted pick posted to the main looper run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The w1080dp-h1920dp qualifier makes the screen wide enough, so the same tap that was refused
     * on the narrow screen is recorded as "2:1".
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void aWideScreenTakesTwoToOne() {
        Dialog dialog = open();
        dialog.findViewById(R.id.tv_ratio_more).performClick();
        dialog.findViewById(R.id.tv_ratio_21).performClick();
        assertEquals("2:1", picked.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
