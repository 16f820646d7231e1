/*
 * Holds a Context in a public static field, which stays null until a caller assigns it.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Context;

public class AppContextHolder {

    
    public static Context appContext = null;
    
}
