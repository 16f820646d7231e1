/*
 * Login button handler that checks both fields after trimming them. It focuses the username field
 * if that is empty, otherwise the password field if that is empty. Only when both are filled does
 * it post loginRunnable to the activity's workHandler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class LoginButtonClickListener implements View.OnClickListener
{
  final UserLogin activity;

  LoginButtonClickListener(UserLogin userLogin)
  {
    this.activity = userLogin;
  }

  @Override
  public void onClick(View view)
  {
    if (StringUtil.isNotEmpty(this.activity.usernameView.getText().toString().trim()))
    {
    	 if(StringUtil.isNotEmpty(this.activity.passwordView.getText().toString().trim()))
    	 {
    		 this.activity.workHandler.post(this.activity.loginRunnable);
    	 }
    	 else
    	 {
             this.activity.passwordView.requestFocus();
    	 }
       
    }
    else
      this.activity.usernameView.requestFocus();
  }
}
