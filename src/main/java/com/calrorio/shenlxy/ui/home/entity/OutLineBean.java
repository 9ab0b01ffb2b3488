/*
 * Models one node of a course outline tree, such as a unit header, a lesson or a task, told apart
 * by the type string. Child nodes live in list and attached materials in materials. Besides lesson
 * data (ids, times, media, status), the node keeps UI state: selection, two lock flags and four
 * connector-line flags that start true. Identity is by id alone, because equals and hashCode
 * compare only id, so list lookups and hash collections treat two nodes with the same id as one.
 * The class is Serializable, so a node and its subtree can be passed as one object.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程大纲列表
 */
public class OutLineBean implements Serializable {

    /**
     * Starts as an empty string rather than null, so reading it before any set gives "". The
     * 21-argument constructor overwrites it with whatever is passed, null included.
     */
    private String taskStatus = "";  // 任务是否通过
    private String remark; // 任务是否记录
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String editor;  //是否是任务
    private String text_link;  //任务跳转链接
    private String type;      //当前(任务或者课时)
    /**
     * All four line flags start true, so a node shows every connector line until a setter turns
     * one off.
     */
    private boolean isShowTaskTopLine = true;
    private boolean isShowTaskBottomLine = true;
    private boolean isShowSectionTopLine = true;
    private boolean isShowSectionBottomLine = true;
    private boolean isSelect;               //选中
    private boolean isLookTask;  //查看任务
    /**
     * Two separate lock flags, isLock and isLockTask, each with its own accessors; nothing here
     * keeps them in step.
     */
    private boolean isLock;  //是否锁定
    private boolean isLockTask; //是否锁定
    private PdfDownloadBean pdfDownloadBeans; //pdf
    private String title;          //标题
    /**
     * Plain int, 0 by default, with no range check.
     */
    private int chapterProgress;          //章节进度
    private String watchTime; //播放时长
    private boolean taskDeadline;
    private String id;        //id
    private String courseId;
    private String activityId;
    private String fromCourseSetId;
    private String isFree;
    private String lessonTitle;    //课时标题
    private String startTime;     //课程开始时间
    private String endTime;      //课程结束时间
    private String status;        //课时状态
    private String lessonType;    //活动类型
    private String mediaSource;   //视频来源
    private String length;       //时长
    private String replayStatus;  // 回放状态
    private String mediaUri;     //课时视频url
    private String room_id;      //房间id
    /**
     * Child nodes of the same type, so the outline can nest to any depth. The list is null when
     * the node is built by the no-argument or four-argument constructor.
     */
    private List<OutLineBean> list;
    private List<MaterialsBean> materials;
    /**
     * 是否为单元
     */
    private boolean isShow;

    private String finishMessage;   //课时进度记录

    /**
     * Every field keeps its declared default: the line flags true, taskStatus empty, and the rest
     * null, false or 0.
     */
    public OutLineBean(){}

    /**
     * Builds a grouping node with only type, title and children set; isShow stays false.
     */
    public OutLineBean(String type, String title, List<OutLineBean> list) {
        this.type = type;
        this.title = title;
        this.list = list;
    }

    public OutLineBean(String type, String title, List<OutLineBean> list, boolean isShow) {
        this.type = type;
        this.title = title;
        this.list = list;
        this.isShow = isShow;
    }

    /**
     * Fills the full lesson or task data in one call. Because neighbouring arguments are mostly
     * Strings, a swapped pair compiles without error, so keep the order: type, title, id,
     * courseId, activityId, fromCourseSetId, lessonTitle, startTime, endTime, status, lessonType,
     * mediaSource, length, watchTime, replayStatus, mediaUri, taskStatus, room_id. isFree, remark,
     * editor, text_link and the lock, select and deadline flags are not set.
     */
    public OutLineBean(String type, String title, String id, String courseId, String activityId, String fromCourseSetId, String lessonTitle, String startTime, String endTime, String status, String lessonType, String mediaSource, String length, String watchTime,String replayStatus, String mediaUri, String taskStatus, String room_id,List<OutLineBean> list, List<MaterialsBean> materials, boolean isShow) {
        this.type = type;
        this.title = title;
        this.id = id;
        this.courseId = courseId;
        this.activityId = activityId;
        this.fromCourseSetId = fromCourseSetId;
        this.lessonTitle = lessonTitle;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.lessonType = lessonType;
        this.mediaSource = mediaSource;
        this.length = length;
        this.watchTime = watchTime;
        this.replayStatus = replayStatus;
        this.mediaUri = mediaUri;
        this.taskStatus = taskStatus;
        this.room_id = room_id;
        this.list = list;
        this.materials = materials;
        this.isShow = isShow;
    }

