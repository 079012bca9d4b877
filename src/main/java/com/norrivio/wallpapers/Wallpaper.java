/*
 * An immutable pair of strings with getters and a readable toString. It does not override equals
 * or hashCode, so two wallpapers with the same category and url stay distinct objects in
 * collections.
 */
package com.norrivio.wallpapers;

/**
 * One wallpaper of the catalogue: its category and the url of its image.
 */
public final class Wallpaper {
    private final String category;
    private final String url;

    public Wallpaper(String category, String url) {
        this.category = category;
        this.url = url;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return "Wallpaper(category=" + this.category + ", url=" + this.url + ")";
    }
}
