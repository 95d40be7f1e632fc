/*
 * Stand-in for the link preview library (com.mega4tech.linkpreview), which no registry here
 * serves: what LinkUtil read from a page. Title, description and image URL are null when the page
 * has none; the link is the address that was asked for.
 */
package com.mega4tech.linkpreview;

public class LinkPreview {
    private final String link;
    private final String title;
    private final String description;
    private final String imageUrl;

    public LinkPreview(String link, String title, String description, String imageUrl) {
        this.link = link;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Absolute URL of the page's preview image. */
    public String getImageUrl() {
        return imageUrl;
    }
}
