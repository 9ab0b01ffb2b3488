/*
 * Gathers a course's id, title, cover, renewal options and the any-days flag for the renewal
 * screen, either all at once through the five-argument constructor or field by field after the
 * empty one. The constructor stores the renew list reference as given, so later changes to the
 * caller's list show through here. Every field is Serializable-friendly, since the whole object
 * goes through an Intent.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the renewal screen needs about a course; passed through an Intent, so it is Serializable.
 */
public class RenewDetailInfoBean implements Serializable {
    private String courseId;//课程ID
    private String title;//标题
    private String cover;//封面
    private List<RenewBean> renew;//续费选项
    /**
     * Compare it with 1; a missing key, or the empty constructor, leaves 0.
     */
    private int anyCourseRenew;//是否可任意天数续费，1 是

    public RenewDetailInfoBean() {
    }

    public RenewDetailInfoBean(String courseId, String title, String cover, List<RenewBean> renew, int anyCourseRenew) {
        this.courseId = courseId;
        this.title = title;
        this.cover = cover;
        this.renew = renew;
        this.anyCourseRenew = anyCourseRenew;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<RenewBean> getRenew() {
        return renew;
    }

    public void setRenew(List<RenewBean> renew) {
        this.renew = renew;
    }

    public int getAnyCourseRenew() {
        return anyCourseRenew;
    }

    public void setAnyCourseRenew(int anyCourseRenew) {
        this.anyCourseRenew = anyCourseRenew;
    }
}
