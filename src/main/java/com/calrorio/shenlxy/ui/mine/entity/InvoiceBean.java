/*
 * Holds a file's address and name as two strings, set together by the constructor and changeable
 * later through setters; nothing checks either for null or empty.
 */
package com.calrorio.shenlxy.ui.mine.entity;

/**
 * One invoice or training file the user can open.
 */
public class InvoiceBean {
    private String fileurl;//文件地址
    private String filename;//文件名

    public InvoiceBean(String fileurl, String filename) {
        this.fileurl = fileurl;
        this.filename = filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
