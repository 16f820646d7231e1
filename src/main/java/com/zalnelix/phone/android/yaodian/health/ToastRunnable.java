/*
 * Shows a toast with the stored message and duration in the owning AppContext's context when run;
 * AppContext.showToast posts one to its handler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final AppContext owner;
    private final String message;
    private final int duration;

    ToastRunnable(AppContext appcontext, String s, int i) {
        owner = appcontext;
        message = s;
        duration = i;
    }

    public void run() {
        Toast.makeText(owner.context, message, duration).show();
    }
}
