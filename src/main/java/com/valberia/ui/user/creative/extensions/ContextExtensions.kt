/*
 * Adds Context helpers for reading colors and styled attributes.
 */
package com.valberia.ui.user.creative.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * ContextCompat resolves the color on every supported API level.
 */
internal fun Context.getColorCompat(@ColorRes res: Int) = ContextCompat.getColor(this, res)

@SuppressLint("Recycle")
internal fun Context.extractStyledAttributes(attributes: AttributeSet, attrs: IntArray, block: (TypedArray) -> Unit) {
    with(obtainStyledAttributes(attributes, attrs, 0, 0)) {
        block(this)
        recycle()
    }
}
