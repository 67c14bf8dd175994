/*
 * Adds a shadow accelerometer before the screen is set up, so SensorTestActivity finds it and
 * registers its listener. One fake event then checks the logged line. Tearing the activity down
 * through pause, stop and destroy must leave no listener registered.
 */
package com.brivavan.shoplongnurse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/** The sensor screen logs the accelerometer while it lives. */
@RunWith(RobolectricTestRunner.class)
public class SensorTest {

	@Test
	public void theSensorScreenLogsTheAccelerometerUntilDestroyed() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensor has to be added before setup(), otherwise the activity has no accelerometer
		// to listen to.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<SensorTestActivity> screen = Robolectric.buildActivity(SensorTestActivity.class).setup();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[]{0.5f, -9.8f, 1.25f}).setTimestamp(1).build());
		// The x, y and z values are joined with "-" under the tag "x-y-z", so the negative y gives
		// "0.5--9.8-1.25".
		assertEquals("0.5--9.8-1.25", ShadowLog.getLogsForTag("x-y-z").get(0).msg);
		screen.pause().stop().destroy();
		// An empty listener list shows the activity unregistered itself during teardown.
		assertEquals(0, shadowOf(sensors).getListeners().size());
	}
}
