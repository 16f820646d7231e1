/*
 * Copies the remember-username checkbox state into loginFlag. LoginRunnable reads that flag after
 * a successful login to decide whether to store the username.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.CompoundButton;

class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener
{
  final UserLogin activity;

  RememberCheckedListener(UserLogin activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    this.activity.loginFlag = isChecked;
  }
}
