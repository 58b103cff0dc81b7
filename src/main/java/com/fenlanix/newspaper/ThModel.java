/*
 * Plain holder for one entry; the no-argument constructor and the field names id, name, url and
 * image let DataSnapshot.getValue create it and fill each field from the matching key, leaving
 * absent keys null.
 */
package com.fenlanix.newspaper;

/**
 * One newspaper entry as the database holds it, under its own id.
 */
public class ThModel {
    private String id;
    private String name;
    private String url;
    private String image;

    public ThModel() {
    }

    public ThModel(String id, String name, String url, String image) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
