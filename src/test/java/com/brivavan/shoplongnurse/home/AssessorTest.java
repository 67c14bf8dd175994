/*
 * Exercises the assessor's screens against a fresh server per test: the tabbed job list with its
 * counts and paging, picking goods through to uploading a contract photo and submitting, the
 * detail pages, and a rejected job assessed again. Each test calls assessor() first, since it sets
 * main and pull, which the rest reads, and turns BadSign off. BadSign replaces MyCommon.getSign
 * through a Robolectric shadow, which takes effect because the common package is instrumented in
 * @Config. Tab labels carry counts that follow the server state: one submission turns 待评估(12) into
 * 待评估(11).
 */
package com.brivavan.shoplongnurse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.RejectDetialsActivity;
import com.brivavan.shoplongnurse.ServerTest;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** The assessor's jobs (seed account 13800000003, U003): the list, a new assessment, details, rejected ones. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.brivavan.shoplongnurse.common", shadows = AssessorTest.BadSign.class)
public class AssessorTest extends ServerTest {

	/** Makes the app sign its requests wrongly while on; otherwise the app's own sign. */
	@Implements(MyCommon.class)
	public static class BadSign {
		/**
		 * Static, so it outlives a test; assessor() clears it so a test that left it on cannot
		 * affect the next.
		 */
		static boolean on;

		/**
		 * Replaces getSign for every caller in the app, including its request code.
		 */
		@Implementation
		protected static String getSign(String timeStr) {
			// With the flag off, the real method runs through Real, so only the flag changes the
			// sign.
			return on ? "0123456789abcdef0123456789abcdef" : reflector(Real.class).getSign(timeStr);
		}

		@ForType(MyCommon.class)
		interface Real {
			@Static
			@Direct
			String getSign(String timeStr);
		}
	}

	private Activity main;
	private PullToRefreshListView pull;

	private void assessor() {
		BadSign.on = false;
		main = login("13800000003");
		pull = main.findViewById(R.id.pull_refresh_list);
		// The seed data gives this assessor 12 pending jobs.
		AppDriver.waitText(main, "待评估(12)");
	}

	private int rows() {
		return pull.getRefreshableView().getCount();
	}

