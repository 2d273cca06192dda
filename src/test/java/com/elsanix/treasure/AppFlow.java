/*
 * End-to-end Robolectric tests build on this base: they drive the app's screens by clicks and
 * typed text, and a local Backend answers the app's HTTP and HTTPS traffic through proxy system
 * properties. Each test starts its own Backend in startBackend and drops it in stopBackend, so no
 * backend state carries over between tests. Replies arrive on background threads, so helpers wait
 * through until, which idles the main looper and polls a condition, instead of asserting at once.
 * Robolectric does not run started activities by itself: next takes the next recorded Intent and
 * builds that activity, so every screen change needs a matching next call, in order. Navigation
 * helpers chain from start through loginScreen, register and login to the tab, member, card and
 * merchant flows, each assuming the screen the previous one left.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.elsanix.treasure.ui.more.MoreUI;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.more.TrueNameUI;
import com.elsanix.treasure.ui.vip.AddBandCard;
import com.elsanix.treasure.ui.vip.AddSucess;
import com.elsanix.treasure.ui.vip.MemberUpgrade;
import com.elsanix.treasure.ui.vip.MerchantApplication;
import com.elsanix.treasure.ui.vip.VipUI;
import com.elsanix.treasure.ui.vip.WriterBandCard;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Runs the app as a user would, against the backend replacement reached as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
	/**
	 * Set anew for every test; post and the SMS-code and payment helpers read it, which is why
	 * those helpers are instance methods.
	 */
	protected Backend backend;

	@Before
	public void startBackend() {
		// Its ports are read back below through port() and tlsPort() rather than fixed, so the
		// proxy settings follow whatever ports it opened.
		backend = Backend.start(0);
		// The standard java.net proxy properties send the app's plain HTTP to the backend's port,
		// and HTTPS to its separate TLS port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(Backend.trust()); // the device trusts the backend's certificate
	}

	@After
	public void stopBackend() {
		// Cleared before the backend stops, so nothing later in the same JVM is routed to a closed
		// port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		backend.stop();
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void until(BooleanSupplier condition) {
		// A 15-second wall-clock limit; on timeout the latest toast text goes into the failure,
		// since the screens report refusals by toast.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs every task posted to the main looper so far, including callbacks posted
			// by finished requests; only then is the condition checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			try {
				// The short real sleep gives the request threads time to finish between polls.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Moves the paused main looper's clock forward and runs the delayed tasks that fall due, such
	 * as the launcher's 2-second hand-off in start.
	 */
	protected static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Real time for the requests' threads, the main looper left alone. */
	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The next Intent the app starts an activity with. */
	protected static Intent nextIntent() {
		// A one-element array because the lambda can only capture effectively final locals; the
		// condition stores the Intent as a side effect. getNextStartedActivity consumes each
		// Intent, so successive calls return the app's starts in order.
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The next activity the app starts, created and shown. */
	protected static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		// A skipped or unexpected screen fails here; the activity is then built from the app's own
		// Intent, so its extras reach onCreate.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits for a toast with this text. */
	protected static void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Reset so a later wait for the same text needs a new toast, not this one.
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

	/** The text of view id in a list row. */
	protected static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The rows a list holds, header and footer left out. */
	protected static int rows(ListView list) {
		// ListView wraps its adapter in a HeaderViewListAdapter once it has a header or footer;
		// without one this cast fails.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Clicks the list's 加载更多 footer (its last item). */
	protected static void loadMore(ListView list) {
		// The wrapping adapter's last position is the footer; getView with no convertView builds
		// it, and its click runs whatever listener that view carries.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** The width of the bitmap an ImageView shows, 0 for none. */
	protected static int width(View image) {
		Drawable d = ((ImageView) image).getDrawable();
		// A null drawable, or any drawable that is not a BitmapDrawable, counts as no bitmap.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	/** Clicks the view id in the latest popup. */
	protected static void popup(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** The newest showing dialog, other than before, that holds the view id. */
	protected static Dialog dialogWith(Dialog before, int id) {
		Dialog[] d = new Dialog[1];
		// getLatestDialog keeps returning the last dialog even after it closes, so one already
		// handled is passed as before; the dialog must also be showing and hold the view, so a
		// dismissed or unrelated dialog is skipped.
		until(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0] != before && d[0].isShowing()
				&& d[0].findViewById(id) != null);
		return d[0];
	}

	/** Taps a row of a place form and confirms the picker's preselected entry. */
	protected static void pick(Activity a, int row) {
		click(a, row);
		// With before null, any showing dialog that holds picker_yes matches, and its confirm
		// takes whatever entry the picker has preselected.
		dialogWith(null, R.id.picker_yes).findViewById(R.id.picker_yes).performClick();
	}

	/** Picks 省, 市 and 区 of a place form. */
	protected static void place(Activity a) {
		// Rows are picked in this order, province, then city, then district.
		for (int row : new int[] {R.id.ll_rele_sheng, R.id.ll_rele_shi, R.id.ll_rele_qu}) {
			pick(a, row);
		}
	}

	/** Writes a JPEG of w×h pixels (one red) to the file. */
	protected static File jpeg(File file, int w, int h) throws IOException {
		// The crop's output path may name a folder that does not exist yet.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// Only pixel (0,0) is set; the rest stays black, which is enough for a decodable JPEG of
		// the wanted size.
		image.setRGB(0, 0, 0xff0000);
		ImageIO.write(image, "jpg", file);
		return file;
	}

	/** The photo popup's 相册 → the album answers a JPEG → the crop answers size×size; returns the crop intent. */
	protected static Intent avatar(Activity a, int size) throws IOException {
		// tv_phone in the photo popup is the album entry; clicking it starts the album for a
		// result.
		popup(R.id.tv_phone);
		File picked = jpeg(new File(a.getCacheDir(), "picked.jpg"), 64, 64);
		// The album request is answered with a file URI of a 64×64 JPEG, and the app then starts
		// the crop for a result.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		// The crop result carries no data, so the size×size JPEG is written to the path the app
		// put in EXTRA_OUTPUT; the app then reads that file. For example, size 30 gives the
		// 30-pixel avatar checked in MemberTest.
		jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), size, size);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		return crop;
	}

	/** A form POST to the backend straight from another device (no proxy); returns the body. */
	protected String post(String action, String... form) throws IOException {
		URL url = new URL("http://127.0.0.1:" + backend.port() + "/index.php/Home/Huiyuan/" + action);
		// NO_PROXY bypasses the proxy properties, so this request goes straight to the backend's
		// plain port.
		HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		// form holds name/value pairs; values are URL-encoded and names are not. For example,
		// ("a","1","b","x y") gives a=1&b=x+y. An odd count throws on form[i + 1].
		for (int i = 0; i < form.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// getInputStream throws IOException on an error status, so a refused request fails the
		// test.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The text of the QR code an ImageView shows. */
	protected static String qr(ImageView view) throws Exception {
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		// Pixels are copied as ARGB ints; RGBLuminanceSource turns them into luminance, and
		// HybridBinarizer into black and white for QRCodeReader, which throws if no code is found.
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
	}

	/** Launcher → (2 s) → TabUI → home tab. */
	protected static HomeUI start() {
		// The launcher activity is not kept; later(2) lets its delayed start of TabUI run, which
		// home then takes.
		Robolectric.buildActivity(MyGuideUI.class).setup();
		later(2);
		return home();
	}

	/** Launcher → home tab → 未登录 → LoginUI. */
	protected static LoginUI loginScreen() {
		click(start(), R.id.tv_home_login);
		return next(LoginUI.class);
	}

	/** LoginUI 注册 → RegistUI, filled in with an SMS code. */
	protected RegistUI fillRegister(LoginUI login, String nickname, String phone, String password, String referrer) {
		click(login, R.id.tv_right); // the title bar's 注册
		RegistUI regist = next(RegistUI.class);
		type(regist, R.id.et_regist_nicheng, nickname);
		type(regist, R.id.et_regist_phone, phone);
		click(regist, R.id.btn_regist_code);
		// The code request goes out on a background thread, so the test waits until the backend
		// has recorded a code for this phone under type "2" (setPayPwd uses "6").
		until(() -> backend.smsCode(phone, "2") != null);
		type(regist, R.id.et_regist_code, backend.smsCode(phone, "2"));
		type(regist, R.id.et_regist_pwd, password);
		type(regist, R.id.et_regist_pwd2, password);
		type(regist, R.id.et_regist_recom, referrer);
		return regist;
	}

	/** A new user, registered through the app and logged in, back on the home tab. */
	protected HomeUI register(String nickname, String phone, String password, String referrer) {
		click(fillRegister(loginScreen(), nickname, phone, password, referrer), R.id.tv_regist_ok);
		return home();
	}

	protected HomeUI register(String phone) {
		// substring(7) keeps the last four digits of an 11-digit phone: "13800001201" gives
		// nickname 用户1201.
		return register("用户" + phone.substring(7), phone, "abc123", "");
	}

	/** From LoginUI: a new user 用户NNNN, password abc123, registered and logged in, on the home tab. */
	protected HomeUI register(LoginUI login, String phone) {
		click(fillRegister(login, "用户" + phone.substring(7), phone, "abc123", ""), R.id.tv_regist_ok);
		return home();
	}

	/** The TabUI the app starts → home tab. */
	protected static HomeUI home() {
		// The app starts TabUI, which starts HomeUI for its home tab; both Intents are consumed in
		// that order.
		next(TabUI.class);
		return next(HomeUI.class);
	}

	/** Password abc123 typed into LoginUI → TabUI → home tab. */
	protected static HomeUI login(LoginUI login, String phone) {
		type(login, R.id.et_login_phone, phone);
		type(login, R.id.et_login_password, "abc123");
		click(login, R.id.tv_login_land);
		return home();
	}

	/** Drops the screens started before, then launcher → 未登录 → LoginUI → logged in, on the home tab. */
	protected static HomeUI login(String phone) {
		// The empty loop drains Intents left by earlier screens, so the next calls below see only
		// the login flow's starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// album, agreement, ...
		}
		return login(loginScreen(), phone);
	}

	/** Hands the callee's result to the caller, as the system does when the callee finishes. */
	protected static void back(Activity caller, Activity callee) {
		// Taking the caller's pending request makes receiveResult answer it with its own request
		// code.
		ShadowActivity.IntentForResult r = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(r.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** The 更多 tab. */
	protected static MoreUI more(Activity tab) {
		click(tab, R.id.tab_more);
		return next(MoreUI.class);
	}

	/** 退出登录 → 确定 → LoginUI. */
	protected static LoginUI logout(MoreUI more) {
		click(more, R.id.tv_exit_denglu);
		// call_phone is the confirm button of the app's message dialog, used here for logout and
		// elsewhere for the real-name gate and for deleting a card.
		dialogWith(null, R.id.call_phone).findViewById(R.id.call_phone).performClick();
		return next(LoginUI.class);
	}

	/** The 会员 tab. */
	protected static VipUI vip(Activity tab) {
		click(tab, R.id.tab_vip);
		return next(VipUI.class);
	}

	/** The 会员 tab, once it shows this balance. */
	protected static VipUI vip(Activity tab, String balance) {
		VipUI vip = vip(tab);
		// The tab loads the balance from the backend, so the check waits for the text instead of
		// reading it once.
		until(() -> balance.equals(text(vip, R.id.tv_vip_total_money)));
		return vip;
	}

	/** The real-name gate of 充值/提现 → 去实名认证 → TrueNameUI 张三, passed; returns the AddBandCard intent. */
	protected static Intent realName(Activity home, int button) {
		click(home, button);
		// The gate dialog is read at once, without dialogWith, so the click must show it
		// synchronously.
		ShadowDialog.getLatestDialog().findViewById(R.id.call_phone).performClick();
		TrueNameUI trueName = next(TrueNameUI.class);
		type(trueName, R.id.name_true, "张三");
		type(trueName, R.id.tv_name_number, "11010519491231002X");
		click(trueName, R.id.tv_truename_send);
		toast("请添加银行卡");
		// The AddBandCard Intent is consumed and checked but not built; callers that don't need
		// the card screen can ignore it.
		Intent add = nextIntent();
		assertEquals(AddBandCard.class.getName(), add.getComponent().getClassName());
		return add;
	}

	/** 充值 → ChongZhiUI, whose session the billing stand-in marks paid (100.00), times times. */
	protected void recharge(Activity home, int times) {
		for (int i = 0; i < times; i++) {
			click(home, R.id.ll_home_recharge);
			next(ChongZhiUI.class);
			// The session id is read after ChongZhiUI is created, so it is the one that screen
			// opened; three calls credit 300.00, the balance merchantForm waits for.
			backend.markPaid(((MyApplication) RuntimeEnvironment.getApplication()).getSessionid());
		}
	}

	/** The SetPayPwdUI just started, with an SMS code of type 6 and this pay password twice. */
	protected void setPayPwd(String pwd) {
		SetPayPwdUI set = next(SetPayPwdUI.class);
		// The phone comes from the logged-in user, since the SMS code is looked up by phone.
		String phone = ((MyApplication) set.getApplication()).getUserBean().getPhone();
		click(set, R.id.btn_set_code);
		until(() -> backend.smsCode(phone, "6") != null);
		type(set, R.id.et_set_code, backend.smsCode(phone, "6"));
		type(set, R.id.et_pay_pwd, pwd);
		type(set, R.id.et_pay_pwd2, pwd);
		click(set, R.id.et_set_submit);
		toast("设置支付密码成功");
		// Finishing shows the screen closed itself after success.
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

	/** AddBandCard with this holder and card number → WriterBandCard. */
	protected static WriterBandCard writer(AddBandCard add, String holder, String no) {
		type(add, R.id.addbandcard_name, holder);
		type(add, R.id.addbandcard_nmber, no);
		click(add, R.id.btn_next_up);
		// AddBandCard must close as it moves on to WriterBandCard.
		assertTrue(add.isFinishing());
		return next(WriterBandCard.class);
	}

	/** Opens the bank picker, drags it up by rows and confirms. */
	protected static void pickBank(WriterBandCard w, int rows) {
		Dialog before = ShadowDialog.getLatestDialog();
		click(w, R.id.writerbandcard_name);
		Dialog d = dialogWith(before, R.id.picker2scrlllview);
		View v = d.findViewById(R.id.picker2scrlllview);
		// A drag from y=200 up by 40 pixels per row, spread over two seconds: rows=1 ends at
		// y=160, and rows=0 does not move, leaving the first bank chosen.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 200 - 40 * rows, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 200 - 40 * rows, 0));
		d.findViewById(R.id.picker_yes).performClick();
	}

	/** Binds 张三's card no, the bank bankRows down the picker, phone 13912345678; AddSucess 完成. */
	protected static void bindCard(AddBandCard add, String no, int bankRows) {
		WriterBandCard w = writer(add, "张三", no);
		pickBank(w, bankRows);
		type(w, R.id.writerbandcard_nmber, "13912345678");
		click(w, R.id.btn_next_up_writer);
		// The success screen's button closes the flow.
		click(next(AddSucess.class), R.id.btn_next_up);
	}

	/** VipUI 会员升级 → MemberUpgrade, once priced → 下一步 → the first pay password set; back on MemberUpgrade. */
	protected MemberUpgrade memberUpgrade(VipUI vip, String payPwd) {
		click(vip, R.id.ll_Member_upgrade);
		MemberUpgrade up = next(MemberUpgrade.class);
		// Both prices load from the backend; the wait ends once the VIP price reads 100.00 and a
		// diamond price is shown.
		until(() -> text(up, R.id.high_ranking).equals("VIP会员：100.00元")
				&& text(up, R.id.diamond_ranking).startsWith("钻石会员："));
		// With no pay password yet, 下一步 opens SetPayPwdUI, which setPayPwd takes; the upgrade
		// screen stays open underneath.
		click(up, R.id.btn_next_up_writer);
		setPayPwd(payPwd);
		return up;
	}

	/** Pays the chosen upgrade with pay password 123456; MemberUpgrade closes. */
	protected static void upgrade(MemberUpgrade up) {
		pin(up, "123456");
		// Payment succeeds only if the balance covers the chosen level; the screen closes once it
		// is paid.
		until(up::isFinishing);
	}

	/** Real name, 3 recharges, 钻石会员 bought (pay password 123456), 申请商户 → MerchantApplication. */
	protected MerchantApplication merchantForm(HomeUI home) {
		realName(home, R.id.ll_home_recharge);
		recharge(home, 3);
		// Three recharges make 300.00, the diamond price; the upgrade is paid with no level
		// clicked, which the doc comment says buys 钻石会员.
		upgrade(memberUpgrade(vip(home, "300.00"), "123456"));
		VipUI diamond = vip(home);
		// The tab is opened again and polled until the new level shows, since only a diamond
		// member may apply as a merchant.
		until(() -> text(diamond, R.id.tv_vip_huiyuan_id).equals("钻石会员"));
		click(diamond, R.id.ll_vip_merchant);
		return next(MerchantApplication.class);
	}

	/** Fills a merchant application's address, phone, trade and shop name. */
	protected static void shop(MerchantApplication apply, String phone) {
		type(apply, R.id.et_merchant_address, "人民路1号");
		type(apply, R.id.et_merchant_phone, phone);
		type(apply, R.id.et_merchant_project, "餐饮");
		type(apply, R.id.et_merchant_shopname, "小店");
	}
}
