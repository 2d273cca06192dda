/*
 * Holds the bank list under ds, each entry a DsBean with only a bank name. The getters and setters
 * pass the list through unchanged.
 */
package com.elsanix.treasure.beans;

import java.util.List;

/**
 * The supported banks (zhichi_bank), parsed with Gson from the whole response, so the field names
 * are the JSON keys.
 */
public class BankBean {

    /**
     * This stays null when the reply has no ds key, so check it before iterating.
     */
    private List<DsBean> ds;

    public List<DsBean> getDs() {
        return ds;
    }

    public void setDs(List<DsBean> ds) {
        this.ds = ds;
    }

    public static class DsBean {
        private String bank_name;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
