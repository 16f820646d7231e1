/*
 * Maps long keys to objects with two parallel arrays kept in ascending key order and searched by
 * binary search. Deletion only overwrites a value with the DELETED marker and sets mGarbage; gc
 * later squeezes those slots out. Every index-based method and size run gc first, so indices 0 to
 * size()-1 hold only live entries. put inserts at the searched position by shifting the tail,
 * reusing a marked slot or compacting before it grows, while append skips the search for keys
 * above the current last key.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.util.Log;

public final class LongSparseArray {
    // Marker for removed entries, compacted lazily by gc()
    private static final Object DELETED = new Object();
    private boolean mGarbage = false;

    private long[] mKeys;
    private Object[] mValues;
    /**
     * Counts used slots, DELETED ones included until gc runs; the array lengths are the capacity.
     */
    private int mSize;

    public LongSparseArray() {
        this(10);
    }

    public LongSparseArray(final int initialCapacity) {
        // The default capacity of 10 becomes idealIntArraySize(10) = (64 - 12) / 4 = 13.
        final int initialCapacity2 = ArrayUtils.idealIntArraySize(initialCapacity);
        mKeys = new long[initialCapacity2];
        mValues = new Object[initialCapacity2];
        mSize = 0;
    }

    public Object get(final long key) {
        return get(key, null);
    }

    public Object get(final long key, final Object valueIfKeyNotFound) {
        final int i = binarySearch(mKeys, 0, mSize, key);
        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return mValues[i];
        }
    }

    public void delete(final long key) {
        final int i = binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            if (mValues[i] != DELETED) {
                // The key stays in place, so the order that binary search depends on is kept.
                mValues[i] = DELETED;
                mGarbage = true;
            }
        }
    }

    public void remove(final long key) {
        delete(key);
    }

    private void gc() {
        final int n = mSize;
        int o = 0;
        final long[] keys = mKeys;
        final Object[] values = mValues;
        for (int i = 0; i < n; i++) {
            final Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                }
                o++;
            }
        }
        mGarbage = false;
        mSize = o;
    }

    public void put(final long key, final Object value) {
        final int i = binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            mValues[i] = value;
        } else {
            final int j = ~i;
            // At insertion point j the key lies between mKeys[j - 1] and mKeys[j], so writing it
            // over a deleted slot there keeps the order.
            if (j < mSize && mValues[j] == DELETED) {
                mKeys[j] = key;
                mValues[j] = value;
                return;
            }
            int k = j;
            if (mGarbage && mSize >= mKeys.length) {
                gc();
                // Search again because indices may have changed.
                k = ~binarySearch(mKeys, 0, mSize, key);
            }
            if (mSize >= mKeys.length) {
                // Grows to the next rounded size; for example, a full array of 13 becomes
                // idealIntArraySize(14) = (128 - 12) / 4 = 29.
                final int n = ArrayUtils.idealIntArraySize(mSize + 1);

                final long[] nkeys = new long[n];
                final Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            if (mSize - k != 0) {
                System.arraycopy(mKeys, k, mKeys, k + 1, mSize - k);
                System.arraycopy(mValues, k, mValues, k + 1, mSize - k);
            }

            mKeys[k] = key;
            mValues[k] = value;
            mSize++;
        }
    }

    public int size() {
        if (mGarbage) {
            gc();
        }

        return mSize;
    }

    public long keyAt(final int index) {
        if (mGarbage) {
            gc();
        }

        return mKeys[index];
    }

    public Object valueAt(final int index) {
        if (mGarbage) {
            gc();
        }

        return mValues[index];
    }

    public void setValueAt(final int index, final Object value) {
        if (mGarbage) {
            gc();
        }

        mValues[index] = value;
    }

    public int indexOfKey(final long key) {
        if (mGarbage) {
            gc();
        }

        return binarySearch(mKeys, 0, mSize, key);
    }

    public int indexOfValue(final Object value) {
        if (mGarbage) {
            gc();
        }

        for (int i = 0; i < mSize; i++) {
            // Compares by identity, not by equals.
            if (mValues[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public void clear() {
        final int n = mSize;
        final Object[] values = mValues;

        for (int i = 0; i < n; i++) {
            // Only values are nulled, so the objects can be collected; stale keys beyond mSize are
            // never read.
            values[i] = null;
        }

        mSize = 0;
        mGarbage = false;
    }

    public void append(final long key, final Object value) {
        // Appending a key that is not above the last one would break the order, so put places it
        // instead.
        if (mSize != 0 && key <= mKeys[mSize - 1]) {
            put(key, value);
            return;
        }

        if (mGarbage && mSize >= mKeys.length) {
            gc();
        }

        final int pos = mSize;
        if (pos >= mKeys.length) {
            final int n = ArrayUtils.idealIntArraySize(pos + 1);

            final long[] nkeys = new long[n];
            final Object[] nvalues = new Object[n];

            System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
            System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

            mKeys = nkeys;
            mValues = nvalues;
        }

        mKeys[pos] = key;
        mValues[pos] = value;
        mSize = pos + 1;
    }

    // Returns the index of key, or the bitwise complement of the index
    // at which it would be inserted if it is not present.
    private static int binarySearch(final long[] array, final int first, final int length,
            final long key) {
        // lo and hi are exclusive bounds with array[lo] < key <= array[hi], and the loop ends with
        // hi at the first key not below key. For keys [3, 7, 9] and key 8, mid 1 gives lo = 1,
        // then mid 2 gives hi = 2, and since 9 != 8 the result is ~2 = -3.
        int lo = first - 1;
        int hi = first + length;
        while (hi - lo > 1) {
            final int mid = (lo + hi) / 2;
            if (array[mid] < key) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        if (hi == first + length) {
            hi = ~(first + length);
        } else if (array[hi] != key) {
            hi = ~hi;
        }
        return hi;
    }

    private void checkIntegrity() {
        // Logs every entry and throws if the keys are not strictly increasing.
        for (int i = 1; i < mSize; i++) {
            if (mKeys[i] <= mKeys[i - 1]) {
                for (int j = 0; j < mSize; j++) {

                    Log.e("FAIL", j + ": " + mKeys[j] + " -> " + mValues[j]);
                }

                throw new RuntimeException();
            }
        }
    }
}
