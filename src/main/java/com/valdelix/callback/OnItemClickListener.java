/*
 * Receives taps and long presses on a list row, with its position.
 */
package com.valdelix.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
