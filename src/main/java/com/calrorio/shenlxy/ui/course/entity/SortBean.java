package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Custom order of "my lessons", posted as JSON (Gson).
 */
public class SortBean {
    private List<String> memberId;//按新顺序排列的学员记录ID

    public List<String> getMemberId() {
        return memberId;
    }

    public void setMemberId(List<String> memberId) {
        this.memberId = memberId;
    }
}
