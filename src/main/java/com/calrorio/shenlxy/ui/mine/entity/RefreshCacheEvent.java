/*
 * Wraps a single string, refreshCache, with no logic of its own; the no-argument constructor
 * leaves it null until setRefreshCache is called.
 */
package com.calrorio.shenlxy.ui.mine.entity;

public class RefreshCacheEvent {
    private String refreshCache;

    public RefreshCacheEvent() {
    }

    public RefreshCacheEvent(String refreshCache) {
        this.refreshCache = refreshCache;
    }

    public String getRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(String refreshCache) {
        this.refreshCache = refreshCache;
    }
}
