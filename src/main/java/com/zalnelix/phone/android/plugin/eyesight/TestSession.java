/*
 * Static singleton shared by the eyesight screens. It keeps a list of BaseActivity instances and a
 * two-slot score array that getScores hands out by reference, so callers write scores straight
 * into it.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import java.util.ArrayList;

public class TestSession {
	private static TestSession instance = new TestSession();
	private ArrayList activities = new ArrayList();
	private int[] scores  = new int[2];
	
	public static TestSession getInstance() {
		return instance;
	}
	
	public void addActivity(BaseActivity activity) {			
		activities.add(activity);
	}
	
	public int[] getScores() {
		return scores;
	}
	
	public void finishAll() {
		reset();
		// Finishes activities from the last added to the first, after clearing the scores.
		int i = activities.size() - 1;
		
		while (i >= 0) {
			BaseActivity activity = (BaseActivity) activities.get(i);
			activity.finish();
			i--;
		}
	}
	
	public void removeActivity(BaseActivity activity) {
		activities.remove(activity);
	}
	
	public void reset() {
		scores[1] = 0;
		scores[0] = 0;
	}
	
	// Index 0 is the left eye and 1 the right, as EyesightTestActivity's eyeSide counts them.
	public void setLeftScore(int score) {
		scores[0] = score;
	}
	
	public void setRightScore(int score) {
		scores[1] = score;
	}
}
