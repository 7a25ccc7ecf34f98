/*
 * Plain value object that holds a tab's title and its selected and unselected icon resource ids,
 * fixed at construction. The tab layout reads them back through the CustomTabEntity getters.
 */
package com.hw.okm.xmly.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 一个 CommonTabLayout 标签：标题与选中/未选中图标（0 为无图标）
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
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
        return unselectedIcon;
    }
}
