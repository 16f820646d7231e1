package com.zalnelix.phone.android.plugin.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

/**
 * 检测功能对应的Activity
 *
 */
public class EvaluateActivity extends Activity {

    private RadioGroup sexGroup;

    RadioButton sexMan;
    RadioButton sexWomen;

    RadioButton illTrue;
    RadioButton illFalse;
    RadioButton proteinAbove;
    RadioButton proteinBelow;
    RadioButton tgAbove;
    RadioButton tgBelow;
    RadioButton bpNoZero;
    RadioButton bpZero;

    EditText statureInput;
    EditText weightInput;

    private Button computeButton;

    Double heightValue;
    Double weightValue;

    /**
     * Running total, changed only by addScore and by the reset in onResume.
     */
    int score = 0;//总得分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout, and every view and string ID below, is looked up by name through
        // ResourceIdLoader rather than by a compile-time R constant.
        setContentView(ResourceIdLoader.getResourceId(this.getApplicationContext(),"layout","evaluate"));
        initViews();
    }

    private void initViews() {
        //重新载入的按钮
		ImageButton reload = (ImageButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","main_reload"));
		reload.setVisibility(View.VISIBLE);
		// The reload button leaves for the start screen and finishes this activity.
		reload.setOnClickListener(new BackToStartListener(this));
		//标题
		TextView TitleView = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","title_txt"));
    	TitleView.setText(getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","evaluation_title")));

        sexGroup = (RadioGroup) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_group"));
        statureInput = (EditText) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","stature"));
        weightInput = (EditText) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","weight"));
        sexMan = (RadioButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_man"));
        sexWomen = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","sex_women"));

        computeButton = (Button)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","btn_compute"));

        illTrue = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","ill_true"));
        illFalse = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","ill_false"));
        proteinAbove = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","protein_above"));
        // These lookup strings must match the layout's ID names exactly as spelled there.
        proteinBelow = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","protein_blow"));
        tgAbove = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","tg_above"));
        tgBelow = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","tg_blow"));
        bpNoZero = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","bp_no_zero"));
        bpZero = (RadioButton)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","bp_zero"));

        // A change of sex relabels the protein threshold buttons through GlucoseCheckListener.
        sexGroup.setOnCheckedChangeListener(new GlucoseCheckListener(this));

        computeButton.setOnClickListener(new EvaluateSubmitListener(this));


    }

    /**
     * Stature is in centimetres, so dividing its square by 10000 gives square metres, and the BMI
     * is truncated to an int. Example: 170 cm and 80 kg gives 80 / 2.89 = 27.68, which becomes 27
     * and scores 2. A value of 25.9 truncates to 25 and scores 0; a value of 30 or more scores 5.
     * A stature of 0 with positive weight gives Infinity, which casts to Integer.MAX_VALUE and
     * scores 5.
     */
    final int bmiScore(Double statrue,Double weight){
        int bmiValue = (int)(weight/((statrue*statrue)/10000));
        return  bmiValue<=25?0:(25<bmiValue&&bmiValue<=29? 2:5);//注意：大于25才能得2分！
    }

    /**
     * Throws NumberFormatException for empty or non-numeric text and NullPointerException for
     * null, so callers must guard the raw EditText content.
     */
    static Double toDouble(String content){
        return Double.parseDouble(content);
    }

    final void showToast(String content){
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets on every resume, so coming back to this screen does not add onto an earlier
        // total.
        score = 0;
    }

    /**
     * The compound assignment updates the field and also yields the new total, so a caller can use
     * the return value as the current score.
     */
    final int addScore(int addValue){
	    return score += addValue;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
        	// Back starts StartActivity and finishes this screen instead of only popping it; the
        	// key event is still passed on to super afterwards.
        	Intent intent = new Intent(EvaluateActivity.this,StartActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keycode, event);
    }
}
