/*
 * Groups downloaded videos under one tutorial chapter, pairing the chapter name with an expand
 * flag and the list of DownloadedSonBean items shown beneath it.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.List;

public class DownloadedFatherBean {
    //教程章节
    private String chapter;
    //是否展示小视频 默认不展开
    private boolean isShow;

    /**
     * Stays null unless set through the three-argument constructor or the setter, so readers must
     * handle a null list.
     */
    private List<DownloadedSonBean> downloadedSonBeanList;

    public DownloadedFatherBean() {
    }

    public DownloadedFatherBean(String chapter) {
        this.chapter = chapter;

    }

    /**
     * Keeps the given list reference, so later changes to that list show through this bean.
     */
    public DownloadedFatherBean(String chapter, boolean isShow, List<DownloadedSonBean> downloadedSonBeanList) {
        this.chapter = chapter;
        this.isShow = isShow;
        this.downloadedSonBeanList = downloadedSonBeanList;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public List<DownloadedSonBean> getDownloadedSonBeanList() {
        return downloadedSonBeanList;
    }

    public void setDownloadedSonBeanList(List<DownloadedSonBean> downloadedSonBeanList) {
        this.downloadedSonBeanList = downloadedSonBeanList;
    }
}
