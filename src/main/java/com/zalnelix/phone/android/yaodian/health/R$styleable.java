/*
 * Holds arrays of attribute IDs for custom views, each paired with index constants that give an
 * attribute's position in its array. The indexes are read from a TypedArray obtained with that
 * array.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class R$styleable {
    /**
     * The twelve entries are matched one for one by the indexes 0 to 11 below, so reordering the
     * array without changing those indexes would shift every attribute.
     */
    public static final int[] PageIndicator = { 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036 };
    public static final int PageIndicator_activeDot=1;
    /**
     * This is an index, not an ID: it is 7, so it reads the eighth entry of PageIndicator,
     * 0x7f010032.
     */
    public static final int PageIndicator_defaultPage=7;
    public static final int PageIndicator_dotCount=0;
    public static final int PageIndicator_dotDrawable=2;
    public static final int PageIndicator_dotSpacing=3;
    public static final int PageIndicator_dotType=5;
    public static final int PageIndicator_gravity=4;
    public static final int PageIndicator_indicatorGap=11;
    public static final int PageIndicator_indicatorNor=9;
    public static final int PageIndicator_indicatorSel=8;
    public static final int PageIndicator_indicatorSize=10;
    public static final int PageIndicator_pageCount=6;
    public static final int[] TabLayout = { 0x7f01002b, 0x7f01002c };
    public static final int TabLayout_inAnimation=0;
    public static final int TabLayout_outAnimation=1;
    public static final int[] TitledView = { 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030 };
    public static final int TitledView_indicatorLeft=2;
    public static final int TitledView_indicatorRight=3;
    public static final int TitledView_subtitleColor=1;
    public static final int TitledView_titleColor=0;
    public static final int[] ViewFlow = { 0x7f01002a };
    public static final int ViewFlow_sidebuffer=0;
    /**
     * The array is empty, so a TypedArray obtained with it holds no attributes, and no index
     * constants go with it.
     */
    public static final int[] ViewfinderView = {  };
    public static final int[] autonavimapview = { 0x7f010037 };
    public static final int autonavimapview_userAgent=0;
}
