/*
 * Holds one record of twenty-seven string fields, and each has its own getter and setter that read
 * or write that field directly. Nothing is converted, defaulted or validated, so an unset field is
 * null and every numeric-looking value stays text.
 */
package com.elsanix.treasure.beans;

public class MyVipBean {

    /**
     * The money fields fhb_money, today_money and total_money are strings, so callers must parse
     * them before any arithmetic and handle null when a value was never set.
     */
    private String address_detail;
    private String area_name;
    /**
     * bank_num is kept as given, with no masking, trimming or format check.
     */
    private String bank_num;
    private String city_name;
    private String fhb_money;
    private String huiyuan_id;
    private String nicheng;
    private String photo_name;
    private String pro_id;
    private String pro_state;
    private String project;
    private String province_name;
    /**
     * ps_1 through ps_5 are five separate fields rather than a list, so code that needs all of
     * them must call each getter in turn.
     */
    private String ps_1;
    private String ps_2;
    private String ps_3;
    private String ps_4;
    private String ps_5;
    private String sex;
    /**
     * address is a separate field from address_detail, province_name, city_name and area_name, and
     * setting one never updates the others.
     */
    private String address;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These remaining fields are declared after the sex and address accessors; where a field sits
     * in a Java class has no effect on its accessors.
     */
    private String shop;
    private String shop_name;
    private String telphone;
    /**
     * tj_count and tj_shop_count are independent strings, and nothing here keeps them consistent
     * with each other.
     */
    private String tj_count;
    private String tj_shop_count;
    private String today_money;
    private String total_money;
    private String tuijian_phone;

    public String getTj_shop_count() {
        return tj_shop_count;
    }

    public void setTj_shop_count(String tj_shop_count) {
        this.tj_shop_count = tj_shop_count;
    }

    /**
     * The setters for the location, contact, shop and ps fields come before their getters, but
     * each pair still touches only its own field.
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setPs_1(String ps_1) {
        this.ps_1 = ps_1;
    }

    public void setPs_2(String ps_2) {
        this.ps_2 = ps_2;
    }

    public void setPs_3(String ps_3) {
        this.ps_3 = ps_3;
    }

    public void setPs_4(String ps_4) {
        this.ps_4 = ps_4;
    }

    public void setPs_5(String ps_5) {
        this.ps_5 = ps_5;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getProject() {
        return project;
    }

    public String getShop() {
        return shop;
    }

    public String getPs_1() {
        return ps_1;
    }

    public String getPs_2() {
        return ps_2;
    }

    /**
     * getPs_4 comes before getPs_3, but each getter returns its own field, so the order has no
     * effect.
     */
    public String getPs_4() {
        return ps_4;
    }

    public String getPs_3() {
        return ps_3;
    }

    public String getPs_5() {
        return ps_5;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getFhb_money() {
        return fhb_money;
    }

    public void setFhb_money(String fhb_money) {
        this.fhb_money = fhb_money;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getTj_count() {
        return tj_count;
    }

    public void setTj_count(String tj_count) {
        this.tj_count = tj_count;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    /**
     * huiyuan_id is a plain string with no format or uniqueness check.
     */
    public String getHuiyuan_id() {
        return huiyuan_id;
    }

    public void setHuiyuan_id(String huiyuan_id) {
        this.huiyuan_id = huiyuan_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getTuijian_phone() {
        return tuijian_phone;
    }

    public void setTuijian_phone(String tuijian_phone) {
        this.tuijian_phone = tuijian_phone;
    }

    /**
     * photo_name is stored as a bare value, and this class does not turn it into a URL.
     */
    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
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

    public String getNicheng() {
        return nicheng;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }
}
