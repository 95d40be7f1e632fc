/*
 * Card that shows a web page preview. setLink sends the URL to RichPreview and, on success, stores
 * the returned MetaData and calls render, while setLinkFromMeta skips the fetch and renders the
 * given data at once. render inflates the child views on first use, fills or hides each part and
 * installs the card's click handler. link and metaData are the state shared between these steps.
 */
package com.valberia.taskSocial.linkPreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberia.R;
import com.squareup.picasso.Picasso;

/**
 * Link preview card: setLink fetches the page's preview data and shows its image, title,
 * description and site. The ViewListener may be null (WorkerScoreAdapter passes none).
 */
public class RichLinkView extends RelativeLayout {

    /**
     * Used both to inflate the layout and to start the viewer, so it is kept from construction.
     */
    Context context;
    MetaData metaData;
    private String link;
    private RichLinkListener clickListener;
    private boolean defaultClickEnabled = true;

    LinearLayout card;
    ImageView image;
    TextView titleView;
    TextView descriptionView;
    TextView urlView;

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RichLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void openLink() {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context given to the view is
        // not an Activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Inflates link_layout once; later calls reuse the views.
     */
    public void render() {
        if (card == null) {
            inflate(context, R.layout.link_layout, this);
            card = findViewById(R.id.rich_link_card);
            image = findViewById(R.id.rich_link_image);
            titleView = findViewById(R.id.rich_link_title);
            descriptionView = findViewById(R.id.rich_link_desp);
            urlView = findViewById(R.id.rich_link_url);
        }

        // metaData must be set before render; an image URL, title, description or URL that is null
        // rather than empty would throw here or in setOrHide.
        if (metaData.getImageUrl().isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(metaData.getImageUrl()).into(image);
        }
        setOrHide(titleView, metaData.getTitle());
        setOrHide(descriptionView, metaData.getDescription());
        setOrHide(urlView, metaData.getUrl());

        // The default flag wins: the listener gets the click only when defaultClickEnabled is
        // false and a listener is set; otherwise the link opens through ACTION_VIEW.
        card.setOnClickListener(v -> {
            if (defaultClickEnabled || clickListener == null) {
                openLink();
            } else {
                clickListener.onLinkClicked(v, metaData);
            }
        });
    }

    private static void setOrHide(TextView view, String text) {
        if (text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setClickListener(RichLinkListener listener) {
        this.clickListener = listener;
    }

    public void setDefaultClickListener(boolean defaultClickEnabled) {
        this.defaultClickEnabled = defaultClickEnabled;
    }

    public void setLinkFromMeta(MetaData meta) {
        metaData = meta;
        link = meta.getUrl();
        render();
    }

    public void setLink(final String url, final ViewListener viewListener) {
        // Set before the fetch starts, so the check in onSuccess compares against the latest
        // requested URL.
        link = url;
        new RichPreview(new ResponseListener() {
            @Override
            public void onSuccess(MetaData meta) {
                // A row may have been rebound to another link while this page was loading.
                if (!TextUtils.equals(url, link)) return;
                metaData = meta;
                if (viewListener != null && metaData.getTitle().isEmpty()) {
                    viewListener.onEmptyTitle(true);
                }
                render();
            }

            @Override
            public void onError(Exception e) {
                // On error nothing is rendered, so the card keeps whatever it showed before.
                if (viewListener != null) {
                    viewListener.onError(e);
                }
            }
        }).getPreview(url);
    }
}
