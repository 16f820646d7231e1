package com.zalnelix.phone.android.plugin.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts a step each time the acceleration rises past gravity plus the threshold, once it has
 * fallen back to gravity since the last step.
 */
class StepDetector implements SensorEventListener {

	StepDetector(Pedometer pedometer) {
		this.pedometer = pedometer;
	}

	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		double acceleration = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) - SensorManager.STANDARD_GRAVITY;
		if (!raised && acceleration > pedometer.threshold) {
			raised = true;
			// event.timestamp is in nanoseconds.
			pedometer.onStep(event.timestamp / 1000000);
		} else if (raised && acceleration < 0) {
			raised = false;
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	final Pedometer pedometer;
	private boolean raised = false;
}
