/*
 * A LinearLayoutManager built from XML attributes that turns off predictive item animations, so
 * RecyclerView runs only simple animations on adapter changes.
 */
package com.valberia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations(){
        return false;
    }
}
