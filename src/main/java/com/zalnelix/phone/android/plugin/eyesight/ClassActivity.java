/*
 * Shows the class_activity screen with reload, left and right buttons, each handed to its own
 * listener that keeps a reference to this activity. Views are looked up by name through
 * ResourceIdLoader.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

public class ClassActivity extends BaseActivity {
	private Button leftButton;
	private Button rightButton;
	private ImageButton reloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, since findViewById searches the content view.
		setContentView(ResourceIdLoader.getResourceId(getApplicationContext(), "layout", "class_activity"));

		initViews();
	}

	private void initViews() {
		reloadButton = (ImageButton) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
				"main_reload"));
		// The reload button is made visible here, so the layout may leave it hidden.
		reloadButton.setVisibility(View.VISIBLE);

		leftButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
				"btn_go_on_left"));
		rightButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
				"btn_go_on_right"));

		reloadButton.setOnClickListener(new ClassReloadListener(this));
		leftButton.setOnClickListener(new ClassLeftListener(this));
		rightButton.setOnClickListener(new ClassRightListener(this));
	}
}
