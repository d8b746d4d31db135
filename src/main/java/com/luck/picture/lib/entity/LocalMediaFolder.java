package com.luck.picture.lib.entity;

import java.util.List;

/**
 * An album: its name, its media and how many of them the user has chosen.
 */
public class LocalMediaFolder {
    private String name;
    private List<LocalMedia> images;
    private int checkedNum;

    public LocalMediaFolder(String name, List<LocalMedia> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
