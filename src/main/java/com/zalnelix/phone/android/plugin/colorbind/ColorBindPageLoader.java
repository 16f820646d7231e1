/*
 * Builds the fixed list of twelve colour-vision test plates that ColorBindTestActivity steps
 * through. Each plate is a ColorBindPage whose drawable is fetched by the name colorbind_N, with N
 * equal to its page number. Its readings, category and caption are hard-coded strings. List order
 * is display order, since the activity shows pages by index starting at 0.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.content.Context;

import com.zalnelix.phone.android.plugin.colorbind.resource.ResourceLookup;

import java.util.ArrayList;

public class ColorBindPageLoader {
    /**
     * Used for its resources and passed to ResourceLookup, so the loader needs a live Context
     * before buildPages runs.
     */
    private Context context;

    public ColorBindPageLoader(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns a raw ArrayList of twelve ColorBindPage objects, with index i holding page number
     * i+1, so callers must cast each element. All drawables are loaded eagerly. If an id given to
     * getDrawable names no drawable, Resources.getDrawable throws Resources.NotFoundException and
     * no list is returned.
     */
    public ArrayList buildPages() {
        ArrayList pages = new ArrayList();
        // Adding a plate takes a new block like this, a colorbind_N drawable, and a change to the
        // fixed "/12" in ColorBindTestActivity.showPage.
        ColorBindPage page1 = new ColorBindPage();
        page1.setPageNumber("1");
        page1.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_1")));
        page1.setNormalResult("6");
        page1.setProblematicResult("6");
        page1.setProblemType("");
        // The caption 示例图 (sample image) and the equal readings "6" and "6" set this plate apart
        // from the others.
        page1.setDetail("示例图");
        pages.add(page1);
        ColorBindPage page2 = new ColorBindPage();
        page2.setPageNumber("2");
        page2.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_2")));
        // A normal viewer reads 698, while the problem reading is 不能读 (cannot read); the plate is
        // tagged 红绿色盲, red-green colour blindness.
        page2.setNormalResult("698");
        page2.setProblematicResult("不能读");
        page2.setProblemType("红绿色盲");
        page2.setDetail("检出红绿色盲");
        pages.add(page2);
        ColorBindPage page3 = new ColorBindPage();
        page3.setPageNumber("3");
        page3.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_3")));
        page3.setNormalResult("36");
        page3.setProblematicResult("不能读");
        page3.setProblemType("红色盲");
        page3.setDetail("检出红色盲");
        pages.add(page3);
        ColorBindPage page4 = new ColorBindPage();
        page4.setPageNumber("4");
        page4.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_4")));
        page4.setNormalResult("66");
        page4.setProblematicResult("不能读");
        page4.setProblemType("红绿色盲");
        page4.setDetail("检出红绿色盲");
        pages.add(page4);
        ColorBindPage page5 = new ColorBindPage();
        page5.setPageNumber("5");
        page5.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_5")));
        page5.setNormalResult("6");
        // Pages 5, 6, 10 and 11 use the longer problem reading 全部不能读或部分不能读, meaning all or part
        // unreadable.
        page5.setProblematicResult("全部不能读或部分不能读");
        page5.setProblemType("绿色盲");
        page5.setDetail("绿色弱分类总图");
        pages.add(page5);
        ColorBindPage page6 = new ColorBindPage();
        page6.setPageNumber("6");
        page6.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_6")));
        page6.setNormalResult("9");
        page6.setProblematicResult("全部不能读或部分不能读");
        page6.setProblemType("红色盲");
        page6.setDetail("红色弱分类总图");
        pages.add(page6);
        ColorBindPage page7 = new ColorBindPage();
        page7.setPageNumber("7");
        page7.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_7")));
        page7.setNormalResult("806");
        page7.setProblematicResult("不能读");
        page7.setProblemType("红色盲");
        page7.setDetail("红色盲检出图");
        pages.add(page7);
        ColorBindPage page8 = new ColorBindPage();
        page8.setPageNumber("8");
        page8.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_8")));
        page8.setNormalResult("3");
        page8.setProblematicResult("不能读");
        page8.setProblemType("红色弱");
        page8.setDetail("红色弱分类总图");
        pages.add(page8);
        ColorBindPage page9 = new ColorBindPage();
        page9.setPageNumber("9");
        page9.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_9")));
        page9.setNormalResult("5");
        page9.setProblematicResult("不能读");
        page9.setProblemType("绿色盲");
        page9.setDetail("绿色盲检出图");
        pages.add(page9);
        ColorBindPage page10 = new ColorBindPage();
        page10.setPageNumber("10");
        page10.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_10")));
        page10.setNormalResult("689");
        page10.setProblematicResult("全部不能读或部分不能读");
        page10.setProblemType("绿色盲");
        page10.setDetail("绿色盲检出图");
        pages.add(page10);
        ColorBindPage page11 = new ColorBindPage();
        page11.setPageNumber("11");
        page11.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_11")));
        // The expected answer here is a word, 金鱼 (goldfish), so readings are free text rather than
        // numbers.
        page11.setNormalResult("金鱼");
        page11.setProblematicResult("全部不能读或部分不能读");
        page11.setProblemType("红色盲");
        page11.setDetail("红色弱分类总图");
        pages.add(page11);
        ColorBindPage page12 = new ColorBindPage();
        page12.setPageNumber("12");
        page12.setImage(this.context.getResources().getDrawable(ResourceLookup.getResourceId(this.context, "drawable", "colorbind_12")));
        // Lists two figures, 兔、鸭 (rabbit, duck), while the problem reading names only the duck.
        page12.setNormalResult("兔、鸭");
        page12.setProblematicResult("鸭");
        page12.setProblemType("红绿色觉异常");
        page12.setDetail("检出红色盲、部分色弱");
        pages.add(page12);
        // A new list is built on every call, so each call runs getDrawable again for all twelve
        // plates.
        return pages;
    }
}
