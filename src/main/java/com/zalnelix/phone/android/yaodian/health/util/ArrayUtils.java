package com.zalnelix.phone.android.yaodian.health.util;

import java.lang.reflect.Array;

public final class ArrayUtils {
    private ArrayUtils() { /* cannot be instantiated */
    }

    public static int idealByteArraySize(final int need) {
        for ( int i = 4; i < 32; i++ ) {
            if ( need <= ( 1 << i ) - 12 ) {
                return ( 1 << i ) - 12;
            }
        }

        return need;
    }

    public static int idealShortArraySize(final int need) {
        return idealByteArraySize( need * 2 ) / 2;
    }

    public static int idealCharArraySize(final int need) {
        return idealByteArraySize( need * 2 ) / 2;
    }

    public static int idealFloatArraySize(final int need) {
        return idealByteArraySize( need * 4 ) / 4;
    }

    public static int idealIntArraySize(final int need) {
        return idealByteArraySize( need * 4 ) / 4;
    }

    public static int idealObjectArraySize(final int need) {
        return idealByteArraySize( need * 4 ) / 4;
    }

    public static int idealLongArraySize(final int need) {
        return idealByteArraySize( need * 8 ) / 8;
    }

    public static int idealReferenceArraySize(final int need) {
        return idealByteArraySize( need );
    }

    /**
     * Checks if the beginnings of two byte arrays are equal.
     * @param array1 the first byte array
     * @param array2 the second byte array
     * @param length the number of bytes to check
     * @return true if they're equal, false otherwise
     */
    public static boolean arraysEqualUpTo(final byte[] array1, final byte[] array2,
            final int length) {
        if ( array1 == array2 ) {
            return true;
        }
        if ( array1 == null || array2 == null || array1.length < length || array2.length < length ) {
            return false;
        }
        for ( int i = 0; i < length; i++ ) {
            if ( array1[ i ] != array2[ i ] ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Special immutable empty array for Object[]
     */
    private static Object[] EMPTY = new Object[ 0 ];

    private static final int CACHE_SIZE = 73;

    private static Object[] CACHE = new Object[ CACHE_SIZE ];

    public static Object[] getEmptyArray(final Class kind) {
        Object[] result;

        if ( kind == Object.class ) {
            result = EMPTY;
        } else {
            int bucket = ( System.identityHashCode( kind ) / 8 & 0x7FFFFFFF ) % CACHE_SIZE;
            Object cache = CACHE[ bucket ];

            if ( cache == null || cache.getClass().getComponentType() != kind ) {
                cache = Array.newInstance( kind, 0 );
                CACHE[ bucket ] = cache;
            }

            result = ( Object[] ) cache;
        }

        return result;
    }

    /**
     * Given an array, returns whether or not the specified object is contained in the array.
     * @param array The array to check.
     * @param object The object to check for in the array.
     * @return true if the {@code object} is in the {@code array}.
     */
    public static boolean containsElement(final Object[] array, final Object object) {
        for ( final Object element : array ) {
            if ( element == null ? object == null : object != null && element.equals( object ) ) {
                return true; // Already in the array
            }
        }
        return false;
    }
}
