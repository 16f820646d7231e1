/*
 * Shows the pharmacist hotline screen. The number text comes from the dial_hot_phone string
 * rendered as HTML, and the dial and back buttons get listeners that receive this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 电话药剂师咨询
 */
public class DoctorConsult extends Activity {
    public final static String CALL_TAG = "DoctorConsultCall";

    /**
     * Not used for the displayed text, which comes from the dial_hot_phone resource.
     */
    String hotline = "010-00000000";
    String userId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc_index);

        AppManager.getInstance().registerActivity(this);

        userId = LoginPrefs.getString2(this, "login_userid", "");
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.main_toptitle);
        titleView.setText("药师咨询热线");
        ImageButton backBtn = (ImageButton) findViewById(R.id.main_topright);

        backBtn.setImageResource(R.drawable.toptitle_bar_btn_back_selector);
        backBtn.setVisibility(View.VISIBLE);
        // The top-right button shows the back icon, but its clicks go to ConsultDialClickListener.
        backBtn.setOnClickListener(new ConsultDialClickListener(this));

        TextView hotlineText = (TextView) this.findViewById(R.id.drug_call_number);
        hotlineText.setText(Html.fromHtml(getString(R.string.dial_hot_phone)));

        Button dialButton = (Button) this.findViewById(R.id.drug_call);
        dialButton.setOnClickListener(new ConsultDialListener(this));

    }

}
