/*
 * Robolectric tests that drive the app through SMS-code login, the Gengduo page, binding and
 * editing a bank card, and editing the resume before logging out, all against StandInServer
 * records that AppTest resets. Helpers reach each screen as a user would: loginScreen taps the
 * home tile while logged out, and morePage logs user 1 in through loginAs and waits for Gengduo's
 * bank-card and name replies. click advances the shadow clock one second before each tap, and
 * loadingShown checks that the progress dialog opens and closes around each request. Assertions
 * check both the screen and the server records the action changed.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.helper.UserPrefs;
import com.example.standin.StandInServer;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: SMS-code login, the "more" page, the bank card and the resume. */
public class AccountTest extends AppTest {

	/**
	 * JUnit runs this after AppTest's setup, and clearing the static card type makes morePage wait
	 * for this test's own bank_card reply rather than one left by an earlier test.
	 */
	@Before
	public void forgetCard() {
		// Gengduo keeps the last bank_card reply in static fields; each test starts unknown.
		Gengduo.bankCardType = null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A user's tap, a second after the last one (the app drops faster taps). */
	private static void click(Activity a, int id) {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		a.findViewById(id).performClick();
	}

	private static boolean loadingShown() {
		// Only the most recently created dialog is checked, so a loading dialog hidden behind a
		// newer one would not count.
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != null && latest.isShowing();
	}

	private static UserPrefs session() {
		return new UserPrefs(RuntimeEnvironment.getApplication());
	}

	/** The tile a logged-out user taps, on a fresh home screen, opens the login. */
	private static RegActivity loginScreen() {
		// Nobody is logged in here unless the test first called loginAs, so the my-info tile leads
		// to RegActivity rather than Gengduo.
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.main_myinfo);
		return follow(main, RegActivity.class);
	}

	/**
	 * Types the phone, asks for a code, checks the button text and loading dialog while the
	 * request runs, and returns the code the server recorded for that phone.
	 */
	private static String askCode(RegActivity reg, String phone) {
		type(reg, R.id.shoujihao1, phone);
		click(reg, R.id.fasongyanzhengma);
		assertTrue(loadingShown());
		assertEquals("正在获取验证码..", text(reg, R.id.fasongyanzhengma));
		// The toast marks the reply, and by then the loading dialog must be gone.
		waitFor(() -> "验证码已经发送,请稍后!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loadingShown());
		// The user reads the SMS: the stand-in gateway keeps what it sent.
		return StandInServer.find("sms_codes", "phone", phone).optString("code");
	}

	private static Gengduo morePage() {
		// Logs in as user 1 directly, skipping the SMS flow, so the same tile opens Gengduo.
		loginAs("1");
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.main_myinfo);
		Gengduo more = follow(main, Gengduo.class);
		// Both values are filled by replies, so once both are set the page has finished loading.
		waitFor(() -> Gengduo.bankCardType != null && more.fullName != null);
		return more;
	}

