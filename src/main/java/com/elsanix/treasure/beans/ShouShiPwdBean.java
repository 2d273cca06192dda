/*
 * ds is a string, so checks against it compare with "1" and "0" as text, not as numbers.
 */
package com.elsanix.treasure.beans;

/**
 * The isShouShiPwd response, parsed with Gson: ds is "1" when a gesture password is set, "0" when not.
 */
public class ShouShiPwdBean {

    private String ds;

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }
}
