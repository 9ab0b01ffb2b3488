/*
 * File name of the default city data, a JSON file.
 */
package com.calrorio.shenlxy.citypickerview;

public class Constant {

    /** 默认数据 **/
    public static final String CITY_DATA = "china_city_data.json";
}
