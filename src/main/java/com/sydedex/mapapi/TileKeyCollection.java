/*
 * Synchronized bulk edits on an ObjectList of tile keys. removeTiles takes Tile objects and
 * removes each one's key, while addTiles appends TileKeys directly.
 */
package com.sydedex.mapapi;

import java.util.Iterator;
import java.util.List;

final class TileKeyCollection extends ObjectList
{
  public final synchronized void removeTiles(List tiles)
  {
    Iterator iterator = tiles.iterator();
    while (iterator.hasNext())
      remove(((Tile)iterator.next()).key);
  }

  public final synchronized void addTiles(List keys)
  {
    Iterator iterator = keys.iterator();
    while (iterator.hasNext())
      append((TileKey)iterator.next());
  }
}
