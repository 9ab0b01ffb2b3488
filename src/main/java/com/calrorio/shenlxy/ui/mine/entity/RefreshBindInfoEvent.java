/*
 * Wraps a single string payload, refreshBindInfo; the no-argument constructor leaves it null, and
 * nothing here reads or checks its value.
 */
package com.calrorio.shenlxy.ui.mine.entity;

public class RefreshBindInfoEvent {

    private String refreshBindInfo;

    public RefreshBindInfoEvent() {
    }

    public RefreshBindInfoEvent(String refreshBindInfo) {
        this.refreshBindInfo = refreshBindInfo;
    }

    public String getRefreshBindInfo() {
        return refreshBindInfo;
    }

    public void setRefreshBindInfo(String refreshBindInfo) {
        this.refreshBindInfo = refreshBindInfo;
    }
}
