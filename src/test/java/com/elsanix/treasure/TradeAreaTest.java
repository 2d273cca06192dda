package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.LocationUI;
import com.elsanix.treasure.ui.home.Release;
import com.elsanix.treasure.ui.home.TradingAreaUI;
import com.elsanix.treasure.ui.home.photoview.ImagePagerActivity;
import com.elsanix.treasure.ui.more.MySweepCode;
import com.elsanix.treasure.ui.vip.MerchantApplication;

import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The trade area (商圈) and publishing a post. */
public class TradeAreaTest extends AppFlow {

	@Test
	public void browsePagesOfEightAndOpenAPicture() throws Exception {
		HomeUI home = merchant(user("13900000001"));
		TradingAreaUI trade = trade(home);
		Release release = release(trade);
		type(release, R.id.et_fb_text, "帖子1");
		select(release, 2, 0, 1);
		click(release, R.id.tv_ok1);
		until(release::isFinishing);
		for (int i = 2; i <= 9; i++) {
			release = release(trade);
			type(release, R.id.et_fb_text, "帖子" + i);
			click(release, R.id.tv_ok1);
			until(release::isFinishing);
		}
		trade = trade(home);
		ListView list = (ListView) trade.findViewById(R.id.xlv_trad_fragment);
		until(() -> rows(list) == 8);
		View top = row(list, 1);
		assertEquals("帖子9", text(top, R.id.tv_trading_text));
		assertEquals("13900000001", text(top, R.id.tv_trading_phone_num));
		assertEquals(LocalDate.now().toString(), text(top, R.id.tv_trading_date));
		assertEquals(View.GONE, top.findViewById(R.id.gridView).getVisibility());
		loadMore(list);
		toast("第2页");
		assertEquals(9, rows(list));
		View last = row(list, 9);
		assertEquals("帖子1", text(last, R.id.tv_trading_text));
		GridView grid = (GridView) last.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent pager = nextIntent();
		assertEquals(1, pager.getIntExtra("image_index", 0));
		assertEquals(grid.getAdapter().getItem(1), pager.getStringArrayListExtra("image_urls").get(1));
		assertEquals("2/2", Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get().getTitle());
		loadMore(list);
		sleep(1000);
		later(0);
		assertNull("no page 3 asked for", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publishWithPicturesAndPlace() throws Exception {
		TradingAreaUI trade = trade(merchant(user("13900000002")));
		Release release = release(trade);
		type(release, R.id.et_fb_text, "新店开业");
		assertEquals(9, select(release, 5, 0, 2, 4));
		popup(R.id.tv_takePhoto);
		ShadowActivity.IntentForResult camera = shadowOf(release).getNextStartedActivityForResult();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(release.getContentResolver()).registerInputStream(out, new FileInputStream(picture("camera.jpg")));
		shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, null);
		until(() -> ((GridView) release.findViewById(R.id.gridView)).getCount() == 4);
		click(release, R.id.ll_location1);
		LocationUI place = next(LocationUI.class);
		place(place);
		assertTrue(place.isFinishing());
		back(release, place);
		assertEquals("北京市北京市东城区", text(release, R.id.tv_location1));
		click(release, R.id.tv_ok1);
		until(release::isFinishing);
		ListView list = (ListView) trade.findViewById(R.id.xlv_trad_fragment);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(trade); // back from Release
		until(() -> rows(list) == 1);
		View top = row(list, 1);
		assertEquals("新店开业", text(top, R.id.tv_trading_text));
		assertEquals(4, ((GridView) top.findViewById(R.id.gridView)).getAdapter().getCount());
		// The list shows no place: the backend's answer to the list request holds it, with the coordinates
		// the post was sent with (whole degrees, as the list asks for them): jd the longitude, wd the latitude.
		String json = post("shangquan_list", "current_page", "1", "page", "8", "jd", "116", "wd", "39");
		assertTrue(json, json.contains("\"location\":\"北京市北京市东城区\",\"jd\":\"116\",\"wd\":\"39\""));
	}

	@Test
	public void nearestPostsFirst() throws Exception {
		TradingAreaUI trade = trade(merchant(user("13900000005")));
		for (String post : new String[] {"近", "远"}) {
			Release release = release(trade);
			type(release, R.id.et_fb_text, post);
			click(release, R.id.tv_ok1);
			until(release::isFinishing);
			at(40.0, 80.0); // the second post is sent from far away
		}
		at(39.9, 116.4);
		ListView list = (ListView) trade.findViewById(R.id.xlv_trad_fragment);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(trade);
		until(() -> rows(list) == 2 && "近".equals(text(row(list, 1), R.id.tv_trading_text)));
	}

	@Test
	public void publishRefusals() throws Exception {
		HomeUI home = user("13900000003");
		click(trade(home), R.id.tv_right);
		toast("非商户不允许发布");
		TradingAreaUI trade = trade(merchant(home));
		Release release = release(trade);
		click(release, R.id.tv_ok1);
		toast("请输入您要发布的信息");
		click(release, R.id.iv_home_addIco1); // the photo popup dims the screen; a touch above it closes it
		View sheet = shadowOf(app()).getLatestPopupWindow().getContentView().getRootView();
		sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, -10, 0));
		assertEquals(1f, release.getWindow().getAttributes().alpha, 0f);
		click(release, R.id.ll_location1);
		LocationUI place = next(LocationUI.class);
		shadowOf(release).getNextStartedActivityForResult();
		click(place, R.id.ll_rele_shi);
		toast("请选择省份");
		click(place, R.id.ll_rele_qu);
		toast("请选择省份");
		pick(place, R.id.ll_rele_sheng);
		click(place, R.id.ll_rele_qu);
		toast("请选择城市");
		assertEquals(9, select(release, 9, 0, 1, 2, 3, 4, 5, 6, 7, 8));
		click(release, R.id.iv_home_addIco1);
		toast("最多选择9张照片");
	}

	/** A merchant's 我的二维码 also shows the shop QR code. */
	@Test
	public void merchantShopQrCode() throws Exception {
		HomeUI home = merchant(user("13900000004"));
		click(more(home), R.id.setcode);
		MySweepCode codes = next(MySweepCode.class);
		ImageView shop = (ImageView) codes.findViewById(R.id.iv_more_set_shanghu);
		until(() -> width(shop) > 0);
		assertEquals(View.VISIBLE, codes.findViewById(R.id.tv_more_tuijain).getVisibility());
		assertTrue(qr(shop).endsWith("share/tjr_code/13900000004/type/shop"));
	}

	// ---- helpers

	private static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	private static void seedLocation(double latitude, double longitude) {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** The device moved there, and the app's stored location (LocationUtils) with it. */
	private static void at(double latitude, double longitude) {
		seedLocation(latitude, longitude);
		app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).edit()
				.putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude)).commit();
	}

	/** A new user (password abc123) with a known location, on the home tab. */
	private HomeUI user(String phone) {
		seedLocation(39.9, 116.4);
		return register(phone);
	}

	/** The user made a diamond member and a merchant through the app's screens, logged in again, on the home tab. */
	private HomeUI merchant(HomeUI home) {
		String phone = app().getUserBean().getPhone();
		MerchantApplication apply = merchantForm(home);
		place(apply);
		shop(apply, phone);
		click(apply, R.id.bt_merchant_submit);
		toast("申请成功");
		// The stored user keeps shop_name 0 until the next login.
		return login(logout(more(home)), phone);
	}

	private static TradingAreaUI trade(Activity home) {
		click(home, R.id.ll_home_trading);
		return next(TradingAreaUI.class);
	}

	private static Release release(TradingAreaUI trade) {
		click(trade, R.id.tv_right);
		return next(Release.class);
	}

	/** Adds pictures to Release through the selector: writes n JPEGs, ticks rows; returns the selector's limit. */
	private static int select(Release release, int n, int... rows) throws Exception {
		for (int i = 0; i < n; i++) {
			picture("p" + i + ".jpg");
		}
		click(release, R.id.iv_home_addIco1);
		popup(R.id.tv_phone);
		Intent intent = nextIntent();
		MultiImageSelectorActivity sel = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
		ListView lv = ReflectionHelpers.getField(sel, "listView");
		for (int r : rows) {
			shadowOf(lv).performItemClick(r);
		}
		ViewGroup root = (ViewGroup) lv.getParent();
		((Button) root.getChildAt(root.getChildCount() - 1)).performClick();
		back(release, sel);
		return intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0);
	}

	/** A 64×48 JPEG in the shared Pictures folder, where the selector looks. */
	private static File picture(String name) throws Exception {
		return jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name), 64, 48);
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}
}
