package com.zalnelix.phone.android.plugin.audition;

public final class R {

    public static final class attr {
    }
    public static final class dimen {
        public static final int around_page_lr_margin=0x7f050014;
        public static final int comment_item_inner_margin=0x7f05001e;
        public static final int comment_layout_padding=0x7f050023;
        public static final int content_top_margin=0x7f050010;
        public static final int custom_tab_menu_font_size=0x7f05001d;
        public static final int custom_tab_menu_height=0x7f05001a;
        public static final int default_dialog_content_font_size=0x7f050026;
        public static final int default_dialog_content_margin=0x7f050025;
        public static final int default_dialog_title_font_size=0x7f050027;
        public static final int detail_operate_btn_height=0x7f050029;
        public static final int detail_operate_menu_padding=0x7f05002a;
        public static final int detail_page_padding=0x7f05002d;
        public static final int drawer_menu_itemh=0x7f05000f;
        public static final int drawer_menu_itemw=0x7f05000e;
        public static final int exlist_font_size=0x7f050020;
        public static final int exlist_height=0x7f05001f;
        public static final int index_grid_col_height=0x7f050007;
        public static final int index_grid_col_hsp=0x7f050008;
        public static final int index_grid_col_vsp=0x7f050009;
        public static final int index_grid_col_width=0x7f050006;
        public static final int index_grid_height=0x7f050004;
        public static final int index_grid_top=0x7f050005;
        public static final int index_grid_width=0x7f050003;
        public static final int item_info_font_size=0x7f05001c;
        public static final int item_name_font_size=0x7f05001b;
        public static final int line_height=0x7f050033;
        public static final int list_item_arrow_height=0x7f050022;
        public static final int list_item_arrow_width=0x7f050021;
        public static final int list_item_height=0x7f050024;
        public static final int loading_anim_txt_margin=0x7f050031;
        public static final int location_tip_bmargin=0x7f050017;
        public static final int more_item_height=0x7f050028;
        public static final int pageind_top=0x7f05000c;
        public static final int request_error_img_txt_margin=0x7f050032;
        public static final int right_btn_rmargin=0x7f05000d;
        public static final int select_distance_bg_height=0x7f050011;
        public static final int select_distance_btn_height=0x7f050013;
        public static final int select_distance_btn_width=0x7f050012;
        public static final int setting_item_height=0x7f050034;
        public static final int share_menu_item_width=0x7f05002c;
        public static final int share_menu_rmargin=0x7f05002b;
        public static final int skip_upperlimb_margin=0x7f05002e;
        public static final int tab_widget_tb_padding=0x7f050016;
        public static final int title_height=0x7f050002;
        public static final int top_search_btn_height=0x7f050019;
        public static final int top_search_btn_width=0x7f050018;
        public static final int tuijian_right=0x7f05000b;
        public static final int tuijian_top=0x7f05000a;
        public static final int upperlimb_genital_margin=0x7f05002f;
        public static final int welcome_v_btm=0x7f050000;
        public static final int welcome_v_l=0x7f050001;
        public static final int widget_height=0x7f050015;
        public static final int yd_dialog_btn_width=0x7f050030;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg_menu=0x7f020001;
        public static final int blue_text_color=0x7f020013;
        public static final int btn_back_focus=0x7f020002;
        public static final int btn_back_normal=0x7f020003;
        public static final int btn_back_selector=0x7f020004;
        public static final int btn_exit_selector=0x7f020005;
        public static final int btn_focus=0x7f020006;
        public static final int btn_normal=0x7f020007;
        public static final int btn_selector=0x7f020008;
        public static final int clear=0x7f02000f;
        public static final int feedback_background_color=0x7f020010;
        public static final int gray_text_color=0x7f020012;
        public static final int home=0x7f020009;
        public static final int home_btn_bg_s=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int icon_bar_default=0x7f02001b;
        public static final int icon_bar_pressed=0x7f02001a;
        public static final int icon_bar_selected=0x7f020019;
        public static final int login_font_color=0x7f020015;
        public static final int ltgray=0x7f02001c;
        public static final int ltyellow=0x7f02001d;
        public static final int post_date_color=0x7f020011;
        public static final int profile_background_color=0x7f020017;
        public static final int profile_photo_background_color=0x7f020018;
        public static final int solid_black=0x7f02000e;
        public static final int solid_white=0x7f02000d;
        public static final int status_background_color=0x7f020016;
        public static final int text_color=0x7f020014;
        public static final int title_bg=0x7f02000c;
    }
    public static final class id {
        public static final int audiotest_report_10=0x7f080002;
        public static final int audiotest_report_12=0x7f080003;
        public static final int audiotest_report_14_1=0x7f080004;
        public static final int audiotest_report_14_9=0x7f080005;
        public static final int audiotest_report_15_8=0x7f080006;
        public static final int audiotest_report_16_7=0x7f080007;
        public static final int audiotest_report_17_7=0x7f080008;
        public static final int audiotest_report_18_8=0x7f080009;
        public static final int audiotest_report_19_9=0x7f08000a;
        public static final int audiotest_report_21_1=0x7f08000b;
        public static final int audiotest_report_22_4=0x7f08000c;
        public static final int audiotest_report_8=0x7f080001;
        public static final int btn_audiotest_start=0x7f08000e;
        public static final int btn_hearing_no=0x7f080013;
        public static final int btn_hearing_yes=0x7f080012;
        public static final int cursor=0x7f080016;
        public static final int frameLayout1=0x7f080014;
        public static final int layout_audiotest=0x7f08000f;
        public static final int linearLayout1=0x7f080017;
        public static final int linearLayout2=0x7f080015;
        public static final int main_exit=0x7f08001f;
        public static final int main_reload=0x7f08001d;
        public static final int progressBar_audiotest=0x7f080010;
        public static final int progressBar_mp3=0x7f080011;
        public static final int text1=0x7f080018;
        public static final int text2=0x7f080019;
        public static final int text3=0x7f08001a;
        public static final int text4=0x7f08001b;
        public static final int title_txt=0x7f08001e;
        public static final int tv_audiotest_warning=0x7f08000d;
        public static final int vPager=0x7f08001c;
        public static final int viewpage_layout=0x7f080000;
    }
    public static final class layout {
        public static final int activity_audio_knowmore=0x7f030000;
        public static final int activity_audio_main=0x7f030001;
        public static final int activity_audio_report=0x7f030002;
        public static final int activity_audio_test=0x7f030003;
        public static final int tab_viewpage=0x7f030004;
        public static final int yaodian_title=0x7f030005;
    }
    public static final class raw {
        public static final int zaosheng0=0x7f040000;
        public static final int zaosheng1=0x7f040001;
        public static final int zaosheng10=0x7f040002;
        public static final int zaosheng11=0x7f040003;
        public static final int zaosheng2=0x7f040004;
        public static final int zaosheng3=0x7f040005;
        public static final int zaosheng4=0x7f040006;
        public static final int zaosheng5=0x7f040007;
        public static final int zaosheng6=0x7f040008;
        public static final int zaosheng7=0x7f040009;
        public static final int zaosheng8=0x7f04000a;
        public static final int zaosheng9=0x7f04000b;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int comm_btn=0x7f070000;
    }
}
