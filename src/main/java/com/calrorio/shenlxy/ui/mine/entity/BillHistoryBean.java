/*
 * Holds a reply whose data block lists invoice applications along with a total count, the
 * selectable invoice content labels and tips text. Each application bundles the invoice details,
 * mailing address, delivery info, the orders it covers both as ids and as rows, and two lists of
 * downloadable files. Only the application type and the types nested in it implement Serializable;
 * the reply and data block do not, so they cannot be put into an Intent as Serializable
 * themselves.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice history. One application (ListBean) is passed to the detail screen through an Intent, so
 * it and its parts are Serializable.
 */
public class BillHistoryBean {
    private int code;
    private String message;
    /**
     * Stays null unless set, so callers must check it before reading the list, the labels or the
     * tips.
     */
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

    public static class DataBean {
        /**
         * A separate count, not derived from list; nothing here keeps it equal to list.size().
         */
        private int total;//发票申请总数
        private List<ListBean> list;//发票申请
        /**
         * The same InvoiceTextBean type that BillContentAdapter lists; its content and name feed
         * that adapter's getContent and getContentName.
         */
        private List<InvoiceTextBean> invoiceText;//可选的开票内容
        private String tips;//提示

        /**
         * Plain int, so an unset total reads as 0.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<InvoiceTextBean> getInvoiceText() {
            return invoiceText;
        }

        public void setInvoiceText(List<InvoiceTextBean> invoiceText) {
            this.invoiceText = invoiceText;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Serializing this bean also serializes every field, so each nested type below must stay
         * Serializable and the runtime lists must be serializable ones such as ArrayList;
         * otherwise writing it throws NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String id;//申请ID
            /**
             * Status codes are strings, including a negative one, so compare them with equals
             * rather than parsing them or using ==.
             */
            private String status;//"0" 处理中，"1" 已开票，"-1" 被拒
            /**
             * statusName, typeName and contentName are display text kept beside their codes;
             * nothing here derives one from the other, so setting a code leaves its text
             * unchanged.
             */
            private String statusName;//状态文字
            private String reason;//拒绝原因
            /**
             * Compared as a string like status; BillTypeBean carries the same two type values.
             */
            private String type;//"electron" 电子发票或 "paper" 纸质发票
            private String typeName;//类型文字
            private String title;//发票抬头
            private String identityNumber;//税号
            /**
             * Holds the code that matches an InvoiceTextBean content value, while contentName
             * holds its label name.
             */
            private String content;//开票内容代码
            private String contentName;//开票内容文字
            /**
             * Stored as text with no numeric checks; parsing it is up to the caller.
             */
            private String rate;//开票金额
            private String address_tel;//注册地址电话
            private String account;//开户行及账号
            private String remark;//备注
            private String email;//邮箱
            private String recipients;//收件人
            private String mobile;//收件手机号
            /**
             * Uses the same "|"-joined region format as AddressBean.address, so the same regex
             * escaping applies when splitting.
             */
            private String address;//省|市|区
            private String detail_address;//详细地址
            private String express_company;//快递公司
            private String express_num;//快递单号
            /**
             * Plain text; no date parsing or format is enforced here.
             */
            private String createdTime;//申请时间
            /**
             * order_ids and orderList describe the same orders in two forms, but nothing in this
             * class keeps them in step.
             */
            private List<String> order_ids;//包含的订单ID
            private List<OrderListBean> orderList;//包含的订单
            /**
             * InvoiceUrlBean and TrainUrlBean have identical fields but are distinct types, so a
             * list of one cannot be assigned to the other.
             */
            private List<InvoiceUrlBean> invoice_url;//发票文件
            /**
             * Like every reference field here, these lists stay null when unset, so loops over
             * them need a null check.
             */
            private List<TrainUrlBean> train_url;//培训证明文件

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetail_address() {
                return detail_address;
            }

            public void setDetail_address(String detail_address) {
                this.detail_address = detail_address;
            }

            public String getExpress_company() {
                return express_company;
            }

            public void setExpress_company(String express_company) {
                this.express_company = express_company;
            }

            public String getExpress_num() {
                return express_num;
            }

            public void setExpress_num(String express_num) {
                this.express_num = express_num;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            /**
             * Returns the list itself, not a copy; changes made through it show up in this bean.
             */
            public List<String> getOrder_ids() {
                return order_ids;
            }

            public void setOrder_ids(List<String> order_ids) {
                this.order_ids = order_ids;
            }

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<OrderListBean> orderList) {
                this.orderList = orderList;
            }

            public List<InvoiceUrlBean> getInvoice_url() {
                return invoice_url;
            }

            /**
             * Replaces the list reference; the previous list is not copied or merged.
             */
            public void setInvoice_url(List<InvoiceUrlBean> invoice_url) {
                this.invoice_url = invoice_url;
            }

            public List<TrainUrlBean> getTrain_url() {
                return train_url;
            }

            public void setTrain_url(List<TrainUrlBean> train_url) {
                this.train_url = train_url;
            }

            /**
             * Only four display fields per order; unlike ApplyBillBean.ListBean it has no id or
             * select flag.
             */
            public static class OrderListBean implements Serializable {
                private String sn;//订单编号
                private String title;//商品名称
                private String amount;//金额
                /**
                 * Order time as text, separate from the application's own createdTime.
                 */
                private String createdTime;//下单时间

                public String getSn() {
                    return sn;
                }

                public void setSn(String sn) {
                    this.sn = sn;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }
            }

            /**
             * Each entry pairs a display name with a file location; both stay null unless set.
             */
            public static class InvoiceUrlBean implements Serializable {
                private String filename;//文件名
                private String fileurl;//文件地址

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getFileurl() {
                    return fileurl;
                }

                public void setFileurl(String fileurl) {
                    this.fileurl = fileurl;
                }
            }

            /**
             * Kept Serializable for the same reason as InvoiceUrlBean: ListBean's serialization
             * reaches it through train_url.
             */
            public static class TrainUrlBean implements Serializable {
                private String filename;//文件名
                private String fileurl;//文件地址

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getFileurl() {
                    return fileurl;
                }

                public void setFileurl(String fileurl) {
                    this.fileurl = fileurl;
                }
            }
        }
    }
}
