/*
 * Holds one record of thirty-eight string fields, each with its own getter and setter that read or
 * write the field directly. Nothing is converted, defaulted or validated, so callers get exactly
 * what was set, or null for a field that was never set.
 */
package com.elsanix.treasure.beans;

public class RecommendedBean  {


    /**
     * The daili_area_id, daili_province_id and daili_city_id fields are independent of
     * province_id, city_id and area_id, and nothing here keeps the two sets in step.
     */
    private String daili_area_id;
    /**
     * ss_password, zf_password and password are three separate strings stored exactly as given;
     * the class does not hash, compare or clear them.
     */
    private String ss_password;
    private String shop;
    private String shop_id;
    private String province_id;
    private String zf_password;
    /**
     * Time and date fields such as shop_pass_time, shop_time and zc_date stay as text, so any
     * parsing, format check or ordering is up to the caller.
     */
    private String shop_pass_time;
    /**
     * shop_state, like pro_state and is_status, is a string rather than an enum or boolean, so a
     * caller testing it must use equals and allow for null.
     */
    private String shop_state;
    private String shop_content;
    private String city_id;
    private String area_id;
    /**
     * ps_1 is declared after ps_2 to ps_5, but each of the five has its own accessor pair, so
     * declaration order does not matter.
     */
    private String ps_2;
    private String ps_3;
    private String ps_4;
    private String ps_5;
    private String shop_time;
    private String shop_name;
    private String ps_1;
    /**
     * sessionid is an ordinary field, and setting it does nothing beyond storing the string.
     */
    private String sessionid;
    private String daili_province_id;
    private String daili_city_id;
    private String id;
    private String phone;
    private String password;
    private String is_status;
    private String zc_date;
    /**
     * Several names here, such as huiyuan_id, photo_name, tuijian_phone, pro_state, pro_id,
     * address_detail, telphone and project, also appear in MyVipBean. The two classes share no
     * type, so values have to be copied field by field.
     */
    private String huiyuan_id;
    private String photo_name;
    private String tuijian_phone;
    /**
     * total_money, fhb_money, today_money and today_fhb are strings, so an unset value is null
     * rather than zero and each must be parsed before it is summed or compared.
     */
    private String total_money;
    private String fhb_money;
    private String today_money;
    private String today_fhb;
    private String pro_state;
    private String pro_id;
    private String address_detail;
    private String telphone;
    private String project;

    /**
     * Each getter and setter below maps to exactly one field with the same name, and no accessor
     * derives a value from another field.
     */
    public String getDaili_area_id() {
        return daili_area_id;
    }

    public void setDaili_area_id(String daili_area_id) {
        this.daili_area_id = daili_area_id;
    }

    public String getSs_password() {
        return ss_password;
    }

    public void setSs_password(String ss_password) {
        this.ss_password = ss_password;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getZf_password() {
        return zf_password;
    }

    public void setZf_password(String zf_password) {
        this.zf_password = zf_password;
    }

    public String getShop_pass_time() {
        return shop_pass_time;
    }

    public void setShop_pass_time(String shop_pass_time) {
        this.shop_pass_time = shop_pass_time;
    }

    public String getShop_state() {
        return shop_state;
    }

    public void setShop_state(String shop_state) {
        this.shop_state = shop_state;
    }

    public String getShop_content() {
        return shop_content;
    }

    public void setShop_content(String shop_content) {
        this.shop_content = shop_content;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getPs_2() {
        return ps_2;
    }

    public void setPs_2(String ps_2) {
        this.ps_2 = ps_2;
    }

    public String getPs_3() {
        return ps_3;
    }

    public void setPs_3(String ps_3) {
        this.ps_3 = ps_3;
    }

    public String getPs_4() {
        return ps_4;
    }

    public void setPs_4(String ps_4) {
        this.ps_4 = ps_4;
    }

    public String getPs_5() {
        return ps_5;
    }

    public void setPs_5(String ps_5) {
        this.ps_5 = ps_5;
    }

    public String getShop_time() {
        return shop_time;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPs_1() {
        return ps_1;
    }

    public void setPs_1(String ps_1) {
        this.ps_1 = ps_1;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDaili_province_id() {
        return daili_province_id;
    }

    public void setDaili_province_id(String daili_province_id) {
        this.daili_province_id = daili_province_id;
    }

    public String getDaili_city_id() {
        return daili_city_id;
    }

    public void setDaili_city_id(String daili_city_id) {
        this.daili_city_id = daili_city_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIs_status() {
        return is_status;
    }

    public void setIs_status(String is_status) {
        this.is_status = is_status;
    }

    public String getZc_date() {
        return zc_date;
    }

    public void setZc_date(String zc_date) {
        this.zc_date = zc_date;
    }

    public String getHuiyuan_id() {
        return huiyuan_id;
    }

    public void setHuiyuan_id(String huiyuan_id) {
        this.huiyuan_id = huiyuan_id;
    }

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getTuijian_phone() {
        return tuijian_phone;
    }

    public void setTuijian_phone(String tuijian_phone) {
        this.tuijian_phone = tuijian_phone;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getFhb_money() {
        return fhb_money;
    }

    public void setFhb_money(String fhb_money) {
        this.fhb_money = fhb_money;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getToday_fhb() {
        return today_fhb;
    }

    public void setToday_fhb(String today_fhb) {
        this.today_fhb = today_fhb;
    }

    public String getPro_state() {
        return pro_state;
    }

    public void setPro_state(String pro_state) {
        this.pro_state = pro_state;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

}
