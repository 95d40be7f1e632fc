/*
 * Result callback for a preview fetch: the parsed metadata on success, or the exception on
 * failure.
 */
package com.valberia.taskSocial.linkPreview;

public interface ResponseListener {
    void onSuccess(MetaData metaData);

    void onError(Exception e);
}
