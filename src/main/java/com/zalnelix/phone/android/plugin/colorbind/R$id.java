/*
 * Maps to int ids the ten view names that ColorBindTestActivity.initViews looks up as "id". If a
 * field is renamed, the name-based lookup no longer finds its view.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class R$id {
    public static final int btn_colorbind_next = 2131165189;
    public static final int btn_colorbind_result = 2131165188;
    public static final int colorbind_detail = 2131165185;
    public static final int colorbind_image = 2131165187;
    public static final int colorbind_normal_result = 2131165191;
    public static final int colorbind_page_now = 2131165186;
    public static final int colorbind_problem_type = 2131165193;
    public static final int colorbind_problematic_result = 2131165192;
    public static final int result_layout = 2131165190;
    public static final int title_txt = 2131165184;
}
