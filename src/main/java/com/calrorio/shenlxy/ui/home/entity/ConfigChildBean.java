package com.calrorio.shenlxy.ui.home.entity;

/**
 * One cart discount step: buying between start and end courses (inclusive) takes price off.
 */
public class ConfigChildBean {
    private int start;//购物车课程数下限
    private int end;//购物车课程数上限
    private String price;//该区间的优惠金额

    public ConfigChildBean() {
    }

    public ConfigChildBean(int start, int end, String price) {
        this.start = start;
        this.end = end;
        this.price = price;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
