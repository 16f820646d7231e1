/*
 * Static logging helpers that send every message to Android's Log under one shared tag. A shared
 * enabled flag silences the warning, verbose, debug and trace methods, while the error methods
 * always log. Some variants put the caller's own tag before the message. The warning and error
 * trace variants also print a stack trace showing where the call came from.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.util.Log;

public class AppLog {

    /**
     * Static and shared, so setTag changes the tag of every later message in the process.
     */
    private static String TAG = "YaoDian";

    protected static boolean enabled = true;

    public static String getTag() {
        return TAG;
    }

    public static void setTag( final String tag ) {
        TAG = tag;
    }

    public static void setEnabled( final boolean enabled ) {
        AppLog.enabled = enabled;
    }

    public static void warnWithTrace( final String tag, final String msg ) {
        if ( enabled ) {
            Log.w( TAG, tag + " - " + msg );
            // The Exception is built only to capture and print the caller's stack to standard
            // error; it is never thrown.
            new Exception( tag + " - " + msg ).printStackTrace();
        }
    }

    public static void logWithTrace( final String tag, final String msg ) {
        if ( enabled ) {
            Log.w( TAG, tag + " - " + msg );
            new Exception( tag + " - " + msg ).printStackTrace();
        }
    }

    public static void warn( final String str ) {
        if ( enabled ) {
            Log.w( TAG, str );
        }
    }

    public static void warnQuiet( final String str ) {
        if ( enabled ) {
            Log.w( TAG, str );
        }
    }

    public static void verbose( final String msg ) {
        if ( enabled ) {
            Log.v( TAG, msg );
        }
    }

    public static void errorWithTrace( final String str ) {
        // There is no enabled check here, so errors still log after setEnabled(false).
        Log.e( TAG, str );
        new Exception( str ).printStackTrace();
    }

    public static void printError( final String str ) {
        Log.e( TAG, str );
        new Exception( str ).printStackTrace();
    }

    public static void errorThrowable( final String str, final Throwable th ) {
        Log.e( TAG, str, th );
    }

    public static void errorCause( final String str, final Throwable t ) {
        Log.e( TAG, str, t );
    }

    public static void verboseWithTrace( final String tag, final String msg ) {
        if ( enabled ) {
            Log.v( TAG, tag + " - " + msg );

            if ( enabled ) {
            }
        }
    }

    public static void debugWithTrace( final String tag, final String msg ) {
        if ( enabled ) {
            // Logs at verbose level, the same as verboseWithTrace.
            Log.v( TAG, tag + " - " + msg );

            if ( enabled ) {
            }
        }
    }

    public static void debug( final String msg ) {
        if ( enabled ) {
            Log.v( TAG, msg );
        }
    }

    public static void trace( final String msg ) {
        if ( enabled ) {
            Log.v( TAG, msg );
        }
    }

    public static void terminate() {
        // Ends the whole process with status 0, whichever thread calls it.
        System.exit( 0 );
    }
}
