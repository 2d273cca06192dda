/*
 * Runs the account screens as a user would: messages, profile edits, pay-password change and
 * recovery, gesture passwords, QR share and the help pages, each test on a fresh number or as a
 * guest. Most pay-password tests start with upgradeWithPin, which registers, sets pay password
 * 111111 and keeps the VIP screen in the vip field so updatePayPwd can reach 更多 from it. A pin
 * that passes is shown by the 余额不足 toast, since these accounts hold no balance. Server-checked
 * steps read the SMS code back from the backend by phone and type.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.messge.MessageContent;
import com.elsanix.treasure.ui.messge.MessgeUI;
import com.elsanix.treasure.ui.more.*;
import com.elsanix.treasure.ui.vip.ForgetPayPwdUI;
import com.elsanix.treasure.ui.vip.MemberUpgrade;
import com.elsanix.treasure.ui.vip.VipUI;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, profile, pay and gesture passwords, QR codes and share, help. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppFlow {
	/**
	 * Set by upgradeWithPin and read by updatePayPwd, so it stays null until the first has run.
	 */
	private VipUI vip;

	@Test
	public void messagesListPagesAndOpen() {
		HomeUI home = register("13800000001");
		realName(home, R.id.ll_home_recharge);
		// Nine messages are one more than the first page of eight.
		recharge(home, 9); // nine paid recharges, one message each
		// Cleared so the count below covers only the page toasts of the messages tab.
		ShadowToast.reset();
		click(home, R.id.tab_messge);
		MessgeUI messages = next(MessgeUI.class);
		ListView lv = messages.findViewById(R.id.xlv_messge);
		until(() -> rows(lv) == 8);
		String first = text(lv.getAdapter().getView(1, null, lv), R.id.tv_message_content);
		assertTrue(first, first.startsWith("您已成功充值100.00元"));
		loadMore(lv);
		until(() -> rows(lv) == 9);
		// Exactly two toasts: page one once, then page two once.
		assertEquals("第1页 asked for once, then 第2页", 2, ShadowToast.shownToastCount());
		// Loading more appends, so the first row is unchanged.
		assertEquals(first, text(lv.getAdapter().getView(1, null, lv), R.id.tv_message_content));
		// Restarting the tab and letting its work run leaves the count at nine.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(messages); // back to the tab
		sleep(1000);
		later(0);
		assertEquals(9, rows(lv));
		// Item position 1 is the first message, after the list's leading row.
		lv.performItemClick(null, 1, 0);
		assertEquals(first, text(next(MessageContent.class), R.id.tv_message_content));
	}

	@Test
	public void loggedOutRefusals() {
		HomeUI home = start();
		click(home, R.id.shareInfo);
		// Sharing as a guest starts LoginUI rather than a chooser.
		assertEquals(LoginUI.class.getName(), nextIntent().getComponent().getClassName());
		click(home, R.id.tab_messge);
		// The messages tab still opens, then refuses with a toast.
		next(MessgeUI.class);
		toast("请先登录");
		MoreUI more = more(home);
		for (int id : new int[] {R.id.more_user_info, R.id.setcode}) {
			click(more, id);
			toast("请先登录");
		}
		click(more, R.id.set);
		MoreSetUI set = next(MoreSetUI.class);
		for (int id : new int[] {R.id.rl_setPayPwd, R.id.rl_setShouShiPwd, R.id.rl_changeShouShiPwd}) {
			click(set, id);
			toast("请先登录");
		}
	}

	@Test
	public void profileChanges() throws Exception {
		MoreUI more = more(register("13800000002"));
		click(more, R.id.more_user_info);
		UserInfo info = next(UserInfo.class);
		assertEquals("13800000002", text(info, R.id.ll_more_phone_zh));
		// Each edit is first refused with an empty field, then saved. The second UserInfo below
		// checks that all three came back.
		click(info, R.id.ll_more_nicheng);
		Activity name = next(ChangeNameUI.class);
		click(name, R.id.tv_update_NiCheng);
		toast("请输入您要修改的昵称");
		type(name, R.id.ed_newName, "小明");
		click(name, R.id.tv_update_NiCheng);
		toast("修改昵称成功");
		click(info, R.id.ll_userinfo_address);
		Activity address = next(UpdateAddress.class);
		click(address, R.id.tv_update_address);
		toast("请输入您要修改的地址");
		type(address, R.id.et_address, "北京市海淀区1号");
		click(address, R.id.tv_update_address);
		toast("修改地址成功");
		click(info, R.id.ll_more_sex);
		Dialog sex = ShadowDialog.getLatestDialog();
		// Picks the option the assertion expects and presses confirm.
		sex.findViewById(R.id.ranking).performClick();
		sex.findViewById(R.id.call_phone).performClick();
		assertEquals("男", text(info, R.id.tv_more_sex_rg));
		// picture: album → crop → upload
		click(info, R.id.iv_vip_photo_name);
		// Feeds a 120-pixel picture through the steps. The wait ends when the avatar view has that
		// width.
		avatar(info, 120);
		until(() -> width(info.findViewById(R.id.iv_vip_photo_name)) == 120);
		// A fresh UserInfo must show every change, not only the views that were edited.
		click(more, R.id.more_user_info);
		UserInfo again = next(UserInfo.class);
		until(() -> "小明".equals(text(again, R.id.tv_more_nicheng)));
		assertEquals("北京市海淀区1号", text(again, R.id.tv_address));
		assertEquals("男", text(again, R.id.tv_more_sex_rg));
		VipUI vip = vip(more);
		// The VIP screen shows the new name as its title and the new avatar.
		until(() -> "小明".equals(text(vip, R.id.title)) && width(vip.findViewById(R.id.iv_vip_photo_name)) == 120);
	}

	@Test
	public void changePayPassword() {
		MemberUpgrade up = upgradeWithPin("13800000003");
		UpdatePayPwdUI change = updatePayPwd();
		// Old 111111 is the one upgradeWithPin set; the new one is 222222.
		fillChange(change, "13800000003", "111111", "222222");
		click(change, R.id.tv_updatePay_submit);
		toast("修改支付密码成功");
		// The old pin is now refused, and the new one passes to the balance check.
		pin(up, "111111");
		toast("密码错误");
		pin(up, "222222");
		toast("余额不足"); // the backend took the new pay password
	}

	@Test
	public void recoverPayPasswordFromPinPopup() {
		MemberUpgrade up = upgradeWithPin("13800000004");
		ForgetPayPwdUI forget = forget(up);
		type(forget, R.id.et_pay_phone, "13800000004");
		click(forget, R.id.btn_forget_pay_code);
		// The recovery screen requests a type 7 code, while the change screen uses type 5.
		until(() -> backend.smsCode("13800000004", "7") != null);
		fillForget(forget, backend.smsCode("13800000004", "7"), "333333", "333333");
		click(forget, R.id.btn_forget_pay_pwd_next);
		toast("修改支付密码成功");
		pin(up, "333333");
		toast("余额不足");
	}

	@Test
	public void payPasswordRefusals() {
		MemberUpgrade up = upgradeWithPin("13800000005");
		UpdatePayPwdUI c = updatePayPwd();
		// Each case fixes the field the previous one failed on, so the toasts follow the screen's
		// check order: code, old, new, repeat, length, match, difference, and last the server's
		// check of the code.
		String[][] cases = { // code, old, new, again → message
				{"", "", "", "", "请输入正确的验证码"}, {"123456", "", "", "", "请输入您的旧密码"},
				{"123456", "111111", "", "", "请输入要修改的密码"}, {"123456", "111111", "22222", "", "请再次输入要修改的密码"},
				{"123456", "111111", "22222", "22222", "您输入的密码不能少于6位"},
				{"123456", "111111", "222222", "222223", "两次输入的密码不一致"},
				{"123456", "111111", "111111", "111111", "新密码和旧密码不能相同"},
				{"123456", "111111", "222222", "222222", "验证码错误或已失效"}};
		for (String[] k : cases) {
			type(c, R.id.et_updatePay_code, k[0]);
			type(c, R.id.et_oldPay_pwd, k[1]);
			type(c, R.id.et_newPay_pwd, k[2]);
			type(c, R.id.et_newPay_pwd2, k[3]);
			click(c, R.id.tv_updatePay_submit);
			toast(k[4]);
		}
		// A real code with a wrong old password passes the local checks and is refused by the
		// server.
		fillChange(c, "13800000005", "999999", "222222");
		click(c, R.id.tv_updatePay_submit);
		toast("原支付密码错误");
		// Reached from the pin popup of the same upgrade screen.
		ForgetPayPwdUI f = forget(up);
		// Empty, too short, and a well-formed number that is not the account's.
		String[][] phones = {{"", "请输入手机号"}, {"1380000", "请输入正确的手机号"}, {"13900000000", "请输入您的正确手机号"}};
		for (String[] k : phones) {
			type(f, R.id.et_pay_phone, k[0]);
			click(f, R.id.btn_forget_pay_code);
			toast(k[1]);
		}
		// An empty phone is checked before any other field on submit.
		click(f, R.id.btn_forget_pay_pwd_next);
		toast("请输入您的手机号");
		type(f, R.id.et_pay_phone, "13800000005");
		// Same pattern with the phone filled: each case fails one check later.
		String[][] submits = {{"", "", "", "请输入验证码"}, {"12", "", "", "请输入正确的验证码"},
				{"123456", "12345", "12345", "支付密码为6位数字"}, {"123456", "333333", "333334", "两次输入密码不一致"},
				{"123456", "333333", "333333", "验证码错误或已失效"}};
		for (String[] k : submits) {
			fillForget(f, k[0], k[1], k[2]);
			click(f, R.id.btn_forget_pay_pwd_next);
			toast(k[3]);
		}
	}

	@Test
	public void gesturePassword() {
		MoreUI more = more(register("13800000006"));
		click(more, R.id.set);
		MoreSetUI set = next(MoreSetUI.class);
		click(set, R.id.rl_setShouShiPwd);
		GetTrue g = next(GetTrue.class);
		// A first drawing asks for a repeat. A different second one starts over, so two more
		// matching drawings are needed.
		draw(g, 1, 2, 3, 6);
		assertEquals("请再次绘制手势密码", text(g, R.id.tv_gesture_hint));
		draw(g, 1, 5, 9);
		assertEquals("两次绘制不一致，请重新绘制", text(g, R.id.tv_gesture_hint));
		draw(g, 1, 2, 3, 6);
		draw(g, 1, 2, 3, 6);
		toast("设置成功");
		// Success also closes the screen.
		assertTrue(g.isFinishing());
		// Setting again is refused once a gesture exists; changing it goes through
		// GestureVerifyActivity.
		click(set, R.id.rl_setShouShiPwd);
		toast("您已经设置过手势密码");
		click(set, R.id.rl_changeShouShiPwd);
		GestureVerifyActivity v = next(GestureVerifyActivity.class);
		draw(v, 7, 8, 9, 5);
		draw(v, 7, 8, 9, 5);
		toast("设置成功");
		assertTrue(v.isFinishing());
	}

	@Test
	public void myQrCodesAndShare() throws Exception {
		HomeUI home = register("13800000007");
		// The share text and the decoded QR must both end with this phone's referral link.
		String link = "share/tjr_code/13800000007";
		click(home, R.id.shareInfo);
		assertTrue(shared().endsWith(link));
		click(more(home), R.id.setcode);
		MySweepCode codes = next(MySweepCode.class);
		ImageView qr = codes.findViewById(R.id.iv_more_set_tuijian);
		// The QR image arrives asynchronously; a nonzero width means it is in place.
		until(() -> width(qr) > 0);
		String decoded = qr(qr);
		assertTrue(decoded, decoded.endsWith(link));
		assertEquals(View.GONE, codes.findViewById(R.id.tv_more_tuijain).getVisibility()); // not a merchant
		// The right-hand button of this screen shares the same link.
		click(codes, R.id.ll_right);
		assertTrue(shared().endsWith(link));
	}

	@Test
	public void helpAboutDownload() {
		MoreUI more = more(start());
		click(more, R.id.help);
		HelpUI help = next(HelpUI.class);
		// Both pages load their text asynchronously, so the waits check only its first words.
		until(() -> text(help, R.id.tv_help).startsWith("使用帮助"));
		click(more, R.id.about);
		AboutUI about = next(AboutUI.class);
		until(() -> text(about, R.id.tv_help).startsWith("关于我们"));
		click(more, R.id.downLoadManager);
		// The update check answers that no newer build exists.
		click(next(DownloadUI.class), R.id.bt_updatePackage);
		toast("已是最新版本");
	}

	private static String shared() {
		// The chooser wraps the share intent; the text returned is the inner intent's EXTRA_TEXT.
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** Registers and sets the pay password 111111 via VipUI → MemberUpgrade → SetPayPwdUI. */
	private MemberUpgrade upgradeWithPin(String phone) {
		// Keeps the VIP screen for updatePayPwd, which opens 更多 from it.
		vip = vip(register(phone));
		return memberUpgrade(vip, "111111");
	}

	/** 更多 → 设置 → 修改支付密码. */
	private UpdatePayPwdUI updatePayPwd() {
		click(more(vip), R.id.set);
		click(next(MoreSetUI.class), R.id.rl_setPayPwd);
		return next(UpdatePayPwdUI.class);
	}

	private static ForgetPayPwdUI forget(MemberUpgrade up) {
		// The popup returned by pin(up, null) carries the forget-password link, which opens the
		// recovery screen.
		pin(up, null).getContentView().findViewById(R.id.forget_password).performClick();
		return next(ForgetPayPwdUI.class);
	}

	private void fillChange(UpdatePayPwdUI c, String phone, String old, String pwd) {
		// Requests a type 5 code and waits until the backend holds it for this phone. It then
		// types that code, the old password and the new one twice.
		click(c, R.id.btn_updatePayPwdP_code);
		until(() -> backend.smsCode(phone, "5") != null);
		type(c, R.id.et_updatePay_code, backend.smsCode(phone, "5"));
		type(c, R.id.et_oldPay_pwd, old);
		type(c, R.id.et_newPay_pwd, pwd);
		type(c, R.id.et_newPay_pwd2, pwd);
	}

	private static void fillForget(ForgetPayPwdUI f, String code, String pwd, String pwd2) {
		type(f, R.id.et_forget_pay_code, code);
		type(f, R.id.et_forget_pay_new_pwd, pwd);
		type(f, R.id.et_forget_pay_new_pwd2, pwd2);
	}

	/** Draws through cells 1..9 (row by row). */
	private static void draw(Activity a, int... cells) {
		// Running the main looper first lets pending work such as layout finish, so the grid has
		// its width and height.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View v = a.findViewById(R.id.gv_gesture);
		long t = SystemClock.uptimeMillis();
		// Runs one step more than there are cells: DOWN on the first cell, MOVE on each next one,
		// then UP again on the last, 50 ms apart.
		for (int i = 0; i <= cells.length; i++) {
			int n = cells[Math.min(i, cells.length - 1)] - 1;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// 0-based cell n lies in column n % 3 and row n / 3 and is touched at its centre. For
			// example, cell 6 gives n = 5, so x = 5w/6 and y = h/2.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action,
					v.getWidth() * (2 * (n % 3) + 1) / 6f, v.getHeight() * (2 * (n / 3) + 1) / 6f, 0));
		}
	}
}
