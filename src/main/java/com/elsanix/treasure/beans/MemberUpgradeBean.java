/*
 * Holds three string fields with plain accessors and no logic, keeping each value exactly as set
 * and leaving unset fields null.
 */
package com.elsanix.treasure.beans;

public class MemberUpgradeBean {

    /**
     * The two rank values are separate strings, and nothing here compares, orders or validates
     * them.
     */
    private String account_rank1;
    private String account_rank2;
    private String is_zhifu;

    public String getAccount_rank1() {
        return account_rank1;
    }

    public void setAccount_rank1(String account_rank1) {
        this.account_rank1 = account_rank1;
    }

    public String getAccount_rank2() {
        return account_rank2;
    }

    public void setAccount_rank2(String account_rank2) {
        this.account_rank2 = account_rank2;
    }

    public String getIs_zhifu() {
        return is_zhifu;
    }

    public void setIs_zhifu(String is_zhifu) {
        this.is_zhifu = is_zhifu;
    }
}
