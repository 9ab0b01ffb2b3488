/*
 * Value object for one selectable option, filled through one of three constructors that each set a
 * different subset of its fields and leave the rest at null or 0; all four fields can be changed
 * afterwards through setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

public class ShareBean {
    /**
     * 倍速播放
     */
    private String speed;
    /**
     * 标题
     */
    private String title;
    /**
     * 选中图片
     */
    private int selectImage;
    /**
     * 未选中图片
     */
    private int unSelectImage;

    /**
     * Sets only speed; title stays null and both image ids stay 0.
     */
    public ShareBean(String speed) {
        this.speed = speed;
    }

    /**
     * Sets title and selectImage; unSelectImage stays 0 and speed stays null.
     */
    public ShareBean(String title, int selectImage) {
        this.title = title;
        this.selectImage = selectImage;
    }

    public ShareBean(String title, int selectImage, int unSelectImage) {
        this.title = title;
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
    }

    public int getSelectImage() {
        return selectImage;
    }

    public void setSelectImage(int selectImage) {
        this.selectImage = selectImage;
    }

    public int getUnSelectImage() {
        return unSelectImage;
    }

    public void setUnSelectImage(int unSelectImage) {
        this.unSelectImage = unSelectImage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
