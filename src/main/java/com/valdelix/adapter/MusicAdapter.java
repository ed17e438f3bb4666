/*
 * Shows a caller-owned list of MusicInfo as item_music rows in a RecyclerView. Each bind applies
 * theme colors and starts the embedded-cover load through FileAdapter.loadAudioThumbnail. It also
 * sets the title, the artist, a duration shown through a Chronometer, the now-playing marker and a
 * selection mark. The showCount flag, fixed at construction, decides whether selection shows as a
 * numbered label or as an icon. Clicks and long clicks reach the listener with the row's position
 * at click time.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.picker.MusicInfo;

import com.valdelix.util.ColorUtils;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<MusicInfo> items;
    /**
     * When true, selection is shown as the number in selectionIndex; when false, it is shown
     * through selectedIcon.
     */
    public final boolean showCount;
    public final int thumbSize;
    public OnItemClickListener listener;

    public MusicAdapter(Activity activity, ArrayList<MusicInfo> items, int thumbSize, boolean showCount) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.showCount = showCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        ThemeHelper.setBackgroundListItem(this.activity, musicViewHolder.layout);
        ThemeHelper.setTextViewBlack(this.activity, musicViewHolder.name);
        ThemeHelper.setTextViewBlack(this.activity, musicViewHolder.artist);
        ThemeHelper.setTextViewBlack(this.activity, musicViewHolder.duration);
        // The marker color depends on the theme, and it is set on every bind even though the
        // marker is hidden for rows that are not playing.
        musicViewHolder.nowPlaying.setBackgroundColor(!AppController.isLightMode(this.activity) ? ColorUtils.getColor(this.activity, R.color.cream_dark) : -1);
        MusicInfo audioItem = this.items.get(position);
        // Keyed by the item's thumbnailKey, so a stale cover from the holder's previous song is
        // dropped when it arrives; thumbSize is passed, but the audio loader does not use it.
        FileAdapter.loadAudioThumbnail(this.activity, this.thumbSize, audioItem.thumbnailKey, audioItem.file.getPath(), musicViewHolder.icon);
        musicViewHolder.nowPlaying.setVisibility(audioItem.nowPlaying ? View.VISIBLE : View.GONE);
        musicViewHolder.name.setText(audioItem.title);
        musicViewHolder.artist.setText(audioItem.artist);
        // Setting the base to now minus baseTime makes the Chronometer's elapsed value equal
        // baseTime, so a baseTime of 185000 ms reads 03:05. The Chronometer is not started here,
        // so the text stays fixed.
        musicViewHolder.duration.setBase(SystemClock.elapsedRealtime() - audioItem.baseTime);
        if (this.showCount) {
            musicViewHolder.selectedLabel.setVisibility(audioItem.selected ? View.VISIBLE : View.GONE);
            // A selectionIndex of 0 or less leaves the label empty, even for a selected song.
            musicViewHolder.selectedLabel.setText(audioItem.selectionIndex > 0 ? String.valueOf(audioItem.selectionIndex) : "");
            // Returning here leaves selectedIcon untouched in count mode; in icon mode,
            // selectedLabel is never touched.
            return;
        }
        musicViewHolder.selectedIcon.setVisibility(audioItem.selected ? View.VISIBLE : View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View layout;
        public final View nowPlaying;
        public final ImageView selectedIcon;
        public final TextView name;
        public final TextView artist;
        public final Chronometer duration;
        public final TextView selectedLabel;

        public MusicViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    OnItemClickListener itemClickListener = MusicAdapter.this.listener;
                    if (itemClickListener != null) {
                        // The listener is read at click time, so it can be set after the holders
                        // exist; NO_POSITION is passed on unchanged.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View v) {
                    OnItemClickListener itemClickListener = MusicAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // True consumes the long press, so no plain click follows, even when there is
                    // no listener.
                    return true;
                }
            });
            this.layout = view.findViewById(R.id.layout_child);
            this.nowPlaying = view.findViewById(R.id.view_now_play);
            this.icon = (ImageView) view.findViewById(R.id.iv);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.artist = (TextView) view.findViewById(R.id.tv_artist);
            this.duration = (Chronometer) view.findViewById(R.id.tv_duration);
            this.selectedLabel = (TextView) view.findViewById(R.id.tv_selected);
        }
    }
}
