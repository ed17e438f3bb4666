package com.valdelix.dialog.picker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import com.valdelix.model.MediaInfo;

/**
 * Holds the caller's list, not a copy, so the page count follows changes to that list.
 */
public class MediaPagerAdapter extends a {

   public final Activity activity;
   public final ArrayList<MediaInfo> items;
   public final LayoutInflater inflater;
   public final View.OnClickListener clickListener;
   public final View.OnTouchListener touchListener;
   public final r fragmentManager;

   public MediaPagerAdapter(Activity activity, ArrayList<MediaInfo> items, View.OnClickListener clickListener, View.OnTouchListener touchListener, r fragmentManager) {
      this.activity = activity;
      this.items = items;
      this.clickListener = clickListener;
      this.touchListener = touchListener;
      // The inflater is fetched once here and reused for every page.
      this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.fragmentManager = fragmentManager;
   }

   @Override
   public int getItemCount() {
      // Returns the number of items.
      return items.size();
   }
}
