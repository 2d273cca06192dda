/*
 * code is an int, so a reply without it reads as 0, which is not the verified value.
 */
package com.elsanix.treasure.beans;

/**
 * The bank-card check of api.id98.cn, parsed with Gson: code 1 means verified.
 */
public class TrueBankCardBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
