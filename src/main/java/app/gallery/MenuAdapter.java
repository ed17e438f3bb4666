package app.gallery;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ColorIds;
import app.main.DrawableIds2;
import app.main.LayoutIds;
import app.main.ViewIds;

import app.fileutil.FormatUtils;

import app.main.listener.ItemClickListener;
import app.main.util.ViewUtils;
import app.main.model.MenuItem2;

import java.util.ArrayList;

/**
 * Binds menu rows, where each item is shown either as a title row or as a normal row.
 */
public class MenuAdapter extends RecyclerView.e_2 {

   public final Activity activity;
   public final ArrayList<MenuItem2> items;
   public ItemClickListener itemClickListener;

   public MenuAdapter(Activity activity, ArrayList<MenuItem2> items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public RecyclerView.a0 a(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_menu, parent, false);
      return new MenuViewHolder(v);
   }

   @Override
   public int a() {
      return items.size();
   }

   @Override
   public void a(RecyclerView.a0 h, int position) {

      var holder = (MenuViewHolder) h;

      MenuItem2 item = items.get(position);

      // Set item layout.
      if (item.isSelected)
         holder.itemInsideLayout.setBackgroundResource(ViewUtils.isLightTheme(activity) ? DrawableIds2.list_selector_selected : DrawableIds2.list_selector_dark_selected);
      else
         ViewUtils.setListSelector(activity, holder.itemInsideLayout);

      // Set theme.
      ViewUtils.setTextTheme(activity, holder.titleText);
      ViewUtils.setDescriptionTextTheme(activity, holder.titleDesText);
      ViewUtils.setIconTint(activity, holder.iconView);
      ViewUtils.setTextTheme(activity, holder.itemText);
      ViewUtils.setDescriptionTextTheme(activity, holder.itemDesText);
      ViewUtils.setIconTint(activity, holder.checkbox);
      ViewUtils.setCheckboxTheme(activity, holder.checkbox);
      // The default arrow is tinted with the border color. A custom right icon gets the normal
      // icon tint instead.
      if (item.rightIconRes == 0) {
         holder.rightArrow.setColorFilter(
               activity.getColor(ViewUtils.isLightTheme(activity) ? ColorIds.border : ColorIds.border_dark),
               PorterDuff.Mode.SRC_IN
         );
      } else
         ViewUtils.setIconTint(activity, holder.rightArrow);

      // Set layout visibility.
      holder.titleLayout.setVisibility(item.isTitle ? View.VISIBLE : View.GONE);
      // Both layouts are always bound, and only the visibility decides which one is shown.
      holder.itemLayout.setVisibility(item.isTitle ? View.GONE : View.VISIBLE);

      // Set item text.
      holder.titleText.setText(item.text);
      holder.itemText.setText(item.text);

      // Set des.
      if (FormatUtils.isNullOrBlank(item.description)) {
         holder.itemDesText.setVisibility(View.GONE);
         holder.titleDesText.setVisibility(View.GONE);
      } else {
         holder.itemDesText.setVisibility(View.VISIBLE);
         holder.itemDesText.setText(item.description);
         holder.titleDesText.setVisibility(View.VISIBLE);
         holder.titleDesText.setText(item.description);
      }

      // Set icon.
      holder.iconView.setVisibility(item.iconRes == 0 ? View.GONE : View.VISIBLE);
      // An iconRes of 0 means no icon. The drawable is cleared so a reused holder does not keep
      // the previous icon.
      if (item.iconRes == 0)
         holder.iconView.setImageDrawable(null);
      else
         holder.iconView.setImageResource(item.iconRes);

      // Set checkbox.
      holder.checkbox.setVisibility(item.hasCheckbox ? View.VISIBLE : View.GONE);
      // The checkbox image is set even when the checkbox is hidden.
      holder.checkbox.setImageResource(item.isChecked ? DrawableIds2.ic_checkbox_checked : DrawableIds2.ic_checkbox_uncheck);

      // Set arrow.
      holder.rightArrow.setVisibility(item.hasCheckbox ? View.GONE : View.VISIBLE);
      holder.rightArrow.setImageResource(item.rightIconRes == 0 ? DrawableIds2.ic_arrow_right : item.rightIconRes);
   }

   public class MenuViewHolder extends RecyclerView.a0 {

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

         v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Item clicked.
               ItemClickListener listener = getOuter().itemClickListener;
               if (listener != null)
                  listener.onItemClick(v, c());
            }
         });

         v.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
               // Item long clicked.
               ItemClickListener listener = getOuter().itemClickListener;
               if (listener != null)
                  listener.onItemLongClick(v, c());
               // Returning true consumes the long press, so no ordinary click follows it.
               return true;
            }
         });

         titleLayout = v.findViewById(ViewIds.layout_title);

         itemLayout = v.findViewById(ViewIds.layout_item);

         itemInsideLayout = v.findViewById(ViewIds.layout_item_inside);

         titleText = v.findViewById(ViewIds.tv_title);

         titleDesText = v.findViewById(ViewIds.tv_title_des);

         itemText = v.findViewById(ViewIds.tv_item);

         itemDesText = v.findViewById(ViewIds.tv_item_des);

         iconView = v.findViewById(ViewIds.iv_icon);

         rightArrow = v.findViewById(ViewIds.iv_right);
         checkbox = v.findViewById(ViewIds.iv_checkbox);
      }

      final MenuAdapter getOuter() {
         return MenuAdapter.this;
      }
   }
}
