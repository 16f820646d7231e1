/*
 * Maps dimension resource names to int ids as public static final constants, listed alphabetically
 * by name. The values do not follow that order: they run from 2130968576 for welcome_v_btm to
 * 2130968628 for setting_item_height.
 */
package com.zalnelix.phone.android.plugin.colorbind;

/**
 * The $ in the name matches the binary name of a nested R.dimen, so Class.forName(packageName +
 * ".R$dimen") loads this class. A reflective reader such as ResourceIds.getResourceId then fetches
 * a field by name and returns 0 when no field matches.
 */
public final class R$dimen {
    /**
     * Field names are the keys for such string lookups. Renaming around_page_lr_margin makes a
     * lookup of "around_page_lr_margin" fail at run time rather than at compile time.
     */
    public static final int around_page_lr_margin = 2130968596;
    public static final int comment_item_inner_margin = 2130968606;
    public static final int comment_layout_padding = 2130968611;
    public static final int content_top_margin = 2130968592;
    public static final int custom_tab_menu_font_size = 2130968605;
    public static final int custom_tab_menu_height = 2130968602;
    public static final int default_dialog_content_font_size = 2130968614;
    public static final int default_dialog_content_margin = 2130968613;
    public static final int default_dialog_title_font_size = 2130968615;
    public static final int detail_operate_btn_height = 2130968617;
    public static final int detail_operate_menu_padding = 2130968618;
    public static final int detail_page_padding = 2130968621;
    public static final int drawer_menu_itemh = 2130968591;
    public static final int drawer_menu_itemw = 2130968590;
    public static final int exlist_font_size = 2130968608;
    public static final int exlist_height = 2130968607;
    public static final int index_grid_col_height = 2130968583;
    public static final int index_grid_col_hsp = 2130968584;
    public static final int index_grid_col_vsp = 2130968585;
    public static final int index_grid_col_width = 2130968582;
    public static final int index_grid_height = 2130968580;
    public static final int index_grid_top = 2130968581;
    public static final int index_grid_width = 2130968579;
    public static final int item_info_font_size = 2130968604;
    public static final int item_name_font_size = 2130968603;
    public static final int line_height = 2130968627;
    public static final int list_item_arrow_height = 2130968610;
    public static final int list_item_arrow_width = 2130968609;
    public static final int list_item_height = 2130968612;
    public static final int loading_anim_txt_margin = 2130968625;
    public static final int location_tip_bmargin = 2130968599;
    public static final int more_item_height = 2130968616;
    public static final int pageind_top = 2130968588;
    public static final int request_error_img_txt_margin = 2130968626;
    public static final int right_btn_rmargin = 2130968589;
    public static final int select_distance_bg_height = 2130968593;
    public static final int select_distance_btn_height = 2130968595;
    public static final int select_distance_btn_width = 2130968594;
    public static final int setting_item_height = 2130968628;
    public static final int share_menu_item_width = 2130968620;
    public static final int share_menu_rmargin = 2130968619;
    public static final int skip_upperlimb_margin = 2130968622;
    public static final int tab_widget_tb_padding = 2130968598;
    /**
     * As a compile-time constant, title_height = 2130968578 is copied into any class that names it
     * directly. Such code keeps that number until it is recompiled, while a reflective read sees
     * the field's current value.
     */
    public static final int title_height = 2130968578;
    public static final int top_search_btn_height = 2130968601;
    public static final int top_search_btn_width = 2130968600;
    public static final int tuijian_right = 2130968587;
    public static final int tuijian_top = 2130968586;
    public static final int upperlimb_genital_margin = 2130968623;
    public static final int welcome_v_btm = 2130968576;
    public static final int welcome_v_l = 2130968577;
    public static final int widget_height = 2130968597;
    public static final int yd_dialog_btn_width = 2130968624;
}
