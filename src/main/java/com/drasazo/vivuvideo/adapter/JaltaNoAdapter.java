/*
 * Shows a list of JaltaNoInfo items in a RecyclerView as square tiles, using the same item layout
 * as BackgroundAdapter: each tile displays the item's bitmap and a marker when selected. Unlike
 * that adapter, it has no resource fallback and needs no Activity, so each item must already carry
 * its bitmap. Clicks and long clicks go through one optional OnItemClickListener that is looked up
 * at click time.
 */
package com.drasazo.vivuvideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.model.JaltaNoInfo;
import com.valdelix.callback.OnItemClickListener;
import com.pelvitec.videorecorder.R;

import java.util.ArrayList;

public class JaltaNoAdapter extends RecyclerView.Adapter<JaltaNoAdapter.ViewHolder> {

    private final ArrayList<JaltaNoInfo> listData;
    private final int imageWidth;
    private final int padding;
    private OnItemClickListener onItemClickListener;

    public JaltaNoAdapter(ArrayList<JaltaNoInfo> listData, int imageWidth, int padding) {
        this.listData = listData;
        this.imageWidth = imageWidth;
        this.padding = padding;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_center_photo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Top padding goes on every tile and bottom padding only on the last; with 3 items and padding
     * 8, rows 0 and 1 get 8 above and 0 below, and row 2 gets 8 on both sides. The same imageWidth
     * for both sides keeps each tile square.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Extra bottom padding only after the last item
        viewHolder.layoutParent.setPadding(0, padding, 0, i == listData.size() - 1 ? padding : 0);
        //noinspection SuspiciousNameCombination
        viewHolder.layoutChild.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

        JaltaNoInfo item = listData.get(i);
        // The bitmap is set directly with no loading step; a null bitmap leaves the ImageView
        // empty.
        viewHolder.iv.setImageBitmap(item.getBitmap());
        // Both visibility states are written on every bind, since a recycled holder would
        // otherwise keep the previous item's marker.
        viewHolder.ivSelected.setVisibility(item.selected() ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View layoutParent;
        private final View layoutChild;
        private final ImageView iv;
        private final ImageView ivSelected;

        public ViewHolder(View view) {
            super(view);
            // The adapter position is looked up at click time, so it follows moves in the list; it
            // may be RecyclerView.NO_POSITION for a holder no longer bound, and the listener
            // receives it unchanged.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, getBindingAdapterPosition());
                    }
                    // Returning true marks the long press as consumed, so the plain click handler
                    // does not also fire.
                    return true;
                }
            });
            layoutParent = view.findViewById(R.id.layout_parent);
            layoutChild = view.findViewById(R.id.layout_child);
            iv = view.findViewById(R.id.iv);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
