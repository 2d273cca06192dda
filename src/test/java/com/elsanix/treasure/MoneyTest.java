/*
 * Drives the app's money flows end to end through its screens, one test per flow, each on its own
 * phone numbers. Every test acts on a screen, takes the activity that opens next, and then checks
 * either the toast it shows or the balance and the newest 账单 row. Amounts follow from
 * recharge(home, n) crediting n × 100, as the balances show: two units less a 150 withdrawal leave
 * 50.00. The private helpers at the end walk the transfer screens and read 账单 rows. The transfer
 * helper assumes the payer has no pay password yet.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsanix.treasure.adapter.ReturnCurrfragAdapter;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.ui.home.ChongZhiUI;
import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.MyBillUI;
import com.elsanix.treasure.ui.home.MyTransferUI;
import com.elsanix.treasure.ui.home.SubmitAudit;
import com.elsanix.treasure.ui.home.Transfer2UI;
import com.elsanix.treasure.ui.home.WeiLaiBiDelatis;
import com.elsanix.treasure.ui.home.WithdrawalsUI;
import com.elsanix.treasure.ui.home.ZhangDanDelatis;
import com.elsanix.treasure.ui.home.ZhuangZhangSucess;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.vip.AddBandCard;
import com.elsanix.treasure.ui.vip.MemberUpgrade;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Transfer, first pay password, withdrawal, bills and recharge, as a user runs them. */
public class MoneyTest extends AppFlow {
	/**
	 * Bound by bindCard in the withdrawal tests. Its last four digits are what the withdrawal
	 * screen and the bill row show as 尾号0017.
	 */
	static final String CARD = "6222021000000000017";

	@Test
	public void transferWithFirstPayPassword() {
		String a = "13800000011", b = "13800000012";
		// The payee is registered first so that the transfer finds an existing account.
		register(b);
		HomeUI home = register(a);
		realName(home, R.id.ll_home_recharge);
		recharge(home, 1);
		Transfer2UI t2 = transfer(home, b, "30.5");
		assertEquals(b, text(t2, R.id.tv_transfer_name));
		assertEquals("用户0012", text(t2, R.id.tv_transfer_nicheng));
		// One recharge unit less the transfer, shown with two decimals: 100 − 30.50 = 69.50.
		vip(home, "69.50");
		// The newest bill row comes first and joins the counterparty, the signed amount and the
		// type.
		assertEquals(b + " -30.50 转账", bill(bills(home, R.id.lv_this_fragment), 0));
		// Logging in as the payee checks the other side: its balance is exactly the 30.50, and its
		// row names the payer with a positive amount.
		home = login(b);
		vip(home, "30.50");
		assertEquals(a + " 30.50 转账", bill(bills(home, R.id.lv_this_fragment), 0));
	}

	@Test
	public void transferRefusals() {
		String a = "13800000021", b = "13800000022";
		register(b);
		HomeUI home = register(a);
		click(home, R.id.ll_home_transfer);
		MyTransferUI t = next(MyTransferUI.class);
		// The refusals come in the order the screen tests them: empty number, own number, unknown
		// number. Only a known other number opens the next screen.
		click(t, R.id.next);
		toast("请输入转账账号");
		type(t, R.id.et_home_Phone, a);
		click(t, R.id.next);
		toast("不能给自己转账");
		type(t, R.id.et_home_Phone, "13800000029");
		click(t, R.id.next);
		toast("该用户不存在");
		type(t, R.id.et_home_Phone, b);
		click(t, R.id.next);
		Transfer2UI t2 = next(Transfer2UI.class);
		click(t2, R.id.tv_home_zhuanzhangOk);
		toast("金额不能为空");
		// Three decimals are refused, while the whole amount below passes.
		type(t2, R.id.et_home_money, "1.234");
		click(t2, R.id.tv_home_zhuanzhangOk);
		toast("请输入正确金额");
		type(t2, R.id.et_home_money, "10");
		click(t2, R.id.tv_home_zhuanzhangOk);
		// With no pay password yet, confirming opens the screen that sets one instead of asking
		// for a pin.
		SetPayPwdUI s = next(SetPayPwdUI.class);
		// Each row is code, password, repeat and expected toast. Every row fills one more field
		// correctly than the row before, so each refusal comes from the next check in line, ending
		// with a well-formed code that the backend refuses.
		String[][] refused = {{"", "", "", "请输入正确的验证码"}, {"123456", "", "", "请输入支付密码"},
				{"123456", "12345", "12345", "请您输入6位的支付密码"}, {"123456", "123456", "654321", "请保持两次密码一致"},
				{"000000", "123456", "123456", "验证码错误或已失效"}};
		for (String[] r : refused) {
			type(s, R.id.et_set_code, r[0]);
			type(s, R.id.et_pay_pwd, r[1]);
			type(s, R.id.et_pay_pwd2, r[2]);
			click(s, R.id.et_set_submit);
			toast(r[3]);
		}
		// Closing the screen unset leaves the transfer screen open, so the next confirm asks again
		// and setPayPwd completes it.
		s.finish();
		click(t2, R.id.tv_home_zhuanzhangOk);
		setPayPwd("123456");
		click(t2, R.id.tv_home_zhuanzhangOk);
		// A wrong pin is refused first. The right one reaches the balance check, which fails
		// because this account was never recharged.
		pin("654321");
		toast("密码错误");
		pin("123456");
		toast("余额不足");
		// No success screen was started after all those refusals.
		assertNull(shadowOf(t2).getNextStartedActivity());
	}

