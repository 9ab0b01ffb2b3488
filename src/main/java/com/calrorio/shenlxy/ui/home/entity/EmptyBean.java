/*
 * Pairs a text with an integer icon value, set together by the two-argument constructor or one at
 * a time through the setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

public class EmptyBean {
    private String content;
    private int emptyIcon;
    /**
     * Leaves content null and emptyIcon 0 until the setters run.
     */
    public EmptyBean(){}

    public EmptyBean(String content ,int emptyIcon){
        this.content = content;
        this.emptyIcon = emptyIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEmptyIcon() {
        return emptyIcon;
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }
}
