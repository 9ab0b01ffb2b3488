/*
 * Pairs an icon resource id with a label for one payment option row, both set at construction.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * One payment method row.
 */
public class PayWayBean {
    /**
     * Holds an Android resource id; 0 is never a valid one.
     */
    private int payIcon;//图标资源
    private String payName;//支付方式名称

    public PayWayBean(int payIcon, String payName) {
        this.payIcon = payIcon;
        this.payName = payName;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public void setPayIcon(int payIcon) {
        this.payIcon = payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
