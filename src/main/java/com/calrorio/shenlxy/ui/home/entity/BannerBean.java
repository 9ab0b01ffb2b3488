/*
 * Holds one banner image address, set through the constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * One picture of the home banner.
 */
public class BannerBean {
    private String image;//轮播图地址

    public BannerBean() {
    }

    public BannerBean(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
