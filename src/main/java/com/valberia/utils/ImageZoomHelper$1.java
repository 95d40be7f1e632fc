package com.valberia.utils;

import android.os.Build;

/**
 * While the dialog is still present, drops the backgroundView image and turns off the zoomed
 * view's drawing cache. Once the dialog is gone, it does nothing.
 */
class ImageZoomHelper$1 implements Runnable {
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
