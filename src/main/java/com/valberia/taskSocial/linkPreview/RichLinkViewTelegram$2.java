package com.valberia.taskSocial.linkPreview;

/**
 * Stores the fetched data in owner and rebinds it. listener and owner must be set before any
 * callback runs.
 */
class RichLinkViewTelegram$2 implements ResponseListener {
    ViewListener listener;
    RichLinkViewTelegram owner;

    @Override
    public void onSuccess(MetaData metaData) {
        this.owner.metaData = metaData;
        // Reports an empty title before binding, and binding then hides the title view.
        if(this.owner.metaData.getTitle().isEmpty() || this.owner.metaData.getTitle().equals("")) {
            this.listener.onEmptyTitle(true);
        }
        this.owner.bindViews();
    }

    @Override
    public void onError(Exception e) {
        this.listener.onError(e);
    }
}
