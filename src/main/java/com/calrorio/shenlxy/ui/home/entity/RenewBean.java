/*
 * One renewal choice: a day count and a type string, Serializable so lists of them can sit inside
 * OrderItemBean and RenewDetailInfoBean.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One renewal option.
 */
public class RenewBean implements Serializable {
    /**
     * Test for -1 before treating day as a count, for example before adding it to a date.
     */
    private int day;//续费天数，-1 表示永久
    private String type;//续费方式

    public RenewBean() {
    }

    public RenewBean(int day, String type) {
        this.day = day;
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
