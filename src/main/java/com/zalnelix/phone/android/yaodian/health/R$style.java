/*
 * Holds generated resource IDs for the app's styles and themes, so code can apply them by
 * constant.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class R$style {
    /**
     * Fields are sorted by name, not by ID, so neighbouring fields need not hold neighbouring
     * values; for example, TextAppearance_Separator (0x7f0c0005) comes before TextAppearance_Small
     * (0x7f0c0004).
     */
    public static final int CartInfoTextStyle=0x7f0c0007;
    public static final int InfoPopAnimation=0x7f0c0014;
    public static final int TextAppearance=0x7f0c0001;
    /**
     * An underscore stands for a dot in the resource name, so this constant refers to the style
     * TextAppearance.Large.
     */
    public static final int TextAppearance_Large=0x7f0c0002;
    public static final int TextAppearance_Medium=0x7f0c0003;
    public static final int TextAppearance_Separator=0x7f0c0005;
    public static final int TextAppearance_Small=0x7f0c0004;
    public static final int Theme_IOSched=0x7f0c0015;
    public static final int Theme_YaoDian=0x7f0c0012;
    /**
     * By the same rule, this constant refers to the theme Theme.YaoDian.NoTitleBar.
     */
    public static final int Theme_YaoDian_NoTitleBar=0x7f0c0013;
    public static final int YaoDianDialog=0x7f0c0009;
    public static final int YdExList=0x7f0c000b;
    public static final int YdList=0x7f0c000a;
    public static final int commentRatingBar=0x7f0c0006;
    public static final int comm_ac_textview=0x7f0c0010;
    public static final int comm_btn=0x7f0c000e;
    public static final int comm_edittext=0x7f0c000f;
    public static final int detail_item_content_txt=0x7f0c000d;
    public static final int detail_item_img=0x7f0c0016;
    public static final int detail_item_title_txt=0x7f0c000c;
    public static final int mypopwindow_anim_style=0x7f0c0008;
    public static final int select_btn=0x7f0c0011;
    public static final int sys_set_preacitivity=0x7f0c0000;
}
