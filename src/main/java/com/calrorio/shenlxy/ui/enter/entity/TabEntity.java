package com.calrorio.shenlxy.ui.enter.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the main screen's bottom bar: its title and the icons shown when it is selected and
 * when it is not.
 */
public class TabEntity implements CustomTabEntity {
    private String title;//标题
    private int selectedIcon;//选中图标
    private int unSelectedIcon;//未选中图标

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
