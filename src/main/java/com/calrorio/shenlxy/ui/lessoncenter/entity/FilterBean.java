package com.calrorio.shenlxy.ui.lessoncenter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter posted as JSON (Gson) with the lesson-centre list requests. Gson leaves out null fields,
 * so only what a screen sets is sent. start and limit are numbers in the JSON; the String setters
 * parse them. A single stage id is sent as a one-element stages list.
 */
public class FilterBean {
    private String fieldId;//领域ID（课程中心子页）
    private List<String> fieldIds;//领域ID集合
    private String orientationId;//方向ID
    private List<String> stages;//阶段ID集合
    private int start;//起始位置
    private int limit;//每页数量
    private String keywords;//搜索关键字

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public List<String> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<String> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public String getOrientationId() {
        return orientationId;
    }

    public void setOrientationId(String orientationId) {
        this.orientationId = orientationId;
    }

    public List<String> getStages() {
        return stages;
    }

    public void setStages(List<String> stages) {
        this.stages = stages;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setStart(String start) {
        this.start = Integer.parseInt(start);
    }

    public void setLimit(String limit) {
        this.limit = Integer.parseInt(limit);
    }

    /**
     * Sets one stage. An empty or null id means no stage filter and sends an empty list.
     */
    public void setStages(String stageId) {
        List<String> list = new ArrayList<>();
        if (stageId != null && !stageId.isEmpty()) {
            list.add(stageId);
        }
        this.stages = list;
    }
}
