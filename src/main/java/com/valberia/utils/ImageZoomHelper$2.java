package com.valberia.utils;

import android.animation.ValueAnimator;

/**
 * One frame of the zoom-out. Scale heads to 1 and position to endLeft and endTop, while fadeView
 * alpha falls from startAlpha to 0.
 */
class ImageZoomHelper$2 implements ValueAnimator.AnimatorUpdateListener {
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
                // Target scale 1, 1 is the view's normal size.
                helper.updateZoom(value, startScaleY, startScaleX, startLeft, startTop, 1, 1, endLeft, endTop);
            }

            if (helper.fadeView != null)
                helper.fadeView.setAlpha((0 - startAlpha) * value + startAlpha);

        }
    }
