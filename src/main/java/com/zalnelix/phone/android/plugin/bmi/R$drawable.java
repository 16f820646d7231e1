/*
 * Declares integer ids for drawable resources as public static final fields that can be found by
 * name.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$drawable {
	  public R$drawable()
	  {
	  }
	  /**
	   * Values rise by one per field in declaration order, from 2130837504 to 2130837533, unlike
	   * the name-sorted dimen list.
	   */
	  public static final int bg = 2130837504;
	  public static final int bg_menu = 2130837505;
	  public static final int btn_back_focus = 2130837506;
	  public static final int btn_back_normal = 2130837507;
	  public static final int btn_back_selector = 2130837508;
	  public static final int btn_exit_selector = 2130837509;
	  public static final int btn_focus = 2130837510;
	  public static final int btn_normal = 2130837511;
	  public static final int btn_selector = 2130837512;
	  public static final int home = 2130837513;
	  /**
	   * initCursor decodes the drawable of this name with type drawable, and its bitmap width
	   * becomes cursorWidth.
	   */
	  public static final int home_btn_bg_s = 2130837514;
	  public static final int ic_launcher = 2130837515;
	  public static final int title_bg = 2130837516;
	  public static final int solid_white = 2130837517;
	  public static final int solid_black = 2130837518;
	  public static final int clear = 2130837519;
	  public static final int feedback_background_color = 2130837520;
	  public static final int post_date_color = 2130837521;
	  public static final int gray_text_color = 2130837522;
	  public static final int blue_text_color = 2130837523;
	  public static final int text_color = 2130837524;
	  public static final int login_font_color = 2130837525;
	  public static final int status_background_color = 2130837526;
	  public static final int profile_background_color = 2130837527;
	  public static final int profile_photo_background_color = 2130837528;
	  public static final int icon_bar_selected = 2130837529;
	  public static final int icon_bar_pressed = 2130837530;
	  public static final int icon_bar_default = 2130837531;
	  public static final int ltgray = 2130837532;
	  public static final int ltyellow = 2130837533;
	}
