/*
 * Holds one search page: hit count, start offset, parsed Store documents and per-field facet
 * counts.
 */
package com.zalnelix.phone.android.yaodian.hd.data;

import java.util.HashMap;

public class QueryResult {

	public int numFound;
	public int start;
	public Object[] docs;
	public HashMap facetCounts = new HashMap();

}
