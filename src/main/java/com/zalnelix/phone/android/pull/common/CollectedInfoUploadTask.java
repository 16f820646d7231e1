/*
 * Uploads the collected data held by the startup hook while holding the hook's monitor and, when
 * it can be taken, an exclusive lock on the hook's lock file. The data is read once and posted
 * only when the network is up. It is deleted from storage only when the server answers "1";
 * otherwise it is saved back for a later run.
 */
package com.zalnelix.phone.android.pull.common;

import android.util.Log;

import com.zalnelix.phone.android.pull.util.CollectedInfoUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传收集到的数据的 <code>Runnable</code> 类
 *
 */
class CollectedInfoUploadTask implements Runnable {
    final StartupHook hook;

    CollectedInfoUploadTask(StartupHook hook) {
        this.hook = hook;
    }

    @Override
    public void run() {
        synchronized (hook.olock) {
            try {
                // The channel and lock are stored on the shared hook, not in locals. If opening or
                // locking fails, the exception is only logged and the upload still runs without
                // the file lock.
                hook.channel = new FileOutputStream(hook.lock_file).getChannel();
                hook.lock = hook.channel.lock();
            } catch (FileNotFoundException e) {
                Log.e(StartupHook.LOGTAG, e.getMessage());
            } catch (IOException e) {
                Log.e(StartupHook.LOGTAG, e.getMessage());
            }
            boolean result = false;
            String res = null;
            CollectedInfoUtil collectedInfoUtil = CollectedInfoUtil.getInstance(hook.context);
            String collected_info = collectedInfoUtil.getCollectedInfo(StartupHook.LOGTAG);
            if (NetworkUtil.getNetStatus(hook.context)) {
                res = hook.queryutil.postCollectedInfo(collected_info);
                // Only the exact reply "1" counts as success. When offline, res stays null, so the
                // data goes to the save branch, as it does for any other reply.
                if (res != null && res.equals("1")) {
                    result = true;
                }
            }
            if (result) {
                collectedInfoUtil.delFile();
            } else {
                collectedInfoUtil.saveCollectedInfo(collected_info);
            }
            
            try {
                // These null checks cover the case where opening or locking failed above.
                if (hook.lock != null) {
                    hook.lock.release();
                }
                if (hook.channel != null) {
                    hook.channel.close();
                }
            } catch (IOException e) {
                Log.e(StartupHook.LOGTAG, e.getMessage());
            }
        }
    }
}
