package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.MyBillUI;
import com.elsanix.treasure.ui.vip.MemberUpgrade;
import com.elsanix.treasure.ui.vip.MerchantApplication;
import com.elsanix.treasure.ui.vip.MyTuiJIan;
import com.elsanix.treasure.ui.vip.ReturnTreasureAgreementUI;
import com.elsanix.treasure.ui.vip.ShopAgreementUI;
import com.elsanix.treasure.ui.vip.VipUI;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: the member centre (VipUI), avatar, upgrade, referrals, merchant application. */
public class MemberTest extends AppFlow {

	@Test
	public void memberCentre() {
		VipUI vip = vip(start());
		toast("请先登录");
		for (int id : new int[]{R.id.ll_Member_upgrade, R.id.ll_vip_merchant, R.id.ll_vip_my_rec, R.id.ll_vip_bank_card}) {
			click(vip, id);
			toast("请先登录");
		}
		register("13800000001");
		vip = vip(register("小明", "13800000002", "abc123", "13800000001"));
		VipUI v = vip;
		until(() -> text(v, R.id.title).equals("小明"));
		assertEquals("(13800000002)", text(vip, R.id.phone));
		assertEquals("推荐人：13800000001", text(vip, R.id.tv_vip_tuijian_phone));
		assertEquals("0.00 0.00 0.00 0", text(vip, R.id.tv_vip_total_money) + " " + text(vip, R.id.tv_vip_fhb_money)
				+ " " + text(vip, R.id.tv_vip_today_money) + " " + text(vip, R.id.tv_vip_bank_num));
		assertEquals("普通会员 非商户会员 非合伙人 0个会员 0个商户", text(vip, R.id.tv_vip_huiyuan_id) + " "
				+ text(vip, R.id.tv_vip_shop_name) + " " + text(vip, R.id.tv_vip_pro_state) + " "
				+ text(vip, R.id.tv_vip_tj_count) + " " + text(vip, R.id.tv_vip_sh_count));
		// S13: 余额 and 未来币 answer a logged-in user too
		click(vip, R.id.ll_vip_yue);
		toast("此功能暂未开通");
		click(vip, R.id.ll_vip_weilai);
		toast("此功能暂未开通");
	}

