/*
 * Gson model of the calling-code list: a data array whose entries each hold a dialling code and a
 * region name. getData is null when the JSON has no data key.
 */
package com.calrorio.shenlxy.ui.enter.entity;

import java.util.List;

/**
 * Country calling codes, read with Gson from res/raw/area_code_data.json.
 */
public class AreaCodeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * SelectAreaCodeAdapter shows each entry's name and "+" followed by its id.
     */
    public static class DataBean {
        private String id;//区号，例如 "86"
        private String name;//国家或地区名

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
