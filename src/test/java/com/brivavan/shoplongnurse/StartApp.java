package com.brivavan.shoplongnurse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.brivavan.shoplongnurse.common.MyCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: launches the manifest's MAIN/LAUNCHER activity,
 * follows the screens it opens, prints the texts of the screen that results and saves a PNG of it
 * as target/screen.png. Not part of the normal test run; see README for the command and options
 * (-Dapp.agree, -Dapp.login=phone/password, -Dapp.host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MyCommon.httpHost = MyCommon.getImgHost = System.getProperty("app.host", "http://localhost:8080/");
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no MAIN/LAUNCHER activity", launch);
		Activity screen = AppDriver.launch(launch);
		for (Activity next; (next = AppDriver.next()) != null; ) {
			screen = next;
		}
		if (System.getProperty("app.agree") != null) {
			AppDriver.tap(screen, "同意");
			screen = AppDriver.waitNext();
		}
		String login = System.getProperty("app.login");
		if (login != null) {
			String[] account = login.split("/", 2);
			((EditText) screen.findViewById(R.id.et_phone)).setText(account[0]);
			((EditText) screen.findViewById(R.id.et_pwd)).setText(account[1]);
			((CheckBox) screen.findViewById(R.id.cb_gou)).setChecked(true);
			screen.findViewById(R.id.btn_dl).performClick();
			screen = AppDriver.waitNext();
		}
		for (int i = 0; i < 50; i++) {
			AppDriver.idle();
			Thread.sleep(20);
		}
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getName());
		for (String text : AppDriver.texts(root)) {
			System.out.println("  " + text);
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}
}
