/*
 * Renders a menu in which each MenuInfo becomes either a header row or an item row with an
 * optional description and left icon, plus a checkbox or a right arrow. Both kinds share one
 * layout; binding toggles which part is visible and sets every view on each call, so a recycled
 * holder carries nothing over from its previous item. Taps and long taps go through the holder to
 * the itemClickListener set with setOnItemClickListener, together with the adapter position.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.MenuInfo;
import com.valdelix.util.StringUtils;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public final Activity activity;
   public final ArrayList<MenuInfo> items;
   public OnItemClickListener itemClickListener;

   public MenuAdapter(Activity activity, ArrayList<MenuInfo> items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
      return new MenuViewHolder(v);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

      var holder = (MenuViewHolder) h;

      MenuInfo item = items.get(position);

      // Set item layout.
      // A disabled row keeps the no-click background and is dimmed; it still reports clicks.
      if (item.isDisabled())
         ThemeHelper.setBackgroundListItemNoClick(activity, holder.itemInsideLayout);
      else
         ThemeHelper.setBackgroundListItem(activity, holder.itemInsideLayout);
      holder.itemInsideLayout.setEnabled(!item.isDisabled());
      AlphaHelper.setAlpha(holder.itemInsideLayout);

      // Set theme.
      ThemeHelper.setTextViewBlack(activity, holder.titleText);
      ThemeHelper.setTextViewGray(activity, holder.titleDesText);
      ThemeHelper.setImageViewBlack(activity, holder.iconView);
      ThemeHelper.setTextViewBlack(activity, holder.itemText);
      ThemeHelper.setTextViewGray(activity, holder.itemDesText);
      ThemeHelper.setImageViewBlack(activity, holder.checkbox);
      ThemeHelper.setImageViewColor(activity, holder.checkbox);
      // The default arrow (iconRight of 0) is tinted SRC_IN with the border color for the current
      // light or dark mode, while a custom right icon gets the black theme tint instead.
      if (item.getIconRight() == 0) {
         holder.rightArrow.setColorFilter(
               activity.getColor(AppController.isLightMode(activity) ? R.color.border : R.color.border_dark),
               PorterDuff.Mode.SRC_IN
         );
      } else
         ThemeHelper.setImageViewBlack(activity, holder.rightArrow);

      // Set layout visibility.
      holder.titleLayout.setVisibility(item.isHeader() ? View.VISIBLE : View.GONE);
      // Header and item parts are exclusive: a header shows only titleLayout, and any other row
      // shows only itemLayout.
      holder.itemLayout.setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);

      // Set item text.
      holder.titleText.setText(item.getTitle());
      // Both text views always receive the title, so a recycled holder can switch between header
      // and item without stale text.
      holder.itemText.setText(item.getTitle());

      // Set des.
      if (StringUtils.isStringNull(item.getDescription())) {
         // When StringUtils.isStringNull holds for the description, both description views are
         // hidden; otherwise both are shown with the same text.
         holder.itemDesText.setVisibility(View.GONE);
         holder.titleDesText.setVisibility(View.GONE);
      } else {
         holder.itemDesText.setVisibility(View.VISIBLE);
         holder.itemDesText.setText(item.getDescription());
         holder.titleDesText.setVisibility(View.VISIBLE);
         holder.titleDesText.setText(item.getDescription());
      }

      // Set icon.
      holder.iconView.setVisibility(item.getIconLeft() == 0 ? View.GONE : View.VISIBLE);
      // An iconLeft of 0 means no icon, and the drawable is cleared as well so a recycled view
      // does not keep an old icon.
      if (item.getIconLeft() == 0)
         holder.iconView.setImageDrawable(null);
      else
         holder.iconView.setImageResource(item.getIconLeft());

      // Set checkbox.
      holder.checkbox.setVisibility(item.isCheckbox() ? View.VISIBLE : View.GONE);
      // Checkbox and right arrow are exclusive: a checkbox row shows the checked or unchecked
      // image and hides the arrow.
      holder.checkbox.setImageResource(item.isChecked() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

      // Set arrow.
      holder.rightArrow.setVisibility(item.isCheckbox() ? View.GONE : View.VISIBLE);
      // A right icon of 0 falls back to ic_arrow_right, which matches the border tint chosen
      // above.
      holder.rightArrow.setImageResource(item.getIconRight() == 0 ? R.drawable.ic_arrow_right : item.getIconRight());
   }

   public class MenuViewHolder extends RecyclerView.ViewHolder {

      public final RelativeLayout titleLayout;

      public final RelativeLayout itemLayout;

      public final RelativeLayout itemInsideLayout;

      public final TextView titleText;

      public final TextView titleDesText;

      public final TextView itemText;

      public final TextView itemDesText;

      public final ImageView iconView;

      public final ImageView rightArrow;

      public final ImageView checkbox;

      public MenuViewHolder(View v) {
         super(v);

         // The listener is read when the tap happens, so one set after binding still receives it.
         v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Item clicked.
               OnItemClickListener listener = getOuter().itemClickListener;
               if (listener != null)
                  listener.onItemClick(v, getAdapterPosition());
            }
         });

         v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
               // Item long clicked.
               OnItemClickListener listener = getOuter().itemClickListener;
               if (listener != null)
                  listener.onItemLongClick(v, getAdapterPosition());
               // Returning true consumes every long press, even with no listener, so no regular
               // click follows.
               return true;
            }
         });

         titleLayout = v.findViewById(R.id.layout_title);

         itemLayout = v.findViewById(R.id.layout_item);

         itemInsideLayout = v.findViewById(R.id.layout_item_inside);

         titleText = v.findViewById(R.id.tv_title);

         titleDesText = v.findViewById(R.id.tv_title_des);

         itemText = v.findViewById(R.id.tv_item);

         itemDesText = v.findViewById(R.id.tv_item_des);

         iconView = v.findViewById(R.id.iv_icon);

         rightArrow = v.findViewById(R.id.iv_right);
         checkbox = v.findViewById(R.id.iv_checkbox);
      }

      final MenuAdapter getOuter() {
         return MenuAdapter.this;
      }
   }

   /**
    * Replaces any earlier listener; with null, taps do nothing, since the holders check for null
    * before calling it.
    */
   public void setOnItemClickListener(OnItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }
}
