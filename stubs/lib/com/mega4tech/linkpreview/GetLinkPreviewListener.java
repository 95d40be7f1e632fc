/*
 * Stand-in for the link preview library (com.mega4tech.linkpreview), which no registry here
 * serves: the callback of LinkUtil.getLinkPreview, called on the main thread.
 */
package com.mega4tech.linkpreview;

public interface GetLinkPreviewListener {
    void onSuccess(LinkPreview linkPreview);

    void onFailed(Exception e);
}
