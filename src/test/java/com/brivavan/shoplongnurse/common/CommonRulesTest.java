/*
 * Pins down shared helpers in MyCommon, OSUtils and EvilTransform with fixed inputs, with no
 * server or screens. Each test calls a static helper directly and compares its result. The OS name
 * test changes Build.MANUFACTURER by reflection before each call.
 */
package com.brivavan.shoplongnurse.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

/** The rules of the shared code that every request and screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

	@Test
	public void signIsTheMd5OfTheTimeString() throws Exception {
		// A fixed time string must always give the same sign.
		assertEquals("a0a046b7df11da1d12a4256904da876f", MyCommon.getSign("20261217120000"));
		String timeStr = MyCommon.getTimestr();
		// The time string is yyyyMMddHHmmss in local time, and it must lie within 5 seconds of
		// now.
		assertTrue(timeStr.matches("\\d{14}"));
		long at = new SimpleDateFormat("yyyyMMddHHmmss").parse(timeStr).getTime();
		assertTrue(Math.abs(at - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void datesShowWithoutSeconds() {
		assertEquals("2026-12-17 09:05", MyCommon.dealDateFormat("2026-12-17 09:05:33"));
		// Input that does not parse as a date comes back unchanged.
		assertEquals("not a date", MyCommon.dealDateFormat("not a date"));
	}

	@Test
	public void versionsCompareByNumberPartByPart() {
		assertEquals(1, MyCommon.checkVersionNameDaxiao("1.2", "1.1"));
		// "1.10" beats "1.9", so parts compare as numbers, not text. "1.0.0" equals "1.0", so
		// missing trailing parts count as zero. The results are only 1, 0 or -1.
		assertEquals(1, MyCommon.checkVersionNameDaxiao("1.10", "1.9"));
		assertEquals(0, MyCommon.checkVersionNameDaxiao("1.0", "1.0"));
		assertEquals(0, MyCommon.checkVersionNameDaxiao("1.0.0", "1.0"));
		assertEquals(-1, MyCommon.checkVersionNameDaxiao("1.0", "1.0.1"));
		assertEquals(-1, MyCommon.checkVersionNameDaxiao("0.9.9", "1"));
	}

	@Test
	public void osNameFollowsTheMaker() {
		// Makers not in the list map to "other", and known makers come back in lower case.
		String[][] makers = {{"Xiaomi", "xiaomi"}, {"HUAWEI", "huawei"}, {"OPPO", "oppo"},
				{"vivo", "vivo"}, {"samsung", "other"}};
		for (String[] maker : makers) {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker[0]);
			assertEquals(maker[1], OSUtils.getOSName());
		}
	}

	@Test
	public void gpsPointsMoveOnlyInChina() {
		double[] beijing = EvilTransform.transform(39.908, 116.397);
		// Converts the shift from degrees to metres at about 111 km per degree, narrowing
		// longitude by the cosine of the latitude. A point in Beijing must move between 100 m and
		// 1 km.
		double metres = Math.hypot((beijing[0] - 39.908) * 111000,
				(beijing[1] - 116.397) * 111000 * Math.cos(Math.toRadians(39.908)));
		assertTrue("moved " + metres, metres > 100 && metres < 1000);
		// A point outside China comes back exactly unchanged.
		double[] paris = EvilTransform.transform(48.8566, 2.3522);
		assertEquals(48.8566, paris[0], 0);
		assertEquals(2.3522, paris[1], 0);
	}
}
