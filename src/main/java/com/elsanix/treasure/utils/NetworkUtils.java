/*
 * Builds the request for each backend endpoint and hands it to the shared NetUtils sender, and the
 * caller's HttpBack receives the outcome. Nearly every method follows the same path. It creates a
 * fresh RequestParams and adds the session id from MyApplication when one exists. It then adds the
 * call's own fields, plus compressed image files for the upload calls. Last, it joins the host
 * resource string with an endpoint resource string to form the URL. The one shared instance keeps
 * only the MyApplication reference, which setApplication must supply before any method that reads
 * resources or the session. getTrueName and getBankCard skip the application and send to a fixed
 * external address instead.
 */
package com.elsanix.treasure.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.mutils.image.ImgCompUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.treasure.MyApplication;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.AddressBean;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.beans.BaseBean;
import com.elsanix.treasure.beans.HelpBean;
import com.elsanix.treasure.beans.MemberUpgradeBean;
import com.elsanix.treasure.beans.MessageUIBean;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.beans.MyVipBean;
import com.elsanix.treasure.beans.OrderBean;
import com.elsanix.treasure.beans.ReceivableBean;
import com.elsanix.treasure.beans.RecommendedBean;
import com.elsanix.treasure.beans.RecommendedShopBean;
import com.elsanix.treasure.beans.SweepCodeBean;
import com.elsanix.treasure.beans.TradingAreaBean;
import com.elsanix.treasure.beans.TransferPBean;
import com.elsanix.treasure.beans.TrueNameBean;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.network.NetUtils;

import java.io.File;

/**
 * Every method returns void, so results reach callers only through the HttpBack they pass in; the
 * class keeps no per-request state, so one instance can serve every caller.
 */
