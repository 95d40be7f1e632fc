/*
 * Asks for the next page when a RecyclerView is scrolled to its end, unless the subclass reports
 * the last page or a load in progress; layoutManager must be set before scrolling starts.
 */
package com.valberia.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int topVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLastPage() && !isLoading()) {
            // Example: 10 visible children, first visible 40, 50 items gives 50 >= 50, so a load
            // is triggered if the threshold is at most 50. A first position of -1 (empty list)
            // never triggers.
            if ((visibleItemCount + topVisiblePosition) >= totalItemCount && topVisiblePosition >= 0
                    && totalItemCount >= getVisibleThreshold()) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract int getVisibleThreshold();
}
