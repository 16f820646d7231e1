/*
 * Focus listener for the search box that opens its suggestion drop-down when focus arrives. Losing
 * focus leaves the drop-down as it is.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchFocusChangeListener3 implements View.OnFocusChangeListener
{
  final YangSheng activity;

  SearchFocusChangeListener3(YangSheng activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      this.activity.searchBox.showDropDown();
  }
}
