package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drasazo.vivuvideo.callback.OnConfirmExportVideoListener;
import com.drasazo.vivuvideo.util.VivuUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.controller.FileController;
import com.valdelix.util.FileSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** The export's confirm step: no export without room for twice the estimated size; the file-name sheet's default. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogConfirmExportTest {
    private final String[] confirmed = {null};
    private FragmentActivity activity;

    private DialogConfirmExport open(int durationInMillis) {
        Host.install();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        DialogConfirmExport confirm = new DialogConfirmExport(durationInMillis, null, new OnConfirmExportVideoListener() {
            @Override
            public void onConfirmed(String filepath, String filename) {
                confirmed[0] = filepath;
            }

            @Override
            public void onPremiumSubscribed() {
            }
        });
        confirm.show(activity.getSupportFragmentManager(), "DialogConfirmExport");
        ShadowLooper.idleMainLooper();
        return confirm;
    }

    @Test
    public void saveWithoutEnoughFreeSpaceShowsTheMessageAndStartsNoExport() {
        VivuVariable.videoFPS = 30;
        VivuVariable.resolution = 3;
        VivuVariable.videoBitrate = 18000000;
        // A song long enough that twice its estimated size passes the free space.
        int seconds = (int) (FileSizeUtils.getInternalFreeSize() / (VivuVariable.videoBitrate / 8)) + 1;
        open(seconds * 1000).getDialog().findViewById(R.id.layout_save).performClick();
        ShadowLooper.idleMainLooper();

        String needed = FileSizeUtils.getFileSizeString(2 * VivuUtils.getFileSizeInByte(seconds));
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.tv_message);
        // The free space around the needed size moves as other processes write, so it is left open.
        String[] around = String.format(activity.getString(com.valdelix.R.string.space_is_too_low_s), "\u0000", needed).split("\u0000");
        String text = message.getText().toString();
        assertTrue(text, text.startsWith(around[0]) && text.endsWith(around[1]));
        assertNull(confirmed[0]);
        String[] saved = new File(FileController.getSavedLocation(activity)).list();
        assertEquals(0, saved == null ? 0 : saved.length);
    }

    @Test
    public void theFileNameSheetOffersTheNameWithoutOnlyItsExtension() {
        DialogConfirmExport confirm = open(3000);
        confirm.onItemClick(null, 6);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText("a_mp4");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, activity.getString(com.valdelix.R.string.ok)).performClick();
        confirm.onItemClick(null, 6);
        assertEquals("a_mp4", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).getText().toString());
    }

    @Test
    public void anEmptyFileNameIsRefused() {
        DialogConfirmExport confirm = open(3000);
        confirm.onItemClick(null, 6);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String name = find(sheet, EditText.class, null).getText().toString();
        find(sheet, EditText.class, null).setText("");
        find(sheet, TextView.class, activity.getString(com.valdelix.R.string.ok)).performClick();
        confirm.onItemClick(null, 6);
        assertEquals(name, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).getText().toString());
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
