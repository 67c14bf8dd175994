/*
 * Drives the institution account through its works list and the screens that each work status
 * opens: starting and ending construction, checking goods for acceptance, rejecting, and starting
 * rework. Each test asserts screen classes, status titles and pictures loaded from the server.
 * Helpers find everything by visible text. row() climbs from a text view up to its list row,
 * status() and pictures() poll that row until a title or images appear, and open() taps a name and
 * returns the next screen. photo() answers the camera intent with a JPEG written to head.jpg and
 * waits for the upload toast. recycled() binds a second item into the first item's row view to
 * check that nothing of the first stays.
 */
package com.brivavan.shoplongnurse.ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.ServerTest;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.home.BuildEndActivity;
import com.brivavan.shoplongnurse.home.BuildInfoActivity;
import com.brivavan.shoplongnurse.home.BuildRejectActivity;
import com.brivavan.shoplongnurse.home.BuildStartActivity;
import com.brivavan.shoplongnurse.home.BuildStartInfoActivity;
import com.brivavan.shoplongnurse.home.CheckEndItemActivity;
import com.brivavan.shoplongnurse.home.CheckInfoActivity;
import com.brivavan.shoplongnurse.home.CheckStartActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The institution's works: the list, construction start and end, acceptance and rework. Legacy graphics:
 * under NATIVE the app's BitmapFactory.decodeFile of the camera file needs --add-opens java.base/java.io.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "h1600dp")
public class InsWorksTest extends ServerTest {

	@Test
	public void worksListShowsEachWorkAndOpensTheScreenOfItsStatus() {
		Activity main = login("13800000002");
		Object[][] works = {{"褚明亮", "待施工", "北京市朝阳区望京街道15号楼1单元", BuildStartActivity.class, "卫生间扶手"},
				{"卫淑华", "施工已开始", "北京市海淀区中关村街道16号楼2单元", BuildStartInfoActivity.class, "防滑地垫"},
				{"蒋长青", "施工已结束", "北京市丰台区方庄街道17号楼3单元", CheckStartActivity.class, "淋浴座椅"},
				{"沈玉珍", "已验收", "北京市东城区和平里街道18号楼4单元", CheckInfoActivity.class, "轮椅"},
				{"韩振国", "验收不通过", "北京市西城区德胜门街道19号楼1单元", BuildRejectActivity.class, "紧急呼叫器"},
				{"秦桂英", "再施工已开始", "北京市丰台区方庄街道22号楼4单元", BuildStartInfoActivity.class, "烟雾报警器"},
				{"尤德胜", "再施工已结束", "北京市东城区和平里街道23号楼1单元", CheckStartActivity.class, "助行器"}};
		for (Object[] w : works) {
			assertEquals(Arrays.asList(w[0], w[1], w[2]), AppDriver.texts(row(main, (String) w[0])));
			Activity screen = open(main, (String) w[0]);
			assertEquals(w[3], screen.getClass());
			AppDriver.waitText(screen, (String) w[4]);
			// The row-reuse check runs on every screen here except BuildStartActivity.
			if (w[3] != BuildStartActivity.class)
				recycled(screen);
			screen.finish();
			// Each screen is finished and the loop idles, so the next tap lands on the main list.
			AppDriver.idle();
		}
		// The list holds 9 works, more than the 7 checked above.
		assertEquals(9, ((ListView) main.findViewById(R.id.lv_main)).getAdapter().getCount());
	}

