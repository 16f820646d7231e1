/*
 * Reads values from this app's manifest meta-data through the package manager, with typed getters
 * that cast the raw Bundle value. A value of another type makes the cast throw ClassCastException.
 * getMetaInt needs the key to be present, because a null cannot be unboxed.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {

    private static Object readMetaData( final Context context, final String key ) {
        Object result = null;
        try {
            // GET_META_DATA is needed for ai.metaData to be filled in.
            final ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA );
            final Bundle bundle = ai.metaData;
            result = bundle.get( key );
        }
        catch ( final PackageManager.NameNotFoundException e ) {
            // ignored; null is returned
        }
        return result;
    }

    public static int getMetaInt( final Context context, final String key ) {
        return ( Integer )readMetaData( context, key );
    }

    public static String getMetaString( final Context context, final String key ) {
        return ( String )readMetaData( context, key );
    }

    public static Boolean getMetaBoolean( final Context context, final String key ) {
        return ( Boolean )readMetaData( context, key );
    }

    public static Object getMetaObject( final Context context, final String key ) {
        return readMetaData( context, key );
    }
}
