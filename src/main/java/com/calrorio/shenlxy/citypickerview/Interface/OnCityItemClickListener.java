/*
 * City picker callback with empty default bodies, so subclasses override just onSelected for the
 * chosen province, city and district, or onCancel.
 */
package com.calrorio.shenlxy.citypickerview.Interface;

import com.calrorio.shenlxy.citypickerview.bean.CityBean;
import com.calrorio.shenlxy.citypickerview.bean.DistrictBean;
import com.calrorio.shenlxy.citypickerview.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        //返回结果
    }

    public void onCancel() {

    }
}
