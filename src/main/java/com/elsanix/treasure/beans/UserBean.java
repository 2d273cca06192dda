/*
 * Carries one user's values as String properties with plain get/set pairs and no logic. They are
 * grouped into account fields and a block of sh_-prefixed fields. Nothing is derived or checked,
 * and every property stays null until its setter runs.
 */
package com.elsanix.treasure.beans;

/**
 * As with any JavaBeans-style class, introspection turns getSh_pic1 into property sh_pic1 and
 * getDenglu_rand into denglu_rand, so renaming an accessor changes those names.
 */
public class UserBean {
	private String denglu_rand;
	private String is_bank;
	/**
	 * zhifu_password and password are distinct fields, and neither setter touches the other.
	 */
	private String zhifu_password;
	
	private String huiyuan_id;
	/**
	 * shop_name, photo_name and phone are separate from sh_name, sh_pic1 to sh_pic5 and sh_phone
	 * below, so keeping them in step is up to the caller.
	 */
	private String shop_name;
	private String photo_name;
	/**
	 * As far as this class goes, true_name, name_number and xingming are three unrelated fields,
	 * and none is filled from another.
	 */
	private String true_name;
	private String cardno;
	private String name_number;
	private String password;
	private String sessionid;
	private String phone;
	
	//商铺信息
	private String sh_sheng;
	private String sh_shi;
	private String sh_qu;
	private String sh_add;
	private String sh_phone;
	private String sh_project;
	private String sh_name;
	/**
	 * sh_pic1 to sh_pic5 are five fixed slots without an indexed accessor, so unused ones remain
	 * null and loops must call each getter by name.
	 */
	private String sh_pic1;
	private String sh_pic2;
	private String sh_pic3;
	private String sh_pic4;
	private String sh_pic5;
	private String xingming;
	/**
	 * xingming and url sit after the shop block, but nothing in the class ties them to it.
	 */
	private String url;

	public String getSh_sheng() {
		return sh_sheng;
	}

	public void setSh_sheng(String sh_sheng) {
		this.sh_sheng = sh_sheng;
	}

	public String getSh_shi() {
		return sh_shi;
	}

	public void setSh_shi(String sh_shi) {
		this.sh_shi = sh_shi;
	}

	public String getSh_qu() {
		return sh_qu;
	}

	public void setSh_qu(String sh_qu) {
		this.sh_qu = sh_qu;
	}

	public String getSh_add() {
		return sh_add;
	}

	public void setSh_add(String sh_add) {
		this.sh_add = sh_add;
	}

	public String getSh_phone() {
		return sh_phone;
	}

	public void setSh_phone(String sh_phone) {
		this.sh_phone = sh_phone;
	}

	public String getSh_project() {
		return sh_project;
	}

	public void setSh_project(String sh_project) {
		this.sh_project = sh_project;
	}

	public String getSh_name() {
		return sh_name;
	}

	public void setSh_name(String sh_name) {
		this.sh_name = sh_name;
	}

	public String getSh_pic1() {
		return sh_pic1;
	}

	public void setSh_pic1(String sh_pic1) {
		this.sh_pic1 = sh_pic1;
	}

	public String getSh_pic2() {
		return sh_pic2;
	}

	public void setSh_pic2(String sh_pic2) {
		this.sh_pic2 = sh_pic2;
	}

	public String getSh_pic3() {
		return sh_pic3;
	}

	public void setSh_pic3(String sh_pic3) {
		this.sh_pic3 = sh_pic3;
	}

	public String getSh_pic4() {
		return sh_pic4;
	}

	public void setSh_pic4(String sh_pic4) {
		this.sh_pic4 = sh_pic4;
	}

	public String getSh_pic5() {
		return sh_pic5;
	}

	public void setSh_pic5(String sh_pic5) {
		this.sh_pic5 = sh_pic5;
	}

	/**
	 * Accessors store and return values unchanged, so null or empty text passes through and
	 * callers must check for it.
	 */
	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getTrue_name() {
		return true_name;
	}

	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}

	public String getName_number() {
		return name_number;
	}

	public void setName_number(String name_number) {
		this.name_number = name_number;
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

	public String getHuiyuan_id() {
		return huiyuan_id;
	}

	public void setHuiyuan_id(String huiyuan_id) {
		this.huiyuan_id = huiyuan_id;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getPhoto_name() {
		return photo_name;
	}

	public void setPhoto_name(String photo_name) {
		this.photo_name = photo_name;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getDenglu_rand() {
		return denglu_rand;
	}

	public void setDenglu_rand(String denglu_rand) {
		this.denglu_rand = denglu_rand;
	}

	public String getIs_bank() {
		return is_bank;
	}

	public void setIs_bank(String is_bank) {
		this.is_bank = is_bank;
	}

	public String getZhifu_password() {
		return zhifu_password;
	}

	public void setZhifu_password(String zhifu_password) {
		this.zhifu_password = zhifu_password;
	}

	public String getXingming() {
		return xingming;
	}

	public void setXingming(String xingming) {
		this.xingming = xingming;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
