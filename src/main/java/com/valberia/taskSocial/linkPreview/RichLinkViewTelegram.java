/*
 * Custom layout that shows a link preview card with an image, title, description, URL and the raw
 * link. Metadata either comes ready-made through setLinkFromMeta or is fetched by setLink via
 * RichPreview. Both paths end in bindViews, which finds the card's views, hides those whose value
 * is empty and sets up the card's click handling. Depending on defaultClickEnabled, a click either
 * opens the link in a browser or goes to a RichLinkListener.
 */
package com.valberia.taskSocial.linkPreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberia.R;
import com.squareup.picasso.Picasso;

public class RichLinkViewTelegram extends RelativeLayout {

    Context context;
    private String link;
    private View rootView ;

    MetaData metaData;
    private RichLinkListener clickListener;

    // When true, a click opens the link even if a click listener is set;
    // the listener is only called when this is false.
    private boolean defaultClickEnabled = true;

    LinearLayout card;
    ImageView image;
    TextView titleView;
    TextView descriptionView;
    TextView urlView;
    TextView originalUrlView;
    public RichLinkViewTelegram(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public RichLinkViewTelegram(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
    }

    /**
     * Swaps every URLSpan in the text for a URLSpanNoUnderline over the same start and end,
     * keeping the span's URL.
     */
    private static void replaceUrlSpans(Spannable spannable) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpanNoUnderline(span.getURL()), spanStart, spanEnd, 0);
        }
    }

    /**
     * Opens link with an ACTION_VIEW intent through the stored context; link is whatever setLink
     * or setLinkFromMeta last stored.
     */
    private void openLink(){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
    }

    /**
     * Returns the first child when it is a LinearLayout, so content already placed inside this
     * view is used instead of inflating the built-in layout; otherwise returns null.
     */
    protected LinearLayout getContentLayout() {
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            return  (LinearLayout) getChildAt(0);
        }
        return null;
    }

    /**
     * Requires metaData to be set first, since every field check below dereferences it.
     */
    public void bindViews(){
        if(getContentLayout() != null) {
            this.rootView = getContentLayout();
        } else {
            this.rootView = this;
            inflate(context, R.layout.telegram_link_layout, this);
        }

        // These lookups search this view's whole hierarchy, whichever root was chosen above.
        card = findViewById(R.id.rich_link_card);
        image = findViewById(R.id.rich_link_image);
        titleView = findViewById(R.id.rich_link_title);
        descriptionView = findViewById(R.id.rich_link_desp);
        urlView = findViewById(R.id.rich_link_url);
        originalUrlView = findViewById(R.id.rich_link_original_url);

        originalUrlView.setText(link);
        // The cast holds only when the TextView keeps its text as a Spannable, which depends on
        // how that view is set up.
        replaceUrlSpans((Spannable) originalUrlView.getText());
        // Each optional part is hidden when its value is empty. The image is loaded into the view
        // by Picasso, asynchronously, only when an image URL is present.
        if(metaData.getImageUrl().equals("") || metaData.getImageUrl().isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(VISIBLE);
            Picasso.get()
                    .load(metaData.getImageUrl())
                    .into(image);
        }


        if(metaData.getTitle().isEmpty() || metaData.getTitle().equals("")) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(metaData.getTitle());
        }

        if(metaData.getUrl().isEmpty() || metaData.getUrl().equals("")) {
            urlView.setVisibility(View.GONE);
        } else {
            urlView.setVisibility(VISIBLE);
            urlView.setText(metaData.getUrl());
        }

        if(metaData.getDescription().isEmpty() || metaData.getDescription().equals("")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(metaData.getDescription());
        }

        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With defaultClickEnabled left at true the listener is never called. The listener
                // is also bypassed when defaultClickEnabled is false but no listener was set, so a
                // click always does something.
                if (RichLinkViewTelegram.this.defaultClickEnabled || clickListener == null) {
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

    public void setClickListener(RichLinkListener listener) {
        this.clickListener = listener;
    }

    public void setDefaultClickListener(boolean defaultClickEnabled) {
        this.defaultClickEnabled = defaultClickEnabled;
    }

    /**
     * Binds immediately from the given metadata and takes the link from its URL rather than asking
     * for one.
     */
    public void setLinkFromMeta(MetaData meta) {
        metaData = meta;
        link = meta.getUrl();
        this.bindViews();
    }

    /**
     * Fetches the link's preview data, then binds it. The listener hears of an empty title and of
     * a failed fetch.
     */
    public void setLink(String url, final ViewListener viewListener) {
        link = url;
        new RichPreview(new ResponseListener() {
            @Override
            public void onSuccess(MetaData metaData) {
                RichLinkViewTelegram.this.metaData = metaData;
                // An empty title is reported but does not stop binding; the card still shows,
                // without a title line.
                if(RichLinkViewTelegram.this.metaData.getTitle().isEmpty() || RichLinkViewTelegram.this.metaData.getTitle().equals("")) {
                    viewListener.onEmptyTitle(true);
                }
                bindViews();
            }

            @Override
            public void onError(Exception e) {
                // On failure metaData is left as before and nothing is bound.
                viewListener.onError(e);
            }
        }).getPreview(url);
    }

}
