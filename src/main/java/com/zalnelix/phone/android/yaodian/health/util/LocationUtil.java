package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {

    private static final int MAX_TIME_DELTA = 1000 * 120;

    /** Checks whether location1 is better than location2. */
    public static boolean isBetterLocation( final Location location1, final Location location2 ) {

        // Any location is better than none
        if ( location2 == null ) {
            return true;
        }

        final long timeDelta = location1.getTime() - location2.getTime();
        final boolean isSignificantlyNewer = timeDelta > MAX_TIME_DELTA;
        final boolean isSignificantlyOlder = timeDelta < -MAX_TIME_DELTA;
        final boolean isNewer = timeDelta > 0;

        // If location1 is more than 2 minutes newer, take it
        if ( isSignificantlyNewer ) {
            return true;
        }

        // If location1 is more than 2 minutes older, reject it
        if ( isSignificantlyOlder ) {
            return false;
        }

        // If location1 is within 2 minutes (either way), choose the more
        // accurate
        final int accuracyDelta = ( int )( location1.getAccuracy() - location2.getAccuracy() );
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        final boolean isFromSameProvider =
                isSameProvider( location1.getProvider(), location2.getProvider() );

        if ( isMoreAccurate ) {
            return true;
        }
        else if ( isNewer && !isLessAccurate ) {
            return true;
        }
        else if ( isNewer && !isSignificantlyLessAccurate && isFromSameProvider ) {
            return true;
        }

        return false;
    }

    public static boolean isSameProvider( final String provider1, final String provider2 ) {
        if ( provider1 == null ) {
            return provider2 == null;
        }
        return provider1.equals( provider2 );
    }

    /** The location as an address: its coordinates, with the place names the device's geocoder finds there, if any. */
    public static Address toAddress( final Location location, final Context context, final String lbsKey ) {
        Address address = new Address( Locale.CHINA );
        try {
            final List<Address> addresses = new Geocoder( context, Locale.CHINA ).getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1 );
            if ( addresses != null && !addresses.isEmpty() ) {
                address = addresses.get( 0 );
            }
        }
        catch ( final IOException e ) {
            // no place names; the coordinates still stand
        }
        address.setLatitude( location.getLatitude() );
        address.setLongitude( location.getLongitude() );
        return address;
    }
}
