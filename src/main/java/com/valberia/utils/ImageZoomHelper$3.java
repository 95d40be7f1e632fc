package com.valberia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Handles both end and cancel the same way, so a cancelled zoom-out still snaps to its final frame
 * and puts the view back.
 */
class ImageZoomHelper$3 extends AnimatorListenerAdapter {
        float startScaleY;
        float startScaleX;
        int startLeft;
        int startTop;
        int endLeft;
        int endTop;
        ValueAnimator animator;
        ImageZoomHelper helper;

        /**
         * The final frame is applied before restoreOriginal moves the view back into its
         * container. The animator's listeners are detached last.
         */
        void finishAnimation() {
            if (helper.zoomedView != null) {
                helper.updateZoom(1f, startScaleY, startScaleX, startLeft,
                    startTop, 1, 1, endLeft, endTop);
            }

            // Clean up
            helper.restoreOriginal();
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
