/*
 * Picks the first screen. If "hadAgree" in the "AgreeTag" preferences is set, it opens the home
 * screen for the saved userType and closes. Otherwise it opens the agreement screen once and
 * waits. The check runs in onResume, so it repeats when the agreement screen closes and the splash
 * shows again. The receiver registered in onCreate closes the splash on a "finish_guide"
 * broadcast, and onDestroy unregisters it.
 */
package com.brivavan.shoplongnurse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivavan.shoplongnurse.RegisterLogin.AgreementDialogActivity;
import com.brivavan.shoplongnurse.RegisterLogin.LoginActivity;
import com.brivavan.shoplongnurse.common.MyCommon;

/**
 * 启动页：未同意隐私协议时先打开协议，拒绝（finish_guide 广播）则关闭；
 * 同意后按已保存登录的 userType 打开主界面，没有登录则打开登录页。
 */
public class xj_SplashActivity extends AppCompatActivity {
	/**
	 * Set on the first unagreed resume, so later resumes with the flag still unset do not open the
	 * agreement screen a second time.
	 */
	private boolean asked = false;

	private BroadcastReceiver finish_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		registerReceiver(finish_receiver, new IntentFilter("finish_guide"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getSharedPreferences("AgreeTag", MODE_PRIVATE).getBoolean("hadAgree", false)) {
			startActivity(new Intent(this, mainScreen()));
			finish();
		} else if (!asked) {
			asked = true;
			startActivity(new Intent(this, AgreementDialogActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finish_receiver);
	}

	/** The same routing by userType as LoginActivity. */
	private Class<?> mainScreen() {
		// optString yields "" when no userType is saved, which falls to default and opens
		// LoginActivity. For example, "6" opens BaseTabInsActivity.
		switch (MyCommon.get_user(this).optString("userType")) {
		case "1":
			return BaseTabElderlyActivity.class;
		case "6":
			return BaseTabInsActivity.class;
		case "7":
			return BaseTabMedActivity.class;
		case "8":
			return BaseTabNurseActivity.class;
		case "9":
			return BaseTabNurseaideActivity.class;
		default:
			return LoginActivity.class;
		}
	}
}
