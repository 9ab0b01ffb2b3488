/*
 * Wraps one M3U8Task reference; with no no-argument constructor, each instance is created around a
 * task, though the setter can later replace it.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import com.calrorio.shenlxy.download.entity.M3U8Task;

public class RefreshM3u8TaskEvent {
    private M3U8Task m3U8Task;

    public RefreshM3u8TaskEvent(M3U8Task m3U8Task) {
        this.m3U8Task = m3U8Task;
    }

    public M3U8Task getM3U8Task() {
        return m3U8Task;
    }

    public void setM3U8Task(M3U8Task m3U8Task) {
        this.m3U8Task = m3U8Task;
    }
}
