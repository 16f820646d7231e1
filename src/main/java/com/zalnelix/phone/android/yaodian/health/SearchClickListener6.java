/*
 * Click handler for the search box that reopens its suggestion drop-down, but only while the box
 * already has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchClickListener6 implements View.OnClickListener
{
  final YangSheng activity;

  SearchClickListener6(YangSheng activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.searchBox.isFocused())
      this.activity.searchBox.showDropDown();
  }
}
