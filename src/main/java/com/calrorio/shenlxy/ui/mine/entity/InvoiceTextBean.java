package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;

/**
 * One invoice content choice. Lists of these go through Intents, so it is Serializable.
 */
public class InvoiceTextBean implements Serializable {
    private String content;//开票内容代码
    private String name;//开票内容文字

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
