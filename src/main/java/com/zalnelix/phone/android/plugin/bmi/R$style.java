/*
 * Declares the id of one style resource, comm_btn.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$style {
   public R$style()
  {
  }
  public static final int comm_btn = 2131099648;
}