	@Test
	public void startingWorkTakesAPhotoPerGoodsThenShowsThem() throws Exception {
		Activity main = login("13800000002");
		Activity start = open(main, "褚明亮");
		// With only one goods photographed, submitting is refused with 上传照片不完整; a photo for the
		// second goods is needed before submitting succeeds.
		photo(start, "卫生间扶手");
		AppDriver.tap(start, "提交");
		AppDriver.toast("上传照片不完整");
		photo(start, "轮椅");
		AppDriver.tap(start, "提交");
		Activity info = AppDriver.waitNext();
		assertEquals(BuildStartInfoActivity.class, info.getClass());
		// A successful submit opens the info screen and finishes the start screen.
		assertTrue(start.isFinishing());
		pictures(info, "卫生间扶手", R.id.iv_img1);
		pictures(info, "轮椅", R.id.iv_img1);
		AppDriver.tap(info, "完工拍照");
		Activity end = AppDriver.next();
		assertEquals(BuildEndActivity.class, end.getClass());
		AppDriver.waitText(end, "轮椅");
		end.finish();
		info.finish();
		// Returning to the list shows the work's new status.
		status(main, "褚明亮", "施工已开始");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the camera file for real
	public void endingWorkTakesThePhotosAfterAndShowsBoth() throws Exception {
		Activity main = login("13800000002");
		Activity info = open(main, "卫淑华");
		AppDriver.tap(info, "完工拍照");
		Activity end = AppDriver.next();
		String[] goods = {"防滑地垫", "紧急呼叫器", "烟雾报警器"};
		// the camera wrote no picture: nothing is sent; then the server cannot be reached: not saved
		AppDriver.tap((View) AppDriver.waitText(end, goods[0]).getParent().getParent(), "拍照");
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		new File(end.getFilesDir(), "head.jpg").delete();
		shadowOf(end).receiveResult(camera, Activity.RESULT_OK, null);
		String host = MyCommon.httpHost;
		// localhost port 1 normally refuses connections, so this upload fails and shows 保存失败！. The
		// host is restored before the real uploads, which would otherwise fail too.
		MyCommon.httpHost = "http://localhost:1/";
		photo(end, goods[0], "保存失败！");
		MyCommon.httpHost = host;
		for (String g : goods) {
			photo(end, g);
		}
		AppDriver.tap(end, "提交");
		Activity done = AppDriver.waitNext();
		assertEquals(BuildInfoActivity.class, done.getClass());
		// Submitting the end photos opens BuildInfoActivity and finishes both the info and end
		// screens.
		assertTrue(info.isFinishing() && end.isFinishing());
		AppDriver.until(() -> "施工已结束".equals(((TextView) done.findViewById(R.id.tv_status)).getText().toString()));
		for (String g : goods) {
			// Each goods row shows its start photo in iv_img1 and its end photo in iv_img3.
			pictures(done, g, R.id.iv_img1, R.id.iv_img3);
		}
		recycled(done);
		done.finish();
		status(main, "卫淑华", "施工已结束");
	}

	@Test
	public void acceptanceChecksAGoodsThenRejectsTheWorkWithAReason() {
		Activity main = login("13800000002");
		Activity check = open(main, "蒋长青");
		status(check, "淋浴座椅", "待验收");
		pictures(check, "淋浴座椅", R.id.iv_img1, R.id.iv_img3);
		AppDriver.tap(check, "淋浴座椅");
		Activity item = AppDriver.next();
		assertEquals(CheckEndItemActivity.class, item.getClass());
		AppDriver.waitText(item, "淋浴座椅");
		AppDriver.until(() -> ((ImageView) item.findViewById(R.id.iv_img1)).getDrawable() != null
				&& ((ImageView) item.findViewById(R.id.iv_img3)).getDrawable() != null);
		AppDriver.tap(item, "合格");
		AppDriver.toast("提交成功");
		assertTrue(item.isFinishing());
		status(check, "淋浴座椅", "验收通过");
		status(check, "助行器", "待验收");
		AppDriver.tap(check, "驳回");
		AppDriver.toast("填写驳回原因");
		((EditText) check.findViewById(R.id.et_remark)).setText("助行器高度不合适");
		AppDriver.tap(check, "驳回");
		AppDriver.toast("提交成功");
		status(main, "蒋长青", "验收不通过");
		Activity reject = open(main, "蒋长青");
		assertEquals(BuildRejectActivity.class, reject.getClass());
		AppDriver.waitText(reject, "助行器高度不合适");
	}

	@Test
	public void passingAcceptsEveryGoodsAndCheckInfoShowsIt() {
		Activity main = login("13800000002");
		Activity check = open(main, "尤德胜");
		status(check, "助行器", "已驳回");
		AppDriver.tap(check, "淋浴座椅");
		Activity item = AppDriver.next();
		((EditText) item.findViewById(R.id.et_remark)).setText("座椅松动");
		AppDriver.tap(item, "不合格");
		AppDriver.toast("提交成功");
		status(check, "淋浴座椅", "已驳回");
		AppDriver.tap(check, "通过");
		AppDriver.toast("提交成功");
		status(main, "尤德胜", "已验收");
		Activity result = open(main, "尤德胜");
		assertEquals(CheckInfoActivity.class, result.getClass());
		status(result, "淋浴座椅", "验收通过");
		status(result, "助行器", "验收通过");
		pictures(result, "助行器", R.id.iv_img1, R.id.iv_img3);
	}

	@Test
	public void reworkPhotographsOnlyTheGoodsNotYetAccepted() throws Exception {
		Activity main = login("13800000002");
		Activity reject = open(main, "韩振国");
		AppDriver.waitText(reject, "部分项目安装不牢固");
		pictures(reject, "防滑地垫", R.id.iv_img1, R.id.iv_img3);
		AppDriver.tap(reject, "重新开工");
		Activity start = AppDriver.next();
		assertEquals(BuildStartActivity.class, start.getClass());
		for (String g : new String[] {"紧急呼叫器", "烟雾报警器"}) {
			photo(start, g);
		}
		assertNull(AppDriver.find(start.getWindow().getDecorView(), "防滑地垫"));
		AppDriver.tap(start, "提交");
		Activity info = AppDriver.waitNext();
		assertEquals(BuildStartInfoActivity.class, info.getClass());
		info.finish();
		reject.finish();
		status(main, "韩振国", "再施工已开始");
		AppDriver.tap(open(main, "韩振国"), "完工拍照");
		Activity end = AppDriver.next();
		for (String g : new String[] {"紧急呼叫器", "烟雾报警器"}) {
			photo(end, g);
		}
		assertNull(AppDriver.find(end.getWindow().getDecorView(), "防滑地垫"));
		AppDriver.tap(end, "提交");
		Activity done = AppDriver.waitNext();
		AppDriver.until(() -> "再施工已结束".equals(((TextView) done.findViewById(R.id.tv_status)).getText().toString()));
	}

	/** Taps the work of this elderly person in the list and returns the screen it opens. */
	private static Activity open(Activity main, String name) {
		AppDriver.tap(main, name);
		return AppDriver.next();
	}

	/** The list row (the view the ListView holds) that shows text. */
	private static View row(Activity screen, String text) {
		// Climbs from the text view until the parent is the ListView. If the text has no ListView
		// ancestor, a non-View parent is reached and the cast throws.
		View v = AppDriver.waitText(screen, text);
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Waits until the row showing name shows this status title (the works list reloads when it comes back). */
	private static void status(Activity main, String name, String title) {
		// Finds the row again on every poll, because the list reloads and its row views can be
		// replaced.
		AppDriver.until(() -> title.equals(((TextView) row(main, name).findViewById(R.id.tv_status)).getText().toString()));
	}

	/** Waits until the row of these goods shows a picture loaded from the server in each ImageView. */
	private static void pictures(Activity screen, String goods, int... ids) {
		for (int id : ids) {
			// Each id is polled on its own, finding the row afresh each time.
			AppDriver.until(() -> ((ImageView) row(screen, goods).findViewById(id)).getDrawable() != null);
		}
	}

	/** Draws row 1, without its start record, in the row view of row 0: nothing of row 0's goods stays. */
	private static void recycled(Activity screen) {
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.lv_main)).getAdapter();
		// Builds a new row view for item 0 and waits until its picture loads.
		View row = adapter.getView(0, null, screen.findViewById(R.id.lv_main));
		AppDriver.until(() -> ((ImageView) row.findViewById(R.id.iv_img1)).getDrawable() != null);
		((JSONObject) adapter.getItem(1)).remove("elderlyGoodsRecordStart");
		// Binds item 1 into row 0's view as the reused view. The goods name and picture left by
		// item 0 must be cleared, not kept.
		adapter.getView(1, row, screen.findViewById(R.id.lv_main));
		assertEquals("", ((TextView) row.findViewById(R.id.tv_goodsName)).getText().toString());
		assertNull(((ImageView) row.findViewById(R.id.iv_img1)).getDrawable());
	}

	private static void photo(Activity screen, String goods) throws Exception {
		// Uses the success toast that a normal upload shows.
		photo(screen, goods, "保存成功！");
	}

	/** Taps 拍照 beside these goods, answers the camera with a real JPEG and waits until the upload is told; a saved one shows. */
	private static void photo(Activity screen, String goods, String told) throws Exception {
		View sub = (View) AppDriver.waitText(screen, goods).getParent().getParent();
		AppDriver.tap(sub, "拍照");
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.rgb(40, 120, 200));
		try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "head.jpg"))) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Clears earlier toasts so the check below matches this upload's toast and not a previous
		// one.
		ShadowToast.reset();
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		AppDriver.toast(told);
		// Only a saved upload shows a picture. The goods view is found again because the row may
		// have been redrawn since the tap.
		if (told.equals("保存成功！")) AppDriver.until(() -> {
			View now = (View) AppDriver.find(screen.getWindow().getDecorView(), goods).getParent().getParent();
			return ((ImageView) now.findViewById(R.id.iv_img1)).getDrawable() != null;
		});
	}
}
