/*
 * Tests for real-name verification and bank cards, run through the app's screens against the
 * per-test backend. verify takes a fresh user from the 更多 tab through TrueNameUI to AddBandCard,
 * which the card helpers in AppFlow then carry on to WriterBandCard and AddSucess. id and card
 * build ID and card numbers whose check digit is right or deliberately wrong, so both the app's
 * local checks and the backend's refusals can be reached. Every test registers its own phone
 * number.
 */
package com.elsanix.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.home.WithdrawalsUI;
import com.elsanix.treasure.ui.more.TrueNameUI;
import com.elsanix.treasure.ui.vip.AddBandCard;
import com.elsanix.treasure.ui.vip.AddSucess;
import com.elsanix.treasure.ui.vip.BandCradInfo;
import com.elsanix.treasure.ui.vip.BankCardAgreementUI;
import com.elsanix.treasure.ui.vip.MyBandCard;
import com.elsanix.treasure.ui.vip.VipUI;
import com.elsanix.treasure.ui.vip.WriterBandCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Real-name verification and bank cards: verify, add, list, pick for a withdrawal, details, delete. */
public class BankCardTest extends AppFlow {
	private static final String NAME = "张三";
	/**
	 * ICBC is 16 digits from prefix 622202 and CCB 19 digits from 621700, both with a right Luhn
	 * digit; in pickBank, ICBC goes with 0 rows and CCB with 1.
	 */
	private static final String ICBC = card("622202", 16, true), CCB = card("621700", 19, true);

	@Test
	public void realNameVerifiedShowsLockedFields() {
		String id = id("123", true);
		HomeUI home = register("13800001201");
		verify(home, NAME, id);
		// after a fresh login the verified screen still shows the name
		home = login(logout(more(home)), "13800001201");
		click(more(home), R.id.ll_shimingrenzheng);
		TrueNameUI t = next(TrueNameUI.class);
		assertEquals(NAME, text(t, R.id.name_true));
		assertEquals(id, text(t, R.id.tv_name_number));
		// A verified user sees the fields locked and the submit button hidden.
		assertFalse(t.findViewById(R.id.name_true).isEnabled());
		assertFalse(t.findViewById(R.id.tv_name_number).isEnabled());
		assertEquals(View.GONE, t.findViewById(R.id.tv_truename_send).getVisibility());
	}

	@Test
	public void realNameRefusals() {
		HomeUI home = register("13800001202");
		click(home, R.id.ll_home_withdrawals);
		Dialog gate = dialogWith(null, R.id.call_phone);
		assertEquals("提示：该功能需要通过实名认证才可使用", ((TextView) gate.findViewById(R.id.call_phone_number)).getText());
		gate.findViewById(R.id.call_phone).performClick();
		TrueNameUI t = next(TrueNameUI.class);
		click(t, R.id.tv_truename_send);
		toast("请输入姓名");
		type(t, R.id.name_true, NAME);
		click(t, R.id.tv_truename_send);
		toast("请输入身份证号");
		// The same number with a wrong check digit is refused with 无此身份证号码.
		type(t, R.id.tv_name_number, id("123", false));
		click(t, R.id.tv_truename_send);
		toast("无此身份证号码");
		// the number is verified; then another user tries it under another name
		type(t, R.id.tv_name_number, id("123", true));
		click(t, R.id.tv_truename_send);
		toast("请添加银行卡");
		next(AddBandCard.class);
		logout(more(home));
		// A second user submits the already verified number under another name and is refused.
		home = register("13800001203");
		click(more(home), R.id.ll_shimingrenzheng);
		t = next(TrueNameUI.class);
		type(t, R.id.name_true, "李四");
		type(t, R.id.tv_name_number, id("123", true));
		click(t, R.id.tv_truename_send);
		toast("您的身份证号与姓名不一致");
		assertFalse(t.isFinishing());
	}

	@Test
	public void addCard() {
		HomeUI home = register("13800001204");
		WriterBandCard w = writer(verify(home, NAME, id("123", true)), NAME, CCB);
		// Opening the agreement consumes its Intent, so the next calls below still line up.
		click(w, R.id.tv_agreement);
		next(BankCardAgreementUI.class);
		// One row down picks the second bank, whose name is checked next.
		pickBank(w, 1);
		assertEquals("中国建设银行", text(w, R.id.writerbandcard_name));
		type(w, R.id.writerbandcard_nmber, "13912345678");
		click(w, R.id.btn_next_up_writer);
		click(next(AddSucess.class), R.id.btn_next_up);
		VipUI vip = vip(home);
		until(() -> "1".equals(text(vip, R.id.tv_vip_bank_num)));
	}

