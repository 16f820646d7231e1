/*
 * ObjectList variant: addUnique skips items equal to one already held, and removeByIdentity
 * removes only the first element that is the very same instance.
 */
package com.sydedex.mapapi;

final class UniqueList extends ObjectList
{
  public final void addUnique(Object item)
  {
    if (!items.contains(item))
      items.add(item);
  }

  public final void removeByIdentity(Object item)
  {
    for (int i = 0; i < items.size(); i++)
      if (item == items.get(i))
      {
        items.remove(i);
        return;
      }
  }
}