	@Test
	public void changeAvatar() throws Exception {
		VipUI vip = vip(register("13800000011"));
		until(() -> text(vip, R.id.tv_vip_huiyuan_id).equals("普通会员"));
		click(vip, R.id.iv_vip_photo_name);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone).performClick();
		File picked = jpeg(new File(vip.getCacheDir(), "picked.jpg"), 64);
		shadowOf(vip).receiveResult(shadowOf(vip).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(vip).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 30);
		shadowOf(vip).receiveResult(crop, Activity.RESULT_OK, null); // S14: crashed here
		ImageView photo = (ImageView) vip.findViewById(R.id.iv_vip_photo_name);
		until(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 30);
	}

	@Test
	public void upgrade() {
		HomeUI home = register("13800000021");
		realName(home, R.id.ll_home_recharge);
		recharge(home, 1);
		VipUI vip = vip(home);
		until(() -> text(vip, R.id.tv_vip_total_money).equals("100.00"));
		MemberUpgrade up = upgradeScreen(vip);
		assertEquals("钻石会员：300.00元", text(up, R.id.diamond_ranking));
		assertEquals("普通会员", text(up, R.id.tv_huiyuan));
		click(up, R.id.ReturnTreasureAgreement);
		assertEquals(ReturnTreasureAgreementUI.class.getName(), nextIntent().getComponent().getClassName());
		click(up, R.id.high_ranking);
		click(up, R.id.btn_next_up_writer);
		setPayPwd("123456");
		pin(up, "123456");
		until(up::isFinishing);
		VipUI after = vip(home);
		until(() -> text(after, R.id.tv_vip_huiyuan_id).equals("VIP会员"));
		assertEquals("0.00", text(after, R.id.tv_vip_total_money));
		click(home, R.id.ll_home_bill);
		MyBillUI bills = next(MyBillUI.class);
		until(() -> rows(bills, R.id.lv_this_fragment, R.id.tv_home_bill_type).contains("会员升级"));
	}

	@Test
	public void upgradeRefused() {
		MemberUpgrade up = upgradeScreen(vip(register("13800000031")));
		click(up, R.id.btn_next_up_writer);
		setPayPwd("123456");
		pin(up, "654321");
		toast("密码错误");
		pin(up, "123456");
		toast("余额不足");
	}

	@Test
	public void referrals() {
		register("13800000041");
		register("推荐的", "13800000042", "abc123", "13800000041");
		VipUI vip = vip(login("13800000041"));
		until(() -> text(vip, R.id.tv_vip_tj_count).equals("1个会员"));
		MyTuiJIan rec = referred(vip);
		until(() -> rows(rec, R.id.lv_return_fragment_rec, R.id.tv_huiyuan_phone).equals("13800000042 "));
		more(rec, R.id.lv_return_fragment_rec, "第2页"); // S7: the empty page 2 replaced page 1
		assertEquals("13800000042 ", rows(rec, R.id.lv_return_fragment_rec, R.id.tv_huiyuan_phone));
	}

	@Test
	public void merchantApplication() throws Exception {
		register("13800000051");
		HomeUI home = register("店主", "13800000052", "abc123", "13800000051");
		VipUI vip = vip(home);
		until(() -> text(vip, R.id.tv_vip_huiyuan_id).equals("普通会员"));
		click(vip, R.id.ll_vip_merchant);
		toast("您不是钻石会员,不能申请为商户");
		realName(home, R.id.ll_home_recharge);
		recharge(home, 3);
		MemberUpgrade up = upgradeScreen(vip);
		click(up, R.id.btn_next_up_writer);
		setPayPwd("123456");
		pin(up, "123456");
		until(up::isFinishing);
		VipUI diamond = vip(home);
		until(() -> text(diamond, R.id.tv_vip_huiyuan_id).equals("钻石会员"));
		click(diamond, R.id.ll_vip_merchant);
		MerchantApplication apply = next(MerchantApplication.class);
		click(apply, R.id.tv_merchant_agreement);
		assertEquals(ShopAgreementUI.class.getName(), nextIntent().getComponent().getClassName());
		click(apply, R.id.bt_merchant_submit);
		toast("请选择省市区");
		for (int id : new int[]{R.id.ll_rele_sheng, R.id.ll_rele_shi, R.id.ll_rele_qu}) {
			click(apply, id);
			Dialog[] d = new Dialog[1];
			until(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.picker_yes) != null);
			d[0].findViewById(R.id.picker_yes).performClick();
		}
		click(apply, R.id.bt_merchant_submit);
		toast("请填写完整的申请信息");
		type(apply, R.id.et_merchant_address, "人民路1号");
		type(apply, R.id.et_merchant_phone, "13800000052");
		type(apply, R.id.et_merchant_project, "餐饮");
		type(apply, R.id.et_merchant_shopname, "小店");
		click(apply, R.id.iv_pic1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent album = shadowOf(apply).getNextStartedActivityForResult().intent;
		File shop = jpeg(new File(apply.getCacheDir(), "shop.jpg"), 40);
		shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shop)));
		click(apply, R.id.bt_merchant_submit);
		toast("申请成功");
		assertTrue(apply.isFinishing());
		VipUI merchant = vip(home);
		until(() -> text(merchant, R.id.tv_vip_shop_name).equals("商户会员"));
		// the referrer sees the new merchant under 商家推荐
		VipUI referrer = vip(login("13800000051"));
		until(() -> text(referrer, R.id.tv_vip_sh_count).equals("1个商户"));
		MyTuiJIan rec = referred(referrer);
		click(rec, R.id.textview2);
		until(() -> rows(rec, R.id.lv_shop_fragment_rec, R.id.tv_shop_phone).equals("13800000052 "));
		more(rec, R.id.lv_shop_fragment_rec, "第2页"); // S7
		assertEquals("13800000052 ", rows(rec, R.id.lv_shop_fragment_rec, R.id.tv_shop_phone));
	}

	private static VipUI vip(Activity from) {
		click(from, R.id.tab_vip);
		return next(VipUI.class);
	}

	/** MyTuiJIan, once both tabs have loaded page 1 (each loads it twice). */
	private static MyTuiJIan referred(VipUI vip) {
		ShadowToast.reset();
		click(vip, R.id.ll_vip_my_rec);
		MyTuiJIan rec = next(MyTuiJIan.class);
		until(() -> ShadowToast.shownToastCount() >= 4); // 第1页 ×4
		return rec;
	}

	private static MemberUpgrade upgradeScreen(VipUI vip) {
		click(vip, R.id.ll_Member_upgrade);
		MemberUpgrade up = next(MemberUpgrade.class);
		until(() -> text(up, R.id.high_ranking).equals("VIP会员：100.00元"));
		return up;
	}

	/** The texts of view id in the list's rows, each followed by a space. */
	private static String rows(Activity activity, int list, int id) {
		ListView lv = (ListView) activity.findViewById(list);
		if (lv == null) {
			return "";
		}
		HeaderViewListAdapter h = (HeaderViewListAdapter) lv.getAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 1; i < h.getCount() - 1; i++) {
			s.append(text(h.getView(i, null, lv), id)).append(' ');
		}
		return s.toString();
	}

	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks the list's 点击加载更多 footer and waits for the page's toast. */
	private static void more(Activity activity, int list, String pageToast) {
		ListView lv = (ListView) activity.findViewById(list);
		HeaderViewListAdapter h = (HeaderViewListAdapter) lv.getAdapter();
		h.getView(h.getCount() - 1, null, lv).performClick();
		toast(pageToast);
	}

	private static File jpeg(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xff0000);
		ImageIO.write(image, "jpg", file);
		return file;
	}
}
