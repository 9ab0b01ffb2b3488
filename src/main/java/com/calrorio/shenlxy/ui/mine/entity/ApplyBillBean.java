/*
 * Holds one reply with a code, a message and a data block; the data block carries the invoiceable
 * orders plus explanation and tips text. Order rows pair the received fields with a select flag
 * that only the app sets, which ApplyBillAdapter reads to draw check marks and collect selected
 * ids.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.List;

/**
 * Orders that can still be invoiced.
 */
public class ApplyBillBean {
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

    public static class DataBean {
        /**
         * Stays null unless set; ApplyBillAdapter accepts a null list and shows no rows.
         */
        private List<ListBean> list;//可开票的订单
        private String explain;//开票说明
        /**
         * ApplyBillAdapter shows this as a leading row only when it is non-empty and the list has
         * at least one order.
         */
        private String tips;//提示

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public static class ListBean {
            private String id;//订单ID
            private String sn;//订单编号
            private String title;//商品名称
            /**
             * Kept as text; the adapter only prefixes it with a currency sign, so any sum over
             * selected orders has to parse it.
             */
            private String amount;//实付金额
            /**
             * Starts false on every new bean, so a freshly set list shows nothing selected.
             */
            private boolean select;//是否选中（本地状态）

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
