package com.calrorio.shenlxy.ui.home.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A search label: the hot labels the server lists and the user's search history (table
 * LABEL_BEAN, see LabelBeanDao). The name is unique, so saving a name again replaces its row.
 */
@Entity
public class LabelBean {

    @Id(autoincrement = true)
    private Long id;

    @Unique
    private String labelName;

    public LabelBean(Long id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public LabelBean(String labelName) {
        this.labelName = labelName;
    }

    public LabelBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
