/*
 * Screen for the evaluation path without test results. It inflates its layout by name and binds
 * the age, height, waist and weight inputs, the two sex buttons, and a yes/no RadioButton pair for
 * each risk question. It hands itself to NoCheckoutToggleListener and NoCheckoutSubmitListener.
 * The "True" buttons, sexFalse, the inputs and the two row layouts are package-visible for those
 * same-package listeners; every other "False" button is private and only bound. checkedFlag,
 * validFlag, the Double input fields and score are declared here but never written in this class.
 * Back opens StartActivity and finishes this screen.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

/**
 * 未检测功能对应的Activity
 */
public class EvaluateNoCheckoutActivity extends Activity {
    private Button computeButton;


    /**
     * Containers for the whole baby_huge and PCOS question rows, separate from the buttons inside
     * them.
     */
    LinearLayout babyHugeLayout;
    LinearLayout pcosLayout;
    /**
     * The group is looked up but given no listener here; sex changes are caught on the two buttons
     * instead.
     */
    private RadioGroup sexGroup;

    /**
     * Both flags keep their default false inside this class; nothing here sets or reads them.
     */
    boolean checkedFlag ;
    boolean validFlag ;
    //各个栏目输入的值
    Double heightValue;
    Double weightValue;
    Double waistValue;
    Double ageValue;
    //总得分
    int score;

    /**
     * Sex choice as a True/False pair; both buttons report clicks to NoCheckoutToggleListener.
     */
    RadioButton sexTrue;
    RadioButton sexFalse;

    /**
     * Each risk question is a True/False pair. The True half stays package-visible so code in this
     * package can test for a yes answer.
     */
    RadioButton glycoregulationTrue;
    private RadioButton glycoregulationFalse;
    RadioButton familyTrue;
    private RadioButton familyFalse;
    RadioButton babyHugeTrue;
    private RadioButton babyHugeFalse;
    RadioButton hypertensionTreatingTrue;
    private RadioButton hypertensionTreatingFalse;
    RadioButton dyslipidemiaTrue;
    private RadioButton dyslipidemiaFalse;
    RadioButton cardiovascularTrue;
    private RadioButton cardiovascularFalse;
    RadioButton glucocorticoidTrue;
    private RadioButton glucocorticoidFalse;
    RadioButton pcosTrue;
    private RadioButton pcosFalse;
    RadioButton depressionTrue;
    private RadioButton depressionFalse;
    RadioButton sitLifeTrue;
    private RadioButton sitLifeFalse;

    /**
     * Raw text inputs; this class never parses them into the Double fields.
     */
    EditText ageInput;
    EditText heightInput;
    EditText weightInput;
    EditText waistInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This name must match the layout resource exactly as written here.
        setContentView(ResourceIdLoader.getResourceId(this.getApplicationContext(),"layout","envaluate_no_checkout"));
        initViews();
    }

    private void initViews() {
        //重新载入的按钮
		ImageButton reload = (ImageButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","main_reload"));
		reload.setVisibility(View.VISIBLE);
		// This screen uses its own back listener because BackToStartListener's constructor accepts
		// only an EvaluateActivity.
		reload.setOnClickListener(new NoCheckoutBackListener(this));
		//标题
		TextView TitleView = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","title_txt"));
    	TitleView.setText(getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","evaluation_title")));

        // This screen's group ID differs from the sex_group ID used by EvaluateActivity.
        sexGroup = (RadioGroup)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_group_no_checkout"));
        babyHugeLayout = (LinearLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","baby_huge"));
        pcosLayout = (LinearLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","PCOS"));

        sexTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_true"));
        sexFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_false"));
        glycoregulationTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","glycoregulation_true"));
        glycoregulationFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","glycoregulation_false"));
        familyTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","family_true"));
        familyFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","family_false"));
        babyHugeTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","baby_huge_true"));
        babyHugeFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","baby_huge_false"));
        // R field names are case-sensitive, so these capitalised strings must keep the capitals
        // used in the layout.
        hypertensionTreatingTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Hypertension_treating_true"));
        hypertensionTreatingFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Hypertension_treating_false"));
        dyslipidemiaTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Dyslipidemia_true"));
        dyslipidemiaFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Dyslipidemia_false"));
        cardiovascularTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Cardiovascular_true"));
        cardiovascularFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Cardiovascular_false"));
        glucocorticoidTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","glucocorticoid_true"));
        glucocorticoidFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","glucocorticoid_false"));
        pcosTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","PCOS_true"));
        pcosFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","PCOS_false"));
        depressionTrue = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Depression_true"));
        depressionFalse = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","Depression_false"));
        sitLifeTrue = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sitLife_true"));
        sitLifeFalse = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sitLife_false"));

        ageInput = (EditText)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","et_age"));
        heightInput = (EditText)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","et_heigh"));
        waistInput = (EditText)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","et_waist"));
        weightInput = (EditText)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","et_weight"));
        computeButton = (Button)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","no_checkout_compute"));

        // A click on a button inside the group never reaches the group's own click listener.
        sexTrue.setOnClickListener(new NoCheckoutToggleListener(this));
        // Each sex button gets its own NoCheckoutToggleListener instance, and both are bound to
        // this activity.
        sexFalse.setOnClickListener(new NoCheckoutToggleListener(this));
        // The compute listener receives this activity, which gives it the package-visible fields
        // above.
        computeButton.setOnClickListener(new NoCheckoutSubmitListener(this));

    }



    /**
     * Only calls super; unlike EvaluateActivity, this screen does not reset score when it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Package-visible toast helper for same-package callers.
     */
    final void showToast(String content){
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back opens StartActivity and finishes this screen, then still passes the key to super.
        if (keycode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(EvaluateNoCheckoutActivity.this,StartActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keycode, event);
    }


}