	@Test
	public void recharge() {
		HomeUI home = register("13800000041");
		click(home, R.id.ll_home_recharge);
		// Without real-name verification the recharge button shows a dialog instead of starting a
		// screen.
		Dialog gate = ShadowDialog.getLatestDialog();
		assertEquals("提示：该功能需要通过实名认证才可使用", ((TextView) gate.findViewById(R.id.call_phone_number)).getText().toString());
		gate.findViewById(R.id.call_cancel).performClick();
		assertTrue(!gate.isShowing() && shadowOf(home).getNextStartedActivity() == null);
		realName(home, R.id.ll_home_recharge);
		click(home, R.id.ll_home_recharge);
		ChongZhiUI c = next(ChongZhiUI.class);
		String url = shadowOf((WebView) c.findViewById(R.id.wv_chongzhi)).getLastLoadedUrl();
		// The session id is the last path segment of the cashier page URL. The test reuses it to
		// mark that order paid at the backend.
		String sid = url.substring(url.lastIndexOf('/') + 1);
		assertEquals("http://app.example:8080/index.php/Home/Huiyuan/pay/Sessionid/" + sid, url);
		vip(home, "0.00"); // the cashier answers unpaid
		backend.markPaid(sid);
		// Once the order is marked paid, reopening the VIP screen shows the credited 100.00.
		vip(home, "100.00");
		assertEquals("在线充值 100.00 充值", bill(bills(home, R.id.lv_this_fragment), 0));
	}

	@Test
	public void withdrawal() {
		HomeUI home = register("13800000051");
		// realName yields the intent from which the bind-card screen is built, so the card is
		// bound without going back through the home screen.
		bindCard(Robolectric.buildActivity(AddBandCard.class, realName(home, R.id.ll_home_withdrawals)).setup().get(), CARD, 0);
		recharge(home, 2);
		click(home, R.id.ll_home_withdrawals);
		WithdrawalsUI w = next(WithdrawalsUI.class);
		assertEquals("储蓄卡 | 尾号0017", text(w, R.id.tv_home_yhkHao));
		// Empty, three decimals, and one cent under the minimum of 100 are each refused before any
		// pay password is asked for.
		String[][] refused = {{"", "请输入金额"}, {"100.001", "请输入正确的金额"}, {"99.99", "提现金额不得少于100"}};
		for (String[] r : refused) {
			type(w, R.id.et_home_width_money, r[0]);
			click(w, R.id.ok_home_width);
			toast(r[1]);
		}
		type(w, R.id.et_home_width_money, "150");
		click(w, R.id.ok_home_width);
		// The first valid amount opens the set-pay-password screen, as in a first transfer. After
		// it, the same confirm asks for the pin.
		setPayPwd("123456");
		click(w, R.id.ok_home_width);
		pin("123456");
		next(SubmitAudit.class);
		// Two recharge units less the withdrawal: 200 − 150 = 50.00. The row names the bank of the
		// bound card.
		vip(home, "50.00");
		assertEquals("中国工商银行 尾号0017 -150.00 提现申请", bill(bills(home, R.id.lv_this_fragment), 0));
	}

