/*
 * RecyclerView adapter for IndexedBitmap items with the same cell layout and click forwarding as
 * JaltaNoAdapter. Cells are square and top-padded, the last cell also gets bottom padding, and the
 * marker follows the selected flag. An item that has a bitmap shows it directly. An item without
 * one builds a request from its resourceId through u, configures it and binds it to the image
 * view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.main.DrawableIds2;
import app.player.IndexedBitmap;
import app.main.listener.ItemClickListener;
import c.f.a.u;
import c.f.a.x;
import c.f.a.y;

import com.pelvitec.videorecorder.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
    public final List<IndexedBitmap> items;
    public final Activity activity;
    public final int itemWidth;
    public final int itemPadding;
    /**
     * Read on each click. When it is null, clicks and long clicks do nothing, but long presses are
     * still consumed.
     */
    public ItemClickListener listener;

    public PhotoAdapter(Activity activity, List<IndexedBitmap> items, int itemWidth, int itemPadding) {
        this.activity = activity;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemPadding = itemPadding;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        public final View parentLayout;
        public final View childLayout;
        public final ImageView imageView;
        public final ImageView selectedIcon;

        public PhotoHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    PhotoHolder photoHolder = PhotoHolder.this;
                    if (photoHolder.getAdapter().listener != null) {
                        photoHolder.getAdapter().listener.onItemClick(view, photoHolder.c());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    PhotoHolder photoHolder = PhotoHolder.this;
                    if (photoHolder.getAdapter().listener != null) {
                        photoHolder.getAdapter().listener.onItemLongClick(view, photoHolder.c());
                    }
                    return true;
                }
            });
            this.parentLayout = view.findViewById(R.id.layout_parent);
            this.childLayout = view.findViewById(R.id.layout_child);
            this.imageView = (ImageView) view.findViewById(R.id.iv);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        }

        private PhotoAdapter getAdapter() {
            return PhotoAdapter.this;
        }
    }

    public PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_background_center_photo, viewGroup, false));
    }

    public void onBindViewHolder(PhotoHolder photoHolder, int i) {
        photoHolder.parentLayout.setPadding(0, this.itemPadding, 0, i == this.items.size() - 1 ? this.itemPadding : 0);
        photoHolder.childLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
        IndexedBitmap indexedBitmap = (IndexedBitmap) this.items.get(i);
        Bitmap bitmap = indexedBitmap.bitmap;
        // With a null bitmap, the image view is handed to the request instead of receiving a
        // bitmap here. The two DrawableIds2 ids, the c_4 flag and the builder's e and f values are
        // all set before the request is bound to the view.
        if (bitmap == null) {
            y request = u.a().a(indexedBitmap.resourceId);
            request.b(DrawableIds2.ic_xxl_clock_gray_padding_20);
            request.a(DrawableIds2.ic_xxl_broken_gray_padding_20);
            request.c_4 = true;
            x.b builder = request.b;
            builder.e = true;
            builder.f = 17;
            request.a(this.activity);
            request.a(photoHolder.imageView, null);
        } else {
            photoHolder.imageView.setImageBitmap(bitmap);
        }
        // 0 shows the marker and 8 removes it.
        photoHolder.selectedIcon.setVisibility(indexedBitmap.selected ? 0 : 8);
    }

    public int getItemCount() {
        return this.items.size();
    }
}
