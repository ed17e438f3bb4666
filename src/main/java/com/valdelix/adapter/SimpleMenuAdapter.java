/*
 * Binds a list of SimpleMenuInfo entries to RecyclerView rows inflated from item_simple_menu. Each
 * row is themed again on every bind. Clicks and long clicks are passed, with the row's adapter
 * position, to one optional OnItemClickListener. The constructor stores the caller's list itself,
 * so getItemCount reads its current size on each call, and changes to the list show only once the
 * caller notifies the adapter.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.SimpleMenuInfo;
import com.valdelix.util.StringUtils;

import java.util.List;

/**
 * Rows of icon, title and description; a blank description is hidden.
 */
public class SimpleMenuAdapter extends RecyclerView.Adapter<SimpleMenuAdapter.ViewHolder> {

    private final Activity activity;
    private final List<SimpleMenuInfo> items;
    /**
     * Null until setOnItemClickListener is called. The row listeners read it at click time, so a
     * listener set after rows already exist still gets their clicks.
     */
    private OnItemClickListener onItemClickListener;

    public SimpleMenuAdapter(Activity activity, List<SimpleMenuInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleMenuInfo item = items.get(position);
        // Theme colors are applied on every bind, not once per holder, because a recycled holder
        // keeps whatever an earlier bind gave it.
        ThemeHelper.setBackgroundListItem(activity, holder.itemView);
        ThemeHelper.setImageViewColor(activity, holder.iv);
        ThemeHelper.setTextViewBlack(activity, holder.tvTitle);
        ThemeHelper.setTextViewGray(activity, holder.tvDescription);
        holder.iv.setImageResource(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
        holder.tvDescription.setText(item.getDescription());
        // Visibility is set both ways so that a recycled row which hid a blank description shows
        // the next non-blank one again.
        holder.tvDescription.setVisibility(StringUtils.isStringNull(item.getDescription()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView iv;
        final TextView tvTitle;
        final TextView tvDescription;

        ViewHolder(View v) {
            super(v);
            iv = v.findViewById(R.id.iv);
            tvTitle = v.findViewById(R.id.tv_title);
            tvDescription = v.findViewById(R.id.tv_description);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows moves made after binding.
                    // While the row is being removed it can be RecyclerView.NO_POSITION (-1).
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemLongClick(view, getAdapterPosition());
                    // Returning true consumes the long press, so no plain click follows it, even
                    // when no listener is set.
                    return true;
                }
            });
        }
    }
}
