/*
 * Ad listener that, when an ad fails to load, empties the activity's ad container and hides it, so
 * no blank ad slot stays on screen.
 */
package app.videorecorder.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.pelvitec.videorecorder.MainActivity;

public class AdFailureListener  extends AdListener {
    public final MainActivity activity;
  public AdFailureListener(MainActivity activity){ this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.binding.adContainer.removeAllViews();    // remove the existing view if there is one
        activity.binding.adContainer.setVisibility(View.GONE);
    }
}
