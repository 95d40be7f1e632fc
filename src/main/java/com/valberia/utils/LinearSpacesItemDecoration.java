/*
 * Adds vertical gaps between RecyclerView items: every item gets spacing below it and every item
 * but position 0 gets spacing above, so neighbours end up 2 × spacing apart.
 */
package com.valberia.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public LinearSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = spacing;

        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = spacing;
        }
    }
}
