/*
 * Shorthand for hiding a view without keeping its space, and for showing it.
 */
package com.valberia.ui.user.creative.extensions

import android.view.View

internal fun View.makeGone() {
    visibility = View.GONE //i.e. 8
}

internal fun View.makeVisible() {
    visibility = View.VISIBLE //i.e. 0
}
