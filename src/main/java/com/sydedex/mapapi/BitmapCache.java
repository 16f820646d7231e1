/*
 * Caches Bitmaps by key, records a last-access time for each entry, and recycles the bitmaps it
 * evicts. put trims the oldest entries once the table reaches maxSize, and evictExpired drops
 * entries that TimeUtil.isExpired judges stale; both sort entries oldest first through sortByAge.
 * The lock only stops a trim and a sweep from running at once, and when tryLock fails the trim or
 * sweep is skipped rather than awaited.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class BitmapCache
{
  private Lock lock;
  private Hashtable entries;
  private int maxSize;
  private int trimBatch;
  private long maxAgeMillis;
  private boolean touchOnRead;

  public BitmapCache()
  {
    // Defaults are at most 25 entries, a trim of 3 beyond the limit and a maximum age of 1200,
    // with reads refreshing the access time.
    this(25, 3, 1200L, true);
  }

  public BitmapCache(int maxSize, int trimBatch, long maxAgeMillis, boolean touchOnRead)
  {
    this.lock = new ReentrantLock();
    this.entries = new Hashtable();
    this.maxAgeMillis = maxAgeMillis;
    this.maxSize = maxSize;
    this.trimBatch = trimBatch;
    this.touchOnRead = touchOnRead;
  }

  public final void put(Object key, Object value)
  {
    CacheEntry entry = null;
    Hashtable table = this.entries;
    int size = table.size();
    int trim;
    // If another thread holds the lock, the new entry is still added, so the table can grow past
    // maxSize. With the defaults, a size of 25 gives a trim of 25 - 25 + 3 = 3, which removes the
    // three oldest entries, so this put leaves 23.
    if ((size >= this.maxSize) && (this.lock.tryLock()))
    {
      Map.Entry[] sorted = sortByAge(table);
      trim = size - maxSize + trimBatch;
      for (int k = 0; k < trim; k++)
      {
        entry = (CacheEntry)table.remove(sorted[k].getKey());
        // Values are cast to Bitmap here, so the cache must hold only Bitmaps; entries that are
        // already gone or recycled are skipped.
        if ((entry == null) || (((Bitmap)entry.value).isRecycled()))
          continue;
        ((Bitmap)entry.value).recycle();
        entry.value = null;
      }
      this.lock.unlock();
    }
    entry = new CacheEntry();
    entry.value = value;
    entry.lastAccess = TimeUtil.now();
    this.entries.put(key, entry);
  }

  public final Object get(Object key)
  {
    Object value = null;
    Hashtable table = this.entries;
    CacheEntry entry = (CacheEntry)table.get(key);
    if (entry != null)
    {
      // With touchOnRead, a read pushes back the entry's expiry and its place in the trim order.
      if (touchOnRead)
        entry.lastAccess = TimeUtil.now();
      value = entry.value;
    }
    return value;
  }

  public final long getLastAccess(Object key)
  {
    Hashtable table = this.entries;
    CacheEntry entry = (CacheEntry)table.get(key);
    long lastAccess;
    // A missing key reports 0.
    if (entry == null)
      lastAccess = 0L;
    else
      lastAccess = entry.lastAccess;
    return lastAccess;
  }

  public final void remove(Object key)
  {
    Hashtable table = this.entries;
    table.remove(key);
  }

  public final void evictExpired()
  {
    // A table with fewer than two entries is never swept.
    if (this.entries.size() >= 2)
    {
      long now = TimeUtil.now();
      Hashtable table = this.entries;
      if (this.lock.tryLock())
      {
        for (Map.Entry entry : sortByAge(table))
        {
          // entries are sorted oldest first, so the first fresh one ends the sweep
          if (!TimeUtil.isExpired(((CacheEntry)entry.getValue()).lastAccess, now, this.maxAgeMillis))
            break;
          CacheEntry removed = (CacheEntry)table.remove(entry.getKey());
          if ((removed == null) || (((Bitmap)removed.value).isRecycled()))
            continue;
          ((Bitmap)removed.value).recycle();
          removed.value = null;
        }
        this.lock.unlock();
      }
    }
  }

  public final void clear()
  {
    // Drops the entries without recycling their bitmaps.
    this.entries.clear();
  }

  private static Map.Entry[] sortByAge(Hashtable hashtable)
  {
    Set entrySet = hashtable.entrySet();
    int count = entrySet.size();
    Map.Entry[] sorted = (Map.Entry[])entrySet.toArray(new Map.Entry[count]);
    try
    {
      Arrays.sort(sorted, new Comparator<Map.Entry>()
      {
        @Override
        public int compare(Map.Entry first, Map.Entry second)
        {
          long firstAccess = ((CacheEntry)first.getValue()).lastAccess;
          long secondAccess = ((CacheEntry)second.getValue()).lastAccess;
          // Compares the values instead of subtracting them, so no long difference is narrowed to
          // int.
          return firstAccess < secondAccess ? -1 : (firstAccess == secondAccess ? 0 : 1);
        }
      });
    }
    catch (Exception e)
    {
      // If sorting fails, the array is returned in the hash table's iteration order.
      Log.e("Sydedex", "in the sort cach!");
    }
    return sorted;
  }
}
