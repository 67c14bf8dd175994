package com.brivavan.shoplongnurse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivavan.shoplongnurse.RegisterLogin.LoginActivity;
import com.brivavan.shoplongnurse.common.MyCommon;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the backend replacement, started afresh on a free port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		// FileProvider keeps each authority's roots in a static map; the files dir of an earlier test is gone
		java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		MyCommon.httpHost = MyCommon.getImgHost = "http://localhost:" + server.port() + "/";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the login screen, as the app does once the agreement has been accepted. */
	protected Activity loginScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("AgreeTag", Context.MODE_PRIVATE)
				.edit().putBoolean("hadAgree", true).commit();
		return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
	}

	/** Fills the login form, ticks the user terms and taps 登录. */
	protected static void fillLogin(Activity login, String account, String password, boolean agree) {
		((EditText) login.findViewById(R.id.et_phone)).setText(account);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		((CheckBox) login.findViewById(R.id.cb_gou)).setChecked(agree);
		login.findViewById(R.id.btn_dl).performClick();
		AppDriver.idle();
	}

	/** Logs in as a seed user (password 123456) and returns the main screen that opens. */
	protected Activity login(String account) {
		fillLogin(loginScreen(), account, "123456", true);
		return AppDriver.waitNext();
	}
}
