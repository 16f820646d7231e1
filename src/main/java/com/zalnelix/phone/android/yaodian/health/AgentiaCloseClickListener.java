/*
 * Closes the Agentia screen when the attached view is clicked, by finishing that activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 关闭按钮点击监听
 */
class AgentiaCloseClickListener implements View.OnClickListener {
	final Agentia agentia;

	AgentiaCloseClickListener(Agentia agentia) {
		this.agentia = agentia;
	}

	@Override
	public void onClick(View view) {
		agentia.finish();
	}
}
