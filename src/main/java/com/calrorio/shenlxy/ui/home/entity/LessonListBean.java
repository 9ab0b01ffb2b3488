/*
 * Holds the data of one lesson entry in a lesson list: ids, cover, title and subtitle, media
 * address and source, start and end times, and publish, replay and play-type strings. It also
 * holds UI flags for selection, locking and task viewing. It has no logic of its own: every member
 * is a plain getter or setter over a private field, and the full constructor fills only some of
 * the fields. Values are stored exactly as passed, with no parsing or checks, so the strings keep
 * whatever format the caller gives.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * 课时实体类
 */

public class LessonListBean {

    /**
     * Neither constructor sets the task fields (isLookTask, isLock, editor, text_link and
     * taskDeadline), so they stay false or null until their setters run.
     */
    private boolean isLookTask;  //查看任务
    private boolean isLock;  //是否锁定
    /**
     * Held as a String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String editor;   //是否是任务
    private String text_link;  // 任务跳转链接

    private boolean taskDeadline;  //截止日期
    /**
     * Set only through setPdfDownloadBeans and null until then, so readers must handle null.
     */
    private PdfDownloadBean pdfDownloadBeans;
    private String courseId;//课程Id
    private String videoId;//videoId
    /**
     * Reached only through getActivityId and setActivityId, whose names differ from the field's.
     */
    private String activity_id;//activity_id
    private String cover;//课程封面图片url
    private String title;//课程标题
    private String mediaUri;//课程视频地址
    private String subTitle;//静态课时标题
    private String mediaSource;//课程类型
    private String startTime;//课程开始时间
    private String endTime;//课程结束时间
    private String publishStatus;//课程状态
    private String replayStatus;//课程回放状态
    private String playType;//课程播放类型
    /**
     * Exposed through two accessor pairs, getRoom_id/setRoom_id and getRoomId/setRoomId. All four
     * read or write this one field, so a value set through either name is seen through the other.
     */
    private String room_id;//房间id
    private boolean isSelect;//是否选中
    /**
     * Kept as text; nothing in this class converts it to a number or duration.
     */
    private String watchTime; //播放时长
    private String chapter;//单元

    public LessonListBean() {
    }

    /**
     * Fills the listed lesson fields in one call. The parameter order differs from the field
     * order: isSelect comes first and chapter comes right after mediaUri. Because most
     * neighbouring arguments are Strings, a swapped pair still compiles. activity_id, watchTime,
     * pdfDownloadBeans and the task fields are left at their defaults.
     */
    public LessonListBean(boolean isSelect, String courseId, String videoId, String cover, String title,
                          String mediaUri, String chapter, String subTitle, String mediaSource, String startTime, String endTime,
                          String publishStatus, String replayStatus, String playType, String room_id) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.cover = cover;
        this.title = title;
        this.mediaUri = mediaUri;
        this.chapter = chapter;
        this.subTitle = subTitle;
        this.mediaSource = mediaSource;
        this.startTime = startTime;
        this.endTime = endTime;
        this.publishStatus = publishStatus;
        this.replayStatus = replayStatus;
        this.playType = playType;
        this.room_id = room_id;
        this.isSelect = isSelect;
    }

    public String getText_link() {
        return text_link;
    }

    public void setText_link(String text_link) {
        this.text_link = text_link;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public boolean isLookTask() {
        return isLookTask;
    }

    public boolean isLock() { return isLock; }

    public void setLock(boolean isLock) { this.isLock = isLock; }

    /**
     * The setter drops the field's "is" prefix, so together with isLookTask() it forms one bean
     * property named lookTask.
     */
    public void setLookTask(boolean lookTask) {
        isLookTask = lookTask;
    }

    public boolean isTaskDeadline() {
        return taskDeadline;
    }

    public void setTaskDeadline(boolean taskDeadline) {
        this.taskDeadline = taskDeadline;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(String replayStatus) {
        this.replayStatus = replayStatus;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * Alias of getRoom_id; both return the same room_id field.
     */
    public String getRoomId() {
        return room_id;
    }

    /**
     * Alias of setRoom_id; writing through either name replaces the value both getters return.
     */
    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    public PdfDownloadBean getPdfDownloadBeans() {
        return pdfDownloadBeans;
    }

    public void setPdfDownloadBeans(PdfDownloadBean pdfDownloadBeans) {
        this.pdfDownloadBeans = pdfDownloadBeans;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

}
