/*
 * Shows the help_activity screen, wires the go-on button to HelpGoOnListener, and shows the reload
 * button with HelpReloadListener. The lifecycle and key overrides only call the superclass, so
 * back and the other keys behave as BaseActivity handles them.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

public class HelpActivity extends BaseActivity {
    private Button goOnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdLoader.getResourceId(getApplicationContext(), "layout", "help_activity"));

        goOnButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "help_btn_go_on"));
        goOnButton.setOnClickListener(new HelpGoOnListener(this));

        ImageButton reloadButton = (ImageButton) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "main_reload"));
        // The reload button is made visible here; the layout may declare it hidden.
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new HelpReloadListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning the superclass result keeps back handling unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
