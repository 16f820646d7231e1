package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchClickListener6 implements View.OnClickListener
{
  final YangSheng activity;

  SearchClickListener6(YangSheng paramYangSheng)
  {
    this.activity = paramYangSheng;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.searchBox.isFocused())
      this.activity.searchBox.showDropDown();
  }
}
