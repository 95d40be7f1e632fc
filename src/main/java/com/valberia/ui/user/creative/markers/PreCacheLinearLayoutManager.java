/*
 * Linear layout manager tagged with the pre-caching marker that may report extra off-screen layout
 * space. A positive extraLayoutSpace overrides the parent's value, and anything else defers to
 * LinearLayoutManager.
 */
package com.valberia.ui.user.creative.markers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A special custom extension of the {@link LinearLayoutManager} which pre-caches the items in advance
 */
public class PreCacheLinearLayoutManager extends LinearLayoutManager implements HasPreCachingSupport {


    // Properties
    private int extraLayoutSpace = -1;


    // Constructors

    public PreCacheLinearLayoutManager(final Context context) {
        super(context);
    }


    /**
     * Inflation constructor for XML attributes; every argument passes straight to
     * LinearLayoutManager.
     */
    public PreCacheLinearLayoutManager(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }


    // Base Method Overrides
    @Override
    protected final int getExtraLayoutSpace(final RecyclerView.State state) {
        // A positive value replaces the parent's extra space and zero or the initial -1 defers, so
        // 600 yields 600 while -1 yields super's result.
        return extraLayoutSpace <= 0
                ? super.getExtraLayoutSpace(state)
                : extraLayoutSpace;
    }


}
