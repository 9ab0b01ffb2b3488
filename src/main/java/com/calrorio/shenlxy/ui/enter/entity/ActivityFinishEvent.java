package com.calrorio.shenlxy.ui.enter.entity;

/**
 * EventBus event that tells order and payment screens to close once a payment is done.
 */
public class ActivityFinishEvent {
    private String string;//动作，例如 "销毁支付页面"、"销毁待支付页面"、"发票支付成功"

    public ActivityFinishEvent(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
