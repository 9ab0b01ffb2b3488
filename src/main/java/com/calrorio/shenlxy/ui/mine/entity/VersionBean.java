/*
 * Stores one offered app version as a greenDAO row, with a row id, the version code as text and an
 * int flag for whether updating is allowed.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A version the user was offered (table VERSION_BEAN, see VersionBeanDao): its version code and
 * whether it may be updated to.
 */
@Entity
public class VersionBean {

    /**
     * Long, not long, so a new bean can carry null and greenDAO assigns the id when the row is
     * inserted.
     */
    @Id(autoincrement = true)
    private Long id;

    private String versionCode;

    private int isCanUpdate;

    public VersionBean(Long id, String versionCode, int isCanUpdate) {
        this.id = id;
        this.versionCode = versionCode;
        this.isCanUpdate = isCanUpdate;
    }

    public VersionBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsCanUpdate() {
        return this.isCanUpdate;
    }

    public void setIsCanUpdate(int isCanUpdate) {
        this.isCanUpdate = isCanUpdate;
    }
}
