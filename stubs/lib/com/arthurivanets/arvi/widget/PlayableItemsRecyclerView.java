/*
 * Stand-in for ARVI (com.arthurivanets.arvi), which no registry here serves: a RecyclerView of
 * PlayableItemViewHolder items. While playback is on, it chooses after each layout and each scroll
 * the items that play (see AutoplayMode) and stops the rest; a recycled item's player is freed.
 */
package com.arthurivanets.arvi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PlayableItemsRecyclerView extends RecyclerView implements PlayableItemsContainer {
    private static final float MIN_VISIBLE_AREA = 0.5f;

    private AutoplayMode autoplayMode = AutoplayMode.ONE_AT_A_TIME;
    private boolean playbackActive;

    public PlayableItemsRecyclerView(Context context) {
        this(context, null);
    }

    public PlayableItemsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayableItemsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRecyclerListener(holder -> {
            if (holder instanceof PlayableItemViewHolder) {
                ((PlayableItemViewHolder) holder).release();
            }
        });
    }

    @Override
    public void setAutoplayMode(AutoplayMode autoplayMode) {
        this.autoplayMode = autoplayMode;
        if (playbackActive) {
            updatePlayback();
        }
    }

    @Override
    public void startPlayback() {
        playbackActive = true;
        updatePlayback();
    }

    @Override
    public void pausePlayback() {
        playbackActive = false;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof PlayableItemViewHolder) {
                ((PlayableItemViewHolder) holder).pause();
            }
        }
    }

    @Override
    public void releasePlayback() {
        playbackActive = false;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof PlayableItemViewHolder) {
                ((PlayableItemViewHolder) holder).release();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && playbackActive) {
            updatePlayback();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (playbackActive) {
            updatePlayback();
        }
    }

    private void updatePlayback() {
        PlayableItemViewHolder chosen = null;
        float chosenArea = MIN_VISIBLE_AREA;
        // Only ONE_AT_A_TIME is handled in this stub, so no other mode chooses an item here; ARVI
        // also has a mode that lets several items play at the same time.
        if (autoplayMode == AutoplayMode.ONE_AT_A_TIME) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder instanceof PlayableItemViewHolder) {
                    float area = ((PlayableItemViewHolder) holder).getVisibleAreaRatio();
                    if (area >= chosenArea && (chosen == null || area > chosenArea)) {
                        chosen = (PlayableItemViewHolder) holder;
                        chosenArea = area;
                    }
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof PlayableItemViewHolder && holder != chosen) {
                ((PlayableItemViewHolder) holder).release();
            }
        }
        if (chosen != null) {
            chosen.start();
        }
    }
}
