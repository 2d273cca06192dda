/*
 * Holds nine string fields for one record, each read and written through a plain getter and setter
 * with no conversion or checks.
 */
package com.elsanix.treasure.beans;

public class MyBillBean {

    /**
     * time and money stay as text, so any date parsing or arithmetic happens in the caller, and a
     * value that was never set is null rather than zero.
     */
    private String time;
    private String id;
    private String money;
    /**
     * fhb, type and cz_type are stored as opaque strings, and the class gives them no meaning or
     * allowed range.
     */
    private String fhb;
    private String type;
    private String cz_type;
    private String user_id;
    private String zhuanzhang_f_or_s;
    /**
     * touxiang holds exactly the string that was set; this class builds no URL or path from it.
     */
    private String touxiang;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFhb() {
        return fhb;
    }

    public void setFhb(String fhb) {
        this.fhb = fhb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCz_type() {
        return cz_type;
    }

    public void setCz_type(String cz_type) {
        this.cz_type = cz_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getZhuanzhang_f_or_s() {
        return zhuanzhang_f_or_s;
    }

    public void setZhuanzhang_f_or_s(String zhuanzhang_f_or_s) {
        this.zhuanzhang_f_or_s = zhuanzhang_f_or_s;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }
}
