package com.zalnelix.phone.android.yaodian.health;

import android.app.Application;

/**
 * Application subclass with no added behaviour; platform defaults apply.
 */
public class YdApp extends Application {
}