	@Test
	public void loginWithTheSmsCode() {
		RegActivity reg = loginScreen();
		String code = askCode(reg, "13800000001");
		// The server sends six-digit codes.
		assertEquals(6, code.length());
		// Idling one second of main-looper time lets the resend countdown tick once, and the
		// button stays disabled while it counts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重新发送", text(reg, R.id.fasongyanzhengma));
		assertFalse(reg.findViewById(R.id.fasongyanzhengma).isEnabled());

		type(reg, R.id.yanzhengma, code);
		click(reg, R.id.denglu);
		assertTrue(loadingShown());
		// The login screen finishes on success; the session then holds the user id, resume id and
		// phone from the server's user 1 record.
		waitFor(reg::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(loadingShown());
		assertEquals("1", session().getUserId());
		assertEquals(StandInServer.user("1").optString("resumeid"), session().getResumeId());
		assertEquals("13800000001", session().getPhoneNum());
		// Login goes back to MainActivity, whose greeting now shows the user's full name.
		MainActivity main = follow(reg, MainActivity.class);
		assertEquals("李秀英,欢迎您！", text(main, R.id.main_login));
	}

	@Test
	public void loginRefusals() {
		RegActivity reg = loginScreen();
		// A seven-digit number is refused on the device, so no code is recorded on the server.
		type(reg, R.id.shoujihao1, "1380000");
		click(reg, R.id.fasongyanzhengma);
		settle();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInServer.section("sms_codes").length());

		String code = askCode(reg, "13900000002");
		// Chooses a six-digit string that is sure to differ from the real code.
		type(reg, R.id.yanzhengma, code.equals("000000") ? "111111" : "000000");
		click(reg, R.id.denglu);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loadingShown());
		assertFalse(reg.isFinishing());
		// A wrong code leaves no session and creates no user record for that phone.
		assertEquals("", session().getUserId());
		assertNull(StandInServer.find("users", "phone", "13900000002"));
	}

	@Test
	public void theMorePage() throws Exception {
		// One unread and one read notice: the badge counts the unread one.
		StandInServer.records().put("notices", new JSONArray().put(new JSONObject().put("userid", "1").put("state", "0"))
				.put(new JSONObject().put("userid", "1").put("state", "1")));
		Gengduo more = morePage();
		assertFalse(loadingShown());
		assertEquals("李秀英", text(more, R.id.yonghuming));
		assertEquals("13800000001", text(more, R.id.shoujihao));
		assertEquals("300.00元", text(more, R.id.dongjiejine));
		assertEquals("(1)", text(more, R.id.tongzhi_new));
		// The image in erweima loads later than the text, so it has its own wait.
		waitFor(() -> ((ImageView) more.findViewById(R.id.erweima)).getDrawable() != null);

		// The notice entry is checked only by the class name of the started activity, without
		// launching it.
		click(more, R.id.gengduo_tongzhi);
		assertEquals(TongZhiChaKan.class.getName(),
				shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		// The resume and class-form pages are actually started; the class-form WebView URL must
		// carry the app key, integer width and height, and user id 1.
		click(more, R.id.gengduo_jianli);
		follow(more, JianLiFragment.class);
		click(more, R.id.gengduo_kechengbiao);
		ClassFormFragment form = follow(more, ClassFormFragment.class);
		String url = shadowOf((WebView) form.findViewById(R.id.wb)).getLastLoadedUrl();
		assertTrue(url, url.matches(".*/api/bmuser/yjkkcb/\\?appkey=YOUR_APP_KEY&w=\\d+&h=\\d+&userid=1"));

		// The call icon asks first: cancelling starts nothing, and confirming starts an
		// ACTION_CALL intent for the number shown.
		click(more, R.id.imgcall_phone);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("致电示例服务：4000-000-000", ((TextView) call.findViewById(R.id.context_msg)).getText().toString());
		call.findViewById(R.id.quxiao).performClick();
		assertFalse(call.isShowing());
		assertNull(shadowOf(more).getNextStartedActivity());
		click(more, R.id.imgcall_phone);
		call = ShadowDialog.getLatestDialog();
		call.findViewById(R.id.queding).performClick();
		assertFalse(call.isShowing());
		Intent dial = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000-000-000", dial.getDataString());

		// A page that is gone is not held as the latest one.
		Robolectric.buildActivity(Gengduo.class).setup().pause().stop().destroy();
		assertNull(Gengduo.currentActivity);
	}

	@Test
	public void bindThenEditTheBankCard() throws Exception {
		// With no card saved for user 1, the bank-card entry opens YinHangKaBaoCun to bind one.
		Gengduo more = morePage();
		click(more, R.id.gengduo_yinhangka);
		YinHangKaBaoCun bind = follow(more, YinHangKaBaoCun.class);
		// The holder field is filled in with the user's full name.
		assertEquals("李秀英", text(bind, R.id.chikaren));
		click(bind, R.id.xuanze);
		XuanZheKaiHuHang picker = follow(bind, XuanZheKaiHuHang.class);
		// Picking a bank finishes the picker, and the test passes the picker's result code and
		// intent to the bind page itself.
		click(picker, R.id.yinhangka5);
		assertTrue(picker.isFinishing());
		shadowOf(bind).receiveResult(new Intent(bind, XuanZheKaiHuHang.class), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		assertEquals("招商银行", text(bind, R.id.yinhang));
		type(bind, R.id.yinhangkahao, "6225880112345678");
		// Saving writes the card number and bank name to user 1's record and closes the page with
		// a toast.
		click(bind, R.id.baocun);
		waitFor(bind::isFinishing);
		assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = StandInServer.user("1");
		assertEquals("6225880112345678", user.optString("bank_card_id"));
		assertEquals("招商银行", user.getString("bank_type_cn"));

		// Clears the cached card type so the next morePage waits for a new reply, which now
		// reports the saved card and leads to YinHangKa.
		Gengduo.bankCardType = null;
		more = morePage();
		click(more, R.id.gengduo_yinhangka);
		YinHangKa card = follow(more, YinHangKa.class);
		// Card details arrive later; an empty number means they have not loaded yet.
		waitFor(() -> text(card, R.id.kahao).length() > 0);
		assertEquals("招商银行", text(card, R.id.kaihuhang));
		assertEquals("6225880112345678", text(card, R.id.kahao));
		// Edit opens the bind page filled in with the current bank and number.
		click(card, R.id.xiugai);
		YinHangKaBaoCun edit = follow(card, YinHangKaBaoCun.class);
		assertEquals("招商银行", text(edit, R.id.yinhang));
		assertEquals("6225880112345678", text(edit, R.id.yinhangkahao));

		// A save the server refuses is said, and the edit stays open.
		type(edit, R.id.yinhangkahao, "6222020200112233");
		// With a different app key the server refuses the save, so the page stays open and the
		// stored number is unchanged.
		whileTheServerRefuses(() -> click(edit, R.id.baocun), "appkey error");
		assertFalse(edit.isFinishing());
		assertEquals("6225880112345678", user.optString("bank_card_id"));
		// A normal retry succeeds, and the edit's result is passed to the card page so it shows
		// the new number.
		click(edit, R.id.baocun);
		waitFor(edit::isFinishing);
		shadowOf(card).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("6222020200112233", text(card, R.id.kahao));

		// The next edit starts from the card just saved.
		click(card, R.id.xiugai);
		YinHangKaBaoCun again = follow(card, YinHangKaBaoCun.class);
		assertEquals("6222020200112233", text(again, R.id.yinhangkahao));
		// An empty number is refused at once on the device with a toast, and the page stays open.
		type(again, R.id.yinhangkahao, "");
		click(again, R.id.baocun);
		assertEquals("卡号不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void editTheResumeThenLogOut() throws Exception {
		Gengduo more = morePage();
		click(more, R.id.gengduo_jianli);
		JianLiFragment resume = follow(more, JianLiFragment.class);
		// The resume fills in after its reply; a non-empty name marks it as loaded.
		waitFor(() -> text(resume, R.id.info_name).length() > 0);
		assertFalse(loadingShown());
		assertEquals("李秀英", text(resume, R.id.info_name));
		// The wage text keeps its line break and trailing space exactly.
		assertEquals("月薪4500元 节假日加班另计\n可面议 ", text(resume, R.id.info_gongzi));
		assertEquals("1", text(resume, R.id.lvli_size));
		assertEquals("2", text(resume, R.id.guzhu_size));
		assertEquals("1", text(resume, R.id.shuangyue_size));
		assertTrue(texts(resume.findViewById(R.id.guzhu_listview)).contains("阿姨很负责，饭菜可口"));
		// The collapse toggle hides and shows the section and switches its label each time.
		click(resume, R.id.guzhu_shouqi);
		assertEquals("展开", text(resume, R.id.guzhu_shouqi));
		assertEquals(View.GONE, resume.findViewById(R.id.guzhu_gone_layout).getVisibility());
		click(resume, R.id.guzhu_shouqi);
		assertEquals(View.VISIBLE, resume.findViewById(R.id.guzhu_gone_layout).getVisibility());

		// After confirming, info_buxian takes the baise color and the server stores zhujia as 不限.
		int white = resume.getResources().getColor(R.color.baise);
		click(resume, R.id.info_buxian);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认修改", ((TextView) confirm.findViewById(R.id.context_msg)).getText().toString());
		confirm.findViewById(R.id.queding).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(white, ((TextView) resume.findViewById(R.id.info_buxian)).getCurrentTextColor());
		assertEquals("不限", StandInServer.user("1").getJSONObject("resume").getString("zhujia"));

		// The intro button toggles editing: the first tap changes its label to 完成, and the second
		// saves miaoshu and restores 修改.
		click(resume, R.id.info_jieshao_update);
		assertEquals("完成", text(resume, R.id.info_jieshao_update));
		type(resume, R.id.info_jieshao, "会做面食，能照顾婴儿");
		click(resume, R.id.info_jieshao_update);
		JSONObject stored = StandInServer.user("1").getJSONObject("resume");
		waitFor(() -> "会做面食，能照顾婴儿".equals(stored.optString("miaoshu")));
		assertEquals("修改", text(resume, R.id.info_jieshao_update));

		// A new JianLiFragment reloads from the server, which shows that both the intro and the
		// chosen option were saved.
		JianLiFragment again = open(JianLiFragment.class, new Intent());
		waitFor(() -> text(again, R.id.info_jieshao).length() > 0);
		assertEquals("会做面食，能照顾婴儿", text(again, R.id.info_jieshao));
		assertEquals(white, ((TextView) again.findViewById(R.id.info_buxian)).getCurrentTextColor());

		// Logging out finishes both the resume and the more page and clears the user id, so home
		// shows the login prompt again.
		click(again, R.id.tuichu);
		assertTrue(again.isFinishing());
		assertTrue(more.isFinishing());
		assertEquals("", session().getUserId());
		MainActivity main = open(MainActivity.class, new Intent());
		assertEquals("立即登入", text(main, R.id.main_login));
	}
}
