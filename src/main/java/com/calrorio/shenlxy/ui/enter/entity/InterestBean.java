package com.calrorio.shenlxy.ui.enter.entity;

import java.util.ArrayList;

/**
 * Interest labels the user picked, posted as JSON (Gson).
 */
public class InterestBean {
    private ArrayList<Integer> tagIds;//选中的兴趣标签ID

    public InterestBean() {
    }

    public InterestBean(ArrayList<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public ArrayList<Integer> getTagIds() {
        return tagIds;
    }

    public void setTagIds(ArrayList<Integer> tagIds) {
        this.tagIds = tagIds;
    }
}
