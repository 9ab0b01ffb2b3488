package com.calrorio.shenlxy.ui.course.entity;

/**
 * EventBus event that asks screens to refresh. Subscribers switch on message; progress and imageUrl
 * travel only with the messages that need them.
 */
public class RefreshEvent {
    private String message;//刷新类型，例如 "刷新我的课程列表"
    private int progress;//学习进度（"自定义详情页刷新我的课程列表的进度"）
    private String imageUrl;//图片地址（"WebView点击查看大图"）

    public RefreshEvent(String message) {
        this.message = message;
    }

    public RefreshEvent(String message, int progress) {
        this.message = message;
        this.progress = progress;
    }

    public RefreshEvent(String message, String imageUrl) {
        this.message = message;
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
