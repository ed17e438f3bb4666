/*
 * Click handler that opens the navigation drawer from the start edge when the menu button is
 * visible. Otherwise it hands the click to the activity's onDrawerUnavailable.
 */
package app.videorecorder.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.utils.ViewUtils;

import com.pelvitec.videorecorder.MainActivity;

public class DrawerButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public  DrawerButtonListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.animateClick(v);

      // The menu button's visibility is what decides whether the drawer can be used.
      if(activity.binding.menuButton.getVisibility()==View.VISIBLE)
      {
          DrawerLayout drawer = activity.binding.drawerLayout;
          drawer.openDrawer(GravityCompat.START);
      }else{

          activity.onDrawerUnavailable();

      }
    }
}
