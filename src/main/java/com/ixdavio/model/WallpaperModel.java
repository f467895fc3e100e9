package com.ixdavio.model;

import items.ListItem;

/**
 * A wallpaper of the list, stored as JSON by AppPreferences. url is where the full image is
 * downloaded from and name is its file name; image, thumbnail and preview are drawable ids written
 * as strings, for the list, the detail placeholder and the home preview.
 */
public class WallpaperModel implements ListItem {
    private final int id;
    private String url;
    private String name = "";
    private String image = "";
    private String thumbnail = "";
    private String preview = "";
    private boolean selected;
    private boolean isDefault;
    private boolean downloaded;

    public WallpaperModel(int id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
