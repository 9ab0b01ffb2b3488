/*
 * Bundles the three values of a certificate name change: which certificate, the new name, and the
 * language it applies to. lang chooses between the Chinese and English name, matching the two name
 * fields and the two edit flags of a certificate row.
 */
package com.calrorio.shenlxy.ui.course.entity;

/**
 * Certificate name change, posted as JSON (Gson).
 */
public class SaveCertificateBean {
    private String certId;//证书ID
    private String certName;//修改后的姓名
    private String lang;//证书语言："cn" 或 "en"

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
