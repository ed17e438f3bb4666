package com.pelvitec.videorecorder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvitec.videorecorder.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Before
  public void setUp() {
    Host.install();
  }

  @Test
  public void startShowsTheFourTemplateCards() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (View card : new View[] {activity.binding.layout1, activity.binding.layout2, activity.binding.layout3, activity.binding.layout4}) {
      assertEquals(View.VISIBLE, card.getVisibility());
      assertEquals(true, card.isShown());
    }
  }
}
