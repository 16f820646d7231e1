/*
 * Shows the logged-in username and wires the logout row and a settings row to their listeners. The
 * name is read from LoginPrefs under login_username in setupViews and again in onResume, so a name
 * that changed while another screen was in front appears on return. The logout listener receives
 * the same TextView.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UserManage extends BaseActivity {
	
	final Activity activity3 = this;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manage);
        setupViews();
    }
	
	private void setupViews(){
    	RelativeLayout layout = (RelativeLayout)findViewById(R.id.logout_layout);
    	TextView textView = (TextView)layout.findViewById(R.id.my_username);
    	textView.setText(LoginPrefs.getString2(this, "login_username", ""));
    	layout.setOnClickListener(new LogoutClickListener2(this, textView));
    	
    	RelativeLayout gpsSettingLayout = (RelativeLayout)findViewById(R.id.user_center_gps_setting);
    	gpsSettingLayout.setOnClickListener(new ManageRegisterClickListener(this));
    }
	
	@Override
	protected void onResume() {
		TextView textView = (TextView)findViewById(R.id.my_username);
    	textView.setText(LoginPrefs.getString2(this, "login_username", ""));
		super.onResume();
	}

}
