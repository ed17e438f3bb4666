/*
 * Robolectric test of the seek-bar action sheet. It sets a minimum, maximum and start value, moves
 * the bar below the minimum, and simulates the finger lifting by calling a new SeekBarListener
 * directly. It then taps outside the sheet and checks the exact order of the listener callbacks.
 */
package com.valdelix.view.actionsheet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.valdelix.R;

import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The seek-bar sheet's rules: a release under the minimum snaps back to it; Cancel restores the start value. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetSeekBarTest {

  /**
   * Every listener callback as text, in the order heard, so the exact sequence can be compared.
   */
  private final List<String> heard = new ArrayList<>();

  @Test
  public void releaseUnderTheMinimumSnapsBackAndCancelReportsTheStartValue() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ActionSheetSeekBar sheet = new ActionSheetSeekBar(activity);
    // Range 5 to 20 with a start value of 10.
    sheet.setMinProgress(5);
    sheet.setMaxProgress(20);
    sheet.setDefaultProgress(10);
    sheet.setOnSeekBarActionListener(new OnSeekBarActionListener() {
      @Override public void onProgressChanged(int progress) { heard.add("changed " + progress); }
      @Override public void onPickSuccess(int progress) { heard.add("ok " + progress); }
      @Override public void onPickCancel(int progress) { heard.add("cancel " + progress); }
      @Override public void onStopTrackingTouch(int progress) { heard.add("stop " + progress); }
    });
    sheet.show();

    // The finger lifts at 2.
    sheet.seekBar.setProgress(2);
    // The sheet's value label is passed to the SeekBarListener built here, because the test calls
    // onStopTrackingTouch itself.
    TextView value = sheet.dialog.findViewById(R.id.tv_value);
    new SeekBarListener(sheet, value).onStopTrackingTouch(sheet.seekBar);
    // The tap on the sheet's parent layout counts as cancel, as the cancel entry in the expected
    // list shows.
    sheet.parentLayout.performClick();

    // Exactly three callbacks in order: the lift at 2 reports changed and stop at the minimum 5,
    // and cancel reports the start value 10, not 5.
    assertEquals(List.of("changed 5", "stop 5", "cancel 10"), heard);
  }

}
