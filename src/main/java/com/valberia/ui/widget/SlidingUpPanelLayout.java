/*
 * Lays out its last child as a panel along the bottom, with every other child stacked at the top.
 * onMeasure gives the panel the full width and up to the full height, and the others the height
 * left above the panel's collapsed strip. slideOffset, between 0 and 1, sets where onLayout puts
 * the panel's top. setPanelState animates that offset toward 0 or 1. The touch handlers take over
 * a vertical drag over the panel, move the offset with the finger, and on release call
 * setPanelState for the nearer end.
 */
package com.valberia.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout whose last child is a panel along the bottom edge that slides up and down. EXPANDED
 * shows the whole panel over the bottom of the content; COLLAPSED leaves only the panel's
 * android:minHeight showing. The other children fill the space above that collapsed strip.
 * Dragging the panel vertically moves it, and on release it settles in the nearer state.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED
    }

    /**
     * Holds the last state asked for. During a drag or an animation, slideOffset may lie anywhere
     * between the two ends.
     */
    private PanelState panelState = PanelState.EXPANDED;
    /** 1 when the panel is fully up, 0 when only its collapsed strip shows. */
    private float slideOffset = 1f;
    private ValueAnimator animator;
    /**
     * A finger must move farther than this, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelState(PanelState state) {
        panelState = state;
        float target = state == PanelState.EXPANDED ? 1f : 0f;
        if (animator != null) {
            // Without the cancel, an older animator would keep writing the offset and fight the
            // new one.
            animator.cancel();
        }
        // Starts from the current offset, so a release at 0.7 animates from 0.7 up to 1 over 200
        // ms.
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private View panel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int collapsedHeight() {
        View panel = panel();
        // The strip is the smaller of minHeight and the measured height. For example, a minHeight
        // of 120 and a measured height of 80 give 80; a GONE panel gives 0.
        return panel == null || panel.getVisibility() == GONE ? 0 : Math.min(panel.getMinimumHeight(), panel.getMeasuredHeight());
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        // The offset only matters in onLayout, so a new layout pass is requested to move the
        // panel.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size of both specs whatever their mode, so wrap_content gets the largest
        // size allowed.
        setMeasuredDimension(width, height);
        View panel = panel();
        if (panel != null && panel.getVisibility() != GONE) {
            // The panel is measured first because collapsedHeight reads its measured height.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
        // For example, a height of 1000 with a strip of 100 gives the content 900.
        int contentHeight = height - collapsedHeight();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
        View panel = panel();
        if (panel != null && panel.getVisibility() != GONE) {
            int collapsed = collapsedHeight();
            // With a height of 1000, a panel of 400 and a strip of 100, an offset of 1 puts the
            // top at 600, 0.5 at 750 and 0 at 900.
            int top = height - collapsed - Math.round((panel.getMeasuredHeight() - collapsed) * slideOffset);
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private boolean isOnPanel(MotionEvent ev) {
        View panel = panel();
        // Uses the panel's laid-out top and bottom, so a collapsed panel only catches touches on
        // its visible strip.
        return panel != null && panel.getVisibility() != GONE && ev.getY() >= panel.getTop() && ev.getY() <= panel.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = ev.getY();
                // Recorded here because a drag that is taken over later measures from this point.
                downOffset = slideOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                // The drag is taken over only once the movement passes the slop and the current
                // point is over the panel; the children then get a cancel and later events come to
                // onTouchEvent.
                if (!dragging && isOnPanel(ev) && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        int range = panel == null ? 0 : panel.getMeasuredHeight() - collapsedHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts off the panel is refused, so later events of that gesture do
                // not come here.
                if (!isOnPanel(ev)) {
                    return false;
                }
                downY = ev.getY();
                downOffset = slideOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                if (range > 0) {
                    // Moving up lowers y, so the offset grows. For example, with a range of 300,
                    // moving 150 px up from 0 gives 0.5.
                    setSlideOffset(downOffset + (downY - ev.getY()) / range);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Anything from 0.5 up settles expanded; below 0.5 it collapses.
                    setPanelState(slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                }
                return true;
            default:
                return false;
        }
    }
}
