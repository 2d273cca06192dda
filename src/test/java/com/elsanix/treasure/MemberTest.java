/*
 * Tests for the member centre: what VipUI shows to guests and to logged-in users, changing the
 * avatar, buying an upgrade, the referral lists and a merchant application. They use the AppFlow
 * helpers, registering a referrer first where a test needs one and logging in as it later to see
 * the referred user or merchant. List contents are read through rowTexts, which joins one text
 * view of each row between the list's header and footer.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.MyBillUI;
import com.elsanix.treasure.ui.vip.MemberUpgrade;
import com.elsanix.treasure.ui.vip.MerchantApplication;
import com.elsanix.treasure.ui.vip.MyTuiJIan;
import com.elsanix.treasure.ui.vip.ReturnTreasureAgreementUI;
import com.elsanix.treasure.ui.vip.ShopAgreementUI;
import com.elsanix.treasure.ui.vip.VipUI;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre (VipUI), avatar, upgrade, referrals, merchant application. */
public class MemberTest extends AppFlow {

	@Test
	public void memberCentre() {
		VipUI vip = vip(start());
		toast("请先登录");
		// Every guarded entry shows the login toast, not only the first.
		for (int id : new int[]{R.id.ll_Member_upgrade, R.id.ll_vip_merchant, R.id.ll_vip_my_rec, R.id.ll_vip_bank_card}) {
			click(vip, id);
			toast("请先登录");
		}
		register("13800000001");
		// The referrer is registered first, and then 小明 names its phone as referrer.
		vip = vip(register("小明", "13800000002", "abc123", "13800000001"));
		// An effectively final copy, so the lambda can capture it.
		VipUI v = vip;
		until(() -> text(v, R.id.title).equals("小明"));
		assertEquals("(13800000002)", text(vip, R.id.phone));
		assertEquals("推荐人：13800000001", text(vip, R.id.tv_vip_tuijian_phone));
		assertEquals("0.00 0.00 0.00 0", text(vip, R.id.tv_vip_total_money) + " " + text(vip, R.id.tv_vip_fhb_money)
				+ " " + text(vip, R.id.tv_vip_today_money) + " " + text(vip, R.id.tv_vip_bank_num));
		assertEquals("普通会员 非商户会员 非合伙人 0个会员 0个商户", text(vip, R.id.tv_vip_huiyuan_id) + " "
				+ text(vip, R.id.tv_vip_shop_name) + " " + text(vip, R.id.tv_vip_pro_state) + " "
				+ text(vip, R.id.tv_vip_tj_count) + " " + text(vip, R.id.tv_vip_sh_count));
		// 余额 and 未来币 answer a logged-in user too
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
		// a sheet at the bottom of the dimmed screen; a touch above it closes it
		PopupWindow pop = shadowOf(vip.getApplication()).getLatestPopupWindow();
		View sheet = pop.getContentView().getRootView();
		// The sheet sits at the bottom, as tall as its content, and the activity window is dimmed
		// to 0.4.
		assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) sheet.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, pop.getHeight());
		assertEquals(0.4f, vip.getWindow().getAttributes().alpha, 0);
		// A touch at y=-10 lies above the sheet; it closes the popup and restores full brightness.
		sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, -10, 0));
		assertFalse(pop.isShowing());
		assertEquals(1f, vip.getWindow().getAttributes().alpha, 0);
		click(vip, R.id.iv_vip_photo_name);
		// The second open runs the album-and-crop flow; the crop Intent's action is checked.
		assertEquals("com.android.camera.action.CROP", avatar(vip, 30).getAction());
		// The avatar shows the 30-pixel crop once the app has read it.
		until(() -> width(vip.findViewById(R.id.iv_vip_photo_name)) == 30);
	}

	@Test
	public void upgrade() {
		HomeUI home = register("13800000021");
		realName(home, R.id.ll_home_recharge);
		recharge(home, 1);
		MemberUpgrade up = memberUpgrade(vip(home, "100.00"), "123456");
		assertEquals("钻石会员：300.00元", text(up, R.id.diamond_ranking));
		assertEquals("普通会员 非商户会员", text(up, R.id.tv_huiyuan) + " " + text(up, R.id.tv_shanghu));
		click(up, R.id.ReturnTreasureAgreement);
		assertEquals(ReturnTreasureAgreementUI.class.getName(), nextIntent().getComponent().getClassName());
		// Choosing the VIP level at 100.00 uses up the single recharge, so the balance reads 0.00
		// afterwards.
		click(up, R.id.high_ranking);
		upgrade(up);
		VipUI after = vip(home);
		until(() -> text(after, R.id.tv_vip_huiyuan_id).equals("VIP会员"));
		assertEquals("0.00", text(after, R.id.tv_vip_total_money));
		click(home, R.id.ll_home_bill);
		MyBillUI bills = next(MyBillUI.class);
		until(() -> rowTexts(bills, R.id.lv_this_fragment, R.id.tv_home_bill_type).contains("会员升级"));
	}

	@Test
	public void upgradeRefused() {
		// No recharge here, so the balance stays 0.00.
		MemberUpgrade up = memberUpgrade(vip(register("13800000031")), "123456");
		// The wrong password is refused first; the right one then fails on the balance.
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
		// Toasts are reset here, so the counts below start when the referral screen opens.
		ShadowToast.reset();
		MyTuiJIan rec = referred(vip);
		until(() -> rowTexts(rec, R.id.lv_return_fragment_rec, R.id.tv_huiyuan_phone).equals("13800000042 "));
		loadMore(rec.findViewById(R.id.lv_return_fragment_rec));
		// Three toasts are expected: 第1页 once per tab and then 第2页.
		until(() -> ShadowToast.showedToast("第2页") && ShadowToast.shownToastCount() >= 3);
		assertEquals("第1页 once a tab, then 第2页", 3, ShadowToast.shownToastCount());
		// an empty page 2 leaves page 1 in place
		assertEquals("13800000042 ", rowTexts(rec, R.id.lv_return_fragment_rec, R.id.tv_huiyuan_phone));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the shop picture is decoded as the start's mode does it
	public void merchantApplication() throws Exception {
		register("13800000051");
		HomeUI home = register("店主", "13800000052", "abc123", "13800000051");
		VipUI vip = vip(home);
		until(() -> text(vip, R.id.tv_vip_huiyuan_id).equals("普通会员"));
		click(vip, R.id.ll_vip_merchant);
		// A normal member is refused before the diamond upgrade.
		toast("您不是钻石会员,不能申请为商户");
		MerchantApplication apply = merchantForm(home);
		click(apply, R.id.tv_merchant_agreement);
		assertEquals(ShopAgreementUI.class.getName(), nextIntent().getComponent().getClassName());
		click(apply, R.id.bt_merchant_submit);
		toast("请选择省市区");
		place(apply);
		click(apply, R.id.bt_merchant_submit);
		toast("请填写完整的申请信息");
		shop(apply, "13800000052");
		click(apply, R.id.iv_pic1);
		// Item 1 of the picture dialog starts the album for a result, which is answered with a
		// 40×40 JPEG.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent album = shadowOf(apply).getNextStartedActivityForResult().intent;
		File picture = jpeg(new File(apply.getCacheDir(), "shop.jpg"), 40, 40);
		shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		click(apply, R.id.bt_merchant_submit);
		toast("申请成功");
		assertTrue(apply.isFinishing());
		VipUI merchant = vip(home);
		until(() -> text(merchant, R.id.tv_vip_shop_name).equals("商户会员"));
		// the referrer sees the new merchant under 商家推荐
		VipUI referrer = vip(login("13800000051"));
		until(() -> text(referrer, R.id.tv_vip_sh_count).equals("1个商户"));
		MyTuiJIan rec = referred(referrer);
		// textview2 switches the referral screen to its merchant tab.
		click(rec, R.id.textview2);
		until(() -> rowTexts(rec, R.id.lv_shop_fragment_rec, R.id.tv_shop_phone).equals("13800000052 "));
		loadMore(rec.findViewById(R.id.lv_shop_fragment_rec));
		toast("第2页");
		assertEquals("13800000052 ", rowTexts(rec, R.id.lv_shop_fragment_rec, R.id.tv_shop_phone));
	}

	private static MyTuiJIan referred(VipUI vip) {
		click(vip, R.id.ll_vip_my_rec);
		return next(MyTuiJIan.class);
	}

	/** The texts of view id in the list's rows, each followed by a space. */
	private static String rowTexts(Activity activity, int list, int id) {
		ListView lv = (ListView) activity.findViewById(list);
		// Returning an empty string keeps an until wait polling until the list exists.
		if (lv == null) {
			return "";
		}
		HeaderViewListAdapter h = (HeaderViewListAdapter) lv.getAdapter();
		StringBuilder s = new StringBuilder();
		// Position 0 and the last position are left out as header and footer; this assumes exactly
		// one of each.
		for (int i = 1; i < h.getCount() - 1; i++) {
			s.append(text(h.getView(i, null, lv), id)).append(' ');
		}
		return s.toString();
	}
}
