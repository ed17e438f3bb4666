/*
 * Feeds a RecyclerView with rows built from a caller-owned list of CategoryItem, inflating the
 * shared item_file layout for each row. onBindViewHolder styles a row for the current theme and
 * selection, fills its texts, and hands thumbnail work to FileAdapter's static loaders. Those
 * loaders decode off the main thread and use the view tag to drop stale results. Clicks and long
 * clicks on a row go through the holder to whatever listener is set at that moment, with the row's
 * current adapter position.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.picker.CategoryItem;
import com.valdelix.helper.ThemeHelper;

import com.valdelix.util.FileUtils;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The list is kept as passed in, not copied, so the caller's later changes show up once it
     * notifies the adapter.
     */
    public final ArrayList<CategoryItem> items;
    /**
     * Edge length handed to the thumbnail loaders; of those, only the image loader uses it to
     * scale the decode.
     */
    public final int thumbSize;
    /**
     * May stay null or be set after rows exist, since the holders read it only when a click
     * happens.
     */
    public OnItemClickListener listener;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> list, int thumbSize) {
        this.activity = activity;
        this.items = list;
        this.thumbSize = thumbSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryItem categoryItem = this.items.get(position);
        // One of four drawables is chosen from two flags: whether the item is selected and what
        // AppController.isLightMode reports. Because it is set on every bind, a recycled row never
        // keeps the previous item's highlight.
        categoryViewHolder.layout.setBackgroundResource(categoryItem.selected ? !AppController.isLightMode(this.activity) ? R.drawable.list_selector_selected : R.drawable.list_selector_dark_selected : !AppController.isLightMode(this.activity) ? R.drawable.list_selector : R.drawable.list_selector_dark);
        ThemeHelper.setTextViewBlack(this.activity, categoryViewHolder.name);
        ThemeHelper.setTextViewBlack(this.activity, categoryViewHolder.count);
        ThemeHelper.setTextViewBlack(this.activity, categoryViewHolder.info);
        // Only image, video and audio files load an icon here. Files of any other type have the
        // icon cleared in this method.
        if (FileUtils.getFileMimeType(categoryItem.file).startsWith("image")) {
            FileAdapter.loadImageThumbnail(this.activity, this.thumbSize, categoryItem.thumbnailKey, categoryItem.file.getPath(), categoryViewHolder.icon);
        } else if (FileUtils.getFileMimeType(categoryItem.file).startsWith("video")) {
            FileAdapter.loadVideoThumbnail(this.activity, this.thumbSize, categoryItem.thumbnailKey, categoryItem.file.getPath(), categoryViewHolder.icon);
        } else if (FileUtils.getFileMimeType(categoryItem.file).startsWith("audio")) {
            FileAdapter.loadAudioThumbnail(this.activity, this.thumbSize, categoryItem.thumbnailKey, categoryItem.file.getPath(), categoryViewHolder.icon);
        } else {
            // Clearing the tag makes any decode still pending for this view from an earlier bind
            // fail its key check, so it cannot overwrite the cleared icon.
            categoryViewHolder.icon.setTag(R.id.iv_file_icon, null);
            categoryViewHolder.icon.setImageDrawable(null);
        }
        categoryViewHolder.name.setText(categoryItem.name);
        Activity context = this.activity;
        // Counts above one take the plural string, while 0 and 1 both take s_item. A count of 3
        // formats s_items with 3, and a count of 0 formats s_item with 0.
        categoryViewHolder.count.setText(String.format(context.getString(categoryItem.count > 1 ? R.string.s_items : R.string.s_item), Integer.valueOf(categoryItem.count)));
        categoryViewHolder.info.setText(categoryItem.info);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View layout;
        public final TextView name;
        public final TextView count;
        public final TextView info;

        public CategoryViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // inserts and removals; RecyclerView can report NO_POSITION here, and that
                    // value is passed on unchanged.
                    OnItemClickListener itemClickListener = CategoryAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View v) {
                    OnItemClickListener itemClickListener = CategoryAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // plain click follows it.
                    return true;
                }
            });
            this.layout = view.findViewById(R.id.layout_child);
            this.icon = (ImageView) view.findViewById(R.id.iv_file_icon);
            this.name = (TextView) view.findViewById(R.id.tv_file_name);
            // The count and info texts go into the views that item_file names for file info and
            // file time.
            this.count = (TextView) view.findViewById(R.id.tv_file_info);
            this.info = (TextView) view.findViewById(R.id.tv_file_time);
        }
    }
}
