/*
 * Drives the app's order screens for two staff logins and checks what they show against fixed
 * order data: tab counts, list rows and paging, detail text, and which action buttons each status
 * shows. Tests that use the list start with orders(), which logs in and stores the main screen and
 * its pull-to-refresh list in fields that rows() and later polling lambdas read. Screens opened by
 * a tap are taken with AppDriver.next(). The service-record test chains three helpers:
 * recordScreen opens the start or end screen, grants any permissions it asked for and feeds a GPS
 * fix. photo answers the camera intent with a JPEG written to head.jpg. submit adds the remark and
 * waits until the app has closed both the record screen and the detail.
 */
package com.brivavan.shoplongnurse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.ServerTest;
import com.brivavan.shoplongnurse.common.EvilTransform;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The nurse's (13800000004) and the nurse aide's (13800000005) orders: lists, detail and accepting, service records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends ServerTest {
	/**
	 * Set only by orders(), so rows() and the lambdas that call it work only after orders() has
	 * run in the same test.
	 */
	private Activity main;
	private PullToRefreshListView pull;

	/**
	 * Waits for the waiting tab's title with its count, such as 待接单(12), so the assertions that
	 * follow see a loaded list rather than an empty one.
	 */
	private Activity orders(String account, String waiting) {
		main = login(account);
		pull = main.findViewById(R.id.pull_refresh_list);
		AppDriver.waitText(main, waiting);
		return main;
	}

	/**
	 * Reads the item count of the ListView inside the pull-to-refresh wrapper, which the tests
	 * compare with page sizes and tab counts.
	 */
	private int rows() {
		return pull.getRefreshableView().getCount();
	}

	/** Waits until the server's picture has been drawn into the view. */
	private static void picture(View view) {
		// Polls until a bitmap has been set; a null drawable or any other kind of drawable keeps
		// it waiting.
		AppDriver.until(() -> ((ImageView) view).getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * The aide has 12 waiting orders. The first page holds 10, pulling with false brings the other
	 * 2 (10 + 2 = 12, the tab's count), and pulling with true reloads back to the first 10.
	 */
	@Test
	public void theAidesOrderListShowsCountsRowsPicturesAndPages() {
		orders("13800000005", "待接单(12)");
		View home = main.getWindow().getDecorView();
		// Each tab title carries its count, and the title doubles as the failure message when find
		// gives null.
		for (String tab : new String[] {"已接单(2)", "服务已开始(1)", "服务已完成(1)", "已取消(1)", "已评价(1)", "已删除(1)"}) {
			assertNotNull(tab, AppDriver.find(home, tab));
		}
		assertEquals(10, rows());
		View first = pull.getRefreshableView().getChildAt(0);
		// The first row is one order with two goods, and its total adds up: 30.00 × 1 + 80.00 =
		// 110.00.
		for (String text : new String[] {"预约时间:2025-07-01 08:00", "待接单", "¥110.00", "助餐服务(午餐一份)", "¥30.00", "x 1",
				"助浴服务(60分钟)", "¥80.00"}) {
			assertNotNull(text, AppDriver.find(first, text));
		}
		picture(first.findViewById(R.id.iv_goodsimg));
		AppDriver.pull(pull, false);
		assertEquals(12, rows());
		AppDriver.pull(pull, true);
		assertEquals(10, rows());
		AppDriver.tap(main, "服务已完成(1)");
		// Switching tabs reloads the list, so this waits for the single completed order instead of
		// reading the previous 10 rows.
		AppDriver.until(() -> rows() == 1);
		AppDriver.tap(pull, "康复理疗(60分钟)");
		Activity detail = AppDriver.next();
		assertEquals(OrderDetailActivity.class, detail.getClass());
		// The detail screen gets the tapped order's business code through its intent.
		assertEquals("OB016", detail.getIntent().getStringExtra("orderBusinessCode"));
	}

	private static boolean shown(Activity screen, int id) {
		// isShown is true only when the view and every ancestor are visible, so a hidden parent
		// also counts as not shown.
		return screen.findViewById(id).isShown();
	}

	/**
	 * The nurse starts with 3 waiting orders. After accepting one, the waiting tab drops to 2 and
	 * the accepted tab shows 3.
	 */
	@Test
	public void theNurseOpensAWaitingOrderAndAcceptsIt() {
		orders("13800000004", "待接单(3)");
		AppDriver.tap(pull, "康复理疗(60分钟)");
		Activity detail = AppDriver.next();
		AppDriver.waitText(detail, "订单类型：单独服务类");
		View page = detail.getWindow().getDecorView();
		// The detail total matches one goods line: 150.00 × 2 = 300.00.
		for (String text : new String[] {"预约时间:2025-07-20 09:00", "待接单", "¥300.00", "¥150.00", "x 2", "收件人：秦桂英",
				"手机：13923456773", "地址：北京市丰台区方庄街道22号楼4单元", "付款类型：支付宝"}) {
			assertNotNull(text, AppDriver.find(page, text));
		}
		picture(detail.findViewById(R.id.iv_goodsimg));
		// While waiting, only the accept button shows; both serve buttons stay hidden.
		assertTrue(shown(detail, R.id.btn_receipt) && !shown(detail, R.id.btn_start_serve) && !shown(detail, R.id.btn_end_serve));
		AppDriver.tap(detail, "接单");
		// Accepting asks for confirmation first; the order changes only after 确认 is tapped in that
		// dialog.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertNotNull(AppDriver.find(ask.getWindow().getDecorView(), "确认接单吗?"));
		AppDriver.tap(ask.getWindow().getDecorView(), "确认");
		AppDriver.waitText(detail, "已接单");
		// Once the status reads 已接单, the start button replaces the accept button.
		assertTrue(shown(detail, R.id.btn_start_serve) && !shown(detail, R.id.btn_receipt));
		AppDriver.tap(detail, "返回");
		// Going back reloads the main screen, so the new tab count is waited for rather than read
		// at once.
		AppDriver.waitText(main, "已接单(3)");
		assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "待接单(2)"));
		AppDriver.tap(main, "服务已开始(1)");
		AppDriver.until(() -> rows() == 1);
		AppDriver.tap(pull, "助浴服务(60分钟)");
		Activity started = AppDriver.next();
		AppDriver.waitText(started, "服务中");
		// A started order shows 服务中 with only the end button.
		assertTrue(shown(started, R.id.btn_end_serve) && !shown(started, R.id.btn_start_serve));
	}

	/** The GPS fix that the location shadow gives (WGS-84), near the given place. */
	private static void fix(double lat, double lon) {
		// Accuracy of 5 m, and both wall-clock and elapsed-realtime stamps taken now, so the fix
		// carries current times.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric's LocationManager shadow hands this fix to listeners registered on the
		// application's LocationManager.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** Takes a photo with the button, as the camera app would, and waits until its upload shows in the slot. */
	private static void photo(Activity screen, String button, int slot, int color) throws IOException {
		AppDriver.tap(screen, button);
		// getNextStartedActivity removes and returns the intent the tap started, so the assertion
		// checks that the button asked for image capture.
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(color);
		// The shot goes to head.jpg in the screen's files directory before the result is
		// delivered.
		try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "head.jpg"))) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data intent, so the picture reaches the app only through the file
		// written above.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		picture(screen.findViewById(slot));
	}

	/** From the detail, opens the start (or end) screen, allows what it asks, then it gets a GPS fix near lat/lon and shows its address. */
	private static Activity recordScreen(Activity detail, int button, String title, double lat, double lon, String place) {
		// Clicks the view directly by id rather than finding it by text.
		detail.findViewById(button).performClick();
		Activity screen = AppDriver.next();
		assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		// If the screen asked for permissions, they are granted in the shadow application and
		// answered with a zero-filled result array; zero is PackageManager.PERMISSION_GRANTED, so
		// every permission reads as granted.
		ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
		if (asked != null) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
			screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		}
		// The fix is given only after the grant above.
		fix(lat, lon);
		AppDriver.waitText(screen, place);
		// The title that was checked on opening now shows the resolved address instead.
		assertEquals(place, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		return screen;
	}

	/** Takes the photos into the slots, writes the remark and submits; the app then closes its screens down to the list. */
	private static void submit(Activity detail, Activity screen, String remark, int... slots) throws IOException {
		// Slot 0 uses 拍照一 and blue 200, slot 1 uses 拍照二 and blue 100 (200 - 100 × i). A third slot
		// would reuse 拍照二 with blue 0.
		for (int i = 0; i < slots.length; i++) photo(screen, i == 0 ? "拍照一" : "拍照二", slots[i], Color.rgb(40, 120, 200 - 100 * i));
		((EditText) screen.findViewById(R.id.et_remark)).setText(remark);
		AppDriver.tap(screen, "提交");
		AppDriver.toast("提交成功");
		// After the success toast, the app finishes both the record screen and the detail it came
		// from; the test waits for both.
		AppDriver.until(() -> detail.isDestroyed() && screen.isDestroyed());
	}

	/** Legacy graphics: under NATIVE the app's BitmapFactory.decodeFile of the camera file needs --add-opens java.base/java.io. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void theAideStartsAndEndsTheServiceWithPhotosAtAPlace() throws IOException {
		// An accepted order of the aide is opened, and the test waits for its start button before
		// the record flow.
		orders("13800000005", "待接单(12)");
		AppDriver.tap(main, "已接单(2)");
		AppDriver.until(() -> rows() == 2);
		AppDriver.tap(pull, "助餐服务(午餐一份)");
		Activity detail = AppDriver.next();
		AppDriver.until(() -> shown(detail, R.id.btn_start_serve));
		String place = "北京市东城区东长安街天安门广场";
		Activity start = recordScreen(detail, R.id.btn_start_serve, "上传开始服务照片", 39.9073, 116.3913, place);
		// The start screen asked for fine location among its permissions.
		assertTrue(Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
		start.findViewById(R.id.tv_address).performClick();
		Activity map = AppDriver.next();
		assertEquals(ShowLocationActivity.class, map.getClass());
		// The map screen receives the coordinates as strings made by String.valueOf of the
		// transformed doubles, so only that exact formatting matches.
		double[] gcj = EvilTransform.transform(39.9073, 116.3913); // the fix as sent, in the map's coordinates
		assertEquals(String.valueOf(gcj[0]), map.getIntent().getStringExtra("lat"));
		assertEquals(String.valueOf(gcj[1]), map.getIntent().getStringExtra("lon"));
		assertEquals(place, ((TextView) map.findViewById(R.id.tv_title_pos)).getText().toString());
		assertEquals(place, ((TextView) map.findViewById(R.id.tv_address_pos)).getText().toString());
		AppDriver.tap(map, "返回");
		AppDriver.tap(start, "提交");
		// Submitting with no photo is refused with 请上传图片, and the screen stays open for the submit
		// below.
		AppDriver.toast("请上传图片");
		submit(detail, start, "老人精神很好", R.id.iv_img1);

		AppDriver.tap(main, "服务已开始(1)");
		// The started tab goes from 1 to 2 once the submitted start record reloads the list.
		AppDriver.waitText(main, "服务已开始(2)");
		AppDriver.tap(pull, "助餐服务(午餐一份)");
		Activity started = AppDriver.next();
		AppDriver.waitText(started, "备注：老人精神很好");
		picture(started.findViewById(R.id.iv_img1));
		AppDriver.until(() -> shown(started, R.id.btn_end_serve));
		Activity end = recordScreen(started, R.id.btn_end_serve, "上传结束服务照片", 39.9946, 116.4678, "北京市朝阳区望京街道望京西园");
		// The end record takes two photos where the start record took one.
		submit(started, end, "服务完成，已清洁", R.id.iv_img1, R.id.iv_img2);

		AppDriver.tap(main, "服务已完成(1)");
		AppDriver.waitText(main, "服务已完成(2)");
		AppDriver.tap(pull, "助餐服务(午餐一份)");
		Activity done = AppDriver.next();
		AppDriver.waitText(done, "服务完成");
		assertNotNull(AppDriver.find(done.getWindow().getDecorView(), "备注：老人精神很好"));
		assertNotNull(AppDriver.find(done.getWindow().getDecorView(), "备注：服务完成，已清洁"));
		// The completed detail shows the start photo in iv_img1 and the two end photos in iv_img3
		// and iv_img4; iv_img2 stays empty because the start record had a single photo.
		for (int img : new int[] {R.id.iv_img1, R.id.iv_img3, R.id.iv_img4}) picture(done.findViewById(img));
		assertNull(((ImageView) done.findViewById(R.id.iv_img2)).getDrawable());
	}

	/** A record needs an accepted or started order: the screen checks the status it was given, the server the order's own. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void aRecordForAnOrderInAnotherStatusIsRefused() throws IOException {
		// Logs in without orders(), so this test never reads the list fields.
		login("13800000005");
		Activity ended = AppDriver.start(screenFor("OB016", 14));
		// With status 14 passed in, the screen titles itself 状态异常 and refuses to submit.
		assertEquals("状态异常", ((TextView) ended.findViewById(R.id.tv_title)).getText().toString());
		AppDriver.tap(ended, "提交");
		AppDriver.toast("订单状态异常");
		// Status 13 passes the screen's own check, so a photo can be taken, but the server still
		// refuses because of OB016's real status, and the screen stays open.
		Activity stale = AppDriver.start(screenFor("OB016", 13)); // opened as if OB016 were still in service
		photo(stale, "拍照一", R.id.iv_img1, Color.GRAY);
		// Clears earlier toasts so the check below cannot match the first 订单状态异常 toast.
		ShadowToast.reset();
		AppDriver.tap(stale, "提交");
		AppDriver.toast("订单状态异常");
		assertFalse(stale.isFinishing());
	}

	/**
	 * Opens the record screen directly, with the order code and a status number under the keys the
	 * app reads.
	 */
	private static Intent screenFor(String order, int status) {
		return new Intent(RuntimeEnvironment.getApplication(), OrderStartEndActivity.class)
				.putExtra("orderBusinessCode", order).putExtra("status", status);
	}
}
