/*
 * Logs in as each of the two staff accounts in turn and opens 我的日程. It checks that each account
 * opens its own schedule screen class and that the list holds exactly the three expected planned
 * times, in order.
 */
package com.brivavan.shoplongnurse.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.brivavan.shoplongnurse.AppDriver;
import com.brivavan.shoplongnurse.R;
import com.brivavan.shoplongnurse.ServerTest;

import org.junit.Test;

import java.util.Arrays;

/** 我的日程 of the nurse (13800000004) and of the nurse aide (13800000005): the planned times of the orders they hold. */
public class SchedulesTest extends ServerTest {

	@Test
	public void eachStaffSeesThePlannedTimesOfTheirAcceptedAndStartedOrders() {
		Object[][] staff = {
				{"13800000004", NursingScheduleActivity.class, Arrays.asList("2025-07-23 12:00", "2025-07-24 13:00", "2025-07-25 14:00")},
				{"13800000005", ServeScheduleActivity.class, Arrays.asList("2025-07-13 11:00", "2025-07-14 12:00", "2025-07-15 13:00")}};
		for (Object[] user : staff) {
			Activity main = login((String) user[0]);
			main.findViewById(R.id.two_layout).performClick();
			AppDriver.tap(main, "我的日程");
			Activity schedule = AppDriver.next();
			assertEquals(user[1], schedule.getClass());
			ListView list = schedule.findViewById(R.id.lv_main);
			// The list fills after the screen opens, so this polls until all 3 times are present
			// before comparing them.
			AppDriver.until(() -> list.getCount() == 3);
			assertEquals(user[2], AppDriver.texts(list));
		}
	}
}
