/*
 * Home button handler for HealthTools that opens Index and closes the current screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HomeClickListener3 implements android.view.View.OnClickListener {
	
	final HealthTools tools;

	HomeClickListener3(final HealthTools tools) {
		
		this.tools = tools;
	}

	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();  
		intent.setClass(tools, Index.class);//第二个参数代表下一个界面类Context.class
	    tools.startActivity(intent); //打开上面参数对应的类 
	    tools.finish();//关闭当前界面
		
	}
	
}
