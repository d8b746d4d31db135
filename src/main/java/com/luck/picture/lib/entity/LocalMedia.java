/*
 * Holds one media entry. The path, duration, kind number and pixel size are fixed by the
 * constructor and read through getters, while the public fields can be written directly.
 */
package com.luck.picture.lib.entity;

/**
 * One picture or video of the device's media store, as the loaders in PhotoUtils build it.
 */
public class LocalMedia {
    private String path;
    private long duration;
    private int mimeType;
    private int width;
    private int height;
    public String pictureType;
    public double latitude;
    public double longitude;
    public long takeTime;
    public String device;
    public String model;

    /**
     * pictureType is the only public field set here; latitude, longitude, takeTime, device and
     * model keep 0 or null until assigned.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
