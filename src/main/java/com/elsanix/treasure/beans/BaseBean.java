/*
 * A response envelope on top of MutilsBaseBean that stores a message, an integer success flag, a
 * ds payload string and a count string. It exposes them through the overrides of isStatus, getMsg,
 * getData and getCount.
 */
package com.elsanix.treasure.beans;

import com.lidroid.mutils.network.MutilsBaseBean;

import java.io.Serializable;

public class BaseBean extends MutilsBaseBean implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the field layout is unchanged.
     */
    private static final long serialVersionUID = 1876345352L;

    private String msg;
    private int success = 0;

    private String ds;

    private String count;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public boolean isStatus() {
        // Only a success value of exactly 1 counts as success; the default 0 and any other number
        // read as failure.
        return 1 == success;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getData() {
        // Returns the same ds field as getDs.
        return ds;
    }

    @Override
    public String getCount() {
        return count;

    }
}
