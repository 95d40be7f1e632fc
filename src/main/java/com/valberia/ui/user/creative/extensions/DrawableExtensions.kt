/*
 * Tints a drawable with a color filter.
 */
package com.valberia.ui.user.creative.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

/**
 * mutate() keeps the filter off other drawables sharing the same state; SRC_ATOP is the default
 * mode.
 */
internal fun Drawable.applyColor(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP): Drawable {
    return this.mutate().let {
        it.setColorFilter(color, mode)
        return@let it
    }
}
