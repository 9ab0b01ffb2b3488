/*
 * Carries a lesson-list update as one object, in one of two shapes chosen by the constructor. One
 * shape is a full list payload: outline beans, lesson list and detail info. The other is a jump to
 * one outline entry, together with its task status and chapter progress. Both shapes set
 * isRefresh, while the fields of the other shape stay null or 0, so readers must check which shape
 * they received. Lists are stored by reference, not copied.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * 课时列表实体类
 */

public class LessonListEvent {


    private int chapterProgress; //课程进度
    private String taskStatus;     //  任务是否通过
    private boolean isRefresh; //是否刷新
    private List<OutLineBean> outLineBeans;  //折叠
    private List<LessonListBean> lessonList; //课时列表
    private OutLineBean selectPositionBean; // 跳转特定任务实体类
    private LessonDetailInfoBean lessonDetailInfoBean;
    private List<String> taskIds;

    /**
     * List-payload shape: selectPositionBean and taskStatus stay null, and chapterProgress stays
     * 0.
     */
    public LessonListEvent(boolean isRefresh, List<OutLineBean> outLineBeans, List<LessonListBean> lessonList, LessonDetailInfoBean lessonDetailInfoBean) {
        this.isRefresh = isRefresh;
        this.outLineBeans = outLineBeans;
        this.lessonList = lessonList;
        this.lessonDetailInfoBean = lessonDetailInfoBean;
    }

    /**
     * Jump shape: outLineBeans, lessonList and lessonDetailInfoBean stay null, so code that reads
     * them must handle null.
     */
    public LessonListEvent(boolean isRefresh, OutLineBean selectPositionBean, String taskStatus, int chapterProgress) {
        this.isRefresh = isRefresh;
        this.selectPositionBean = selectPositionBean;
        this.taskStatus = taskStatus;
        this.chapterProgress = chapterProgress;
    }

    public LessonDetailInfoBean getLessonDetailInfoBean() {
        return lessonDetailInfoBean;
    }

    public void setLessonDetailInfoBean(LessonDetailInfoBean lessonDetailInfoBean) {
        this.lessonDetailInfoBean = lessonDetailInfoBean;
    }

    public int getChapterProgress() {
        return chapterProgress;
    }

    public void setChapterProgress(int chapterProgress) {
        this.chapterProgress = chapterProgress;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public OutLineBean getSelectPositionBean() {
        return selectPositionBean;
    }

    public void setSelectPositionBean(OutLineBean selectPositionBean) {
        this.selectPositionBean = selectPositionBean;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Leaves every field at its default (false, 0 or null), to be filled through setters.
     */
    public LessonListEvent() {
    }

    public List<OutLineBean> getOutLineBeans() {
        return outLineBeans;
    }

    public void setOutLineBeans(List<OutLineBean> outLineBeans) {
        this.outLineBeans = outLineBeans;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }
}
