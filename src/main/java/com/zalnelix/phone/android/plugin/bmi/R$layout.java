/*
 * Declares layout ids; activity_bmitest is the activity's content view, and activity_compute,
 * activity_report and activity_knowmore are its three pager pages.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$layout {
	  public R$layout()
	  {
	  }
	  public static final int activity_bmitest = 2130903040;
	  public static final int activity_compute = 2130903041;
	  public static final int activity_knowmore = 2130903042;
	  public static final int activity_report = 2130903043;
	  public static final int tab_viewpage = 2130903044;
	  public static final int yaodian_title = 2130903045;
}
