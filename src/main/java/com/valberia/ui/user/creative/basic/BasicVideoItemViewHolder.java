package com.valberia.ui.user.creative.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arthurivanets.arvi.Config;
import com.arthurivanets.arvi.widget.PlayableItemViewHolder;
import com.valberia.R;
import com.valberia.responseModels.content.GetContentResponse;

/**
 * One row of the video list (item_video): the video, played from the item's postUrl, with its
 * share and download buttons and counts.
 */
public class BasicVideoItemViewHolder extends PlayableItemViewHolder {

    public final TextView shareCountView;
    public final TextView downloadCountView;
    public final View shareButton;
    public final View downloadButton;

    private final Config arviConfig;
    private GetContentResponse.Datum item;

    public BasicVideoItemViewHolder(ViewGroup parent, View itemView, Config arviConfig) {
        super(parent, itemView);
        this.arviConfig = arviConfig;
        shareCountView = itemView.findViewById(R.id.tvShareCount);
        downloadCountView = itemView.findViewById(R.id.tvDownCount);
        shareButton = itemView.findViewById(R.id.ivShare);
        downloadButton = itemView.findViewById(R.id.linearDownloadContainer);
    }

    public void bind(GetContentResponse.Datum item) {
        String oldUrl = getUrl();
        this.item = item;
        // a row bound to another video stops the old one
        if (oldUrl != null && !oldUrl.equals(getUrl())) {
            release();
        }
    }

    @Override
    public String getUrl() {
        return item == null ? null : item.getPostUrl();
    }

    @Override
    public Config getConfig() {
        return arviConfig;
    }
}
