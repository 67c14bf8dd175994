/*
 * Drives the register, login, Mine page and settings screens through their views against the
 * per-test server set up by ServerTest. It checks each validation toast in the order the form
 * raises it. fillLogin, inherited from ServerTest, and the local fillRegister both fill every
 * field and then tap submit. A login's result is judged by the class of the activity that opens
 * next and by what the app stores in its FrontUser preferences and its content provider.
 */
package com.brivavan.shoplongnurse.RegisterLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.BaseTabElderlyActivity;
import com.brivavan.shoplongnurse.BaseTabInsActivity;
import com.brivavan.shoplongnurse.BaseTabMedActivity;
import com.brivavan.shoplongnurse.BaseTabNurseActivity;
import com.brivavan.shoplongnurse.BaseTabNurseaideActivity;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.ServerTest;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.mine.SetupActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Register, log in, the user's page and the settings, run against the backend replacement. */
public class AccountsTest extends ServerTest {

	@Test
	public void loginChecksItsFieldsThenRefusesAWrongPassword() {
		// One login screen serves every refused case, because a failed check leaves it open. The
		// checks come in this order: empty account, empty password, unticked terms, wrong
		// password.
		Activity login = loginScreen();
		fillLogin(login, "", "123456", true);
		AppDriver.toast("输入账号");
		fillLogin(login, "13800000003", "", true);
		AppDriver.toast("输入密码");
		fillLogin(login, "13800000003", "123456", false);
		AppDriver.toast("请阅读并勾选用户条款");
		fillLogin(login, "13800000003", "wrong", true);
		AppDriver.toast("账号或密码错误");
		// A refusal must neither finish the screen nor start another activity; next() returning
		// null means nothing was opened.
		assertFalse(login.isFinishing());
		assertNull(AppDriver.next());
	}

	@Test
	public void eachUserTypeLandsOnItsMainScreen() throws Exception {
		// Each pair is a seed account and its expected main screen; the institution logs in with a
		// name rather than a phone number.
		Object[][] users = {{"13800000001", BaseTabElderlyActivity.class}, {"institution", BaseTabInsActivity.class},
				{"13800000003", BaseTabMedActivity.class}, {"13800000004", BaseTabNurseActivity.class},
				{"13800000005", BaseTabNurseaideActivity.class}};
		// Each login opens a fresh login screen, so these are five logins in a row, and whatever
		// is stored afterwards belongs to the last one, 13800000005.
		for (Object[] user : users) {
			assertEquals(user[1], login((String) user[0]).getClass());
		}
		Context app = RuntimeEnvironment.getApplication();
		// The stored user is U005, and the provider holds exactly one row for it, so every login
		// replaces the earlier user rather than adding one.
		JSONObject stored = new JSONObject(MyCommon.get_sp(app, "FrontUser", "data_str"));
		assertEquals("U005", stored.getJSONObject("user").getString("userCode"));
		Uri users_uri = Uri.parse("content://" + MyCommon.db_authority + "/" + MyCommon.db_table_name);
		try (Cursor c = app.getContentResolver().query(users_uri, null, null, null, null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("U005", c.getString(c.getColumnIndex("UserCode")));
		}
	}

	@Test
	public void registerChecksItsFieldsThenMakesAnAccountThatLogsIn() {
		Activity login = loginScreen();
		AppDriver.tap(login, "注册");
		Activity register = AppDriver.next();
		// In order, the refusals are: empty account, empty password, a password too short ("ab"
		// fails, "abc" passes), a repeat that differs, and "elderly", a name the server already
		// holds.
		fillRegister(register, "", "abc", "abc", "");
		AppDriver.toast("输入账号");
		fillRegister(register, "grandpa", "", "", "");
		AppDriver.toast("输入密码");
		fillRegister(register, "grandpa", "ab", "ab", "");
		AppDriver.toast("密码长度太短");
		fillRegister(register, "grandpa", "abc", "abd", "");
		AppDriver.toast("两次密码不一致");
		fillRegister(register, "elderly", "abc", "abc", "");
		AppDriver.toast("账号已存在");
		// After all five refusals the register screen is still open; only a successful
		// registration finishes it.
		assertFalse(register.isFinishing());
		fillRegister(register, "grandpa", "abc", "abc", "13900000009");
		AppDriver.toast("注册成功，请登陆");
		assertTrue(register.isFinishing());
		// The new account logs in on the same login screen the register screen returns to, and
		// opens the elderly main screen.
		fillLogin(login, "grandpa", "abc", true);
		assertEquals(BaseTabElderlyActivity.class, AppDriver.waitNext().getClass());
	}

	/**
	 * Sets all four fields on every call, so nothing from an earlier attempt lingers, then idles
	 * so the resulting toast can be checked.
	 */
	private static void fillRegister(Activity register, String loginName, String pwd, String rePwd, String phone) {
		((EditText) register.findViewById(R.id.et_loginName)).setText(loginName);
		((EditText) register.findViewById(R.id.et_pwd)).setText(pwd);
		((EditText) register.findViewById(R.id.et_rePwd)).setText(rePwd);
		((EditText) register.findViewById(R.id.et_phone)).setText(phone);
		register.findViewById(R.id.btn_submit).performClick();
		AppDriver.idle();
	}

	@Test
	public void minePageShowsTheUserAndSettingsLogOut() {
		// 13800000004 is the nurse seed account; two_layout switches to the Mine tab.
		Activity main = login("13800000004");
		main.findViewById(R.id.two_layout).performClick();
		// Waits for the loaded user code before checking the user type label.
		AppDriver.waitText(main, "U004");
		assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "护士"));
		AppDriver.tap(main, "设置");
		Activity setup = AppDriver.next();
		assertEquals(SetupActivity.class, setup.getClass());
		assertEquals("版本号：1.0", ((TextView) setup.findViewById(R.id.tv_version)).getText().toString());
		AppDriver.tap(setup, "隐私协议");
		Activity agreement = AppDriver.next();
		// The privacy page is a WebView showing a bundled asset.
		assertEquals("file:///android_asset/html/xieyi.html",
				shadowOf((android.webkit.WebView) agreement.findViewById(R.id.agreement)).getLastLoadedUrl());
		// Logging out and cancelling the account must both ask for confirmation, open the login
		// screen, clear the stored user data to "" and finish the settings screen.
		for (String item : new String[] {"退出登录", "注销"}) {
			// A fresh settings screen is opened on each pass, because the previous pass finished
			// it.
			setup = AppDriver.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), SetupActivity.class));
			AppDriver.tap(setup, item);
			// The confirmation is the most recently shown dialog.
			Dialog ask = ShadowDialog.getLatestDialog();
			AppDriver.tap(ask.getWindow().getDecorView(), "确认");
			assertEquals(LoginActivity.class, AppDriver.next().getClass());
			assertEquals("", MyCommon.get_sp(setup, "FrontUser", "data_str"));
			assertTrue(setup.isFinishing());
		}
	}
}
