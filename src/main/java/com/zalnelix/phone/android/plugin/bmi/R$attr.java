/*
 * Holder for attribute resource ids; declares none.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$attr {
	  public R$attr()
	  {
	  }
}
