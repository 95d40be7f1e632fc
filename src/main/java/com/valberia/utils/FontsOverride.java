/*
 * Loads a typeface from an asset path once in the constructor and sets it on every TextView,
 * including subclasses, found in a view tree.
 */
package com.valberia.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontsOverride {

    private Typeface typeface;

    public FontsOverride(AssetManager assets, String path) {
        typeface = Typeface.createFromAsset(assets, path);
    }
    public void applyFont(final ViewGroup root) {
        try {

            // A child that is a ViewGroup is walked recursively and is never itself given the
            // typeface; exceptions abort the remaining walk.
            for (int i = 0, cl=root.getChildCount(); i < cl; i++) {
                View child = root.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyFont((ViewGroup) child);
                } else if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
