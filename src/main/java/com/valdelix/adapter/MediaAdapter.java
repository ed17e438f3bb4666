/*
 * Shows media files as square tiles with a thumbnail, a size, an extension and a selection marker.
 * The caller owns the items list and the click listener; each holder forwards taps and long taps
 * to whatever listener the adapter holds at that moment, along with the holder's adapter position.
 * Binding picks the thumbnail loader from the file's MIME type prefix and marks a selection either
 * by order number or by an icon, depending on showCount.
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
import com.valdelix.model.MediaInfo;
import com.valdelix.util.FileSizeUtils;

import com.valdelix.util.FileUtils;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public final Activity activity;
   public final ArrayList<MediaInfo> items;
   /**
    * Width and height in pixels of each square tile, also passed to the thumbnail loaders as the
    * target size.
    */
   public final int itemSize;
   public final int padding;
   /**
    * Fixed at construction: true marks selected items with their order number, false with the
    * selection icon.
    */
   public final boolean showCount;
   public OnItemClickListener itemClickListener;

   public MediaAdapter(Activity activity, ArrayList<MediaInfo> items, int itemSize, int padding, boolean showCount) {
      this.activity = activity;
      this.items = items;
      this.itemSize = itemSize;
      this.padding = padding;
      this.showCount = showCount;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);

      return new MediaViewHolder(v);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

      var holder = (MediaViewHolder) h;

      // Every tile gets top padding, and only the last one also gets bottom padding; with 10 items
      // only position 9 does.
      holder.parentLayout.setPadding(0, padding, 0, position == items.size() - 1 ? padding : 0);

      holder.childLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));

      MediaInfo item = items.get(position);

      // Load thumbnail.
      String type = FileUtils.getFileMimeType(item.file);
      // The MIME type prefix picks the loader; a type matching none of image, video or audio
      // starts no loader for this tile.
      if (type.startsWith("image"))
         FileAdapter.loadImageThumbnail(activity, itemSize, item.id, item.file.getPath(), holder.thumbnail);
      else if (type.startsWith("video"))
         FileAdapter.loadVideoThumbnail(activity, itemSize, item.id, item.file.getPath(), holder.thumbnail);
      else if (type.startsWith("audio"))
         FileAdapter.loadAudioThumbnail(activity, itemSize, item.id, item.file.getPath(), holder.thumbnail);

      // Set file size text.
      holder.fileSizeText.setText(FileSizeUtils.getFileSizeString(item.file));

      // Set file type text.
      holder.fileTypeText.setText(FileUtils.getFileExtension(item.file));

      if (showCount) {
         holder.selectedText.setVisibility(item.selected ? View.VISIBLE : View.GONE);
         // An order of 0 or less shows empty text. This branch leaves selectedIcon untouched, and
         // the other branch leaves selectedText untouched.
         holder.selectedText.setText(item.order > 0 ? String.valueOf(item.order) : "");
      } else
         holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
   }

   public class MediaViewHolder extends RecyclerView.ViewHolder {

      public final View parentLayout;

      public final View childLayout;

      public final ImageView thumbnail;

      public final ImageView selectedIcon;

      public final TextView fileSizeText;

      public final TextView fileTypeText;

      public final TextView selectedText;

      public MediaViewHolder(View v) {
         super(v);

         // The listener is looked up at click time, so itemClickListener may be assigned after
         // holders exist; getAdapterPosition can be RecyclerView.NO_POSITION if the item was
         // removed in the meantime.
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
               // Returning true consumes the long press even when no listener is set, so no
               // regular click follows it.
               return true;
            }
         });

         parentLayout = v.findViewById(R.id.layout_parent);

         childLayout = v.findViewById(R.id.layout_child);

         thumbnail = v.findViewById(R.id.iv_thumbnail);

         selectedIcon = v.findViewById(R.id.iv_selected);

         fileSizeText = v.findViewById(R.id.tv_file_size);

         fileTypeText = v.findViewById(R.id.tv_file_type);

         selectedText = v.findViewById(R.id.tv_selected);
      }

      final MediaAdapter getOuter() {
         return MediaAdapter.this;
      }
   }
}
