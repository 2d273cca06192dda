/*
 * Robolectric tests of the account screens. They drive real activities by typing and clicking, and
 * check toasts, view visibility and the activity started next. The backend can also be called
 * directly with post, and its SMS codes can be read. AppFlow helpers start and move through the
 * app; the private helpers here chain those steps into login, password reset and password change
 * flows.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.login.ForgetPwd1UI;
import com.elsanix.treasure.ui.login.ForgetPwd2UI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.login.RegistUI;
import com.elsanix.treasure.ui.more.ChangePwdUI;
import com.elsanix.treasure.ui.more.MoreSetUI;
import com.elsanix.treasure.ui.more.MoreUI;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Start, register, log in, forgotten password, log out, keep-alive, change password.
 */
public class AccountTest extends AppFlow {
	/**
	 * Fits the checkPhone pattern; most flows register or log in with it.
	 */
	private static final String PHONE = "13800000001";

	@Test
	public void startShowsNotLoggedIn() {
		HomeUI home = start();
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_home_login).getVisibility());
		assertEquals("未登录", text(home, R.id.tv_home_login));
	}

	@Test
	public void registerLogsIn() throws IOException {
		// 13800000002 is made a backend user first; the refusal test uses it as the
		// already-registered number.
		user("13800000002");
		HomeUI home = register("小明", PHONE, "abc123", "13800000002");
		toast("登录成功");
		assertEquals(View.GONE, home.findViewById(R.id.tv_home_login).getVisibility());
		// Logging in at the backend directly shows that registration stored PHONE with abc123 on
		// the server, not only in the app.
		assertTrue(post("login", "username", PHONE, "password", "abc123").contains("\"success\":1"));
	}

	@Test
	public void registerRefusesMistakes() throws IOException {
		user("13800000002");
		RegistUI regist = fillRegister(loginScreen(), "小明", PHONE, "abc123", "");
		// The field already holds the valid code that fillRegister entered; it is kept so each
		// refusal can restore it.
		String code = text(regist, R.id.et_regist_code);
		// Every refuse restores a good value, so each click fails on only the one field just
		// spoiled.
		refuse(regist, R.id.et_regist_nicheng, "", R.id.tv_regist_ok, "请输入昵称", "小明");
		refuse(regist, R.id.et_regist_phone, "1380000", R.id.btn_regist_code, "请输入正确的手机号", PHONE);
		refuse(regist, R.id.et_regist_phone, "13800000002", R.id.btn_regist_code, "该手机号已注册", PHONE);
		refuse(regist, R.id.et_regist_code, "12", R.id.tv_regist_ok, "请输入正确的验证码", code);
		// Whichever of 000000 and 111111 differs from the real code is well formed yet wrong.
		refuse(regist, R.id.et_regist_code, code.equals("000000") ? "111111" : "000000", R.id.tv_regist_ok,
				"验证码错误或已失效", code);
		// Order matters: pwd2 is left as abcdef, so the letters-only abcdef typed into pwd next
		// matches it and is refused for its form rather than for a mismatch; pwd2 is set back to
		// abc123 afterwards.
		refuse(regist, R.id.et_regist_pwd2, "abc124", R.id.tv_regist_ok, "两次密码不符，请再次输入", "abcdef");
		refuse(regist, R.id.et_regist_pwd, "abcdef", R.id.tv_regist_ok, "密码请设置为数字和字母组合", "abc123");
		type(regist, R.id.et_regist_pwd2, "abc123");
		// 13899999999 was never registered, so the referrer check fails; the field is then
		// emptied.
		refuse(regist, R.id.et_regist_recom, "13899999999", R.id.tv_regist_ok, "推荐人不存在", "");
	}

	@Test
	public void logInRemembersPassword() throws IOException {
		user(PHONE);
		LoginUI login = loginScreen();
		logIn(login, PHONE, "abc123", true);
		assertEquals(View.GONE, next(HomeUI.class).findViewById(R.id.tv_home_login).getVisibility());
		// A new LoginUI instance reads back the remembered phone and password, with the box
		// ticked.
		LoginUI again = Robolectric.buildActivity(LoginUI.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.check)).isChecked());
		assertEquals(PHONE, text(again, R.id.et_login_phone));
		assertEquals("abc123", text(again, R.id.et_login_password));
		logIn(again, PHONE, "abc123", true); // unticks the box
		// After the box is unticked, the next instance starts unticked with an empty password
		// field.
		LoginUI third = Robolectric.buildActivity(LoginUI.class).setup().get();
		assertFalse(((CheckBox) third.findViewById(R.id.check)).isChecked());
		assertEquals("", text(third, R.id.et_login_password));
	}

	@Test
	public void logInRefusesMistakes() throws IOException {
		user(PHONE);
		LoginUI login = loginScreen();
		// The password is filled first so that only the phone field is wrong.
		type(login, R.id.et_login_password, "abc123");
		refuse(login, R.id.et_login_phone, "1380000", R.id.tv_login_land, "请输入正确的手机号", PHONE);
		refuse(login, R.id.et_login_password, "", R.id.tv_login_land, "请输入您的密码", "abc124");
		// The password field now holds abc124, the value the previous refuse restored, which the
		// backend rejects for PHONE.
		click(login, R.id.tv_login_land);
		toast("用户名或密码错误");
	}

	@Test
	public void forgottenPasswordThenLogIn() throws IOException {
		user(PHONE);
		// another user registered and logged out on this device stays signed out and untouched
		LoginUI login = logout(more(register("13800000003")));
		MyApplication app = (MyApplication) login.getApplication();
		// The password kept for the signed-out user 13800000003, which resetting PHONE must not
		// change.
		String stored = app.getUserBean().getPassword();
		resetPassword(login);
		assertEquals(stored, app.getUserBean().getPassword());
		assertEquals(View.VISIBLE, start().findViewById(R.id.tv_home_login).getVisibility()); // 未登录
		type(login, R.id.et_login_phone, PHONE);
		type(login, R.id.et_login_password, "abc123");
		// After the reset the old password is refused, and the new one logs in.
		click(login, R.id.tv_login_land);
		toast("用户名或密码错误");
		logIn(login, PHONE, "xyz789", false);
	}

	@Test
	public void forgottenPasswordOfTheStoredUserKeepsItSignedOut() {
		LoginUI login = logout(more(register(PHONE)));
		resetPassword(login);
		// Resetting the stored user's own password updates its stored copy to the
		// MDJiaMi.get32MD5Str form of the new one.
		assertEquals(MDJiaMi.get32MD5Str("xyz789"), ((MyApplication) login.getApplication()).getUserBean().getPassword());
		assertEquals(View.VISIBLE, start().findViewById(R.id.tv_home_login).getVisibility()); // 未登录
	}

	@Test
	public void forgottenPasswordRefusesMistakes() throws IOException {
		user(PHONE);
		click(loginScreen(), R.id.tv_forget);
		ForgetPwd1UI forget1 = next(ForgetPwd1UI.class);
		// Each good value is the next bad input: empty, then short, then the unregistered
		// 13800000009, then PHONE.
		refuse(forget1, R.id.et_forget_phone, "", R.id.btn_forget_pwd1_next, "请输入手机号", "1380000");
		refuse(forget1, R.id.et_forget_phone, "1380000", R.id.btn_forget_pwd1_next, "请输入正确的手机号", "13800000009");
		// The not-registered check runs when the code button is pressed, not on next.
		refuse(forget1, R.id.et_forget_phone, "13800000009", R.id.btn_send_mesage, "该手机号未注册", PHONE);
		refuse(forget1, R.id.et_forget_code, "", R.id.btn_forget_pwd1_next, "请输入验证码", "12");
		// The code field holds 12 here, which is too short, so next is refused for its form.
		click(forget1, R.id.btn_forget_pwd1_next);
		toast("请输入正确的验证码");
		ForgetPwd2UI forget2 = forgetPwd2(forget1);
		// pwd2 is set first so that each new-password check below fails on its own rule.
		type(forget2, R.id.et_forget_new_pwd2, "xyz789");
		refuse(forget2, R.id.et_forget_new_pwd, "", R.id.btn_forget_submit, "请输入密码", "xyzabc");
		refuse(forget2, R.id.et_forget_new_pwd, "xyzabc", R.id.btn_forget_submit, "密码请设置为数字和字母组合", "xyz789");
		refuse(forget2, R.id.et_forget_new_pwd2, "", R.id.btn_forget_submit, "请再输入一遍密码", "xyz788");
		// xyz789 against the restored xyz788 gives the mismatch message.
		click(forget2, R.id.btn_forget_submit);
		toast("两次输入的密码不同");
		// a mistyped SMS code passes step 1 (its form is right); the backend refuses it on submit
		click(loginScreen(), R.id.tv_forget);
		ForgetPwd1UI again = next(ForgetPwd1UI.class);
		type(again, R.id.et_forget_phone, PHONE);
		// Reads the real type 1 code to pick a different code that is still well formed.
		type(again, R.id.et_forget_code, backend.smsCode(PHONE, "1").equals("000000") ? "111111" : "000000");
		click(again, R.id.btn_forget_pwd1_next);
		ForgetPwd2UI wrong = next(ForgetPwd2UI.class);
		type(wrong, R.id.et_forget_new_pwd, "xyz789");
		type(wrong, R.id.et_forget_new_pwd2, "xyz789");
		click(wrong, R.id.btn_forget_submit);
		toast("验证码错误或已失效");
	}

	@Test
	public void logOut() {
		MoreUI more = more(register(PHONE));
		// Taken before logout so its finishing can be checked afterwards.
		TabUI tab = TabUI.getTabUI();
		LoginUI login = logout(more);
		assertTrue(more.isFinishing());
		assertTrue(tab.isFinishing());
		// Backing out of LoginUI lands on a home screen still marked 未登录, and the exit entry then
		// refuses.
		click(login, R.id.back);
		HomeUI home = home();
		assertEquals("未登录", text(home, R.id.tv_home_login));
		click(more(home), R.id.tv_exit_denglu);
		toast("您处于未登录状态");
	}

	@Test
	public void keepAliveSignsOutWhenLoggedInElsewhere() throws IOException {
		HomeUI home = register(PHONE);
		TabUI tab = TabUI.getTabUI();
		// A second login of PHONE at the backend stands for the same account signing in elsewhere.
		assertTrue(post("login", "username", PHONE, "password", "abc123").contains("\"success\":1"));
		later(25);
		next(LoginUI.class);
		assertTrue(tab.isFinishing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void changePasswordTwiceThenLogIn() {
		MoreUI more = more(register(PHONE));
		click(more, R.id.set);
		changePwd(changePwdScreen(next(MoreSetUI.class)), "abc123", "abc456");
		toast("修改密码成功");
		// a second change in the same login passes the old-password check
		changePwd(changePwdScreen(next(MoreSetUI.class)), "abc456", "abc789");
		toast("修改密码成功");
		next(MoreSetUI.class);
		assertEquals(MDJiaMi.get32MD5Str("abc789"), ((MyApplication) more.getApplication()).getNewPwd()); // no plain text
		// The last new password works after logout, so both changes reached the backend.
		logIn(logout(more), PHONE, "abc789", false);
	}

	@Test
	public void changePasswordRefusesMistakes() {
		// Built with no one logged in, the screen sends the user to LoginUI and finishes itself.
		ChangePwdUI out = Robolectric.buildActivity(ChangePwdUI.class).setup().get(); // no session
		assertEquals(LoginUI.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(out.isFinishing());
		MoreUI more = more(register(PHONE));
		click(more, R.id.set);
		ChangePwdUI change = changePwdScreen(next(MoreSetUI.class));
		// A wrong old password, with a valid code and a matching new pair.
		changePwd(change, "abc124", "abc456");
		toast("请输入正确的旧密码");
		String code = text(change, R.id.et_change_code);
		refuse(change, R.id.et_change_code, "12", R.id.tv_change_queren, "请输入正确的验证码", code);
		refuse(change, R.id.ed_oldPassword, "", R.id.tv_change_queren, "请输入您的旧密码", "abc123");
		// The new password is abc456, so confirmation abc457 fails as a mismatch and is then
		// restored to abc456.
		refuse(change, R.id.ed_querenPassword, "abc457", R.id.tv_change_queren, "两次输入的密码不一致", "abc456");
		// The confirmation is set to abcdef so the letters-only new password matches it and fails
		// on its form instead.
		type(change, R.id.ed_querenPassword, "abcdef");
		refuse(change, R.id.ed_newPassword, "abcdef", R.id.tv_change_queren, "密码请设置为数字和字母组合", "abc456");
		// The confirmation is set to abc123 so a new password equal to the old one matches it and
		// fails for being the same.
		type(change, R.id.ed_querenPassword, "abc123");
		refuse(change, R.id.ed_newPassword, "abc123", R.id.tv_change_queren, "新密码和旧密码不能是一样的", "abc456");
		type(change, R.id.ed_querenPassword, "abc456");
		// With every other field valid, only the code is wrong: it is well formed but different.
		refuse(change, R.id.et_change_code, code.equals("000000") ? "111111" : "000000", R.id.tv_change_queren,
				"验证码错误或已失效", code);
		assertEquals("", ((MyApplication) more.getApplication()).getNewPwd()); // none of them kept a new password
	}

	/** Types a wrong value, clicks, expects the message, then puts the good value back. */
	private static void refuse(Activity a, int field, String bad, int button, String msg, String good) {
		type(a, field, bad);
		click(a, button);
		toast(msg);
		type(a, field, good);
	}

	/** A user registered at the backend from elsewhere, not through the app. */
	private void user(String phone) throws IOException {
		// Requests a type 2 code, then registers with the code the backend recorded, creating a
		// user the app has never seen.
		post("getcode", "phone", phone, "type", "2");
		post("register", "phone", phone, "password", "abc123", "code", backend.smsCode(phone, "2"), "nicheng", "老用户",
				"tjr_code", "");
	}

	private static void logIn(LoginUI login, String phone, String password, boolean remember) {
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_password, password);
		// Clicking toggles the box, so true ticks it only when it starts unticked.
		if (remember) {
			click(login, R.id.check);
		}
		click(login, R.id.tv_login_land);
		toast("登录成功");
		next(TabUI.class);
	}

	/** ForgetPwd1UI with an SMS code of type 1 → ForgetPwd2UI. */
	private ForgetPwd2UI forgetPwd2(ForgetPwd1UI forget1) {
		type(forget1, R.id.et_forget_phone, PHONE);
		click(forget1, R.id.btn_send_mesage);
		// Waits until the backend has recorded a type 1 code for PHONE before typing it.
		until(() -> backend.smsCode(PHONE, "1") != null);
		type(forget1, R.id.et_forget_code, backend.smsCode(PHONE, "1"));
		click(forget1, R.id.btn_forget_pwd1_next);
		return next(ForgetPwd2UI.class);
	}

	/** LoginUI 忘记密码 → PHONE's password reset to xyz789 with an SMS code. */
	private void resetPassword(LoginUI login) {
		click(login, R.id.tv_forget);
		ForgetPwd2UI forget2 = forgetPwd2(next(ForgetPwd1UI.class));
		type(forget2, R.id.et_forget_new_pwd, "xyz789");
		type(forget2, R.id.et_forget_new_pwd2, "xyz789");
		click(forget2, R.id.btn_forget_submit);
		toast("设置成功");
		assertTrue(forget2.isFinishing());
	}

	/** MoreSetUI → ChangePwdUI, with a new SMS code of type 4 typed in. */
	private ChangePwdUI changePwdScreen(MoreSetUI set) {
		click(set, R.id.rl_change_pwd);
		ChangePwdUI change = next(ChangePwdUI.class);
		// The previous type 4 code is noted so the wait below ends only on a new one; on a second
		// change in the same test, the first code would otherwise end the wait at once.
		String old = backend.smsCode(PHONE, "4");
		click(change, R.id.btn_change_code);
		until(() -> backend.smsCode(PHONE, "4") != null && !backend.smsCode(PHONE, "4").equals(old));
		type(change, R.id.et_change_code, backend.smsCode(PHONE, "4"));
		return change;
	}

	/**
	 * Types the same password into the new and confirmation fields and submits; callers check the
	 * toast.
	 */
	private static void changePwd(ChangePwdUI change, String old, String pwd) {
		type(change, R.id.ed_oldPassword, old);
		type(change, R.id.ed_newPassword, pwd);
		type(change, R.id.ed_querenPassword, pwd);
		click(change, R.id.tv_change_queren);
	}
}
