/*
 * Immutable holder of a title, a type string and an int image id, each set once in the constructor
 * and read back through getters; nothing here checks the id.
 */
package com.telsanix.sanzijing.bean;

public class ImageBean {

    private String title;
    private String type;
    private int imageId;

    public ImageBean(String title, String type, int imageId) {
        this.title = title;
        this.type = type;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getImageId() {
        return imageId;
    }
}