public class NetworkUtils {
	/**
	 * Set through setApplication and read by almost every method, both for resource strings and
	 * for the session id; while it is null, any of those calls throws NullPointerException on its
	 * first access.
	 */
	protected MyApplication application;
	private static NetworkUtils networkUtils;
	/**
	 * Creates the instance on the first call and returns that same object on every later call; a
	 * new instance has no application yet, so setApplication has to run before the first request.
	 */
	public static NetworkUtils getNetworkUtils() {
		if (networkUtils == null) {
			networkUtils = new NetworkUtils();
		}
		return networkUtils;
	}
	/**
	 * Replaces the reference with no null check, so passing null makes every later request that
	 * reads the application fail.
	 */
	public  void setApplication (MyApplication application) {
		this.application = application;
	}
	/**
	 * No sessionid is attached, because this call is how a session is obtained. The callback type
	 * is UserBean, while most account changes below use String.
	 */
	public  void login(String name, String pwd, HttpBack<UserBean> httpBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", name);
		params.addBodyParameter("password", pwd);
		// String.concat inserts no separator, so the host and endpoint resource strings must
		// already join into a complete address. For example, a host ending in a slash plus an
		// endpoint name without a leading one. Every method built on the service host repeats this
		// same concatenation.
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.login));
		NetUtils.getNetUtils().send(true, url, params, httpBack);
	}
	/**
	 * Sends phone, the new password and the code without any sessionid, so it can be called by a
	 * user who is not logged in; all three values are added exactly as passed.
	 */
	public void forget_validcode(String code, String phone, String password, HttpBack<String> httpBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("password", password);
		params.addBodyParameter("code", code);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.forget_validcode));
		NetUtils.getNetUtils().send(true, url, params, httpBack);
	}
	public void change_touxiang(String path, HttpBack<String> httpBack) {
	
		RequestParams param = new RequestParams();
		// TextUtils.isEmpty treats both null and "" as empty, so when there is no session the
		// sessionid field is left out rather than sent blank. Every guarded block below uses this
		// same rule.
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());
		}
		// Uploads the file at the given path as it is, without the ImgCompUtils compression used
		// by shangquan_fb and shop_apply; the path is not checked before the File is built.
		param.addBodyParameter("image", new File(path));
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.change_touxiang));
		NetUtils.getNetUtils().send(true, url, param, httpBack);

	}
	/**
	 * All five fields are added with no emptiness checks and no sessionid, so tjr_code and nicheng
	 * go out even when the caller leaves them blank; any rule about optional fields is not
	 * enforced here.
	 */
	public void register(String tjr_code, String phone, String password, String code,String nicheng, HttpBack<UserBean> httpBack) {
		RequestParams param = new RequestParams();
		param.addBodyParameter("tjr_code", tjr_code);
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("password", password);
		param.addBodyParameter("code", code);
		param.addBodyParameter("nicheng", nicheng);

		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.register));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	/**
	 * Carries only the session, and differs from shoukuan below only in the endpoint resource it
	 * reads; both type their callback with ReceivableBean.
	 */
	public void fukuan(HttpBack<ReceivableBean> httpBack)	{
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.fukuan));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	/**
	 * Same session-only request as fukuan, aimed at the shoukuan endpoint resource.
	 */
	public void shoukuan(HttpBack<ReceivableBean> httpBack) {
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shoukuan));
		NetUtils.getNetUtils().send(true, url, param, httpBack);		
	}
	//获取被转账人信息
	public void get_user(String phone1, HttpBack<TransferPBean> httpBack) {
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("phone1", phone1);
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("phone1", ""+phone1);
		param.addBodyParameter("phone1", phone1);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.get_user));
		NetUtils.getNetUtils().send(true, url, param, httpBack);	
	}
	//转账
	public void zhuanzhang(String money, String phone1, String paypassword, HttpBack<String> httpBack) {
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("money", money);
		param.addBodyParameter("phone1", phone1);
		param.addBodyParameter("paypassword", paypassword);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhuanzhang));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//总后台充值
	public void chongzhi(HttpBack<String> httpBack) {
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.chongzhi));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//提现
	public void tixian(String money,String bankid,String tixian_bankname,String paypassword,HttpBack<String> httpBack) {
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("money", money);
		param.addBodyParameter("bankid", bankid);
		param.addBodyParameter("tixian_bankname", tixian_bankname);
		param.addBodyParameter("paypassword", paypassword);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.tixian));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}	
	//账单
	public void zhangdan(String current_page, String page,String type, HttpBack<MyBillBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("current_page", current_page);
		param.addBodyParameter("page", page);
		param.addBodyParameter("type", type);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhangdan));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//商圈发布
	public void shangquan_fb(String content, String location, String jd,String wd, String image1, String image2, String image3, 
			String image4, String image5, String image6, String image7, String image8, String image9, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		// Every path is logged before the emptiness checks, so unset slots print as
		// "path---->null" through Java string concatenation.
		Log.e("asdad","path---->"+image1);
		Log.e("asdad","path---->"+image2);
		Log.e("asdad","path---->"+image3);
		Log.e("asdad","path---->"+image4);
		Log.e("asdad","path---->"+image5);
		Log.e("asdad","path---->"+image6);
		Log.e("asdad","path---->"+image7);
		Log.e("asdad","path---->"+image8);
		Log.e("asdad","path---->"+image9);
		param.addBodyParameter("content", content);
		param.addBodyParameter("location", location);
		param.addBodyParameter("jd", jd);
		param.addBodyParameter("wd", wd);
		if(!TextUtils.isEmpty(image1)){
			// The File is built from the path that compress returns, not from image1, so the
			// upload carries the compressed copy; the other eight slots repeat this step.
			String s=ImgCompUtils.getImgCompUtils().compress(image1);
			param.addBodyParameter("image1", new File(s));}
		if(!TextUtils.isEmpty(image2)){
			String s=ImgCompUtils.getImgCompUtils().compress(image2);
			param.addBodyParameter("image2", new File(s));}
		if(!TextUtils.isEmpty(image3)){
			String s=ImgCompUtils.getImgCompUtils().compress(image3);
			param.addBodyParameter("image3", new File(s));}
		if(!TextUtils.isEmpty(image4)){
			String s=ImgCompUtils.getImgCompUtils().compress(image4);
			param.addBodyParameter("image4", new File(s));}
		if(!TextUtils.isEmpty(image5)){
			String s=ImgCompUtils.getImgCompUtils().compress(image5);
			param.addBodyParameter("image5", new File(s));}
		if(!TextUtils.isEmpty(image6)){
			String s=ImgCompUtils.getImgCompUtils().compress(image6);
			param.addBodyParameter("image6", new File(s));}
		if(!TextUtils.isEmpty(image7)){
			String s=ImgCompUtils.getImgCompUtils().compress(image7);
			param.addBodyParameter("image7", new File(s));}	
		if(!TextUtils.isEmpty(image8)){
			String s=ImgCompUtils.getImgCompUtils().compress(image8);
			param.addBodyParameter("image8", new File(s));}
		if(!TextUtils.isEmpty(image9)){
			String s=ImgCompUtils.getImgCompUtils().compress(image9);
			param.addBodyParameter("image9", new File(s));}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shangquan_fb));
		NetUtils.getNetUtils().send(true, url, param, httpBack);	
	}
	//商圈列表
	public void shangquan_list(String current_page, String page, String jd,String wd, HttpBack<TradingAreaBean.DsBean> httpBack){
		RequestParams param = new RequestParams();
		param.addBodyParameter("current_page", current_page);
		param.addBodyParameter("page", page);
		param.addBodyParameter("jd", jd);
		param.addBodyParameter("wd", wd);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shangquan_list));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//消息列表
	public void message_list(String current_page, String page, HttpBack<MessageUIBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("current_page", current_page);
		param.addBodyParameter("page", page);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.message_list));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//会员详情
	public void persion_detail(HttpBack<MyVipBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.persion_detail));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//获取银行卡列表
	public void bank_list(HttpBack<BankCardBean.DsBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.bank_list));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//添加银行卡
	public void add_bank(String username, String card, String bankname,String phone,HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		param.addBodyParameter("username", username);
		param.addBodyParameter("card", card);
		param.addBodyParameter("bankname", bankname);
		param.addBodyParameter("phone", phone);
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.add_bank));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//删除银行卡
	public void delete_bank(String card_id, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());
			param.addBodyParameter("card_id", card_id);
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.delete_bank));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
		
	}
	//获取套餐列表
	public void get_money(HttpBack<MemberUpgradeBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.get_money));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//购买vip升级
	public void huiyuan_shengji(String huiyuan_id, String paypassword, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("huiyuan_id", huiyuan_id);
		param.addBodyParameter("paypassword", paypassword);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.huiyuan_shengji));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//开店申请
	public void shop_apply(String province_id, String city_id, String area_id, String detail_address, String phone,
			String project, String shopname, String image1, String image2, String image3, String image4, String image5, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("province_id", province_id);
		param.addBodyParameter("city_id", city_id);
		param.addBodyParameter("area_id", area_id);
		param.addBodyParameter("detail_address", detail_address);
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("project", project);
		param.addBodyParameter("shopname", shopname);
		// Only non-empty paths are compressed and attached, so a blank slot sends no image field
		// at all rather than an empty file.
		if(!TextUtils.isEmpty(image1)){
			String s=ImgCompUtils.getImgCompUtils().compress(image1);
			param.addBodyParameter("image1", new File(s));}
		if(!TextUtils.isEmpty(image2)){
			String s=ImgCompUtils.getImgCompUtils().compress(image2);
			param.addBodyParameter("image2", new File(s));}
		if(!TextUtils.isEmpty(image3)){
			String s=ImgCompUtils.getImgCompUtils().compress(image3);
			param.addBodyParameter("image3", new File(s));}
		if(!TextUtils.isEmpty(image4)){
			String s=ImgCompUtils.getImgCompUtils().compress(image4);
			param.addBodyParameter("image4", new File(s));}
		if(!TextUtils.isEmpty(image5)){
			String s=ImgCompUtils.getImgCompUtils().compress(image5);
			param.addBodyParameter("image5", new File(s));}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shop_apply));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//推荐会员
	public void tuijian_huiyuan(String current_page, String page, HttpBack<RecommendedBean> httpBack) {
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());
		}
		param.addBodyParameter("current_page", current_page);
		param.addBodyParameter("page", page);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.tuijian_huiyuan));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//推荐商家
	public void tuijian_shop(String current_page, String page, HttpBack<RecommendedShopBean> httpBack) {
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("current_page", current_page);
		param.addBodyParameter("page", page);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.tuijian_shop));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//注册会员二维码
	public void huiyuan_tuijian(HttpBack<SweepCodeBean> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.huiyuan_tuijian));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//开店二维码
	public void shop_erweima(HttpBack<SweepCodeBean> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shop_erweima));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}		
	//修改登录密码
	public void edit_password(String old_password, String new_password, String phone, String code, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		param.addBodyParameter("old_password", old_password);
		param.addBodyParameter("new_password", new_password);
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("code", code);
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.edit_password));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//设置支付密码
	public void set_zhifu_password(String zhifu_password, String phone, String code ,HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		param.addBodyParameter("zhifu_password", zhifu_password);
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("code", code);
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.set_zhifu_password));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//修改支付密码
	public void update_zhifu_password(String old_password, String new_password, String phone, String code, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("old_password", old_password);
		param.addBodyParameter("new_password", new_password);
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("code", code);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.update_zhifu_password));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//帮助与协议
	public void fhb_service_control(HttpBack<HelpBean> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.fhb_service_control));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//修改手势密码
	public void fhb_service_shoushipassword(String shoushi_password, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("shoushi_password", shoushi_password);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.fhb_service_shoushipassword));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//版本反馈
	public void advice(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.advice));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//检测版本号
	public void update(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.update));
		NetUtils.getNetUtils().send(true, url, param, httpBack);		
	}
	//省市区列表
	public void province_list(HttpBack<AddressBean.DsBean> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.province_list));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}	
	//地区二级列表
	public void province_list_shi(String province_id, HttpBack<AddressBean.DsBean> httpBack){
		RequestParams param = new RequestParams();		
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("province_id", province_id);
		// The endpoint path here is a literal rather than a string resource, so it ignores
		// resource overrides and relies on the host string ending where this path can be appended.
		String url = application.getResources().getString(R.string.service_host_address).concat("Huiyuan/citylist");
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//地区三级列表
	public void province_list_qu(String city_id, HttpBack<AddressBean.DsBean> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("city_id", city_id);
		// Also a literal path, paired with the previous method, so both must change together if
		// the server paths move.
		String url = application.getResources().getString(R.string.service_host_address).concat("Huiyuan/arealist");
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//获取验证码
	public void getcode(String phone, String type, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		param.addBodyParameter("phone", phone);
		param.addBodyParameter("type", type);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.getcode));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//支持的银行
	public void zhichi_bank(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhichi_bank));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//支持转账列表
	public void zhuanzhang_to_shangjia(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhuanzhang_to_shangjia));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//支付宝充值方式
	public void zhifubao_order(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhifubao_order));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}		
	//微信充值方式
	public void weixin_order(HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.weixin_order));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}	
	//收款充值
	public void shoukuanshangjia(String money, String phone1, String orderno, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		if (!TextUtils.isEmpty(application.getSessionid())) {
			param.addBodyParameter("sessionid", application.getSessionid());	
		}		
		param.addBodyParameter("orderno", orderno);
		param.addBodyParameter("money", money);
		param.addBodyParameter("phone1", phone1);
		param.addBodyParameter("try1", "shoukuan");
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shoukuanshangjia));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}	
	//付款充值
	public void fukuanshangjia(String money, String phone1, String orderno, HttpBack<String> httpBack){
		RequestParams param = new RequestParams();
		// The sessionid field is filled from getFukuan_id() rather than getSessionid(), and it is
		// left out when that value is empty.
		if (!TextUtils.isEmpty(application.getFukuan_id())) {
			param.addBodyParameter("sessionid", application.getFukuan_id());	
		}
		param.addBodyParameter("money", money);
		param.addBodyParameter("phone1", phone1);
		param.addBodyParameter("orderno", orderno);
		// The literal "fukuan" in try1 is what separates this request from shoukuanshangjia, since
		// both build the same URL.
		param.addBodyParameter("try1", "fukuan");
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shoukuanshangjia));		
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}	
	
	//更改昵称
	public void changeName(String newName,HttpBack<String> httpBack){
		RequestParams params = new RequestParams();
				if(!TextUtils.isEmpty(application.getSessionid())){
					params.addBodyParameter("sessionid",application.getSessionid());
				}
				params.addBodyParameter("nicheng", newName);
				String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.changname));
				NetUtils.getNetUtils().send(true, url, params, httpBack);
		
	}
	
	// 快速登录
	public void yijiandenglu(String rand, HttpBack<BaseBean> httpBack){
		RequestParams param = new RequestParams();
		if(!TextUtils.isEmpty(application.getSessionid())){
			param.addBodyParameter("sessionid", application.getSessionid());
		}
		param.addBodyParameter("rand", rand);
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.yijiandenglu));
		NetUtils.getNetUtils().send(true, url, param, httpBack);
	}
	//忘记支付密码  找回
	 public void forgetzhifupassword(String phone, String code,String zhifupassword, HttpBack<String> httpBack) {
			RequestParams param = new RequestParams();
			if (!TextUtils.isEmpty(application.getSessionid())) {
				param.addBodyParameter("sessionid", application.getSessionid());
			}
			param.addBodyParameter("phone",phone);
			param.addBodyParameter("code",code);
			param.addBodyParameter("zhifupassword",zhifupassword);
			String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.forgetpaypwd));
			NetUtils.getNetUtils().send(true, url, param, httpBack);
		}
	 
	 //更改地址
		public void updateaddress(String address,HttpBack<String> httpBack){
			RequestParams params = new RequestParams();
					if(!TextUtils.isEmpty(application.getSessionid())){
						params.addBodyParameter("sessionid",application.getSessionid());
					}
					params.addBodyParameter("address", address);
					String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updateaddress));
					NetUtils.getNetUtils().send(true, url, params, httpBack);
			
		}
		
		//更改性别
				public void updatesex(String sex,HttpBack<String> httpBack){
					RequestParams params = new RequestParams();
							if(!TextUtils.isEmpty(application.getSessionid())){
								params.addBodyParameter("sessionid",application.getSessionid());
							}
							params.addBodyParameter("sex", sex);
							String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.updatesex));
							NetUtils.getNetUtils().send(true, url, params, httpBack);
					
				}
		
	//确认姓名和身份证
		public void getTrueName(String name,String cardno,HttpBack<String> httpBack){
			RequestParams params = new RequestParams();
			String appkey="YOUR_APP_KEY";
			params.addBodyParameter("appkey",appkey);
			params.addBodyParameter("name", name);
			params.addBodyParameter("cardno",cardno);
		    String url="https://api.id98.cn/api/idcard";
			NetUtils.getNetUtils().send(true, url, params, httpBack);
		}
		//发送后台确认姓名和身份证
		public void sendNameCode(String code,String xingming,String cardno,HttpBack<TrueNameBean> httpBack){
			RequestParams params=new RequestParams();
			if(!TextUtils.isEmpty(application.getSessionid())){
				params.addBodyParameter("sessionid",application.getSessionid());
			}
			params.addBodyParameter("code",code);
			params.addBodyParameter("xingming",xingming);
			params.addBodyParameter("cardno",cardno);
			String url=application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.shiming));
			NetUtils.getNetUtils().send(true,url,params,httpBack);
		}
		
		//获取绑定银行卡信息
		
			public void getBankCard(String bankcardno,String name,String tel,HttpBack<String> httpBack){
						RequestParams params = new RequestParams();
						String appkey="YOUR_APP_KEY";
						params.addBodyParameter("appkey",appkey);
						params.addBodyParameter("bankcardno",bankcardno);
						params.addBodyParameter("name", name);
						params.addBodyParameter("tel",tel);	
					    String url="https://api.id98.cn/api/bankcard";
						NetUtils.getNetUtils().send(true, url, params, httpBack);
					}
			//检查订单是否完成
			public void sendOrder(String orderno,HttpBack<OrderBean> httpBack){
						RequestParams params = new RequestParams();
						params.addBodyParameter("orderno",orderno);
					    String url=application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.sendorder));
						NetUtils.getNetUtils().send(true, url, params, httpBack);
					}
			//检查手势密码
			public void isShouShiPwd(HttpBack<String> httpBack){
				RequestParams params=new RequestParams();
				if(!TextUtils.isEmpty(application.getSessionid())){
					params.addBodyParameter("sessionid",application.getSessionid());
				}
				String url=application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.isShouShiPwd));
				NetUtils.getNetUtils().send(true,url,params,httpBack);
			}
}
