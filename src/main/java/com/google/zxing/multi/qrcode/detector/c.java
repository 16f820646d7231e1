/*
 * Comparator that orders finder patterns by estimated module size, largest first; the raw-typed
 * compare casts both arguments and passes them to a.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <p>Orders by {@link FinderPattern#getEstimatedModuleSize()}, largest first</p>
 *
 */
class c implements Serializable, Comparator {

	public int compare(Object obj1, Object obj2) {
		return a((FinderPattern) obj1, (FinderPattern) obj2);
	}

  public int a(FinderPattern center1, FinderPattern center2) {
    // For sizes 3.0 and 5.0 the difference is 2.0, which returns 1, so the larger pattern sorts
    // first.
    float value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
    return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
  }
}
