/*
 * Receives the preview fetch result for one RichLinkViewTwitter. On success it stores the
 * metadata, passes true to viewListener when the title is empty, then renders. Errors go straight
 * to viewListener.
 */
package com.valberia.taskSocial.linkPreview;

class RichLinkMetaListener implements ResponseListener {
    RichLinkViewTwitter richLinkView;
    ViewListener viewListener;

    @Override
    public void onSuccess(final MetaData metaData) {
        richLinkView.metaData = metaData;
        if (richLinkView.metaData.getTitle().isEmpty() ||
                richLinkView.metaData.getTitle().equals("")) {
            viewListener.onEmptyTitle(true);
        }
        richLinkView.render();
    }

    @Override
    public void onError(final Exception e) {
        viewListener.onError(e);
    }
}
