package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One feature of a course, shown in the introduction.
 */
public class CharacteristicsBean implements Serializable {
    private String name;//特色名称
    private String description;//特色描述

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