	@Test
	public void listShowsCountsAndRowsAndPagesUntilAShortPage() {
		assessor();
		for (String tab : new String[] {"已评估(2)", "评估被认可(3)", "评估被驳回(2)", "再评估(2)"}) {
			assertNotNull(AppDriver.find(main.getWindow().getDecorView(), tab));
		}
		// Pages hold 10 rows. Pulling up adds page 2, with 2 rows, for 12 in all, and its
		// shortness ends paging.
		assertEquals(10, rows());
		assertNotNull(AppDriver.find(pull, "王秀英"));
		assertNotNull(AppDriver.find(pull, "北京市东城区和平里街道3号楼1单元"));
		AppDriver.pull(pull, false);
		assertEquals(12, rows());
		// Scrolls to the last row, index 11, so it is drawn and its name can be found.
		pull.getRefreshableView().setSelection(11);
		assertNotNull(AppDriver.waitText(pull, "陈金花"));
		AppDriver.pull(pull, false); // page 2 came back short: nothing more is asked for
		assertEquals(12, rows());
		// Pulling down reloads only the first page of 10.
		AppDriver.pull(pull, true);
		assertEquals(10, rows());
		AppDriver.tap(main, "评估被驳回(2)");
		// Switching tab replaces the rows; this tab's 2 rows are fewer than a page.
		AppDriver.until(() -> rows() == 2);
		assertNotNull(AppDriver.waitText(pull, "杨翠花"));
		assertNotNull(AppDriver.find(pull, "朱永福"));
		AppDriver.pull(pull, false); // a short first page ends paging too
		assertEquals(2, rows());
		// a row lacking a field, drawn in the row view of another person, shows and opens nothing of theirs
		ListAdapter adapter = pull.getRefreshableView().getAdapter();
		// Inflates row 0's view, then reuses it for item 1 after removing its assessMessage. The
		// name must be cleared, and performClick must return false, meaning no click is handled.
		View row = adapter.getView(0, null, pull.getRefreshableView());
		((JSONObject) adapter.getItem(1)).remove("assessMessage");
		adapter.getView(1, row, pull.getRefreshableView());
		assertEquals("", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertFalse(row.findViewById(R.id.rl_out).performClick());
	}

	@Test
	public void theServerRefusesAWrongSignAndTheScreenSaysSo() {
		assessor();
		// The flag is set after login, so only the tab's request carries the wrong sign.
		BadSign.on = true;
		AppDriver.tap(main, "评估被驳回(2)");
		AppDriver.toast("签名错误");
		// The refused request leaves the 10 pending rows as they were.
		assertEquals(10, rows());
	}

	/** Ticks the check box in the row of that goods. */
	private static void tick(Activity screen, String goods) {
		((View) AppDriver.waitText(screen, goods).getParent()).findViewById(R.id.cb_item).performClick();
	}

	/** On AssessSubmitActivity: submit is refused without a photo; a camera photo this wide is uploaded and previewed; submit. */
	private static Activity photoAndSubmit(Activity submit, int width) throws Exception {
		AppDriver.tap(submit, "提交");
		AppDriver.toast("请上传合同图片");
		AppDriver.tap(submit, "拍照");
		// The camera intent is only recorded, so the test writes head.jpg itself in the files dir
		// and then returns RESULT_OK.
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(width, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(40, 120, 200));
		try (OutputStream out = new FileOutputStream(submit.getFilesDir() + "/head.jpg")) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
		AppDriver.toast("保存成功！");
		ImageView preview = submit.findViewById(R.id.iv_img1);
		// The preview is set later, so it is polled before submitting.
		AppDriver.until(() -> preview.getDrawable() != null);
		AppDriver.tap(submit, "提交");
		Activity info = AppDriver.waitNext();
		assertEquals(AssessorInfoClassActivity.class, info.getClass());
		assertTrue(submit.isFinishing());
		return info;
	}

	@Test
	public void newAssessmentPicksGoodsUploadsTheContractAndSubmits() throws Exception {
		assessor();
		// 王秀英 is a pending row on the first page.
		AppDriver.tap(pull, "王秀英");
		Activity pick = AppDriver.next();
		assertEquals(AssessorClassActivity.class, pick.getClass());
		AppDriver.waitText(pick, "卫生间扶手");
		assertNotNull(AppDriver.find(pick.getWindow().getDecorView(), "辅具租赁"));
		// Going on with nothing ticked is refused.
		AppDriver.tap(pick, "下一步");
		AppDriver.toast("请选择评估项目");
		tick(pick, "卫生间扶手");
		tick(pick, "轮椅");
		AppDriver.tap(pick, "下一步");
		Activity submit = AppDriver.next();
		assertEquals(AssessSubmitActivity.class, submit.getClass());
		// The submit screen lists only the chosen goods, ticked and disabled; 防滑地垫 was not chosen
		// and must be absent.
		CheckBox chosen = ((View) AppDriver.waitText(submit, "轮椅").getParent()).findViewById(R.id.cb_item);
		assertTrue(chosen.isChecked());
		assertFalse(chosen.isEnabled());
		assertNotNull(AppDriver.find(submit.getWindow().getDecorView(), "卫生间扶手"));
		assertNull(AppDriver.find(submit.getWindow().getDecorView(), "防滑地垫"));
		Activity info = photoAndSubmit(submit, 640);
		AppDriver.waitText(info, "日常生活活动");
		assertEquals("已评估分类详情", ((TextView) info.findViewById(R.id.assessor_title)).getText().toString());
		// The score beside the class name, in tv_fraction, reads 15.
		assertEquals("15", ((View) AppDriver.find(info.getWindow().getDecorView(), "日常生活活动").getParent())
				.<TextView>findViewById(R.id.tv_fraction).getText().toString());
		AppDriver.tap(info, "返回");
		// Back on the list, pending falls from 12 to 11 and assessed rises from 2 to 3.
		AppDriver.waitText(main, "待评估(11)");
		assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "已评估(3)"));
		// the submitted assessment is now a work of the institution, waiting for construction
		Activity ins = login("13800000002");
		ListView works = ins.findViewById(R.id.lv_main);
		AppDriver.until(() -> works.getCount() > 0);
		boolean listed = false;
		for (int i = 0; i < works.getCount(); i++) {
			String work = works.getAdapter().getItem(i).toString();
			listed |= work.contains("王秀英") && work.contains("\"status\":0");
		}
		assertTrue(listed);
	}

	@Test
	public void detailsShowTheClassesAndTheChosenItemOfEachGroup() {
		assessor();
		// Each row is a tab, a person in it and the title expected on their detail page.
		String[][] tabs = {{"已评估(2)", "褚明亮", "已评估分类详情"}, {"评估被认可(3)", "蒋长青", "评估被认可分类详情"},
				{"再评估(2)", "秦桂英", "再评估分类详情"}};
		for (String[] tab : tabs) {
			AppDriver.tap(main, tab[0]);
			AppDriver.tap(pull, tab[1]);
			Activity info = AppDriver.next();
			assertEquals(tab[2], ((TextView) info.findViewById(R.id.assessor_title)).getText().toString());
			AppDriver.waitText(info, "感知觉与沟通");
			// Only the first person's class is opened to check which option of each group is
			// checked.
			if (tab[1].equals("褚明亮")) {
				AppDriver.tap(info, "日常生活活动");
				Activity groups = AppDriver.next();
				assertEquals(AssessorInfoClassGroupActivity.class, groups.getClass());
				AppDriver.waitText(groups, "进食(10)");
				RadioButton picked = ((View) AppDriver.find(groups.getWindow().getDecorView(), "(5)需部分帮助").getParent())
						.findViewById(R.id.rb_item);
				assertTrue(picked.isChecked());
				assertNotNull(AppDriver.find(groups.getWindow().getDecorView(), "洗澡(5)"));
				assertNotNull(AppDriver.find(groups.getWindow().getDecorView(), "(5)独立完成"));
				AppDriver.tap(groups, "返回");
			}
			AppDriver.tap(info, "返回");
		}
	}

	@Test
	public void aRejectedAssessmentShowsWhyAndIsAssessedAgain() throws Exception {
		assessor();
		AppDriver.tap(main, "评估被驳回(2)");
		AppDriver.tap(pull, "杨翠花");
		Activity reject = AppDriver.next();
		assertEquals(AssessRejectActivity.class, reject.getClass());
		// The reject screen shows the reason and each class score before the reassessment starts.
		AppDriver.waitText(reject, "驳回原因：评分与实际情况不符，请重新评估");
		AppDriver.waitText(reject, "日常生活活动(10)");
		assertNotNull(AppDriver.find(reject.getWindow().getDecorView(), "精神状态(5)"));
		AppDriver.tap(reject, "日常生活活动(10)");
		Activity detail = AppDriver.next();
		assertEquals(RejectDetialsActivity.class, detail.getClass());
		AppDriver.waitText(detail, "进食(10)");
		assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "1、完全独立"));
		assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "洗澡(0)"));
		assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "2、需要帮助"));
		AppDriver.tap(detail, "返回");
		// Reassessing starts again from picking goods.
		AppDriver.tap(reject, "重新评估");
		Activity pick = AppDriver.next();
		assertEquals(AssessorClassActivity.class, pick.getClass());
		tick(pick, "淋浴座椅");
		AppDriver.tap(pick, "下一步");
		Activity info = photoAndSubmit(AppDriver.next(), 480); // already 480 wide: the resize keeps it as it is
		// The reject screen finishes as well as the submit screen.
		assertTrue(reject.isFinishing());
		assertEquals("再评估分类详情", ((TextView) info.findViewById(R.id.assessor_title)).getText().toString());
		AppDriver.tap(info, "返回");
		// Rejected falls from 2 to 1 and reassessed rises from 2 to 3.
		AppDriver.waitText(main, "评估被驳回(1)");
		assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "再评估(3)"));
	}
}
