/*
 * Checks the QR payment screens. While open, the payment and receiving codes refresh on a timer. A
 * code captured from one account and fed to another account's scanner opens the matching pay or
 * collect screen and moves money. A code is captured by reading the shown bitmap into a synthetic
 * NV21 camera frame, which scan hands to the capture screen's camera preview callback. The
 * balances and bills of both sides are then checked by logging in as each. Waits poll decode,
 * which yields null until a readable code is shown.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.treasure.ui.home.FuKuan_Pay;
import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.MipcaActivityCapture;
import com.elsanix.treasure.ui.home.MyBillUI;
import com.elsanix.treasure.ui.home.ReceivableUI;
import com.elsanix.treasure.ui.home.ShouKuanPayUI;
import com.elsanix.treasure.ui.home.ShouKuanUI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.vip.VipUI;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Payment code, receiving code, scan to pay, scan to collect. */
public class QrPayTest extends AppFlow {
	/**
	 * Payer and payee numbers shared by every test in this class.
	 */
	static final String A = "13900000011", B = "13900000022";

	/** 付款 (ReceivableUI): a new code every 15 s while open; none after it closes. */
	@Test
	public void paymentCode() {
		refreshes(register(A), R.id.ll_home_buy, ReceivableUI.class, "url", R.id.iv_home_erweima, 15);
	}

	/** 收款 (ShouKuanUI): a new code every 60 s while open; none after it closes. */
	@Test
	public void receivingCode() {
		refreshes(register(A), R.id.ll_home_receivable, ShouKuanUI.class, "skurl", R.id.iv_shoukuan_erweiam, 60);
	}

	/** B scans A's 收款 code and pays 30: 付款成功; each 账单 lists the other; B 100 → 70, A 0 → 30. */
	@Test
	public void scanToPay() {
		HomeUI home = register(A);
		byte[] code = code(home, R.id.ll_home_receivable, ShouKuanUI.class, R.id.iv_shoukuan_erweiam);
		home = register(logout(more(home)), B);
		realName(home, R.id.ll_home_recharge);
		recharge(home, 1);
		// The scanned code is A's receiving code, so the pay screen names A.
		ShouKuanPayUI pay = scan(home, code, ShouKuanPayUI.class);
		assertEquals(A, text(pay, R.id.tv_shoukuan_phone));
		type(pay, R.id.mianfei_fuwu, "30");
		click(pay, R.id.et_shoukuan_submit);
		toast("付款成功");
		assertTrue(pay.isFinishing());
		// B pays 30 out of 100 and sees 70.00; A then sees the row from B and 30.00.
		VipUI vip = vip(bill(home(), A, "-30.00"), "70.00");
		vip(bill(login(logout(more(vip)), A), B, "30.00"), "30.00");
	}

	/** A scans B's 付款 code and collects 20: 收款成功; each 账单 lists the other; A 0 → 20, B 100 → 80. */
	@Test
	public void scanToCollect() {
		HomeUI home = register(B);
		realName(home, R.id.ll_home_recharge);
		recharge(home, 1);
		byte[] code = code(home, R.id.ll_home_buy, ReceivableUI.class, R.id.iv_home_erweima);
		home = register(logout(more(home)), A);
		// B's payment code opens the collect screen for A, naming B as the payer.
		FuKuan_Pay collect = scan(home, code, FuKuan_Pay.class);
		assertEquals(B, text(collect, R.id.tv_fukuan_phone));
		type(collect, R.id.et_regist_code, "20");
		click(collect, R.id.et_fukuan_submit);
		toast("收款成功");
		assertTrue(collect.isFinishing());
		// A collects 20 starting from 0. B, recharged with 100, ends at 80.00.
		VipUI vip = vip(bill(home(), B, "20.00"), "20.00");
		vip(bill(login(logout(more(vip)), B), A, "-20.00"), "80.00");
	}

	/** Logged out → LoginUI; camera refused; empty amounts and more than the balance on both pay screens. */
	@Test
	public void refusals() {
		HomeUI guest = start();
		// Each QR entry sends a guest to LoginUI.
		for (int button : new int[] {R.id.ll_home_buy, R.id.ll_home_receivable, R.id.ll_home_Sweep}) {
			click(guest, button);
			next(LoginUI.class);
		}
		HomeUI home = register(A);
		byte[] receive = code(home, R.id.ll_home_receivable, ShouKuanUI.class, R.id.iv_shoukuan_erweiam);
		byte[] pay = code(home, R.id.ll_home_buy, ReceivableUI.class, R.id.iv_home_erweima);
		home = register(logout(more(home)), B);
		click(home, R.id.ll_home_Sweep);
		MipcaActivityCapture capture = next(MipcaActivityCapture.class);
		// Camera permission was not granted yet, so capture asks for it first. A denial then
		// closes the screen.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent().getAction());
		capture.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
				new int[] {PackageManager.PERMISSION_DENIED});
		toast("请打开相机权限");
		assertTrue(capture.isFinishing());

