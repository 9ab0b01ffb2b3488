/*
 * Carries the texts for a course introduction: two summary strings, a summary link and an optional
 * outline list of LessonDetailBean.DataBean.CourseItemsBean items. The three-argument constructor
 * leaves the outline null, and the four-argument one takes the outline before the link. Unlike
 * LessonDetailInfoBean, it does not implement Serializable.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

public class LessonIntroduceBean {
    private String summary1;
    private String summary2;
    private String summary_url;
    private List<LessonDetailBean.DataBean.CourseItemsBean> lessonOutline;

    public LessonIntroduceBean() {
    }

    public LessonIntroduceBean(String summary1, String summary2, String summary_url) {
        this.summary1 = summary1;
        this.summary2 = summary2;
        this.summary_url = summary_url;
    }

    public LessonIntroduceBean(String summary1, String summary2, List<LessonDetailBean.DataBean.CourseItemsBean> lessonOutline, String summary_url) {
        this.summary1 = summary1;
        this.summary2 = summary2;
        this.lessonOutline = lessonOutline;
        this.summary_url = summary_url;
    }

    public String getSummary_url() {
        return summary_url;
    }

    public void setSummary_url(String summary_url) {
        this.summary_url = summary_url;
    }

    public String getSummary1() {
        return summary1;
    }

    public void setSummary1(String summary1) {
        this.summary1 = summary1;
    }

    public String getSummary2() {
        return summary2;
    }

    public void setSummary2(String summary2) {
        this.summary2 = summary2;
    }

    /**
     * Returns the stored list itself, not a copy. It is null for instances from the no-argument or
     * three-argument constructor until setLessonOutline runs.
     */
    public List<LessonDetailBean.DataBean.CourseItemsBean> getLessonOutline() {
        return lessonOutline;
    }

    public void setLessonOutline(List<LessonDetailBean.DataBean.CourseItemsBean> lessonOutline) {
        this.lessonOutline = lessonOutline;
    }
}
