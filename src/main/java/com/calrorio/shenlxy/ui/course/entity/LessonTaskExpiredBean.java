package com.calrorio.shenlxy.ui.course.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One task (video) of a course and the two flags that decide whether its download may be played:
 * isLookTask (the task is unlocked) and taskDeadline (its validity period has not ended). taskId is
 * unique, so insertOrReplace replaces the task's earlier row.
 */
@Entity
public class LessonTaskExpiredBean {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    private String taskId;

    private boolean isLookTask;

    private boolean taskDeadline;

    public LessonTaskExpiredBean(Long id, String taskId, boolean isLookTask, boolean taskDeadline) {
        this.id = id;
        this.taskId = taskId;
        this.isLookTask = isLookTask;
        this.taskDeadline = taskDeadline;
    }

    public LessonTaskExpiredBean(String taskId, boolean isLookTask, boolean taskDeadline) {
        this.taskId = taskId;
        this.isLookTask = isLookTask;
        this.taskDeadline = taskDeadline;
    }

    public LessonTaskExpiredBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public boolean getIsLookTask() {
        return this.isLookTask;
    }

    public void setIsLookTask(boolean isLookTask) {
        this.isLookTask = isLookTask;
    }

    public boolean getTaskDeadline() {
        return this.taskDeadline;
    }

    public void setTaskDeadline(boolean taskDeadline) {
        this.taskDeadline = taskDeadline;
    }
}
