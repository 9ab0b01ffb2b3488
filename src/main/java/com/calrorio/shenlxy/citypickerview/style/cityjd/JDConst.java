/*
 * Tab indices for the province, city and area levels, with -1 marking an invalid index.
 */
package com.calrorio.shenlxy.citypickerview.style.cityjd;

public class JDConst {
    public static final int INDEX_INVALID = -1;
    public static final int INDEX_TAB_PROVINCE = 0;
    public static final int INDEX_TAB_CITY = 1;
    public static final int INDEX_TAB_AREA = 2;
}
