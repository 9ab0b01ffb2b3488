/*
 * Carries one filter selection, an orientation id plus a list of stage ids, as a mutable holder
 * posted through EventBus; the subscribing fragment keeps the latest instance and reads both
 * fields whenever it builds a request.
 */
package com.calrorio.shenlxy.ui.lessoncenter.entity;

import java.util.ArrayList;

/**
 * @explain 通过EventBus传给子fragment的筛选条件
 */
public class LessonCenterChildEvent {
    private String orientationId;
    /**
     * Stored by reference, so the poster and every receiver share the same list object.
     */
    private ArrayList<String> stageIdList;

    public LessonCenterChildEvent(String orientationId, ArrayList<String> stageIdList) {
        this.orientationId = orientationId;
        this.stageIdList = stageIdList;
    }

    public String getOrientationId() {
        return orientationId;
    }

    public void setOrientationId(String orientationId) {
        this.orientationId = orientationId;
    }

    public ArrayList<String> getStageIdList() {
        return stageIdList;
    }

    public void setStageIdList(ArrayList<String> stageIdList) {
        this.stageIdList = stageIdList;
    }
}
