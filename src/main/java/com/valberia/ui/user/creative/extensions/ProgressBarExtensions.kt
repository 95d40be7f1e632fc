/*
 * Recolors a ProgressBar's indeterminate drawable.
 */
package com.valberia.ui.user.creative.extensions

import android.widget.ProgressBar

import androidx.annotation.ColorInt

internal fun ProgressBar.setColor(@ColorInt color: Int) {
    // A null drawable stays null.
    this.indeterminateDrawable = indeterminateDrawable?.applyColor(color)
}