	@Test
	public void addCardRefusals() {
		HomeUI home = register("13800001205");
		AddBandCard add = verify(home, NAME, id("123", true));
		click(add, R.id.btn_next_up);
		toast("请输入持卡人姓名");
		type(add, R.id.addbandcard_name, NAME);
		click(add, R.id.btn_next_up);
		toast("请输入银行卡号");
		// A 17-digit number with a right Luhn digit is refused on this screen, while the 16-digit
		// one below with a wrong Luhn digit gets past it and fails only on submit.
		type(add, R.id.addbandcard_nmber, card("6222", 17, true));
		click(add, R.id.btn_next_up);
		toast("请输入正确的银行卡号");
		WriterBandCard w = writer(add, NAME, card("622202", 16, false));
		click(w, R.id.btn_next_up_writer);
		toast("请选择银行卡");
		pickBank(w, 0);
		type(w, R.id.writerbandcard_nmber, "1391234");
		click(w, R.id.btn_next_up_writer);
		toast("请输入正确的手机号");
		type(w, R.id.writerbandcard_nmber, "13912345678");
		click(w, R.id.btn_next_up_writer);
		toast("添加失败"); // the card number's Luhn digit
		// A new AddBandCard is built directly; holder 王五 differs from the verified name 张三.
		w = writer(Robolectric.buildActivity(AddBandCard.class).setup().get(), "王五", ICBC);
		pickBank(w, 0);
		type(w, R.id.writerbandcard_nmber, "13912345678");
		click(w, R.id.btn_next_up_writer);
		toast("持卡人须与实名认证姓名一致");
		assertFalse(w.isFinishing());
	}

	@Test
	public void listCardsAndPickOneForWithdrawal() {
		HomeUI home = register("13800001206");
		bindCard(verify(home, NAME, id("123", true)), ICBC, 0);
		ActivityController<MyBandCard> c = cards(home);
		click(c.get(), R.id.iv_right);
		bindCard(next(AddBandCard.class), CCB, 1);
		// Pausing and resuming makes MyBandCard load its list again, which must now show both
		// cards.
		c.pause().resume();
		ListView lv = c.get().findViewById(R.id.lv_bandCard);
		until(() -> lv.getAdapter().getCount() == 2);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("中国建设银行", text(row, R.id.tv_vip_bank_name));
		// A masked number shows the first four digits, twelve stars and the last four; for the
		// 19-digit CCB substring(15) is the last four.
		assertEquals(CCB.substring(0, 4) + "************" + CCB.substring(15), text(row, R.id.tv_vip_bank_num));
		ImageView pic = row.findViewById(R.id.ll_vip_bank_pic);
		// The bank picture loads asynchronously; the wait ends when a 96-pixel-wide bitmap is
		// shown.
		until(() -> width(pic) == 96);
		// 提现 opens with the first card; 选择银行卡 picks the second
		click(home, R.id.ll_home_withdrawals);
		WithdrawalsUI w = next(WithdrawalsUI.class);
		assertEquals("中国工商银行", text(w, R.id.tv_home_yhkName));
		click(w, R.id.rl_home_ychk);
		MyBandCard pick = next(MyBandCard.class);
		ListView plv = pick.findViewById(R.id.lv_bandCard);
		until(() -> plv.getAdapter().getCount() == 2);
		// Position 1 is the second card; with no header, adapter positions start at the first
		// card.
		plv.performItemClick(null, 1, 1);
		assertTrue(pick.isFinishing());
		// The picker's result is handed to WithdrawalsUI, which then shows the chosen card.
		back(w, pick);
		assertEquals("中国建设银行", text(w, R.id.tv_home_yhkName));
		assertEquals("储蓄卡 | 尾号" + CCB.substring(15), text(w, R.id.tv_home_yhkHao));
	}

