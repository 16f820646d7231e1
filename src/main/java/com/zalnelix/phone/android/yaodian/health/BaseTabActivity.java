/*
 * Base tab screen that loads the stored login id and name on creation and offers helpers for tab
 * indicators and the shared title bar. A subclass builds indicator views with addTabView, attaches
 * them to its TabHost, and calls updateTabStyles after each tab change to recolour them.
 * Reflection sets the TabWidget divider drawables. The remaining helpers fill the title, back
 * button and optional animated images.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.TabActivity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ant.liao.GifView;

import java.lang.reflect.Field;

public class BaseTabActivity extends TabActivity {

    protected Activity activity = null;
    protected String userId;
    protected String userName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as an Activity reference so subclasses and helpers can reach this screen through
        // one field.
        activity=this;
        // Both values default to an empty string when nothing is stored, so subclasses see ""
        // rather than null for a logged-out user.
        userId	    =	LoginPrefs.getString2(this, "login_userid", "");
        userName    =	LoginPrefs.getString2(this, "login_username", "");
    }

    public void updateTabStyles(TabHost mTabHost, TabWidget mTabWidget, final int[] defaultImgIds, final int[] selectedImgIds) {
        // The index i is used directly into both arrays, so each array needs at least
        // getChildCount() entries. Each child must come from the tab_indicator layout so that
        // tabImage and tabTitleText exist.
        for (int i = 0; i < mTabWidget.getChildCount(); i++) {
            View mTabIndicatorView = mTabWidget.getChildAt(i);
            TextView mTabTitleView = (TextView) mTabIndicatorView.findViewById(R.id.tabTitleText);
            // Example with three tabs and current tab 1: child 1 gets selectedImgIds[1] and the
            // topbargreen title, while children 0 and 2 get their default icons and gray titles.
            if (mTabHost.getCurrentTab() == i) {
                //当前选中标签的Tab样式变化
                mTabIndicatorView.setBackgroundResource(android.R.color.transparent);
                ImageView mTabIconImageView = (ImageView) mTabIndicatorView.findViewById(R.id.tabImage);
                mTabIconImageView.setImageDrawable(getResources().getDrawable(selectedImgIds[i]));
                mTabTitleView.setTextColor(getResources().getColor(R.color.topbargreen));
            } else {
                //其他标签的Tab样式变化
                ImageView mTabIconImageView = (ImageView) mTabIndicatorView.findViewById(R.id.tabImage);
                mTabIconImageView.setImageDrawable(getResources().getDrawable(defaultImgIds[i]));
                mTabIndicatorView.setBackgroundResource(android.R.color.transparent);
                mTabTitleView.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    public View addTabView(ViewGroup parent,String title,int selectedImgIds)
    {
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the layout params are supplied when the view is added to
        // parent below.
        View mTabIndicatorView = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        ImageView mTabIconImageView   = (ImageView) mTabIndicatorView.findViewById(R.id.tabImage);
        TextView mTabTitleView       = (TextView)  mTabIndicatorView.findViewById(R.id.tabTitleText);
        // The icon starts from the single drawable id passed in. Later calls to updateTabStyles
        // replace it.
        mTabIconImageView.setImageDrawable(getResources().getDrawable(selectedImgIds));
        mTabTitleView.setText(title);
        parent.addView(mTabIndicatorView, layoutParams);
        return mTabIndicatorView;
    }
    /**
     * 通过反射设置TabWidget左右分割条的图片
     * @param tabWidget TabWidget
     */
    public void setTabStripDrawable(TabWidget tabWidget) {
        Drawable lineDrawable = getResources().getDrawable(R.drawable.tabhost_line);
        // Build.VERSION.SDK is a string, so it is parsed here. API level 7 and below use the older
        // TabWidget field names.
        int sdkVer = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
        if (sdkVer <= 7) {
        try {
        // getDeclaredField looks only at the exact runtime class, so a TabWidget subclass fails
        // the lookup and lands in the empty catch. The widget then keeps its default strips.
        Field mBottomLeftStripF = tabWidget.getClass().getDeclaredField("mBottomLeftStrip");
        Field mBottomRightStripF = tabWidget.getClass().getDeclaredField("mBottomRightStrip");
        if (!mBottomLeftStripF.isAccessible()) {
        mBottomLeftStripF.setAccessible(true);
        }
        if (!mBottomRightStripF.isAccessible()) {
        mBottomRightStripF.setAccessible(true);
        }
        // One Drawable instance is shared by both sides.
        mBottomLeftStripF.set(tabWidget, lineDrawable);
        mBottomRightStripF.set(tabWidget, lineDrawable);
        } catch (Exception e) {
        }
        } else {
        try {
        // Any failure here, such as a missing field or denied access, is swallowed, so the call
        // never throws to its caller.
        Field mLeftStripF = tabWidget.getClass().getDeclaredField("mLeftStrip");
        Field mRightStripF = tabWidget.getClass().getDeclaredField("mRightStrip");
        if (!mLeftStripF.isAccessible()) {
        mLeftStripF.setAccessible(true);
        }
        if (!mRightStripF.isAccessible()) {
        mRightStripF.setAccessible(true);
        }
        mLeftStripF.set(tabWidget, lineDrawable);
        mRightStripF.set(tabWidget, lineDrawable);
        } catch (Exception e) {
        }
        }
    }
    /**
     * 设置gif图片
     */
    protected void initTopGif(){
        GifView topGif = (GifView) this.findViewById(R.id.gif1);
        // The null check lets layouts without gif1 skip this step quietly.
        if (topGif != null) {
            topGif.setGifImage(R.drawable.pic_zkyy);
            topGif.setGifImageType(com.ant.liao.f.COVER);
        }
    }
    /**
     * 设置gif图片
     */
    protected void initBottomGif(){
        GifView bottomGif = (GifView) this.findViewById(R.id.gif2);
        // Same as the top image, but for gif2.
        if (bottomGif != null) {
            bottomGif.setGifImage(R.drawable.pic_zkyy);
            bottomGif.setGifImageType(com.ant.liao.f.COVER);
        }
    }

    /**
     * 显示返回按鈕
     */
    protected void showBackButton(){
        // No null check here, so the current layout must contain back_btn.
        final View backBtn = this.findViewById(R.id.back_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new TabFinishClickListener(this));
    }
    /**
     * 设置标题
     * @param titleText
     */
    protected void setTitleText(String titleText){
        // An empty string leaves the existing title in place. A null titleText passes this check
        // and reaches setText.
        if("".equals(titleText)){
            return ;
        }
        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText(titleText);
    }
}
