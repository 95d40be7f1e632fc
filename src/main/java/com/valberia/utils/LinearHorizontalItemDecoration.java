package com.valberia.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gaps in raw pixels: 160 before the first item and 20 before each other item. The last
 * item gets 10 before and 20 after. Top and bottom copy the view's own padding.
 */
public class LinearHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int itemCount = state.getItemCount();// total no. of items in the adapter

        // views without an adapter position get no offsets
        if(position == RecyclerView.NO_POSITION){
            return;
        }

        outRect.set(0,0,0,0);

        if (position ==  0) {
            outRect.set(160,view.getPaddingTop(),0, view.getPaddingBottom());
        }
        else {
            outRect.set(20, view.getPaddingTop(), 0, view.getPaddingBottom());
        }

        // add some padding at the end too for last view
        if (itemCount > 0 && position == itemCount-1) {
            outRect.set(10, view.getPaddingTop(), 20, view.getPaddingBottom());
        }

    }
}