	@Test
	public void cardDetailsAndDelete() {
		HomeUI home = register("13800001207");
		bindCard(verify(home, NAME, id("123", true)), ICBC, 0);
		ActivityController<MyBandCard> c = cards(home);
		ListView lv = c.get().findViewById(R.id.lv_bandCard);
		until(() -> lv.getAdapter().getCount() == 1);
		lv.performItemClick(null, 0, 0);
		BandCradInfo info = next(BandCradInfo.class);
		// Two detail screens for the same card; the second is kept to try deleting after the first
		// has deleted it.
		lv.performItemClick(null, 0, 0);
		BandCradInfo stale = next(BandCradInfo.class);
		assertEquals("中国工商银行", text(info, R.id.mBankName));
		// ICBC has 16 digits, so substring(12) is its last four.
		assertEquals("储蓄卡 | 尾号" + ICBC.substring(12), text(info, R.id.mCardID));
		click(info, R.id.btn_delete);
		Dialog confirm = dialogWith(null, R.id.call_phone);
		assertEquals("确定要删除吗？", ((TextView) confirm.findViewById(R.id.call_phone_number)).getText());
		confirm.findViewById(R.id.call_phone).performClick();
		until(info::isFinishing);
		c.pause().resume();
		until(() -> lv.getAdapter().getCount() == 0);
		// a second screen still showing the deleted card
		click(stale, R.id.tv_right); // the title bar's 删除
		// The earlier confirm is passed as before, so the new confirm dialog is found rather than
		// the old one.
		dialogWith(confirm, R.id.call_phone).findViewById(R.id.call_phone).performClick();
		toast("删除银行卡失败");
		assertFalse(stale.isFinishing());
	}

	/** MoreUI 实名认证 → TrueNameUI, submitted with this name and ID number → AddBandCard. */
	private AddBandCard verify(HomeUI home, String name, String id) {
		click(more(home), R.id.ll_shimingrenzheng);
		// An unverified user opening 实名认证 gets this toast first.
		toast("请先实名认证");
		TrueNameUI t = next(TrueNameUI.class);
		type(t, R.id.name_true, name);
		type(t, R.id.tv_name_number, id);
		click(t, R.id.tv_truename_send);
		toast("请添加银行卡");
		assertTrue(t.isFinishing());
		return next(AddBandCard.class);
	}

	/** VipUI 银行卡 → MyBandCard, kept as a controller to come back to it. */
	private static ActivityController<MyBandCard> cards(HomeUI home) {
		click(vip(home), R.id.ll_vip_bank_card);
		// Built from the app's Intent and kept as a controller so tests can pause and resume it.
		return Robolectric.buildActivity(MyBandCard.class, nextIntent()).setup();
	}

	/** An 18-digit ID number (GB 11643) with a right check digit, or a wrong one. */
	private static String id(String seq, boolean good) {
		// Seventeen digits: the fixed prefix plus a three-digit seq.
		String s = "11010519900307" + seq;
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The weight of digit i is 2^(17-i) mod 11: for i=0, 131072 mod 11 = 7, and for i=16,
			// it is 2.
			sum += (s.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		// The weighted sum mod 11 indexes the check-character string; a wrong number takes the
		// next index, and since the string's 11 characters all differ, it never gets the right
		// one.
		return s + "10X98765432".charAt(good ? sum % 11 : (sum + 1) % 11);
	}

	/** A card number of len digits with a right Luhn digit, or a wrong one. */
	private static String card(String prefix, int len, boolean good) {
		StringBuilder s = new StringBuilder(prefix);
		while (s.length() < len - 1) {
			// Filler digits are the current length mod 10: for "622202" and len 16 the body
			// becomes 622202678901234.
			s.append(s.length() % 10);
		}
		int sum = 0;
		for (int i = 0; i < len - 1; i++) {
			// i counts from the body's rightmost digit, so that digit and every second one to its
			// left is doubled; a doubled value over 9 has 9 taken off.
			int d = (s.charAt(len - 2 - i) - '0') * (i % 2 == 0 ? 2 : 1);
			sum += d > 9 ? d - 9 : d;
		}
		// The right digit brings the sum to a multiple of 10; the wrong one is one more, mod 10,
		// so it always differs.
		return s.append(good ? (10 - sum % 10) % 10 : (11 - sum % 10) % 10).toString();
	}
}
