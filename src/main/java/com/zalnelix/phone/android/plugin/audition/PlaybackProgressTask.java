/*
 * Polls the service's media player while it plays and broadcasts its position and duration about
 * every 100 ms, as the extras "position" and "duration", for ProgressReceiver.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.content.Intent;

/**
 * 播放进度监视器
 */
class PlaybackProgressTask implements Runnable {

    final Mp3PlayerService service;

    PlaybackProgressTask(Mp3PlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // The loop ends when playback stops. An exception from the player, for example after
            // it is released, ends it through the outer catch.
            while (service.mediaPlayer.isPlaying()) {
                Intent intent = new Intent();
                intent.setAction("com.zalnelix.phone.android.plugin.audition.receiver");
                intent.putExtra("position", service.mediaPlayer.getCurrentPosition());
                intent.putExtra("duration", service.mediaPlayer.getDuration());
                service.sendBroadcast(intent);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, polling continues without the pause.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
