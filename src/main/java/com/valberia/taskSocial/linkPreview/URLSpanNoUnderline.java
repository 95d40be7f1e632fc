/*
 * A URL span that keeps the parent's link styling and then turns the underline off; super runs
 * first so its setting is overridden.
 */
package com.valberia.taskSocial.linkPreview;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