	@Test
	public void payPasswordChangedOnAnotherDevice() throws IOException {
		String a = "13800000081", b = "13800000082";
		register(b);
		HomeUI home = register(a);
		bindCard(Robolectric.buildActivity(AddBandCard.class, realName(home, R.id.ll_home_withdrawals)).setup().get(), CARD, 0);
		recharge(home, 2);
		transfer(home, b, "10");
		// Logs in a second session straight against the backend, as another device would, and
		// takes the session id from the reply's ds object.
		String sid = JSON.parseObject(post("login", "username", a, "password", "abc123")).getJSONObject("ds").getString("sessionid");
		// Requests the SMS code of type 5, which the update call must carry; backend.smsCode reads
		// it back.
		post("getcode", "sessionid", sid, "phone", a, "type", "5");
		post("update_zhifu_password", "sessionid", sid, "phone", a, "code", backend.smsCode(a, "5"),
				"old_password", "123456", "new_password", "654321");
		// this device still holds 123456: it passes here, and the server refuses it
		click(home, R.id.ll_home_transfer);
		MyTransferUI t = next(MyTransferUI.class);
		type(t, R.id.et_home_Phone, b);
		click(t, R.id.next);
		Transfer2UI t2 = next(Transfer2UI.class);
		type(t2, R.id.et_home_money, "10");
		click(t2, R.id.tv_home_zhuanzhangOk);
		pin("123456");
		// The pin matches what this device holds, so this refusal can only come from the server.
		toast("支付密码错误");
		click(home, R.id.ll_home_withdrawals);
		WithdrawalsUI w = next(WithdrawalsUI.class);
		type(w, R.id.et_home_width_money, "100");
		click(w, R.id.ok_home_width);
		pin("123456");
		toast("支付密码错误");
		// Both payments were refused, so the balance stays at 200 − 10 = 190.00.
		vip(home, "190.00");
	}

	@Test
	public void withdrawalWithoutCard() {
		HomeUI home = register("13800000061");
		realName(home, R.id.ll_home_withdrawals);
		click(home, R.id.ll_home_withdrawals);
		WithdrawalsUI w = next(WithdrawalsUI.class);
		// Real name is verified but no card was bound, so a valid amount stops at the card check.
		type(w, R.id.et_home_width_money, "100");
		click(w, R.id.ok_home_width);
		toast("请选择银行卡");
	}

	@Test
	public void billsPagedWithDetails() {
		String a = "13800000071", b = "13800000072";
		register(a);
		register("乙", b, "abc123", a);
		HomeUI home = login(a);
		realName(home, R.id.ll_home_recharge);
		// Nine units plus one transfer make ten bill rows, more than the eight of a first page.
		for (int i = 0; i < 9; i++) {
			recharge(home, 1);
		}
		transfer(home, b, "100");
		home = login(b); // b upgrades to VIP会员 (100), which returns 10 coins to its recommender a
		MemberUpgrade up = memberUpgrade(vip(home), "123456");
		click(up, R.id.high_ranking);
		upgrade(up);
		home = login(a);
		ListView lv = bills(home, R.id.lv_this_fragment);
		// Only the first page, of eight rows, is in so far.
		assertEquals(8, rows(lv));
		nextPage(lv, 10);
		// After page two all ten rows are in, newest first: the transfer on top and the oldest
		// recharge last.
		assertEquals(b + " -100.00 转账", bill(lv, 0));
		assertEquals("在线充值 100.00 充值", bill(lv, 9));
		clickRow(lv, 0);
		ZhangDanDelatis d = next(ZhangDanDelatis.class);
		assertEquals(b + " -100.00 转账", text(d, R.id.for_phone) + " " + text(d, R.id.money) + " " + text(d, R.id.type));
		// The list's context is the bill screen, whose second tab holds the coin rows.
		MyBillUI bill = (MyBillUI) lv.getContext();
		click(bill, R.id.textview2);
		ListView coins = bill.findViewById(R.id.lv_return_fragment);
		// The coin tab loads on its own, so the wait is for its single row. Asking for page two
		// still leaves that one row.
		until(() -> rows(coins) == 1);
		nextPage(coins, 1);
		assertEquals(b + " 10.00 推荐返还", bill(coins, 0));
		clickRow(coins, 0);
		WeiLaiBiDelatis w = next(WeiLaiBiDelatis.class);
		assertEquals(b + " 10.00 推荐返还", text(w, R.id.for_phone) + " " + text(w, R.id.money) + " " + text(w, R.id.type));
	}

