package com.calrorio.shenlxy.ui.course.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One bought lesson and whether it may still be watched (isLookCourse 0: no, else yes), kept per
 * user so the cache screen can check downloaded lessons offline. lessonId is unique, so
 * insertOrReplace replaces the lesson's earlier row.
 */
@Entity
public class LessonExpiredBean {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    private String lessonId;

    private int isLookCourse;

    public LessonExpiredBean(Long id, String lessonId, int isLookCourse) {
        this.id = id;
        this.lessonId = lessonId;
        this.isLookCourse = isLookCourse;
    }

    public LessonExpiredBean(String lessonId, int isLookCourse) {
        this.lessonId = lessonId;
        this.isLookCourse = isLookCourse;
    }

    public LessonExpiredBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getIsLookCourse() {
        return this.isLookCourse;
    }

    public void setIsLookCourse(int isLookCourse) {
        this.isLookCourse = isLookCourse;
    }
}
