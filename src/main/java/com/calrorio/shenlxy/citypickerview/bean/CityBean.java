package com.calrorio.shenlxy.citypickerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province with its districts, as read from the area data ("cityList" holds the
 * districts).
 */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> cityList;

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

    /**
     * Never null; a city without districts gives an empty list.
     */
    public List<DistrictBean> getCityList() {
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void setCityList(List<DistrictBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
