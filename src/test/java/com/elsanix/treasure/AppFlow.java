package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.elsanix.treasure.ui.MyGuideUI;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.ui.home.ChongZhiUI;
import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.login.RegistUI;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.more.TrueNameUI;
import com.elsanix.treasure.ui.vip.AddBandCard;
import com.elsanix.treasure.ui.vip.MemberUpgrade;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Runs the app as a user would, against the backend replacement reached as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = Backend.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
	}

	@After
	public void stopBackend() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		backend.stop();
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The next Intent the app starts an activity with. */
	protected static Intent nextIntent() {
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The next activity the app starts, created and shown. */
	protected static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for a toast with this text. */
	protected static void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceName(id), view);
		view.performClick();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the QR code an ImageView shows. */
	protected static String qr(ImageView view) throws Exception {
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/** Launcher → (2 s) → TabUI → home tab. */
	protected static HomeUI start() {
		Robolectric.buildActivity(MyGuideUI.class).setup();
		later(2);
		next(TabUI.class);
		return next(HomeUI.class);
	}

	/** From the home tab: 未登录 → LoginUI → 注册 → RegistUI, filled in with an SMS code, then submitted. */
	protected RegistUI fillRegister(String nickname, String phone, String password, String referrer) {
		HomeUI home = start();
		click(home, R.id.tv_home_login);
		LoginUI login = next(LoginUI.class);
		click(login, R.id.tv_regist);
		RegistUI regist = next(RegistUI.class);
		type(regist, R.id.et_regist_nicheng, nickname);
		type(regist, R.id.et_regist_phone, phone);
		click(regist, R.id.btn_regist_code);
		until(() -> backend.smsCode(phone, "2") != null);
		type(regist, R.id.et_regist_code, backend.smsCode(phone, "2"));
		type(regist, R.id.et_regist_pwd, password);
		type(regist, R.id.et_regist_pwd2, password);
		type(regist, R.id.et_regist_recom, referrer);
		return regist;
	}

	/** A new user, registered through the app and logged in, back on the home tab. */
	protected HomeUI register(String nickname, String phone, String password, String referrer) {
		click(fillRegister(nickname, phone, password, referrer), R.id.tv_regist_ok);
		next(TabUI.class);
		return next(HomeUI.class);
	}

	protected HomeUI register(String phone) {
		return register("用户" + phone.substring(7), phone, "abc123", "");
	}

	/** Password abc123 typed into LoginUI → TabUI → home tab. */
	protected static HomeUI login(LoginUI login, String phone) {
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_password, "abc123");
		click(login, R.id.tv_login_land);
		next(TabUI.class);
		return next(HomeUI.class);
	}

	/** Drops the screens started before, then launcher → 未登录 → LoginUI → logged in, on the home tab. */
	protected static HomeUI login(String phone) {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// album, agreement, ...
		}
		click(start(), R.id.tv_home_login);
		return login(next(LoginUI.class), phone);
	}

	/** The real-name gate of 充值/提现 → 去实名认证 → TrueNameUI 张三, passed; returns the AddBandCard intent. */
	protected static Intent realName(Activity home, int button) {
		click(home, button);
		ShadowDialog.getLatestDialog().findViewById(R.id.call_phone).performClick();
		TrueNameUI trueName = next(TrueNameUI.class);
		type(trueName, R.id.name_true, "张三");
		type(trueName, R.id.tv_name_number, "11010519491231002X");
		click(trueName, R.id.tv_truename_send);
		toast("请添加银行卡");
		Intent add = nextIntent();
		assertEquals(AddBandCard.class.getName(), add.getComponent().getClassName());
		return add;
	}

	/** 充值 → ChongZhiUI, whose session the billing stand-in marks paid (100.00), times times. */
	protected void recharge(Activity home, int times) {
		for (int i = 0; i < times; i++) {
			click(home, R.id.ll_home_recharge);
			next(ChongZhiUI.class);
			backend.markPaid(((MyApplication) RuntimeEnvironment.getApplication()).getSessionid());
		}
	}

	/** The SetPayPwdUI just started, with an SMS code of type 6 and this pay password twice. */
	protected void setPayPwd(String pwd) {
		SetPayPwdUI set = next(SetPayPwdUI.class);
		String phone = ((MyApplication) set.getApplication()).getUserBean().getPhone();
		click(set, R.id.btn_set_code);
		until(() -> backend.smsCode(phone, "6") != null);
		type(set, R.id.et_set_code, backend.smsCode(phone, "6"));
		type(set, R.id.et_pay_pwd, pwd);
		type(set, R.id.et_pay_pwd2, pwd);
		click(set, R.id.et_set_submit);
		toast("设置支付密码成功");
		assertTrue(set.isFinishing());
	}

	/** Types the digits (unless null) into the latest pay-password popup. */
	protected static PopupWindow pin(String digits) {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (digits != null) {
			((EditText) ((ViewGroup) pop.getContentView().findViewById(R.id.gpv_input_pwd)).getChildAt(1)).setText(digits);
		}
		return pop;
	}

	/** MemberUpgrade 下一步 → the pay-password popup, with the digits typed in. */
	protected static PopupWindow pin(MemberUpgrade up, String digits) {
		click(up, R.id.btn_next_up_writer);
		return pin(digits);
	}
}
