/*
 * Updates the activity's MP3 progress bar from the player's progress broadcasts.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */

class ProgressReceiver extends BroadcastReceiver {

    final AuditionTestActivity activity;

    ProgressReceiver(AuditionTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The position goes into sampleVolume and the duration into sampleFrequency. Both read 0
        // when the extra is missing.
        activity.sampleVolume = intent.getIntExtra("position", 0);
        activity.sampleFrequency = intent.getIntExtra("duration", 0);
        // The max is set first so the progress is not clamped to an old max. For example, position
        // 1500 with duration 3000 shows the bar half full.
        activity.mp3Progress.setMax(activity.sampleFrequency);
        activity.mp3Progress.setProgress(activity.sampleVolume);
    }
}
