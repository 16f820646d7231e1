/*
 * Opens the registration screen for the login screen with request code 1; RegisterResultRunnable
 * sets RESULT_OK on success, and Android delivers that result to the login screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;

class OpenRegisterRunnable implements Runnable {
    OpenRegisterRunnable(UserLoginRegisterClick onclick) {
        listener = onclick;
    }
    
    @Override
    public void run() {
        final UserLoginRegisterClick _onclick = listener;
        Intent intent = new Intent(_onclick.login, UserRegister.class);
        _onclick.login.startActivityForResult(intent, 1);
    }

    final UserLoginRegisterClick listener;
}
