/*
 * Plain holder of a course's cover, id and name, set through the constructor or the setters and
 * returned unchanged.
 */
package com.calrorio.shenlxy.ui.enter.entity;

/**
 * One course row read from the old download database.
 */
public class DatabaseCourseBean {
    private String icon;//课程封面
    private String id;//课程ID
    private String name;//课程名

    /**
     * Leaves all three fields null.
     */
    public DatabaseCourseBean() {
    }

    /**
     * The order is icon, id, name, and all three are Strings, so a swapped pair compiles without
     * complaint.
     */
    public DatabaseCourseBean(String icon, String id, String name) {
        this.icon = icon;
        this.id = id;
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
