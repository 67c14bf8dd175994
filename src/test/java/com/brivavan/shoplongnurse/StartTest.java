/*
 * Checks how the app starts, without a server. The package's launcher intent shows the splash,
 * which opens the agreement screen on a first start. Once the agreement is accepted and a login is
 * stored, the splash opens instead the main screen of the stored user type. storeLogin writes both
 * preferences directly, so each test picks its path by what it stores before launching. The tab
 * tests switch fragments with the one_layout and two_layout views and read what fl_content holds.
 */
package com.brivavan.shoplongnurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivavan.shoplongnurse.RegisterLogin.AgreementDialogActivity;
import com.brivavan.shoplongnurse.RegisterLogin.LoginActivity;
import com.brivavan.shoplongnurse.elderly.ElderlyFragment;
import com.brivavan.shoplongnurse.home.AssessorElderlyFragment;
import com.brivavan.shoplongnurse.home.NursingOrderFragment;
import com.brivavan.shoplongnurse.home.ServeOrderFragment;
import com.brivavan.shoplongnurse.ins.InsFragment;
import com.brivavan.shoplongnurse.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start of the app, and the main screen of each kind of user with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Each row holds a stored userType code, the main activity expected for it and the fragment
	 * its home tab shows in fl_content.
	 */
	private static final Object[][] MAIN_SCREENS = {
			{"1", BaseTabElderlyActivity.class, ElderlyFragment.class},
			{"6", BaseTabInsActivity.class, InsFragment.class},
			{"7", BaseTabMedActivity.class, AssessorElderlyFragment.class},
			{"8", BaseTabNurseActivity.class, NursingOrderFragment.class},
			{"9", BaseTabNurseaideActivity.class, ServeOrderFragment.class}};

	private Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		return AppDriver.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Writes the JSON shape the app keeps after a login. userType goes in unquoted, as a number,
	 * and the user code is "U" plus the type, so "7" gives U7.
	 */
	private void storeLogin(String userType) {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("AgreeTag", Context.MODE_PRIVATE).edit().putBoolean("hadAgree", true).commit();
		app.getSharedPreferences("FrontUser", Context.MODE_PRIVATE).edit().putString("data_str",
				"{\"user\":{\"userType\":" + userType + ",\"userCode\":\"U" + userType + "\",\"name\":\"测试\"}}").commit();
	}

	@Test
	public void firstStartAsksForAgreementThenShowsLogin() {
		Activity splash = launch();
		// The splash opens the agreement screen only because nothing is stored yet; accepting
		// opens login and finishes the splash.
		assertTrue(splash instanceof xj_SplashActivity);
		Activity agreement = AppDriver.next();
		assertTrue(agreement instanceof AgreementDialogActivity);
		AppDriver.tap(agreement, "同意");
		assertTrue(AppDriver.next() instanceof LoginActivity);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void decliningTheAgreementEndsTheApp() {
		Activity splash = launch();
		// Declining finishes the splash and opens nothing further.
		AppDriver.tap(AppDriver.next(), "不同意");
		assertTrue(splash.isFinishing());
		assertEquals(null, AppDriver.next());
	}

	@Test
	public void aStoredLoginOpensTheMainScreenOfItsUserType() {
		// Each pass overwrites the stored user, so each launch sees only that user type.
		for (Object[] screen : MAIN_SCREENS) {
			storeLogin((String) screen[0]);
			launch();
			assertEquals(screen[1], AppDriver.next().getClass());
		}
	}

	@Test
	public void eachMainScreenSwitchesBetweenItsHomeAndMine() {
		for (Object[] screen : MAIN_SCREENS) {
			storeLogin((String) screen[0]);
			FragmentActivity main = (FragmentActivity) AppDriver.launch(
					new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[1]));
			// The main screen starts on its home fragment; Mine and back must switch it both ways.
			assertEquals(screen[2], shown(main));
			main.findViewById(R.id.two_layout).performClick();
			AppDriver.idle();
			assertEquals(MineFragment.class, shown(main));
			main.findViewById(R.id.one_layout).performClick();
			AppDriver.idle();
			assertEquals(screen[2], shown(main));
		}
	}

	private static Class<?> shown(FragmentActivity main) {
		// If fl_content held no fragment, getClass() would throw and fail the test.
		Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
		return fragment.getClass();
	}
}
