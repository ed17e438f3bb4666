/*
 * Feeds a ViewPager with one zoomable image page per MediaInfo. Each page is a fresh
 * PinchImageView that shows a placeholder drawable and shares the click and touch listeners given
 * at construction. The view itself serves as the page key, which isViewFromObject compares by
 * identity.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.valdelix.model.MediaInfo;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import com.valdelix.R;
import com.valdelix.view.PinchImageView;

public class MediaPagerAdapter extends PagerAdapter {

   public final Activity activity;
   public final ArrayList<MediaInfo> items;
   public final LayoutInflater inflater;
   public final View.OnClickListener clickListener;
   public final View.OnTouchListener touchListener;
   public final FragmentManager fragmentManager;

   public MediaPagerAdapter(Activity activity, ArrayList<MediaInfo> items, View.OnClickListener clickListener, View.OnTouchListener touchListener, FragmentManager fragmentManager) {
      this.activity = activity;
      this.items = items;
      this.clickListener = clickListener;
      this.touchListener = touchListener;
      this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.fragmentManager = fragmentManager;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   /**
    * Each page is a zoomable image filled by a ThumbnailLoader thread.
    */
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      PinchImageView imageView = new PinchImageView(activity);
      imageView.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
      imageView.setOnClickListener(clickListener);
      imageView.setOnTouchListener(touchListener);
      container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // A new thread starts on every instantiation, including when a page is rebuilt after
      // destroyItem or after a data change, and each one gets the item at this position.
      new Thread(new ThumbnailLoader(this, items.get(position), imageView)).start();
      return imageView;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Only the view is removed here; the loader thread started for it is not stopped.
      container.removeView((View) object);
   }

   /**
    * Pages are rebuilt when the list changes (after a delete).
    */
   @Override
   public int getItemPosition(Object object) {
      // Because POSITION_NONE is returned for every object, notifyDataSetChanged destroys and
      // re-instantiates all kept pages, and each one starts a new loader thread.
      return POSITION_NONE;
   }
}
