package com.zalnelix.phone.android.yaodian.health;

import android.widget.CompoundButton;

class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener
{
  final UserLogin activity;

  RememberCheckedListener(UserLogin paramUserLogin)
  {
    this.activity = paramUserLogin;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.loginFlag = paramBoolean;
  }
}
