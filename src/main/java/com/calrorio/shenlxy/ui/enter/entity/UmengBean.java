package com.calrorio.shenlxy.ui.enter.entity;

/**
 * Test-device info for Umeng analytics, only turned into JSON and logged.
 */
public class UmengBean {
    private String device_id;//设备ID
    private String mac;//MAC 地址

    public UmengBean(String device_id, String mac) {
        this.device_id = device_id;
        this.mac = mac;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
