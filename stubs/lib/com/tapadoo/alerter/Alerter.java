/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no registry here serves: only the
 * members the app calls. It shows the alert as a banner across the top of the activity's window,
 * with the given text, typeface, background colour and icon, and removes it after the duration.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Alerter {
    private final Activity activity;
    private final TextView view;
    private long duration = 3000L;

    private Alerter(Activity activity) {
        this.activity = activity;
        view = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        view.setTypeface(typeface);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public Alerter setIcon(int iconRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    /** Tints the icon with the colour; 0 leaves it as drawn. */
    public Alerter setIconColorFilter(int color) {
        Drawable icon = view.getCompoundDrawables()[0];
        if (icon != null && color != 0) icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public TextView show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(() -> decor.removeView(view), duration);
        return view;
    }
}
