/*
 * RecyclerView adapter that shows BitmapFlag items as square thumbnails with a selection marker.
 * Each holder forwards clicks and long clicks, together with the value of its c() method, to the
 * adapter's listener field. Binding sets each cell's size and padding from the constructor values
 * and shows or hides the marker from the item's selected flag.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.player.BitmapFlag;
import app.main.listener.ItemClickListener;

import com.pelvitec.videorecorder.R;

import java.util.ArrayList;

public class JaltaNoAdapter extends RecyclerView.Adapter<JaltaNoAdapter.JaltaNoHolder> {

    public class JaltaNoHolder extends RecyclerView.ViewHolder {
        public final View parentLayout;
        public final View childLayout;
        public final ImageView imageView;
        public final ImageView selectedIcon;

        public JaltaNoHolder(View view) {
            super(view);
            // The listener is read at click time rather than captured, so setting it after holders
            // exist still works. A null listener makes the click do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    JaltaNoHolder jaltaNoHolder = JaltaNoHolder.this;
                    if (jaltaNoHolder.getAdapter().listener != null) {
                        jaltaNoHolder.getAdapter().listener.onItemClick(view, jaltaNoHolder.c());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    JaltaNoHolder jaltaNoHolder = JaltaNoHolder.this;
                    if (jaltaNoHolder.getAdapter().listener != null) {
                        jaltaNoHolder.getAdapter().listener.onItemLongClick(view, jaltaNoHolder.c());
                    }
                    // This returns true even when there is no listener, so every long press is
                    // consumed and no click follows it.
                    return true;
                }
            });
            this.parentLayout = view.findViewById(R.id.layout_parent);
            this.childLayout = view.findViewById(R.id.layout_child);
            this.imageView = (ImageView) view.findViewById(R.id.iv);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        }

        private JaltaNoAdapter getAdapter() {
            return JaltaNoAdapter.this;
        }
    }

    /**
     * Kept by reference: getItemCount and binding read this list directly, so changes show after
     * the adapter is notified.
     */
    public final ArrayList<BitmapFlag> items;
    public final int itemPadding;
    public final int itemWidth;
    public ItemClickListener listener;

    public JaltaNoAdapter(ArrayList<BitmapFlag> items, int itemWidth, int itemPadding) {
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemPadding = itemPadding;
    }

    public JaltaNoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JaltaNoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_background_center_photo, viewGroup, false));
    }

    public void onBindViewHolder(JaltaNoHolder jaltaNoHolder, int i) {
        // Every cell gets top padding, and only the last cell also gets bottom padding. Example
        // with 3 items and padding 10: cells 0 and 1 get (10, 0), and cell 2 gets (10, 10).
        jaltaNoHolder.parentLayout.setPadding(0, this.itemPadding, 0, i == this.items.size() - 1 ? this.itemPadding : 0);
        jaltaNoHolder.childLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
        BitmapFlag bitmapFlag = (BitmapFlag) this.items.get(i);
        jaltaNoHolder.imageView.setImageBitmap(bitmapFlag.bitmap);
        jaltaNoHolder.selectedIcon.setVisibility(bitmapFlag.selected ? 0 : 8);
    }

    public int getItemCount() {
        return this.items.size();
    }
}
