/*
 * Same shape as ReceivableBean: one string field, read and written as it is.
 */
package com.elsanix.treasure.beans;

/**
 * address is the URL of the QR-code image.
 */
public class SweepCodeBean {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
