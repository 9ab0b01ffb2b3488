package com.calrorio.shenlxy.ui.home.entity;

/**
 * EventBus event that switches or resets the lesson-centre filters. Subscribers call equals on type
 * and lessonType, so both start as "" and an event built from a position alone is ignored by them.
 */
public class LessonCenterEvent {
    private int position;//选中位置
    private String type = "";//操作，例如 "重置大课阶段"、"重置大课领域和阶段"、"重置公开课领域"
    private String lessonType = "";//"common" 大课或 "open" 公开课

    public LessonCenterEvent(int position) {
        this.position = position;
    }

    public LessonCenterEvent(String type, String lessonType) {
        this.type = type;
        this.lessonType = lessonType;
    }

    public LessonCenterEvent(int position, String type, String lessonType) {
        this.position = position;
        this.type = type;
        this.lessonType = lessonType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }
}
