/*
 * Shows a link preview card with an image, title and description taken from MetaData, which is
 * either supplied directly or fetched by URL. Both setters store the URL that the card's default
 * click uses. render then reads metaData, reuses or inflates a layout, looks up the card's views
 * and shows only the fields that are non-empty. A card click opens the URL in an external app
 * unless the default is turned off and a RichLinkListener is set.
 */
package com.valberia.taskSocial.linkPreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberia.R;
import com.squareup.picasso.Picasso;

public class RichLinkViewTwitter extends RelativeLayout {
    TextView richLinkTitle;
    TextView richLinkDescription;
    LinearLayout richLinkCard;
    ImageView richLinkImage;
    /**
     * render reads this without a null check, so setLinkFromMeta or the fetch callback must set it
     * before render runs.
     */
    MetaData metaData;
    Context context;
    private View innerView;
    private RichLinkListener clickListener;
    private boolean defaultClickEnabled = true;
    private String linkUrl;

    public RichLinkViewTwitter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public RichLinkViewTwitter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Sends an ACTION_VIEW intent so whichever app handles the URL opens it; linkUrl is the value
     * stored by setLink or setLinkFromMeta.
     */
    private void openLink() {
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(linkUrl));
        context.startActivity(intent);
    }

    /**
     * Returns the first child only when it is a LinearLayout, which lets render skip inflation;
     * otherwise returns null.
     */
    protected LinearLayout getChildLinearLayout() {
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            return (LinearLayout) getChildAt(0);
        }
        return null;
    }

    public void render() {

        if (getChildLinearLayout() != null) {
            innerView = getChildLinearLayout();
        } else {
            innerView = this;
            // Adds the card layout as children of this view, so the findViewById calls below
            // search inside it.
            inflate(context, R.layout.twitter_link_layout, this);
        }


        richLinkCard = findViewById(R.id.rich_link_card);
        richLinkImage = findViewById(R.id.rich_link_image);
        richLinkTitle = findViewById(R.id.rich_link_title);
        richLinkDescription = findViewById(R.id.rich_link_desp);
        if (!metaData.getImageUrl().equals("") && !metaData.getImageUrl().isEmpty()) {
            richLinkImage.setVisibility(View.VISIBLE);
            // Picasso loads the image in the background and sets it on the view when it arrives.
            Picasso.get().load(metaData.getImageUrl())
                    .into(richLinkImage);
        } else {
            richLinkImage.setVisibility(View.GONE);
        }

        if (!metaData.getTitle().isEmpty() && !metaData.getTitle().equals("")) {
            richLinkTitle.setVisibility(View.VISIBLE);
            richLinkTitle.setText(metaData.getTitle());
        } else {
            richLinkTitle.setVisibility(View.GONE);
        }

        if (!metaData.getDescription().isEmpty() && !metaData.getDescription().equals("")) {
            richLinkDescription.setVisibility(View.VISIBLE);
            richLinkDescription.setText(metaData.getDescription());
        } else {
            richLinkDescription.setVisibility(View.GONE);
        }
        richLinkCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Because the flag defaults to true, the custom listener runs only after
                // setDefaultClickListener(false) and a non-null setClickListener; if either is
                // missing, the click falls back to opening the link.
                if (defaultClickEnabled || clickListener == null) {
                    openLink();
                } else {
                    clickListener.onLinkClicked(v, metaData);
                }
            }
        });


    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setClickListener(final RichLinkListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDefaultClickListener(final boolean enableDefaultClick) {
        this.defaultClickEnabled = enableDefaultClick;
    }

    public void setLinkFromMeta(final MetaData metaData) {
        this.metaData = metaData;
        linkUrl = metaData.getUrl();
        render();
    }

    /**
     * Fetches the link's preview data through RichLinkMetaListener, which renders it.
     */
    public void setLink(final String url, final ViewListener viewListener) {
        linkUrl = url;
        RichLinkMetaListener metaListener = new RichLinkMetaListener();
        metaListener.richLinkView = this;
        metaListener.viewListener = viewListener;
        new RichPreview(metaListener).getPreview(url);
    }


}
