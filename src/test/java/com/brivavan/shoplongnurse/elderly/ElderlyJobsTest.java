/*
 * Runs the elderly user's jobs end to end against the per-test server. An application entered on
 * the elderly screens is then looked for from the assessor's login, and the assessments list is
 * paged by pull gestures. submit fills one more field per call and expects the next validation
 * toast, so the form's checks are walked in order. pull performs a gesture and waits for an exact
 * row count. The last test points MyCommon.httpHost at a closed port so the first load fails.
 */
package com.brivavan.shoplongnurse.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.ServerTest;
import com.brivavan.shoplongnurse.common.MyCommon;
import com.brivavan.shoplongnurse.home.AssessorInfoClassGroupActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The elderly user's jobs: applying to an institution, and the own check-in assessments. */
public class ElderlyJobsTest extends ServerTest {

	@Test
	public void applyChecksItsFieldsThenReachesTheInstitutionsAssessor() {
		Activity main = login("13800000001");
		AppDriver.tap(main, "申请入住评估");
		Activity apply = AppDriver.next();
		assertEquals(ElderlyApplyActivity.class, apply.getClass());
		// A field of 0 with a null value fills nothing and just taps submit.
		submit(apply, 0, null, "请选择机构");
		AppDriver.tap(apply, "评估机构");
		Activity select = AppDriver.next();
		assertEquals(ElderlySelectInsActivity.class, select.getClass());
		// Waits for the institution list to load before tapping. Choosing one returns its name to
		// tv_ins on the apply screen.
		AppDriver.waitText(select, "福寿护理院");
		AppDriver.tap(select, "安康养老服务中心");
		assertEquals("安康养老服务中心", ((TextView) apply.findViewById(R.id.tv_ins)).getText().toString());
		submit(apply, 0, null, "输入姓名");
		// Each call adds one field, so the next missing field's toast shows, and the last field
		// gives success.
		submit(apply, R.id.et_name, "李大爷", "输入身份证号");
		submit(apply, R.id.et_idCard, "110101194501010011", "输入住址");
		submit(apply, R.id.et_address, "幸福路8号", "申请成功");
		assertTrue(apply.isFinishing());
		// The status on the main screen updates later, so it is polled.
		AppDriver.until(() -> "申请已提交".equals(((TextView) main.findViewById(R.id.tv_apply_status)).getText().toString()));
		AppDriver.tap(main, "我的申请");
		Activity info = AppDriver.next();
		assertEquals(ElderlyApplyInfoActivity.class, info.getClass());
		// the page loads nothing, so it claims nothing: only its title bar
		assertEquals(Arrays.asList("返回", "我的申请"), AppDriver.texts(info.getWindow().getDecorView()));

		// The seed data has 12 pending jobs for this assessor, so 13 shows that the new
		// application reached them.
		Activity assessor = login("13800000003");
		AppDriver.waitText(assessor, "待评估(13)");
		PullToRefreshListView list = assessor.findViewById(R.id.pull_refresh_list);
		// The first page holds 10 rows, so the new application appears only after pulling up to
		// 13.
		pull(list, false, 13);
		AppDriver.waitText(assessor, "幸福路8号");
		assertNotNull(AppDriver.find(assessor.getWindow().getDecorView(), "李大爷"));
	}

	@Test
	public void myAssessmentsPageAndOpenTheirClassesAndGroups() {
		Activity main = login("13800000001");
		AppDriver.tap(main, "我的评估");
		Activity assess = AppDriver.next();
		assertEquals(ElderlyCheckinAssessActivity.class, assess.getClass());
		PullToRefreshListView list = assess.findViewById(R.id.pull_refresh_list);
		// The first page has 10 rows.
		AppDriver.until(() -> list.getRefreshableView().getCount() == 10);
		// newest first: ECA012 of 刘桂芳, 0+5+5+0+5+2 points
		AppDriver.waitText(assess, "时间：2025-04-16 10:17");
		assertNotNull(AppDriver.find(assess.getWindow().getDecorView(), "刘桂芳"));
		assertNotNull(AppDriver.find(assess.getWindow().getDecorView(), "得分：17"));
		// The next page brings the total to 12. A further pull up keeps 12 because that page was
		// short, and pulling down reloads the first 10.
		pull(list, false, 12);
		AppDriver.waitText(assess, "时间：2025-01-01 10:00");
		pull(list, false, 12);
		pull(list, true, 10);

		// The score 17 opens its class breakdown: 5 + 5 + 7.
		AppDriver.tap(assess, "得分：17");
		Activity classes = AppDriver.next();
		assertEquals(ElderlyCheckinAssessClassActivity.class, classes.getClass());
		AppDriver.waitText(classes, "感知觉与沟通");
		// The texts must be exactly the title bar followed by each class name and its score.
		assertEquals("[返回, 评估分类详情, 日常生活活动, 5, 精神状态, 5, 感知觉与沟通, 7]",
				AppDriver.texts(classes.getWindow().getDecorView()).toString());
		AppDriver.tap(classes, "精神状态");
		Activity groups = AppDriver.next();
		assertEquals(AssessorInfoClassGroupActivity.class, groups.getClass());
		AppDriver.waitText(groups, "(0)经常低落");
		for (String text : new String[] {"认知功能(10)", "(5)轻度受损", "情绪(5)"})
			assertNotNull(text, AppDriver.find(groups.getWindow().getDecorView(), text));
	}

	@Test
	public void aPullUpAfterAFailedFirstLoadStillEnds() {
		Activity main = login("13800000001");
		// The real host is kept so it can be restored before the pull.
		String host = MyCommon.httpHost;
		MyCommon.httpHost = "http://localhost:1/"; // nothing listens there
		AppDriver.tap(main, "我的评估");
		Activity assess = AppDriver.next();
		// The error toast shows that the failed first load has finished.
		AppDriver.until(() -> ShadowToast.shownToastCount() > 0);
		MyCommon.httpHost = host;
		// the reply comes, but there is no first page to add it to: the pull must still end
		AppDriver.pull(assess.findViewById(R.id.pull_refresh_list), false);
	}

	private static void submit(Activity apply, int field, String value, String toast) {
		if (value != null)
			((EditText) apply.findViewById(field)).setText(value);
		AppDriver.tap(apply, "提交申请");
		AppDriver.toast(toast);
	}

	/** Pulls the list as a person would and waits until it holds rows rows. */
	private static void pull(PullToRefreshListView view, boolean down, int rows) {
		// Waits for the exact count, then scrolls to the end just pulled so those rows are laid
		// out for the text waits that follow.
		AppDriver.pull(view, down);
		AppDriver.until(() -> view.getRefreshableView().getCount() == rows);
		view.getRefreshableView().setSelection(down ? 0 : rows - 1);
		AppDriver.idle();
	}
}
