/*
 * Pairs a category code with a display name for one tab, set through the constructor and
 * changeable through setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * One category tab of the open-lesson page.
 */
public class OpenLessonTabBean {
    /**
     * Passing null as the code, as in new OpenLessonTabBean(null, name), builds the all tab, so
     * any reader of the code handles null.
     */
    private String lessonCode;//分类代码，null 表示全部
    private String lessonName;//分类名称

    public OpenLessonTabBean(String lessonCode, String lessonName) {
        this.lessonCode = lessonCode;
        this.lessonName = lessonName;
    }

    public String getLessonCode() {
        return lessonCode;
    }

    public void setLessonCode(String lessonCode) {
        this.lessonCode = lessonCode;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }
}
