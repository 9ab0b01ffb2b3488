package com.calrorio.shenlxy.ui.mine.entity;

/**
 * One invoice type the user can pick.
 */
public class BillTypeBean {
    private String type;//"electron" 或 "paper"
    private String content;//显示文字

    public BillTypeBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
