/*
 * Entry screen of the evaluation flow. It inflates the "main" layout by name, shows the reload
 * button wired to StartFinishListener and sets the title. Its two choice buttons go to
 * StartToEvaluateListener and StartToNoCheckoutListener, each given this activity. Both evaluation
 * screens start this activity again when the user presses back there, so it serves as the hub the
 * user returns to.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

public class StartActivity extends Activity {

    private Button checkResultButton;
    private Button noCheckResultButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdLoader.getResourceId(this.getApplicationContext(), "layout", "main"));

        initViews();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back finishes this screen without consuming the key, so super still receives the event.
        if(keycode == KeyEvent.KEYCODE_BACK){
        	this.finish();
    	}
    	return super.onKeyDown(keycode, event);
    }
    
    private void initViews() {
        ImageButton reload = (ImageButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(), "id", "main_reload"));
        reload.setVisibility(View.VISIBLE);
        reload.setOnClickListener(new StartFinishListener(this));

        TextView TitleView = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(), "id", "title_txt"));
        TitleView.setText(getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(), "string", "evaluation_title")));

        checkResultButton = (Button) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(), "id", "btn_check_result"));
        noCheckResultButton = (Button) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(), "id", "btn_no_check_result"));

        checkResultButton.setOnClickListener(new StartToEvaluateListener(this));
        noCheckResultButton.setOnClickListener(new StartToNoCheckoutListener(this));


    }

}
