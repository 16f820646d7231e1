package com.zalnelix.phone.android.plugin.step;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

/**
 * 计步器: counts steps from the accelerometer while shown, and shows steps, distance, pace and
 * calories. The settings (step_preferences) give the sensitivity, units, exercise type, step length,
 * body weight and desired pace.
 */
public class Pedometer extends Activity {
	SensorManager sensorManager;
	StepDetector detector;
	SharedPreferences prefs;

	/**
	 * Acceleration beyond gravity, in m/s², that counts as a step.
	 */
	float threshold;
	int steps = 0;

	/**
	 * Times in ms of the last steps, a ring indexed by the step count, for the pace.
	 */
	long[] stepTimes = new long[10];
	TextView stepsView, distanceView, unitsView, paceView, caloriesView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(resourceId("layout", "step_main"));
		stepsView = (TextView) findViewById(resourceId("id", "step_steps"));
		distanceView = (TextView) findViewById(resourceId("id", "step_distance"));
		unitsView = (TextView) findViewById(resourceId("id", "step_distance_units"));
		paceView = (TextView) findViewById(resourceId("id", "step_pace"));
		caloriesView = (TextView) findViewById(resourceId("id", "step_calories"));
		findViewById(resourceId("id", "step_back")).setOnClickListener(new BackClickListener(this));
		findViewById(resourceId("id", "step_settings")).setOnClickListener(new SettingsClickListener(this));
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		detector = new StepDetector(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have changed while they were shown.
		threshold = Float.parseFloat(prefs.getString("sensitivity", "2.5"));
		sensorManager.registerListener(detector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		showValues();
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(detector);
		super.onPause();
	}

	void onStep(long time) {
		stepTimes[steps % stepTimes.length] = time;
		steps++;
		showValues();
	}

	/**
	 * Distance is steps × step length (cm), shown in km or miles; calories are body weight (kg) × km ×
	 * 0.5 walking or 1.0 running.
	 */
	void showValues() {
		boolean metric = "metric".equals(prefs.getString("units", "metric"));
		float km = steps * Float.parseFloat(prefs.getString("step_length", "70")) / 100000f;
		float factor = "running".equals(prefs.getString("exercise_type", "walking")) ? 1.0f : 0.5f;
		stepsView.setText(String.valueOf(steps));
		distanceView.setText(String.format("%.2f", metric ? km : km / 1.609344f));
		unitsView.setText(metric ? "公里" : "英里");
		paceView.setText(pace() + " / " + prefs.getString("desired_pace", "100") + " 步/分");
		caloriesView.setText(Math.round(km * Float.parseFloat(prefs.getString("body_weight", "60")) * factor) + " 千卡");
	}

	/**
	 * Steps per minute over the last steps kept.
	 */
	int pace() {
		int count = Math.min(steps, stepTimes.length);
		if (count < 2) {
			return 0;
		}
		long span = stepTimes[(steps - 1) % stepTimes.length] - stepTimes[(steps - count) % stepTimes.length];
		return span > 0 ? (int) (60000L * (count - 1) / span) : 0;
	}

	private int resourceId(String type, String name) {
		return ResourceIdLoader.getResourceId(this, type, name);
	}
}
