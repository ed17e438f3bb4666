package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

/** J11's save step: without room for twice the estimated size nothing starts and the code's message shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogConfirmExportTest {
    @Test
    public void saveWithoutEnoughFreeSpaceShowsTheMessageAndStartsNoExport() {
        Host.install();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        VivuVariable.videoFPS = 30;
        VivuVariable.resolution = 3;
        VivuVariable.videoBitrate = 18000000;
        // A song long enough that twice its estimated size passes the free space.
        int seconds = (int) (FileSizeUtils.getInternalFreeSize() / (VivuVariable.videoBitrate / 8)) + 1;
        String[] confirmed = {null};
        new DialogConfirmExport(seconds * 1000, null, new OnConfirmExportVideoListener() {
            @Override
            public void onConfirmed(String filepath, String filename) {
                confirmed[0] = filepath;
            }

            @Override
            public void onPremiumSubscribed() {
            }
        }).show(activity.getSupportFragmentManager(), "DialogConfirmExport");
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.layout_save).performClick();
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
}
