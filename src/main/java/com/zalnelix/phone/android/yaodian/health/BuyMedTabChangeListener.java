/*
 * Reconfigures the BuyMedicine title bar each time a tab is selected. It resets the tab
 * backgrounds and hides the secondary title bar and the batch button, then sets the title, ad
 * banner and reload button for the chosen tab. Tabs 0, 1 and 2 load their data lazily, starting a
 * task only when the activity's cached list is null or empty. The cart and order tabs first check
 * for a stored login user id; when it is empty they open UserLogin and load no data.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 处理点击TAB的变化
 */
class BuyMedTabChangeListener implements TabHost.OnTabChangeListener {
  final BuyMedicine medicine;
  
  BuyMedTabChangeListener(BuyMedicine medicine) {
    this.medicine = medicine;
  }
  
  public void onTabChanged(String tabId) {
    TabWidget tabs = medicine.getTabWidget();
    // Both branches set a transparent background, so every tab ends up transparent whichever one
    // is selected.
    for (int i = 0; i < tabs.getChildCount(); i++) {
      View tabView = tabs.getChildAt(i);
      // 改变背景
      if (medicine.tabHost.getCurrentTab() == i) {
        tabView.setBackgroundDrawable(medicine.getResources().getDrawable(android.R.color.transparent));
      } else {
        tabView.setBackgroundResource(android.R.color.transparent);
      }
    }
    RelativeLayout second_titlebar_layout = (RelativeLayout) medicine.findViewById(R.id.second_titlebar_layout);
    // This layout is hidden here for every tab; only the first tab shows it again below.
    second_titlebar_layout.setVisibility(View.GONE);
    
    ImageButton batch = (ImageButton) medicine.findViewById(R.id.obtain_batch);
    batch.setVisibility(View.GONE);
    
    if (tabId.equals(medicine.tabTags[0])) {
      // 分类
      if (!medicine.showAd) {
        medicine.adBanner.setVisibility(View.GONE);
      } else {
        medicine.adBanner.setVisibility(View.VISIBLE);
      }
      ImageButton reloadButton = (ImageButton) medicine.findViewById(R.id.reload);
      reloadButton.setVisibility(View.GONE);
      medicine.titleText.setText(medicine.tabTitles[0]);
      second_titlebar_layout.setVisibility(View.VISIBLE);
      // Category data is loaded once; later visits reuse what CartLoadTask stored on the activity.
      if (medicine.categoryData == null || medicine.categoryData.size() == 0) {
        // 加载数据
        new CartLoadTask(medicine).execute("type");
      }
    } else if (tabId.equals(medicine.tabTags[2])) {
      // 订单
      medicine.adBanner.setVisibility(View.GONE);
      ImageButton reloadButton = (ImageButton) medicine.findViewById(R.id.reload);
      reloadButton.setVisibility(View.GONE);
      medicine.titleText.setText(medicine.tabTitles[2]);
      boolean userId = StringUtil.isNotEmpty(LoginPrefs.getString2(
          medicine,
          "login_userid", ""));
      if (userId == false) {
        // 如果用户没有登录，则跳转至登录界面
        Intent intent = new Intent(medicine, UserLogin.class);
        medicine.startActivity(intent);
      } else {
        // The reload listener is attached only when orders are already cached; a first visit
        // triggers the load instead.
        if (medicine.orderStatusData == null || medicine.orderStatusData.size() == 0) {
          new BuyMedicineLoadTask(medicine).execute("");
        } else {
          reloadButton.setOnClickListener( new TabReloadClickListener(this));
        }
      }
    } else if (tabId.equals(medicine.tabTags[1])) {
      // 购物车
      medicine.adBanner.setVisibility(View.GONE);
      ImageButton reloadButton = (ImageButton) medicine.findViewById(R.id.reload);
      // Only the cart tab makes the reload button visible; the fourth tab leaves it as the
      // previous tab set it.
      reloadButton.setVisibility(View.VISIBLE);
      medicine.titleText.setText(medicine.tabTitles[1]);
      // 判断用户是否已登录
      boolean userId = StringUtil.isNotEmpty(LoginPrefs.getString2(
          medicine,
          "login_userid", ""));
      if (userId == false) {
        // 如果用户没有登录，则跳转至登录界面
        Intent intent = new Intent(medicine, UserLogin.class);
        medicine.startActivity(intent);
      } else {
        if (medicine.cartData == null || medicine.cartData.size() == 0) {
          new CartLoadTask(medicine).execute("car");
        }
      }
    } else if (tabId.equals(medicine.tabTags[3])) {
      medicine.adBanner.setVisibility(View.GONE);
      medicine.titleText.setText(medicine.tabTitles[3]);
    }
  }

}
