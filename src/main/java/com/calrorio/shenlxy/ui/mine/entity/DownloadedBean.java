/*
 * Describes one downloaded course by id, cover, title, downloaded size and video count, all as
 * strings, plus a select flag for the app's own selection state.
 */
package com.calrorio.shenlxy.ui.mine.entity;

/**
 * One downloaded course in the download manager.
 */
public class DownloadedBean {
    private String courseId;//课程ID
    private String image;//课程封面
    private String title;//课程名
    /**
     * Size and count are text ready for display; nothing here converts or sums them.
     */
    private String totalSize;//已下载大小
    private String dlNode;//已下载的视频数
    private boolean select;//是否选中（本地状态）

    /**
     * Leaves all fields null and select false.
     */
    public DownloadedBean() {
    }

    /**
     * Fills only identity and display fields; size and count stay null and select stays false
     * until set.
     */
    public DownloadedBean(String courseId, String image, String title) {
        this.courseId = courseId;
        this.image = image;
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getDlNode() {
        return dlNode;
    }

    public void setDlNode(String dlNode) {
        this.dlNode = dlNode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