    /**
     * Builds a media-only node: type, id and list stay null, so under equals it matches only
     * itself and its hashCode is 0.
     */
    public OutLineBean(String title, String mediaSource, String length, String mediaUri) {
        this.title = title;
        this.mediaSource = mediaSource;
        this.length = length;
        this.mediaUri = mediaUri;
    }

    public String getEditor() { return editor; }

    public String getText_link() {
        return text_link;
    }

    public void setText_link(String text_link) {
        this.text_link = text_link;
    }

    public void setEditor(String editor) { this.editor = editor; }

    public boolean isLockTask() {
        return isLockTask;
    }

    public void setLockTask(boolean lockTask) {
        isLockTask = lockTask;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getChapterProgress() {
        return chapterProgress;
    }

    public void setChapterProgress(int chapterProgress) {
        this.chapterProgress = chapterProgress;
    }

    public boolean isShowSectionTopLine() {
        return isShowSectionTopLine;
    }

    public void setShowSectionTopLine(boolean showSectionTopLine) {
        isShowSectionTopLine = showSectionTopLine;
    }

    public boolean isShowSectionBottomLine() {
        return isShowSectionBottomLine;
    }

    public void setShowSectionBottomLine(boolean showSectionBottomLine) {
        isShowSectionBottomLine = showSectionBottomLine;
    }

    public boolean isShowTaskTopLine() {
        return isShowTaskTopLine;
    }

    public void setShowTaskTopLine(boolean showTaskTopLine) {
        isShowTaskTopLine = showTaskTopLine;
    }

    public boolean isShowTaskBottomLine() {
        return isShowTaskBottomLine;
    }

    public void setShowTaskBottomLine(boolean showTaskBottomLine) {
        isShowTaskBottomLine = showTaskBottomLine;
    }

    public boolean isLookTask() {
        return isLookTask;
    }

    public void setLookTask(boolean lookTask) {
        isLookTask = lookTask;
    }

    public boolean isTaskDeadline() {
        return taskDeadline;
    }

    public void setTaskDeadline(boolean taskDeadline) {
        this.taskDeadline = taskDeadline;
    }
    /**
     * A String, not a boolean, set only through setIsFree.
     */
    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public PdfDownloadBean getPdfDownloadBeans() {
        return pdfDownloadBeans;
    }

    public void setPdfDownloadBeans(PdfDownloadBean pdfDownloadBeans) {
        this.pdfDownloadBeans = pdfDownloadBeans;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Equality uses only id, and the same instance is always equal to itself. A different object,
     * or one of another class, is not equal, and a null id on either side makes the pair unequal,
     * so a node without an id equals only itself. Example: two nodes with id "7" and different
     * titles are equal, so List.contains or remove will match either one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        OutLineBean other = (OutLineBean) obj;
        // A node whose id is null never matches another instance, even when this node's id is null
        // too.
        if (other.getId() == null) {
            return false;
        }
        if (getId() == null) {
            if (other.getId() != null) {
                return false;
            }
        } else if (!id.equals(other.getId())) {
            return false;
        }
        return true;
    }


    /**
     * Consistent with equals, since equal nodes share an id and therefore a hash, and a null id
     * gives 0. Changing id while the node is a HashSet element or HashMap key leaves it filed
     * under the old hash, so set id before inserting.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getFromCourseSetId() {
        return fromCourseSetId;
    }

    public void setFromCourseSetId(String fromCourseSetId) {
        this.fromCourseSetId = fromCourseSetId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }


    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(String replayStatus) {
        this.replayStatus = replayStatus;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public List<OutLineBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in this node.
     */
    public void setList(List<OutLineBean> list) {
        this.list = list;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getFinishMessage() {
        return finishMessage;
    }

    public void setFinishMessage(String finishMessage) {
        this.finishMessage = finishMessage;
    }
}
