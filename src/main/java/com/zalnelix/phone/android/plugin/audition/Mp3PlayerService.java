/*
 * Plays one raw audio resource per start request and starts a thread that broadcasts playback
 * progress. The playing and stopped flags make sure the player is stopped and released once,
 * whether by a new start or by onDestroy. onBind returns null, so the service can only be started,
 * not bound.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class Mp3PlayerService extends Service {

    /**
     * Package-private so PlaybackProgressTask can poll it.
     */
    MediaPlayer mediaPlayer;
    int audioId = 0;
    private boolean playing = false;
    private boolean stopped = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The system can redeliver a null intent, and in that case nothing changes.
        if (intent == null) {
            return;
        }
        // The id defaults to 0 when the extra is missing.
        audioId = intent.getIntExtra("mp3id", 0);
        // A running track is stopped and released before the new one is created, so only one
        // player is active.
        if (playing) {
            stopPlayback();
        }
        startPlayback();
    }

    private void startPlayback() {
        if (!playing) {
            // audioId is a raw resource id
            mediaPlayer = MediaPlayer.create(this, audioId);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            new Thread(new PlaybackProgressTask(this)).start();
            playing = true;
            stopped = false;
        }
    }

    private void stopPlayback() {
        // The flags stop a second stop/release on a player that was already released.
        if (mediaPlayer != null && playing && !stopped) {
            mediaPlayer.stop();
            mediaPlayer.release();
            stopped = true;
            playing = false;
        }
    }

}
