/*
 * Declares integer view ids, one per name, rising by one down the file from 2131165184 to
 * 2131165208.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$id {
	public R$id() {
	}
	
	
	public static final int viewpage_layout = 2131165184;

	
	public static final int et_height = 2131165185;
	public static final int et_weight = 2131165186;
	public static final int index = 2131165187;

	/**
	 * index_detail, status_detail and ideal_detail each serve both the compute and report pages;
	 * the activity tells them apart by searching inside each page's view.
	 */
	public static final int index_detail = 2131165188;
	public static final int status = 2131165189;
	public static final int status_detail = 2131165190;

	public static final int ideal = 2131165191;
	public static final int ideal_detail = 2131165192;

	public static final int btn_compute_bmi = 2131165193;
	public static final int btn_check_report = 2131165194;
	public static final int btn_recompute = 2131165195;
	public static final int btn_know_more= 2131165196;

	public static final int frameLayout1 = 2131165197;
	public static final int linearLayout2 = 2131165198;
	public static final int cursor = 2131165199;
	public static final int linearLayout1 = 2131165200;
	
	
	/**
	 * text1 to text3 are the visible tab labels; text4 is the tab the activity hides.
	 */
	public static final int text1 = 2131165201;
	public static final int text2 = 2131165202;
	public static final int text3 = 2131165203;
	public static final int text4 = 2131165204;
	public static final int vPager = 2131165205;
	
	
	public static final int main_reload = 2131165206;
	public static final int title_txt = 2131165207;
	public static final int main_exit = 2131165208;
	
	
}
