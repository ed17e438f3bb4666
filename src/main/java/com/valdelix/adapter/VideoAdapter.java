/*
 * Lays out a caller-owned list of VideoInfo as item_video cards whose width and thumbnail square
 * follow thumbSize. Each bind sets padding, sizes and the theme background, and starts the frame
 * load through FileAdapter.loadVideoThumbnail. It then fills the name, the file size and an
 * hours:minutes:seconds duration. The showCount flag picks a numbered label or an icon for
 * selected items, and the holder forwards clicks and long clicks to the listener with the position
 * at click time.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.picker.VideoInfo;

import com.valdelix.util.FileSizeUtils;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<VideoInfo> items;
    /**
     * Padding in pixels, applied at the top of every row and at the bottom of only the last row.
     */
    public final int padding;
    public final boolean showCount;
    public final int thumbSize;
    public OnItemClickListener listener;

    public VideoAdapter(Activity activity, ArrayList<VideoInfo> items, int thumbSize, int padding, boolean showCount) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.padding = padding;
        this.showCount = showCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        // 0 is View.VISIBLE; it becomes 8, View.GONE, below when the item is not selected.
        int visibility = 0;
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // With 5 items, only position 4 gets the bottom padding. Every other row has it reset to
        // 0, which a holder recycled from the last row needs.
        videoViewHolder.parentLayout.setPadding(0, this.padding, 0, position == this.items.size() + -1 ? this.padding : 0);
        videoViewHolder.childLayout.getLayoutParams().width = this.thumbSize;
        // Changing the width inside the existing LayoutParams does not trigger a layout pass by
        // itself, so requestLayout is called.
        videoViewHolder.childLayout.requestLayout();
        // Fresh RelativeLayout params hold only the square size, so any rules or margins this view
        // had from its XML params are dropped.
        videoViewHolder.thumbnailLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.thumbSize, this.thumbSize));
        videoViewHolder.childLayout.setBackgroundResource(!AppController.isLightMode(this.activity) ? R.drawable.bg_video_info : R.drawable.bg_video_info_dark);
        ThemeHelper.setTextViewBlack(this.activity, videoViewHolder.name);
        ThemeHelper.setTextViewBlack(this.activity, videoViewHolder.time);
        ThemeHelper.setTextViewBlack(this.activity, videoViewHolder.size);
        VideoInfo videoItem = this.items.get(position);
        // Keyed by the item's thumbnailKey, so a frame still decoding for the holder's earlier
        // video is discarded.
        FileAdapter.loadVideoThumbnail(this.activity, this.thumbSize, videoItem.thumbnailKey, videoItem.file.getPath(), videoViewHolder.icon);
        videoViewHolder.name.setText(videoItem.file.getName());
        // The size field shows the file size, while the time field below receives the formatted
        // durationMs.
        videoViewHolder.size.setText(FileSizeUtils.getFileSizeString(videoItem.file));
        try {
            // Durations are truncated to whole seconds: 3725000 ms gives 3725 s, which formats as
            // 01:02:05. A duration of 100 hours or more prints three hour digits, since %02d only
            // sets a minimum width.
            long seconds = videoItem.durationMs / 1000;
            long hours = seconds / 3600;
            videoViewHolder.time.setText(String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf((seconds % 3600) / 60), Long.valueOf(seconds % 60)));
        } catch (NumberFormatException e) {
            videoViewHolder.time.setText("");
            e.printStackTrace();
        }
        if (this.showCount) {
            videoViewHolder.selectedLabel.setVisibility(videoItem.selected ? View.VISIBLE : View.GONE);
            TextView textView = videoViewHolder.selectedLabel;
            // A selectionNumber of 0 or less leaves the label empty, even for a selected item.
            textView.setText(videoItem.selectionNumber > 0 ? String.valueOf(videoItem.selectionNumber) : "");
            // In count mode the return skips selectedIcon; in icon mode, selectedLabel is never
            // set.
            return;
        }
        ImageView imageView = videoViewHolder.selectedIcon;
        if (!videoItem.selected) {
            visibility = 8;
        }
        imageView.setVisibility(visibility);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final View childLayout;
        public final ImageView icon;
        public final View parentLayout;
        public final ImageView selectedIcon;
        public final TextView name;
        public final TextView selectedLabel;
        public final TextView size;
        public final TextView time;
        public final View thumbnailLayout;

        public VideoViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    OnItemClickListener itemClickListener = VideoAdapter.this.listener;
                    if (itemClickListener != null) {
                        // The listener is read at click time, so it may be set after rows exist; a
                        // NO_POSITION value is passed on as is.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View v) {
                    OnItemClickListener itemClickListener = VideoAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // True consumes the long press, so no plain click follows, with or without a
                    // listener.
                    return true;
                }
            });
            this.parentLayout = view.findViewById(R.id.layout_parent);
            this.childLayout = view.findViewById(R.id.layout_child);
            this.thumbnailLayout = view.findViewById(R.id.layout_thumbnail);
            this.icon = (ImageView) view.findViewById(R.id.iv_file_icon);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
            this.name = (TextView) view.findViewById(R.id.tv_file_name);
            this.time = (TextView) view.findViewById(R.id.tv_file_time);
            this.size = (TextView) view.findViewById(R.id.tv_file_size);
            this.selectedLabel = (TextView) view.findViewById(R.id.tv_selected);
        }
    }
}
