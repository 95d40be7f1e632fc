/*
 * Adds a 60-pixel left offset to the first adapter item and a 60-pixel right offset to the last,
 * so the row starts and ends with spacing; a single item gets both.
 */
package com.valberia.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = state.getItemCount();
        int dataSize = itemCount - 1;
        final int itemPosition = parent.getChildAdapterPosition(view);
        // Views with no adapter position keep the default offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        } else if (itemPosition == 0) {
            outRect.set(60, 0, itemPosition == dataSize ? 60 : 0, 0);
        } else if (itemCount > 0 && itemPosition == dataSize) {
            outRect.set(0, 0, 60, 0);
        }
    }
}
