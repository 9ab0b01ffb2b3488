/*
 * Serializable holder for one recommended course card with its title, subtitle, cover and default
 * course id, so a list of these can travel in an Intent.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One recommended course on a course detail page.
 */
public class RecommendCourseListBean implements Serializable {
    private String title;//标题
    private String subtitle;//副标题
    private String cover;//封面
    /**
     * The only identifier the card carries; no other field names a course.
     */
    private String defaultCourseId;//默认课程ID

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(String defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }
}
