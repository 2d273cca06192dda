/*
 * Both fields are ints, so a reply missing either one leaves it at 0, which is outside the listed
 * meanings.
 */
package com.elsanix.treasure.beans;

/**
 * The ID check of api.id98.cn, parsed with Gson: isok 1 means checked; code 1 matches, 2 name and ID
 * differ, 3 no such ID.
 */
public class TrueNameBean {

    private int isok;
    private int code;

    public int getIsok() {
        return isok;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
