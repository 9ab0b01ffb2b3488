/*
 * Serializable wrapper around one list of ShoppingCarBean items; the setter stores the given list
 * by reference and the getter returns that same list, or null if it was never set.
 */
package com.calrorio.shenlxy.ui.home.entity;

import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarDetailInfoBean implements Serializable {

    private List<ShoppingCarBean> intentList;

    public List<ShoppingCarBean> getIntentList() {
        return intentList;
    }

    public void setIntentList(List<ShoppingCarBean> intentList) {
        this.intentList = intentList;
    }

}