	/** A coin row without a counterparty (a system return) still binds its own amount and type into a recycled row. */
	@Test
	public void coinRowWithoutCounterparty() {
		// The referral row has a phone; the system row has none.
		MyBillBean referral = new MyBillBean(), system = new MyBillBean();
		referral.setZhuanzhang_f_or_s("13800000072");
		referral.setFhb("10.0000");
		referral.setCz_type("6");
		system.setFhb("5.0000");
		system.setCz_type("9");
		ReturnCurrfragAdapter<MyBillBean> adapter = new ReturnCurrfragAdapter<>();
		adapter.setList(Arrays.asList(referral, system));
		ListView lv = new ListView(RuntimeEnvironment.getApplication());
		// Row 0 is rendered first and passed in as the recycled view for row 1, so a phone left
		// over from row 0 would show in row 1.
		View row = adapter.getView(1, adapter.getView(0, null, lv), lv);
		// The leading space is the empty phone field; 5.0000 is shown as 5.00.
		assertEquals(" 5.00 0点返现", text(row, R.id.tv_home_bill_phone) + " " + text(row, R.id.tv_home_bill_money) + " "
				+ text(row, R.id.tv_home_bill_type));
	}

	// ---- steps

	/** 转账 of money to phone, the first pay password 123456 set on the way; ZhuangZhangSucess. */
	private Transfer2UI transfer(HomeUI home, String phone, String money) {
		// Precondition: the payer has no pay password yet, since the first confirm must open
		// SetPayPwdUI. So it runs once per payer.
		click(home, R.id.ll_home_transfer);
		MyTransferUI t = next(MyTransferUI.class);
		type(t, R.id.et_home_Phone, phone);
		click(t, R.id.next);
		Transfer2UI t2 = next(Transfer2UI.class);
		type(t2, R.id.et_home_money, money);
		click(t2, R.id.tv_home_zhuanzhangOk);
		setPayPwd("123456");
		click(t2, R.id.tv_home_zhuanzhangOk); // back on the transfer screen, it goes on with the new password
		pin("123456");
		// The success screen must open. t2 is returned so that callers can read the payee's name
		// and nickname from it.
		next(ZhuangZhangSucess.class);
		return t2;
	}

	/** 账单 → MyBillUI; the list of that tab once its first page is in. */
	private static ListView bills(HomeUI home, int list) {
		click(home, R.id.ll_home_bill);
		MyBillUI bill = next(MyBillUI.class);
		// The list fills asynchronously, so this waits until the tab's list exists and has a row.
		until(() -> bill.findViewById(list) != null && rows(bill.findViewById(list)) > 0);
		return bill.findViewById(list);
	}

	/** 加载更多 as soon as page 1 shows; the rows once page 2 is in. */
	private static void nextPage(ListView lv, int expected) {
		// Resetting first keeps a 第2页 toast from an earlier list from ending the wait early.
		ShadowToast.reset();
		loadMore(lv);
		until(() -> ShadowToast.showedToast("第2页"));
		assertEquals(expected, rows(lv));
	}

	private static void clickRow(ListView lv, int i) {
		// Adapter position i + 1 holds data row i, as in bill. A freshly built row view is
		// clicked, not one on screen.
		lv.getAdapter().getView(i + 1, null, lv).findViewById(R.id.linear_position).performClick();
	}

	private static String bill(ListView lv, int i) {
		// Builds a fresh view for data row i and joins phone, amount and type with spaces, e.g. b
		// + " -30.50 转账".
		View v = lv.getAdapter().getView(i + 1, null, lv);
		return text(v, R.id.tv_home_bill_phone) + " " + text(v, R.id.tv_home_bill_money) + " " + text(v, R.id.tv_home_bill_type);
	}
}
