/*
 * Tests push handling per phone maker, overwriting Build.MANUFACTURER before each case and driving
 * real screens through AppDriver and the login helpers from ServerTest. It checks that login sends
 * the token of the matching push service and that a granted permission leads to a token broadcast.
 * It also checks how a pushed call is shown, and how an arrived message starts a ringing thread.
 * That thread's state is read from the file longnurs/11.txt, written as "tag-count". ShadowLog,
 * the notification shadows and ShadowMediaPlayer stand in for the device when observing effects.
 */
package com.brivavan.shoplongnurse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.home.AssessorElderlyFragment;
import com.brivavan.shoplongnurse.home.NursingOrderFragment;
import com.brivavan.shoplongnurse.home.ServeOrderFragment;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Push registration by phone brand, pushed messages and the alert loop they start. */
public class PushTest extends ServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared pushed message; its last two strings are what pushedCall expects as the
	 * notification's title and text.
	 */
	private final MiPushMessage call = new MiPushMessage("", "", "{}", "来电", "张三请求视频通话");

	private static void brand(String maker) {
		// Build.MANUFACTURER is a static final field, so only reflection can change it.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
	}

	private static String log(String tag) {
		// Returns the message of the first entry under the tag, or null when there is none. The
		// login request body is read this way, with its URL as the tag.
		return ShadowLog.getLogsForTag(tag).isEmpty() ? null : ShadowLog.getLogsForTag(tag).get(0).msg;
	}

	@Test
	public void loginSendsThePushTokenOfThePhonesBrand() throws Exception {
		// maker, os, the log line the brand's token arrives with
		String[][] brands = {{"Xiaomi", "xiaomi", "xiaomi_token"}, {"samsung", "other", "xiaomi_token"},
				{"HUAWEI", "huawei", "huawei_token"}, {"OPPO", "oppo", "oppo regid"}, {"vivo", "vivo", "sss"}};
		// The log is cleared at the start of each round, so log(b[2]) only sees this round's
		// token. The samsung row expects os "other" together with the token logged under
		// "xiaomi_token".
		for (String[] b : brands) {
			brand(b[0]);
			ShadowLog.clear();
			Activity login = loginScreen();
			// Waits for the token to be logged before filling the form, so the login request is
			// sent with it.
			AppDriver.until(() -> log(b[2]) != null);
			fillLogin(login, "13800000001", "123456", true);
			AppDriver.waitNext();
			JSONObject sent = new JSONObject(log(MyCommon.getHttpUrl("User/LoginLongNurs")));
			assertEquals(b[1], sent.getString("os"));
			assertEquals(log(b[2]), sent.getString("regId"));
			assertNotEquals("", sent.getString("regId"));
		}
	}

	@Test
	public void aGrantedPermissionRegistersAgain() {
		brand("Xiaomi");
		String[] asked = {Manifest.permission.READ_PHONE_STATE};
		new MiPushMessageReceiver().onRequirePermissions(app, asked);
		// onRequirePermissions starts a screen; launch shows it as the only screen on the driver's
		// stack.
		Activity permission = AppDriver.launch(shadowOf(app).getNextStartedActivity());
		assertArrayEquals(asked, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
		// Clearing here makes index 0 below the broadcast sent after the grant.
		shadowOf(app).clearBroadcastIntents();
		shadowOf(app).grantPermissions(asked);
		// The test supplies both the grant and the callback, so the screen sees the permission
		// held and reacts as it would after a real dialog.
		permission.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
		AppDriver.idle();
		assertTrue(permission.isFinishing());
		Intent token = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("xiaomi_get_token_tag", token.getAction());
		assertFalse(token.getStringExtra("token").isEmpty());
		// asked again when all are held: nothing to ask, and the screen closes at once
		new MiPushMessageReceiver().onRequirePermissions(app, asked);
		// start returns the activity right after setup, so isFinishing shows it closed itself
		// during creation.
		assertTrue(AppDriver.start(shadowOf(app).getNextStartedActivity()).isFinishing());
	}

	private Notification pushedCall() {
		new MiPushMessageReceiver().onReceivePassThroughMessage(app, call);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// The notification must name channel "chat", and that channel must also exist on the
		// manager.
		assertEquals("chat", shown.getChannelId());
		assertTrue(manager.getNotificationChannel("chat") != null);
		assertEquals("来电", shadowOf(shown).getContentTitle());
		assertEquals("张三请求视频通话", shadowOf(shown).getContentText());
		return shown;
	}

	@Test
	public void onAXiaomiPhoneAPushedCallOpensTheCallFullScreen() {
		loginScreen();
		brand("Xiaomi");
		Notification shown = pushedCall();
		// The full-screen intent is a PendingIntent; its shadow returns the saved Intent, whose
		// component must be VideoCallActivity.
		assertEquals(VideoCallActivity.class.getName(),
				shadowOf(shown.fullScreenIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void onOtherPhonesAPushedCallOpensTheHomeOfTheLoggedInUser() throws Exception {
		brand("samsung");
		// Each phone number logs in as a different kind of user, paired with the fragment that
		// user's home must show in R.id.fl_content.
		Object[][] homes = {{"13800000003", AssessorElderlyFragment.class}, {"13800000005", ServeOrderFragment.class},
				{"13800000004", NursingOrderFragment.class}};
		for (Object[] home : homes) {
			login((String) home[0]);
			// send() fires the content PendingIntent, which starts an activity; AppDriver.next
			// picks up that start and shows it.
			pushedCall().contentIntent.send();
			FragmentActivity main = (FragmentActivity) AppDriver.next();
			assertEquals(BaseTabActivity.class, main.getClass());
			assertEquals(home[1], main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass());
		}
	}

	private String flag() throws Exception {
		// Reads the alert file as "tag-count" text, for example "0-2", and throws while the file
		// does not exist yet.
		return new String(Files.readAllBytes(new File(app.getFilesDir(), "longnurs/11.txt").toPath()));
	}

	@Test
	public void anArrivedMessageRingsAndCountsUntilItIsClicked() throws Exception {
		brand("Xiaomi");
		// Every source reports a 1000 ms duration and no preparation delay, so the shadow player
		// reaches STARTED without waiting.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MiPushMessageReceiver receiver = new MiPushMessageReceiver();
		// Threads alive before the message are recorded, so the thread the message starts can be
		// picked out afterwards.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		receiver.onNotificationMessageArrived(app, call);
		// "0-1" after the first ring means tag 0, still ringing, with a count of 1.
		AppDriver.until(() -> "0-1".equals(flagOrNull()));
		Set<Thread> loop = new HashSet<>(Thread.getAllStackTraces().keySet());
		loop.removeAll(before);
		// Of the new threads, only the one with MiPushMessageReceiver in its stack is kept as the
		// ringing loop.
		loop.removeIf(t -> !Arrays.toString(t.getStackTrace()).contains("MiPushMessageReceiver"));
		Thread ringing = loop.iterator().next();
		assertEquals(ShadowMediaPlayer.State.STARTED,
				shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(receiver, "player")).getState());
		ringing.interrupt(); // the 33 s until the next ring are over
		AppDriver.until(() -> "0-2".equals(flagOrNull()));

		// A click, even through a new receiver instance, writes "1-0": tag 1 stops the loop and
		// the count resets. This works because the file is the state the two instances share.
		new MiPushMessageReceiver().onNotificationMessageClicked(app, call);
		assertEquals("1-0", flag());
		// The click opens the splash and names the alert file in the "fileName" extra.
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(xj_SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals("11.txt", splash.getStringExtra("fileName"));
		// The second interrupt wakes the loop. It must now see tag 1 and end within 5 s, leaving
		// the file at "1-0".
		ringing.interrupt();
		ringing.join(5000);
		assertFalse(ringing.isAlive());
		assertEquals("1-0", flag());
	}

	/**
	 * Lets until poll the file before it is first written.
	 */
	private String flagOrNull() {
		try {
			return flag();
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void theAlertFileHoldsTagAndCountAndStaysAlone() throws Exception {
		MiPushMessageReceiver receiver = new MiPushMessageReceiver();
		File dir = new File(app.getFilesDir(), "longnurs");
		String flag = dir + File.separator + "11.txt";
		// With no file, read_tag gives 1 and read_count gives 0, which reads as a stopped loop.
		assertEquals(1, receiver.read_tag(flag)); // no file: stopped
		assertEquals(0, receiver.read_count(flag));
		receiver.out_write(dir.getPath(), "a.txt", "x");
		receiver.out_write(dir.getPath(), "11.txt", "0-3"); // a lone other file stays
		assertTrue(new File(dir, "a.txt").exists());
		assertEquals(0, receiver.read_tag(flag));
		assertEquals(3, receiver.read_count(flag));
		receiver.out_write(dir.getPath(), "11.txt", "7"); // two files: the other goes
		assertFalse(new File(dir, "a.txt").exists());
		// A file holding only "7" has no count part, so the tag is 7 and the count falls back to
		// 0.
		assertEquals(7, receiver.read_tag(flag));
		assertEquals(0, receiver.read_count(flag));
	}

	@Test
	public void theOppoServiceLogsEachMessage() {
		// setupService runs the service through its creation, so processMessage works on a fully
		// created instance.
		OppoPushMessageService service = Robolectric.setupService(OppoPushMessageService.class);
		service.processMessage(app, new AppMessage("订单已派发"));
		service.processMessage(app, new SptDataMessage("{\"type\":1}"));
		// Each message kind is logged under its own tag: app messages under "1111" and data
		// messages under "2222".
		assertEquals("订单已派发", log("1111"));
		assertEquals("{\"type\":1}", log("2222"));
	}
}
