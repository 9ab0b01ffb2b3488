package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * One entry of the course outline in the introduction tab; chapters hold units and lessons in list.
 */
public class OutLineIntroduceBean {
    private String type;//chapter、unit 或 lesson
    private String title;//标题
    private List<OutLineIntroduceBean> list;//下级条目
    private boolean show;//是否展开（本地状态）

    public OutLineIntroduceBean() {
    }

    public OutLineIntroduceBean(String type, String title, List<OutLineIntroduceBean> list, boolean show) {
        this.type = type;
        this.title = title;
        this.list = list;
        this.show = show;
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

    public List<OutLineIntroduceBean> getList() {
        return list;
    }

    public void setList(List<OutLineIntroduceBean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
