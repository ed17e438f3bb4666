/*
 * Binds FileEntry rows into item_file views and holds the static thumbnail loading that the other
 * adapters call as well. For each row, onBindViewHolder picks an icon by kind: folders get a fixed
 * drawable, and images, videos and audio go through loadThumbnail. Apk files go to
 * ApkThumbnailLoader on a new thread, and anything else gets a generic icon. loadThumbnail tags
 * the ImageView with a key, decodes on a shared two-thread pool, and posts the bitmap back to the
 * UI thread. There it is shown only if the view still carries the same key, and a failed or empty
 * decode shows a per-type fallback instead.
 */
package com.valdelix.adapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Callable;
import android.provider.MediaStore;
import android.media.ThumbnailUtils;
import android.media.MediaMetadataRetriever;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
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
import com.valdelix.dialog.picker.FileEntry;
import com.valdelix.helper.ThemeHelper;

import com.valdelix.util.FileUtils;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<FileEntry> items;
    public final int thumbSize;
    public OnItemClickListener listener;

    public FileAdapter(Activity activity, ArrayList<FileEntry> list, int thumbSize) {
        this.activity = activity;
        this.items = list;
        this.thumbSize = thumbSize;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerView.ViewHolder holder = viewHolder;
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        ThemeHelper.setBackgroundListItem(this.activity, fileViewHolder.childLayout);
        ThemeHelper.setTextViewBlack(this.activity, fileViewHolder.name);
        ThemeHelper.setTextViewBlack(this.activity, fileViewHolder.info);
        ThemeHelper.setTextViewBlack(this.activity, fileViewHolder.time);
        FileEntry fileEntry = this.items.get(position);
        // Resetting the tag first means a decode still pending from this row's previous file is
        // discarded for folders, apks and generic files; the three loaders below then set their
        // own key.
        fileViewHolder.icon.setTag(R.id.iv_file_icon, null);
        if (fileEntry.file.isDirectory()) {
            // An empty folder, with count 0, gets the no-file folder icon; any count above zero
            // gets the plain folder icon.
            fileViewHolder.icon.setImageResource(fileEntry.count > 0 ? R.drawable.icon_folder : R.drawable.icon_folder_no_file);
        } else if (FileUtils.getFileMimeType(fileEntry.file).startsWith("image")) {
            loadImageThumbnail(this.activity, this.thumbSize, getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FileUtils.getFileMimeType(fileEntry.file).startsWith("video")) {
            loadVideoThumbnail(this.activity, this.thumbSize, getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FileUtils.getFileMimeType(fileEntry.file).startsWith("audio")) {
            loadAudioThumbnail(this.activity, this.thumbSize, getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon);
        } else if (FileUtils.getFileExtension(fileEntry.file).equals("apk")) {
            new Thread(new ApkThumbnailLoader(this.activity, getThumbnailKey(fileEntry.file.getPath()), fileEntry.file.getPath(), fileViewHolder.icon)).start();
        } else {
            fileViewHolder.icon.setImageResource(R.drawable.icon_file);
        }
        // 1 is Typeface.BOLD
        fileViewHolder.name.setTypeface(null, fileEntry.bold ? 1 : 0);
        fileViewHolder.name.setText(fileEntry.name);
        fileViewHolder.info.setText(fileEntry.info);
        fileViewHolder.time.setText(fileEntry.time);
        if (fileEntry.selected) {
            // Whether cream or cream_dark is used follows AppController.isLightMode; only name and
            // info get highlighted, and time is left as it is.
            fileViewHolder.name.setBackgroundColor(this.activity.getColor(!AppController.isLightMode(this.activity) ? R.color.cream : R.color.cream_dark));
            fileViewHolder.info.setBackgroundColor(this.activity.getColor(!AppController.isLightMode(this.activity) ? R.color.cream : R.color.cream_dark));
            return;
        }
        // Zero, fully transparent, clears a highlight that a recycled holder may still carry from
        // a selected entry.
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
                    OnItemClickListener itemClickListener = FileAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(final View v) {
                    OnItemClickListener itemClickListener = FileAdapter.this.listener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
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

    /**
     * Because it is static, every adapter in the process shares these two worker threads. Extra
     * decode requests wait in its queue and are never cancelled; stale ones are only ignored on
     * arrival by the tag check.
     */
    private static final ExecutorService thumbnailExecutor = Executors.newFixedThreadPool(2);

    /**
     * The key under which a file's thumbnail is asked for: its path.
     */
    public static String getThumbnailKey(String path) {
        // Because the key is the path unchanged, a row rebound to the same path accepts a result
        // that was started for its earlier bind.
        return path;
    }

    /**
     * Decodes the image scaled down to about size pixels on a worker thread, then shows it. The
     * view is tagged with key, so a row rebound meanwhile keeps its new image.
     */
    public static void loadImageThumbnail(Activity activity, final int size, String key, final String path, ImageView imageView) {
        loadThumbnail(activity, key, imageView, R.drawable.ic_xxl_broken_gray_padding_20, new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                // inSampleSize doubles while both sides, divided by the next factor, stay at or
                // above size. For a 4000x3000 image and size 200 it goes 2, 4, 8, then stops
                // because 3000/16 is 187. That gives roughly a 500x375 bitmap.
                while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size)
                    options.inSampleSize *= 2;
                // The second pass must turn bounds-only decoding off to get pixels; a null result
                // here leads to the broken-image fallback.
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, options);
            }
        });
    }

    /**
     * The size argument is not used here; the frame comes from ThumbnailUtils at MINI_KIND, and a
     * null result shows the no-video-thumbnail drawable.
     */
    public static void loadVideoThumbnail(Activity activity, int size, String key, final String path, ImageView imageView) {
        loadThumbnail(activity, key, imageView, R.drawable.no_thumbnail_video, new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            }
        });
    }

    /**
     * The cover embedded in the audio file, else the music icon.
     */
    public static void loadAudioThumbnail(Activity activity, int size, String key, final String path, ImageView imageView) {
        loadThumbnail(activity, key, imageView, R.drawable.ic_l_music, new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Size is not used. release runs in finally, so the retriever is freed even when
                // setDataSource throws; that exception then reaches loadThumbnail, which shows the
                // music icon.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    byte[] picture = retriever.getEmbeddedPicture();
                    return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
                } finally {
                    retriever.release();
                }
            }
        });
    }

    private static void loadThumbnail(final Activity activity, final String key, final ImageView imageView, final int fallback, final Callable<Bitmap> decoder) {
        // The tag is set before the task is queued, so any earlier task for this view already
        // fails the key check when it finishes.
        imageView.setTag(R.id.iv_file_icon, key);
        // Clearing the image keeps a recycled row from showing the previous file's picture while
        // the decode runs.
        imageView.setImageDrawable(null);
        thumbnailExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = decoder.call();
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                // ImageView calls must run on the main thread, so the result is handed over with
                // runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This check drops stale results. If the row was rebound from a.jpg to
                        // b.mp4 before a.jpg finished, the tag holds b.mp4's path and a.jpg's
                        // bitmap is ignored. A tag cleared to null also fails the check.
                        if (!key.equals(imageView.getTag(R.id.iv_file_icon)))
                            return;
                        if (result != null)
                            imageView.setImageBitmap(result);
                        else
                            imageView.setImageResource(fallback);
                    }
                });
            }
        });
    }
}
