/*
 * Plain holder for a content string, two feature switches, a price kept as a String and a list of
 * ConfigChildBean values. It is built either empty, through the no-argument constructor that
 * leaves the switches false and the other fields null, or all at once through the five-argument
 * constructor. After that it is changed through setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

public class ConfigBean {

    private String content;
    private boolean excellentEnabled;
    private boolean cartDiscountEnabled;
    /**
     * Kept as text, so any arithmetic on it must parse it first.
     */
    private String price;

    public ConfigBean(String content, boolean excellentEnabled, boolean cartDiscountEnabled, String price, List<ConfigChildBean> configBeansList) {
        this.content = content;
        this.excellentEnabled = excellentEnabled;
        this.cartDiscountEnabled = cartDiscountEnabled;
        this.price = price;
        this.configBeansList = configBeansList;
    }

    /**
     * This field is declared after the constructor that assigns it. Java gives every field its
     * default before any constructor body runs, so the order does not matter.
     */
    private List<ConfigChildBean> configBeansList;

    public ConfigBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExcellentEnabled() {
        return excellentEnabled;
    }

    public void setExcellentEnabled(boolean excellentEnabled) {
        this.excellentEnabled = excellentEnabled;
    }

    public boolean isCartDiscountEnabled() {
        return cartDiscountEnabled;
    }

    public void setCartDiscountEnabled(boolean cartDiscountEnabled) {
        this.cartDiscountEnabled = cartDiscountEnabled;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<ConfigChildBean> getConfigBeansList() {
        return configBeansList;
    }

    public void setConfigBeansList(List<ConfigChildBean> configBeansList) {
        this.configBeansList = configBeansList;
    }


}
