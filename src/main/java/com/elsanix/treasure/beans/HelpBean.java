/*
 * Holds five independent text fields, each with a plain getter and setter and no logic, and any
 * field that is never set stays null.
 */
package com.elsanix.treasure.beans;

public class HelpBean {

    /**
     * The fields do not depend on each other, so callers can set or read any subset in any order.
     */
    private String bank_content;
    private String user_content;
    private String shop_content;
    private String user_help;
    private String about_us;

    public String getBank_content() {
        return bank_content;
    }

    public void setBank_content(String bank_content) {
        this.bank_content = bank_content;
    }

    public String getUser_content() {
        return user_content;
    }

    public void setUser_content(String user_content) {
        this.user_content = user_content;
    }

    public String getShop_content() {
        return shop_content;
    }

    public void setShop_content(String shop_content) {
        this.shop_content = shop_content;
    }

    public String getUser_help() {
        return user_help;
    }

    public void setUser_help(String user_help) {
        this.user_help = user_help;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }
}
