/*
 * Callbacks RichLinkMetaListener uses to report an empty title or a failure.
 */
package com.valberia.taskSocial.linkPreview;

public interface ViewListener {

    void onEmptyTitle(boolean hasTitle);

    void onError(final Exception e);
}
