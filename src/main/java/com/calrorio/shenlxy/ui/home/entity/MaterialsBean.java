/*
 * Serializable holder for one material entry: a display title, a download link and a look flag,
 * each read and written only through its getter and setter pair.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One downloadable material of a task.
 */
public class MaterialsBean implements Serializable {
    private String title;//资料名
    private String link;//下载地址
    private boolean look;//是否可查看

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }
}
