/*
 * Feeds a RecyclerView with square image tiles built from a list of BackgroundInfo items, each
 * showing either a ready bitmap or a drawable resource, plus a marker when selected. The caller
 * owns the list and the single OnItemClickListener. The adapter only reads the list, so after the
 * caller changes items or their selected state it must notify the adapter itself. Each ViewHolder
 * wires its click handlers once at creation and reads the listener at click time, so
 * setOnItemClickListener may be called before or after items are shown.
 */
package com.drasazo.vivuvideo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.model.BackgroundInfo;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.pelvitec.videorecorder.R;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    private final Activity activity;
    private final List<BackgroundInfo> listData;
    private final int imageWidth;
    private final int padding;
    private OnItemClickListener onItemClickListener;

    public BackgroundAdapter(Activity activity, List<BackgroundInfo> listData, int imageWidth, int padding) {
        this.activity = activity;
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
     * Every tile gets top padding, so a gap appears between tiles; with 4 items and padding 12,
     * rows 0 to 2 get 12 on top and 0 below, while row 3 gets 12 on both sides so the list also
     * ends with a gap. Both width and height use imageWidth, which makes each tile square.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Extra bottom padding only after the last item
        viewHolder.layoutParent.setPadding(0, padding, 0, i == listData.size() - 1 ? padding : 0);
        //noinspection SuspiciousNameCombination
        viewHolder.layoutChild.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));

        BackgroundInfo item = listData.get(i);
        // A non-null bitmap wins over resourceId; the resource is loaded, center-cropped, through
        // PhotoLoadHelper only when the bitmap is null.
        if (item.bitmap() == null) {
            PhotoLoadHelper.loadPhotoCenterCrop(activity, item.resourceId(), viewHolder.iv, true);
        } else {
            viewHolder.iv.setImageBitmap(item.bitmap());
        }
        // Visibility is set both ways on every bind because a recycled holder keeps the marker
        // state of the item it showed before.
        viewHolder.ivSelected.setVisibility(item.selected() ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View layoutParent;
        private final View layoutChild;
        private final ImageView iv;
        private final ImageView ivSelected;

        public ViewHolder(View view) {
            super(view);
            // The position is read when the click happens, not captured at bind time, so it stays
            // correct after items move; it can be RecyclerView.NO_POSITION if the holder is no
            // longer bound, and that value is passed on as is.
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
                    // Returning true consumes the long press, so no ordinary click is also
                    // reported for the same touch.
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
