/*
 * Receives a clicked preview card view together with the metadata it shows.
 */
package com.valberia.taskSocial.linkPreview;

import android.view.View;

public interface RichLinkListener {
    void onLinkClicked(View v, MetaData meta);
}
