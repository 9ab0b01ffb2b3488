/*
 * Carries the reply about the user's previous invoice application: an int code, a message and a
 * DataBean with the invoice fields, the selectable content choices and the mailing address. The
 * getters return the stored objects themselves. A screen that prefills a form from them and then
 * edits the returned list or AddressBean therefore changes this bean too. Fields missing from the
 * reply stay at Java defaults: null for objects and false for the booleans.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.List;

/**
 * Invoice details of the user's last application, used to prefill a new one.
 */
public class LastBillInfoBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the InvoiceTextBean elements of invoiceText, so it cannot go into
     * an Intent whole. Only the list can travel that way, and only if its runtime list class is
     * serializable.
     */
    public static class DataBean {
        private String title;//发票抬头
        private String identityNumber;//税号
        private String address_tel;//注册地址电话
        private String account;//开户行及账号
        private String remark;//备注
        private String email;//邮箱
        /**
         * A string, not a number, so parse it before any arithmetic. For example, new
         * BigDecimal("12.50") keeps both decimals exactly, where a double may not.
         */
        private String invoicePrice;//可开票金额
        /**
         * electron and paper are separate flags. Both may be false, as when neither key is
         * present, and nothing here stops both being true.
         */
        private boolean electron;//上次是否为电子发票
        private boolean paper;//上次是否为纸质发票
        private List<InvoiceTextBean> invoiceText;//可选的开票内容
        private String recipients;//收件人
        private String mobile;//收件手机号
        /**
         * Null when the reply has no address object, so check it before reading province, city or
         * district.
         */
        private AddressBean address;//省市区
        private String detail_address;//详细地址
        private boolean haveAddress;//是否已有收件地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getAddress_tel() {
            return address_tel;
        }

        public void setAddress_tel(String address_tel) {
            this.address_tel = address_tel;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getInvoicePrice() {
            return invoicePrice;
        }

        public void setInvoicePrice(String invoicePrice) {
            this.invoicePrice = invoicePrice;
        }

        public boolean isElectron() {
            return electron;
        }

        public void setElectron(boolean electron) {
            this.electron = electron;
        }

        public boolean isPaper() {
            return paper;
        }

        public void setPaper(boolean paper) {
            this.paper = paper;
        }

        public List<InvoiceTextBean> getInvoiceText() {
            return invoiceText;
        }

        public void setInvoiceText(List<InvoiceTextBean> invoiceText) {
            this.invoiceText = invoiceText;
        }

        public String getRecipients() {
            return recipients;
        }

        public void setRecipients(String recipients) {
            this.recipients = recipients;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public boolean isHaveAddress() {
            return haveAddress;
        }

        public void setHaveAddress(boolean haveAddress) {
            this.haveAddress = haveAddress;
        }

        /**
         * Keeps the three address parts apart, while SubmitBillApplyBean takes them as one string.
         * Prefilling a new application therefore means joining them: province "A", city "B" and
         * district "C" become "A|B|C".
         */
        public static class AddressBean {
            private String province;//省
            private String city;//市
            private String district;//区

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }
        }
    }
}
