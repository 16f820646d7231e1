/*
 * Shows one help text chosen by the intent's num extra, under a title taken from the data map, and
 * hides the modify button.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

public class JxYdHelp extends Activity {
    HashMap extraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        extraData = (HashMap) this.getIntent().getSerializableExtra("data");
        
        setContentView(R.layout.drug_more_jxyd_help);
        AppManager.getInstance().registerActivity(this);
        
        setupContent();
    }

    private void setupContent() {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // Needs a non-null data map whose title entry is a CharSequence. Otherwise this line
        // throws.
        titleText.setText((CharSequence) extraData.get("title"));
        
        // The num extra indexes this array, so it must be 0 to 5. A missing extra gives 0, which
        // selects the category help.
        final int[] helpTextIds = { R.string.help_jxyd_category,
                                    R.string.help_jxyd_attachment,
                                    R.string.help_jxyd_address, 
                                    R.string.help_jxyd_expires, 
                                    R.string.help_jxyd_require, 
                                    R.string.help_jxyd_advantage };
        
        TextView helpTextView= (TextView) findViewById(R.id.drugMoreJxYdHelpText);
        int jxHelp = this.getIntent().getIntExtra("num", 0);
        helpTextView.setText(this.getString(helpTextIds[jxHelp]));
        
        Button modifyButton = (Button) findViewById(R.id.drugMoreJxYdHelpModifyButton);
        modifyButton.setVisibility(View.GONE);
    }
    
}
