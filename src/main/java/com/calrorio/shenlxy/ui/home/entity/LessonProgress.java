/*
 * Holds one learning-progress record for a task and its activity, with every value stored as a
 * string before it is serialised to JSON.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * Learning progress record posted as JSON (Gson).
 */
public class LessonProgress {
    private String taskId;//任务ID
    private String activityId;//活动ID
    /**
     * watchTime is a string count of seconds, so a numeric duration has to be turned into text
     * before it is set.
     */
    private String watchTime;//观看（阅读）时长，秒

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }
}
