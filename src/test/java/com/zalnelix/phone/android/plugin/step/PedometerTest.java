/*
 * Tests the pedometer by feeding made-up accelerometer events to a sensor added to the shadow
 * SensorManager and reading the figures it shows, then switches the distance unit in its settings
 * screen. The accelerometer is added before the screen opens so that it is there when the screen
 * registers for it. The pedometer is built by an ActivityController from the intent the tool list
 * started, so the test can pause, stop, restart and resume it around the settings screen as the
 * system would.
 */
package com.zalnelix.phone.android.plugin.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ListView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** 计步器: steps counted from the accelerometer, shown as steps, distance, pace and calories. */
@RunWith(RobolectricTestRunner.class)
public class PedometerTest {

	@Test
	public void countsStepsFromTheAccelerometerAndItsSettingsChangeTheUnits() {
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// click rather than tap, since the started intent is taken and built by hand below.
		AppTestSupport.click(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "计步器");
		// built here, not followed, so that it can come back from its settings
		ActivityController<Pedometer> controller = Robolectric.buildActivity(Pedometer.class, shadowOf(app).getNextStartedActivity()).setup();
		Pedometer pedometer = controller.get();

		// 100 strides, one each 500 ms: a peak 4.2 m/s² beyond gravity (the default sensitivity is 2.5), then a trough
		for (int i = 0; i < 100; i++) {
			// Each stride sends 14 then 9 on the z axis, 250 ms apart, with timestamps in
			// nanoseconds; with gravity near 9.8, the 14 is the 4.2 peak.
			for (float value : new float[] { 14, 9 }) {
				float[] values = { 0, 0, value };
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
						.setValues(values).setTimestamp((i * 500L + (value > 10 ? 0 : 250)) * 1000000).build());
			}
		}
		// 100 steps of 70 cm; 120 steps a minute; 60 kg walking 0.07 km
		assertEquals(Arrays.asList("100", "0.07", "公里", "120 / 100 步/分", "2 千卡"), AppTestSupport.texts(pedometer).subList(0, 5));

		// Opening settings and then pausing and stopping the pedometer is what leaving it looks
		// like; settings is built from the next started intent.
		pedometer.findViewById(pedometer.getResources().getIdentifier("step_settings", "id", pedometer.getPackageName())).performClick();
		controller.pause().stop();
		Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(app).getNextStartedActivity()).setup().get();
		AppTestSupport.click(settings, "单位");
		ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Item 1 of the unit list is miles: 0.07 km is about 0.043 mi, shown as 0.04.
		units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		settings.finish();
		// After restart and resume the distance is in miles while the count stays at 100.
		controller.restart().resume();
		assertEquals(Arrays.asList("100", "0.04", "英里"), AppTestSupport.texts(pedometer).subList(0, 3));
	}
}
