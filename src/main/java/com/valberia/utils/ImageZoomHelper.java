/*
 * Holds the state of a view lifted out of its container into a zoom dialog and runs the zoom-out
 * that returns it. ZoomOutUpdateListener moves the view each animation frame through updateZoom
 * toward scale 1 and the end margins, and fades fadeView to transparent. ZoomOutEndListener snaps
 * to the final frame on end or cancel, then calls restoreOriginal, which notifies listeners and
 * puts the view back at its saved index with its saved layout params. It also removes the
 * placeholder backgroundView from the container and dismisses the dialog. Registered
 * OnZoomListener instances are told of each zoom in and out.
 */
package com.valberia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomHelper {


    public interface OnZoomListener {
        /**
         * The source view is being zoomed in.
         *
         * @param source source view of the zoom
         */
        void onZoomIn(View source);

        /**
         * The zoomed view is being put back in its original place.
         *
         * @param source source view of the zoom
         */
        void onZoomOut(View source);

    }

    /**
     * Its margins set the zoomed view's on-screen position through setPosition.
     */
    private FrameLayout.LayoutParams zoomLayoutParams;
    /**
     * Saved with originalIndex so restoreOriginal can reinsert the view exactly where it was in
     * container.
     */
    private ViewGroup.LayoutParams originalLayoutParams;
    private List<OnZoomListener> zoomListeners = new ArrayList<>();

    private boolean zoomed;
    Dialog dialog;
    View fadeView;
    View zoomedView;
    private ViewGroup container;
    View backgroundView;
    private int originalIndex;

    /**
     * Drops the dialog, fadeView and zoomedView references, so nothing may use zoomedView after
     * this.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        fadeView = null;
        clearZoomedView();
    }

    /**
     * Interpolates linearly from start to end values. Scale example: startScaleX 2, scaleX 1,
     * fraction 0.25 gives (1-2)*0.25+2 = 1.75. Position example: startLeft 100, left 20, fraction
     * 0.5 gives 60. Note the order: start scales come Y then X, end scales X then Y.
     */
    final void updateZoom(float fraction, float startScaleY, float startScaleX, int startLeft, int startTop, float scaleX, float
            scaleY, int left, int top) {
        zoomedView.setScaleX((scaleX - startScaleX) * fraction + startScaleX);
        zoomedView.setScaleY((scaleY - startScaleY) * fraction + startScaleY);
        setPosition((left - startLeft) * fraction + startLeft, (top - startTop) * fraction + startTop);
    }

    private void notifyZoomListeners(View source, boolean zoomedIn) {
        for (OnZoomListener listener : zoomListeners) {
            if (zoomedIn)
                listener.onZoomIn(source);
            else
                listener.onZoomOut(source);
        }
    }


    /**
     * Listeners are notified before the null check, so they get a null source when no view is
     * zoomed. The snapshot of the view is copied into backgroundView before the swap, so the
     * placeholder shows the image while the view moves back.
     */
    final void restoreOriginal() {
        notifyZoomListeners(zoomedView, false);
        if (zoomedView != null) {
            zoomedView.setVisibility(View.VISIBLE);
            zoomedView.setDrawingCacheEnabled(true);
            BitmapDrawable background = new BitmapDrawable(zoomedView.getResources(), Bitmap.createBitmap(zoomedView
                    .getDrawingCache()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.setBackground(background);
            } else {
                backgroundView.setBackgroundDrawable(background);
            }
            ((ViewGroup) zoomedView.getParent()).removeView(zoomedView);
            container.addView(zoomedView, originalIndex, originalLayoutParams);
            container.removeView(backgroundView);
            // Kept in a local because dismissDialog clears zoomedView, yet the view still needs
            // its cache turned off and an invalidate.
            final View view = zoomedView;
            view.setDrawingCacheEnabled(false);
            dismissDialog();
            view.invalidate();
        } else {
            dismissDialog();
        }
        // Reset on both paths, whether or not a view was zoomed.
        zoomed = false;
    }

    private void clearZoomedView() {
        if (zoomedView != null) {
            zoomedView.invalidate();
            zoomedView = null;
        }
    }

    /**
     * Coordinates are truncated to int margins; does nothing until both a zoomed view and zoom
     * params exist.
     */
    void setPosition(float x, float y) {
        if (zoomedView != null && zoomLayoutParams != null) {
            zoomLayoutParams.leftMargin = (int) x;
            zoomLayoutParams.topMargin = (int) y;
            zoomedView.setLayoutParams(zoomLayoutParams);
        }
    }

    /**
     * Clears the placeholder snapshot and the view's drawing cache, only while a dialog is still
     * open; helper must be set before run.
     */
    static class ClearZoomBackground implements Runnable {
        ImageZoomHelper helper;

        @Override
        public void run() {
            if (helper.dialog != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    helper.backgroundView.setBackground(null);
                } else {
                    helper.backgroundView.setBackgroundDrawable(null);
                }
                helper.zoomedView.setDrawingCacheEnabled(false);
            }
        }
    }

    /**
     * Per-frame zoom-out step toward scale 1 and endLeft/endTop; alpha goes from startAlpha to 0,
     * so startAlpha 0.8 at fraction 0.5 gives 0.4.
     */
    static class ZoomOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        float startScaleY;
        float startScaleX;
        int startLeft;
        int startTop;
        int endLeft;
        int endTop;
        float startAlpha;
        ImageZoomHelper helper;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = animation.getAnimatedFraction();
            if (helper.zoomedView != null) {
                helper.updateZoom(value, startScaleY, startScaleX, startLeft, startTop, 1, 1, endLeft, endTop);
            }

            if (helper.fadeView != null)
                helper.fadeView.setAlpha((0 - startAlpha) * value + startAlpha);

        }
    }

    /**
     * Runs finishAnimation on both end and cancel, so a cancelled zoom-out still lands at the
     * final frame and restores the view.
     */
    static class ZoomOutEndListener extends AnimatorListenerAdapter {
        float startScaleY;
        float startScaleX;
        int startLeft;
        int startTop;
        int endLeft;
        int endTop;
        ValueAnimator animator;
        ImageZoomHelper helper;

        void finishAnimation() {
            if (helper.zoomedView != null) {
                // Forcing fraction 1 makes the final position and scale exact even when the
                // animation was cancelled midway.
                helper.updateZoom(1f, startScaleY, startScaleX, startLeft,
                    startTop, 1, 1, endLeft, endTop);
            }

            // Clean up
            helper.restoreOriginal();
            // Detaches this and the update listener from the animator after the view is restored.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();

        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            finishAnimation();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            finishAnimation();
        }
    }
}
