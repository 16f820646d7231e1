package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchFocusChangeListener3 implements View.OnFocusChangeListener
{
  final YangSheng activity;

  SearchFocusChangeListener3(YangSheng paramYangSheng)
  {
    this.activity = paramYangSheng;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
      this.activity.searchBox.showDropDown();
  }
}