		// B was never recharged here, so even 5 exceeds its balance.
		ShouKuanPayUI payUI = scan(home, receive, ShouKuanPayUI.class);
		click(payUI, R.id.et_shoukuan_submit);
		toast("请输入金额");
		type(payUI, R.id.mianfei_fuwu, "5");
		click(payUI, R.id.et_shoukuan_submit);
		toast("余额不足");
		click(payUI, R.id.back);

		FuKuan_Pay collect = scan(home, pay, FuKuan_Pay.class);
		click(collect, R.id.et_fukuan_submit);
		toast("请输入金额");
		type(collect, R.id.et_regist_code, "5");
		click(collect, R.id.et_fukuan_submit);
		toast("余额不足"); // the payer's
	}

	/**
	 * Checks the refresh period: the code stays the same one second short of it and changes once
	 * it passes. After the screen is destroyed it stays frozen.
	 */
	private <T extends Activity> void refreshes(HomeUI home, int button, Class<T> type, String extra, int image, int seconds) {
		click(home, button);
		Intent intent = nextIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.getStringExtra(extra));
		// The screen is built from the intent the click produced, so its lifecycle can be driven
		// here.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		ImageView view = screen.get().findViewById(image);
		until(() -> decode(view) != null);
		String first = decode(view);
		later(seconds - 1);
		// Gives any request already started time to land, so a premature change would show before
		// the check.
		settle();
		assertEquals(first, decode(view));
		later(1);
		until(() -> decode(view) != null && !first.equals(decode(view)));
		String last = decode(view);
		click(screen.get(), R.id.back);
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		later(seconds);
		settle();
		// The view still shows the last code because the destroyed screen no longer refreshes it.
		assertEquals(last, decode(view));
	}

	/** Two seconds of real time for the requests' threads, the main looper kept running. */
	private static void settle() {
		// 100 rounds of idling plus a 20 ms sleep make the two seconds.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}

	/** Opens the QR screen from the home tab, returns a camera frame of the picture it shows, closes it. */
	private <T extends Activity> byte[] code(HomeUI home, int button, Class<T> type, int image) {
		click(home, button);
		ActivityController<T> screen = Robolectric.buildActivity(type, nextIntent()).setup();
		ImageView view = screen.get().findViewById(image);
		until(() -> decode(view) != null);
		// The frame is taken while the screen is open, before back and destroy.
		byte[] frame = frame(view);
		click(screen.get(), R.id.back);
		screen.pause().stop().destroy();
		return frame;
	}

	/** 扫一扫 with the camera allowed; the preview frame carries the code; the pay screen opens. */
	private static <T extends Activity> T scan(HomeUI home, byte[] frame, Class<T> type) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(home, R.id.ll_home_Sweep);
		MipcaActivityCapture capture = next(MipcaActivityCapture.class);
		// The preview callback goes through the camera held in the capture screen's field named
		// camera.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		// Hands the frame to the preview callback as if the camera had taken it.
		shadowOf(camera).invokePreviewCallback(frame);
		T screen = next(type);
		assertTrue(capture.isFinishing());
		return screen;
	}

	/** NV21 640x480 preview frame: the shown picture's luminance, scaled to 440 rows, on white. */
	private static byte[] frame(ImageView view) {
		Drawable d = view.getDrawable();
		if (!(d instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		int[] px = new int[w * h];
		b.getPixels(px, 0, w, 0, 0, w, h);
		// 640 × 480 luma bytes followed by half as many chroma bytes, 460800 in all. Every byte is
		// set to 255 so the border stays white.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		// The 440 × 440 square lies at x 100..539 and y 20..459: margins of 100 on each side and
		// 20 above and below.
		for (int y = 0; y < 440; y++) {
			for (int x = 0; x < 440; x++) {
				// Nearest-neighbour sampling: target (x, y) reads source row y·h/440 and column
				// x·w/440. For a 220-pixel bitmap, y = 439 reads row 219.
				int c = px[y * h / 440 * w + x * w / 440];
				// Luminance is the plain mean of red, green and blue; pure red gives 255 / 3 = 85.
				frame[(y + 20) * 640 + x + 100] = (byte) ((((c >> 16) & 255) + ((c >> 8) & 255) + (c & 255)) / 3);
			}
		}
		return frame;
	}

	/** The order number in the code the view shows, or null. */
	private static String decode(ImageView view) {
		try {
			return qr(view);
		} catch (Exception e) {
			return null;
		}
	}

	/** 账单 lists a row with the other side's phone and the amount. */
	private static HomeUI bill(HomeUI home, String phone, String money) {
		click(home, R.id.ll_home_bill);
		// Searches the whole window, not one list, for both texts.
		View bills = next(MyBillUI.class).getWindow().getDecorView();
		until(() -> shows(bills, phone) && shows(bills, money));
		return home;
	}

	private static boolean shows(View v, String text) {
		// Matches only a view's whole text. The loop then recurses into every child of each group,
		// depth first.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
