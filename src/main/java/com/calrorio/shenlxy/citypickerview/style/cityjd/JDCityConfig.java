package com.calrorio.shenlxy.citypickerview.style.cityjd;

/**
 * Settings of the JD-style picker: how many levels it asks for (province, city and district
 * unless set otherwise).
 */
public class JDCityConfig {

    public enum ShowType {
        /** Province, then city. */
        PRO_CITY,
        /** Province, then city, then district. */
        PRO_CITY_DIS
    }

    private ShowType showType;

    private JDCityConfig(Builder builder) {
        this.showType = builder.showType;
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType == null ? ShowType.PRO_CITY_DIS : showType;
    }

    public static class Builder {
        private final ShowType showType = ShowType.PRO_CITY_DIS;

        public JDCityConfig build() {
            return new JDCityConfig(this);
        }
    }
}
