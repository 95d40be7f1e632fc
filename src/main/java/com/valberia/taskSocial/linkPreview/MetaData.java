/*
 * Plain holder for a link preview's fields: page URL, image URL, title, description, site name,
 * author and keywords. Every field starts as an empty string, so a getter returns null only if a
 * setter stored null. RichLinkViewTelegram calls isEmpty on getter results and relies on that.
 */
package com.valberia.taskSocial.linkPreview;

public class MetaData {
    private String url = "";
    private String imageUrl = "";
    private String title = "";
    private String description = "";
    private String siteName = "";
    private String author = "";
    private String keywords = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
