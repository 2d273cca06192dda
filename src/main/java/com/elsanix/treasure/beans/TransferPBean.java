/*
 * The payee's phone, photo name and nicheng as plain strings, each with a getter and a setter and
 * no checks. A field that is never set stays null.
 */
package com.elsanix.treasure.beans;

/**
 * The payee of a transfer (get_user).
 */
public class TransferPBean {

    private String phone;
    private String photo_name;
    private String nicheng;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }
}
