/*
 * Drives withdrawals end to end against a local campus server that each test starts and the @After
 * method stops. Each test logs user 1 in, opens the balance and withdrawal screens, types amounts
 * and card details, and checks the toasts and the balance the server records. The first test
 * withdraws 30 to a typed-in card and then 12.5 to a card picked from the list once four cards are
 * in it, and ends by deleting a card from its row. The second test retypes the last pay password
 * digit and expects only one withdrawal. The small screen size puts the withdraw button below four
 * card rows.
 */
package com.melladex.yunsong.activity.account;

import static com.melladex.yunsong.activity.StartActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.RealTabsShadows;
import com.melladex.yunsong.db.CardDBUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.campus.CampusServer;

/**
 * Withdrawals from the balance (not over it, with the pay password) to a first bank card
 * typed in and to a second one added to the card list, which is then deleted from its row; on
 * 320x480, with four cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabsShadows.RealTabActivity.class, RealTabsShadows.RealActivityGroup.class,
		RealTabsShadows.RealTabHost.class, RealTabsShadows.RealTabSpec.class,
		RealTabsShadows.ControllerLocalActivityManager.class }, qualifiers = "w320dp-h480dp")
public class GetBalanceActivityTest {

	// Each test sets this first, so the @After method stops the server that test started.
	private CampusServer server;

	@After
	public void stopServer() {
		stop(server);
	}

	/** The bottom of the view in its window. */
	private static int bottom(View v) {
		int[] at = new int[2];
		// Window coordinates of the view's top, so adding the height gives the bottom edge that is
		// compared with the decor view's height.
		v.getLocationInWindow(at);
		return at[1] + v.getHeight();
	}

	/** The pay password typed on the withdrawal's pad, which sends it once six digits are in. */
	private static void payPassword(String password) {
		// popup() is the pad shown after the withdraw button is tapped; the 400 ms of later work
		// lets the submission and its toast finish before the caller checks them.
		type(popup(), R.id.pwd_edt, password);
		later(400);
	}

	@Test
	public void withdrawToATypedInCardThenToAnAddedOne() throws Exception {
		server = serve();
		Activity account = logIn(toTabs(true), "13800000001", "123456");
		Activity balance = open(account, R.id.account_balance_lay);
		waitFor(shows(balance, "100.00"));
		Activity withdraw = open(balance, R.id.get_balance_btn);
		waitFor(shows(withdraw, "100.0元"));
		// Label and value sit under one parent, so its texts come out label first, then value.
		assertEquals(Arrays.asList("余额：", "100.0元"), texts((View) withdraw.findViewById(R.id.balance_txt).getParent()));
		assertEquals(Arrays.asList("可提现金额：", "100.0元"), texts((View) withdraw.findViewById(R.id.available_balance_txt).getParent()));
		// 500 is over the 100.00 balance, so the screen refuses it with a toast and never asks for
		// the pay password.
		type(withdraw, R.id.get_balance_num_edt, "500");
		tap(withdraw, R.id.get_balance_btn);
		toast("提现金额超过余额,请重新输入提现金额");
		type(withdraw, R.id.get_balance_num_edt, "30");
		type(withdraw, R.id.bank_name_edt, "中国工商银行");
		type(withdraw, R.id.account_name_edt, "小云");
		type(withdraw, R.id.card_No_edt, "6222020200112233445");
		tap(withdraw, R.id.get_balance_btn);
		payPassword("123456");
		toast("提现申请已提交");
		closes(withdraw);
		// 100.00 − 30 leaves 70.00 on the server for user 1.
		assertEquals("70.00", balance(server, "1"));

		// the card is kept: a second one added to the list, chosen, a wrong pay password first
		withdraw = open(open(account, R.id.account_balance_lay), R.id.get_balance_btn);
		// Cards are added on a separate screen, and the withdrawal screen is resumed afterwards so
		// its list shows the new card.
		Activity add = open(withdraw, R.id.add_card_lay);
		type(add, R.id.bank_name_edt, "中国建设银行");
		type(add, R.id.card_No_edt, "6217000011112222333");
		type(add, R.id.account_name_edt, "小云");
		tap(add, R.id.add_bank_card_btn);
		toast("银行卡添加成功");
		resume(withdraw);
		AdapterView<?> cards = (AdapterView<?>) withdraw.findViewById(R.id.card_list);
		// Cards are listed masked as the first four digits, six stars and the last four, so
		// 6222020200112233445 shows as 6222******3445; the card typed in for the first withdrawal
		// is kept in the list.
		assertTrue(texts(cards).containsAll(Arrays.asList("6222******3445", "6217******2333")));
		// Two more cards make four rows, enough to push the withdraw button out of the 480dp-high
		// window.
		for (String no : Arrays.asList("6228480000444455556", "6225880000777788889")) {
			add = open(withdraw, R.id.add_card_lay);
			type(add, R.id.bank_name_edt, "中国农业银行");
			type(add, R.id.card_No_edt, no);
			type(add, R.id.account_name_edt, "小云");
			tap(add, R.id.add_bank_card_btn);
			toast("银行卡添加成功");
		}
		resume(withdraw);
		type(withdraw, R.id.get_balance_num_edt, "12.5");
		tapRow(cards, 1);
		tap(withdraw, R.id.get_balance_btn);
		// A wrong pay password leaves the screen open and the balance at 70.00.
		payPassword("111111");
		toast("支付密码错误");
		assertFalse(withdraw.isFinishing());
		assertEquals("70.00", balance(server, "1"));
		// Row 1 is tapped again to pick the card a second time after the failed try.
		tapRow(cards, 1);
		// the withdraw button below the four cards is scrolled to, inside the window, and tapped there
		View button = withdraw.findViewById(R.id.get_balance_btn);
		// Passing true asks the scrolling parents to bring the whole button into view at once
		// rather than with a smooth scroll.
		button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
		later(100);
		// The button must have a height and end inside the decor view, so the touch lands on a
		// button that is on screen.
		assertTrue(button.getHeight() > 0 && bottom(button) <= withdraw.getWindow().getDecorView().getHeight());
		touch(button);
		payPassword("123456");
		toast("提现申请已提交");
		// 70.00 − 12.50 = 57.50.
		assertEquals("57.50", balance(server, "1"));
		// The balance details screen lists both withdrawals as negative amounts, -30.00 and
		// -12.50.
		Activity details = open(open(account, R.id.account_balance_lay), R.id.right_txt2);
		waitFor(shows(details, "-12.50"));
		assertTrue(texts(details).contains("-30.00"));

		// the added card deleted through its row's delete action: gone from the list and the phone's cards
		withdraw = open(open(account, R.id.account_balance_lay), R.id.get_balance_btn);
		cards = (AdapterView<?>) withdraw.findViewById(R.id.card_list);
		// Row 1's view is built fresh from the adapter and its delete action clicked; the
		// assertions below expect the 6217 card to be the one removed.
		cards.getAdapter().getView(1, null, cards).findViewById(R.id.delete_lay).performClick();
		later(200);
		// Four cards less the deleted one leaves three, both in the list and in the local card
		// table for user 1.
		assertEquals(3, cards.getAdapter().getCount());
		assertFalse(texts(cards).contains("6217******2333"));
		assertEquals(3, new CardDBUtils(withdraw).getCardList(1).size());
	}

	@Test
	public void lastPayPasswordDigitRetypedWithdrawsOnce() throws Exception {
		server = serve();
		Activity account = logIn(toTabs(true), "13800000001", "123456");
		Activity withdraw = open(open(account, R.id.account_balance_lay), R.id.get_balance_btn);
		waitFor(shows(withdraw, "100.0元"));
		type(withdraw, R.id.get_balance_num_edt, "30");
		type(withdraw, R.id.bank_name_edt, "中国工商银行");
		type(withdraw, R.id.account_name_edt, "小云");
		type(withdraw, R.id.card_No_edt, "6222020200112233445");
		tap(withdraw, R.id.get_balance_btn);
		// the sixth digit typed, taken back and typed again at once
		type(popup(), R.id.pwd_edt, "123456");
		type(popup(), R.id.pwd_edt, "12345");
		payPassword("123456");
		toast("提现申请已提交");
		// A real-time wait followed by later work, so a second submission would have reached the
		// server before the balance is read.
		Thread.sleep(500);
		later(100);
		// Only one withdrawal: 100.00 − 30 = 70.00.
		assertEquals("70.00", balance(server, "1"));
	}
}
