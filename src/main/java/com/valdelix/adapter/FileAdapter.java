package com.valdelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

/**
 * Lists file-browser rows. Each row's icon, text, weight and highlight come from one FileEntry.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<FileEntry> items;
    public final int thumbSize;
    public ItemClickListener listener;

    public FileAdapter(Activity activity, ArrayList<FileEntry> list, int thumbSize) {
        this.activity = activity;
        // The caller's list is kept, not copied, so changes to it reach the view only after a
        // notify call.
        this.items = list;
        this.thumbSize = thumbSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        // Styling runs on every bind rather than once per holder, so a recycled row takes the
        // theme current at bind time.
        ViewUtils.applyRipple(this.activity, fileViewHolder.childLayout);
        ViewUtils.applyTitleStyle(this.activity, fileViewHolder.name);
        ThemeHelper.setTextViewBlack(this.activity, fileViewHolder.info);
        ThemeHelper.setTextViewBlack(this.activity, fileViewHolder.time);
        FileEntry fileEntry = this.items.get(position);
        // Directories are checked first so they never reach the MIME or extension branches. A
        // folder whose count is 0 or less gets the no-file icon.
        if (fileEntry.file.isDirectory()) {
            fileViewHolder.icon.setImageResource(fileEntry.count > 0 ? R.drawable.icon_folder : R.drawable.icon_folder_no_file);
        } else if (FormatUtils.getMimeType(fileEntry.file).startsWith("image")) {
            ViewUtils.loadImageThumbnail(this.activity, this.thumbSize, ViewUtils.getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FormatUtils.getMimeType(fileEntry.file).startsWith("video")) {
            ViewUtils.loadVideoThumbnail(this.activity, this.thumbSize, ViewUtils.getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FormatUtils.getMimeType(fileEntry.file).startsWith("audio")) {
            ViewUtils.loadAudioThumbnail(this.activity, this.thumbSize, ViewUtils.getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FormatUtils.getFileExtension(fileEntry.file).equals("apk")) {
            // Each bind of an APK row starts a new thread, including rebinds of the same row after
            // scrolling.
            new Thread(new ApkThumbnailLoader(this.activity, ViewUtils.getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon)).start();
        } else {
            // This fallback replaces any icon a recycled holder may still show.
            fileViewHolder.icon.setImageResource(R.drawable.icon_file);
        }
        // 1 is Typeface.BOLD
        fileViewHolder.name.setTypeface(null, fileEntry.bold ? 1 : 0);
        fileViewHolder.name.setText(fileEntry.name);
        fileViewHolder.info.setText(fileEntry.info);
        fileViewHolder.time.setText(fileEntry.time);
        // Dark theme highlights with cream and light theme with cream_dark. The time field is
        // never highlighted.
        if (fileEntry.selected) {
            fileViewHolder.name.setBackgroundColor(this.activity.getColor(!AppController.isLightMode(this.activity) ? R.color.cream : R.color.cream_dark));
            fileViewHolder.info.setBackgroundColor(this.activity.getColor(!AppController.isLightMode(this.activity) ? R.color.cream : R.color.cream_dark));
            return;
        }
        // Unselected rows clear to transparent because a recycled holder may still carry a
        // previous row's highlight.
        fileViewHolder.name.setBackgroundColor(0);
        fileViewHolder.info.setBackgroundColor(0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public final View childLayout;
        public final ImageView icon;
        public final TextView info;
        public final TextView name;
        public final TextView time;

        public FileViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The listener is read once into a local per event. Clicks with no listener
                    // set are ignored.
                    ItemClickListener itemClickListener = FileAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, c());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View v) {
                    ItemClickListener itemClickListener = FileAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, c());
                    }
                    // Returning true consumes the long press even when no listener is set, so it
                    // is not also reported as a click.
                    return true;
                }
            });
            this.childLayout = view.findViewById(R.id.layout_child);
            this.icon = (ImageView) view.findViewById(R.id.iv_file_icon);
            this.name = (TextView) view.findViewById(R.id.tv_file_name);
            this.info = (TextView) view.findViewById(R.id.tv_file_info);
            this.time = (TextView) view.findViewById(R.id.tv_file_time);
        }
    }
}
