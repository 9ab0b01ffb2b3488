package com.calrorio.shenlxy.ui.lessoncenter.entity;

/**
 * One filter label in the lesson-centre filters (stage, field or open-lesson category). The one-
 * argument form is for the summary labels such as "全部领域"; it has no id and type 0.
 */
public class FieldBean {
    private String label;//标签名
    private String labelId;//标签ID（阶段、领域或分类的id）
    private boolean select;//是否选中
    private int type;//1 阶段，2 领域

    public FieldBean(String label) {
        this.label = label;
    }

    public FieldBean(String label, String labelId, boolean select) {
        this.label = label;
        this.labelId = labelId;
        this.select = select;
    }

    public FieldBean(String label, String labelId, boolean select, int type) {
        this.label = label;
        this.labelId = labelId;
        this.select = select;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
