/*
 * Stand-in for the map SDK's animation base (outside code that no registry serves). Frames run on the handler of the
 * thread that starts it (AnimationLoop); a duration of -1 runs until stop().
 */
package com.sydedex.mapapi;

import android.os.Handler;

abstract class MapAnimation {
	private int duration;
	int frameInterval;
	Handler handler;
	private AnimationLoop loop;
	private boolean running;
	private int frames;

	MapAnimation(int duration, int frameInterval) {
		this.duration = duration;
		this.frameInterval = frameInterval;
	}

	void start() {
		running = true;
		handler = new Handler();
		loop = new AnimationLoop(this);
		handler.post(loop);
	}

	void stop() {
		running = false;
	}

	boolean isRunning() {
		return running;
	}

	/** Counts the frame; a timed animation stops once its frames fill its duration. */
	static void beginFrame(MapAnimation animation) {
		animation.frames++;
		if (animation.duration >= 0 && animation.frames * animation.frameInterval > animation.duration)
			animation.running = false;
	}

	/** Schedules the next frame. */
	void prepareFrame() {
		handler.post(loop);
	}

	/** Ready to start again. */
	static void finishRun(MapAnimation animation) {
		animation.frames = 0;
	}

	protected abstract void step();

	protected abstract void onFinish();
}
