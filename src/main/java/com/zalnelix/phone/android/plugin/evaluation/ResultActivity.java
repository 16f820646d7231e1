/*
 * Result screen. onCreate reads the checkout flag, score, weight and height from the launching
 * Intent, and initViews then decides which text blocks and whether the dial show. On the checkout
 * path adjustScore remaps the score (0 becomes 10, 1 becomes 20) and the dial is hidden;
 * otherwise, unless score is -1, updatePointer rotates and labels the pointer. Scores of 13 or
 * less show the low comment and a warning, and higher ones show the medium-high comment with the
 * check and suggestion sections. buildResultText fills each template's placeholders from height,
 * weight and score.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

import java.text.DecimalFormat;

public class ResultActivity extends Activity {

    private ImageView resultPointer;
    private TextView pointerText;
    private TextView commentContent;
    private TextView suggestContent;
    private TextView checkProjectContent;
    private TextView warningContent;

    private RelativeLayout resultFrame;
    private LinearLayout warningLayout;
    private LinearLayout checkProjectLayout;
    private LinearLayout suggestLayout;

    private Double heightValue;
    private Double weightValue;


    /**
     * Holds the Intent value, adjusted by adjustScore on the checkout path; buildResultText reads
     * this field directly instead of taking it as a parameter.
     */
    private int score;
    private boolean isCheckout;
    /**
     * Raw comment templates from string resources; initViews overwrites them with their filled-in
     * text.
     */
    private String lowComment;
    private String midHeighComment;
    private String extraText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdLoader.getResourceId(this.getApplicationContext(),"layout","result"));
        Intent intent = getIntent();
        isCheckout = intent.getBooleanExtra("checkout",false);
        // Missing extras fall back to -2 for score and -1 for weight and height. A missing score
        // on the non-checkout path matches no range in updatePointer and lands in the low branch,
        // because -2 <= 13.
        score = intent.getIntExtra("score",-2);
        weightValue = intent.getDoubleExtra("weight",-1);
        heightValue = intent.getDoubleExtra("height",-1);
        initViews();
    }



    private void initViews() {
        //重新载入的按钮
		ImageButton reload = (ImageButton) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","main_reload"));
		reload.setVisibility(View.VISIBLE);
		reload.setOnClickListener(new ResultFinishListener(this));
		//标题
		TextView TitleView = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","title_txt"));
    	TitleView.setText(getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","evaluation_title")));

        resultFrame = (RelativeLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_framelayout"));

        resultPointer = (ImageView)findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_zhizhen"));

        pointerText = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_tv_zhizhen"));
        commentContent = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_comment_content"));
        suggestContent = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_suggest_content"));
        checkProjectContent = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_checkProject_content"));
        warningContent = (TextView) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_waring_content"));


        warningLayout = (LinearLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_waring"));
        checkProjectLayout = (LinearLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_checkProject"));
        suggestLayout = (LinearLayout) findViewById(ResourceIdLoader.getResourceId(this.getApplicationContext(),"id","result_suggest"));


        lowComment = getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","comment_low"));
        midHeighComment = getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","comment_mid_heigh"));

        //suggest
        String suggest_content = getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","suggest_content"));
        String check_content = getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","check_content"));
        String waring_content = getResources().getString(ResourceIdLoader.getResourceId(this.getApplicationContext(),"string","waring_content"));

        // adjustScore rewrites this.score, so the branch tests below see 10 or 20 rather than the
        // incoming 0 or 1.
        if (isCheckout){
            adjustScore(score);
            resultFrame.setVisibility(View.GONE);//不显示指针
        }else if(score != -1){
        	updatePointer(score);
        	resultFrame.setVisibility(View.VISIBLE);
        }
        // The boundary is inclusive: 13 shows the low comment and the warning, while 14 shows the
        // medium-high sections. Checkout scores remapped to 10 land low, and those remapped to 20
        // land high.
        if (score<=13){
        	lowComment = buildResultText(heightValue,weightValue,lowComment);
            commentContent.setText(lowComment);
            warningLayout.setVisibility(View.VISIBLE);
            warningContent.setText(waring_content);
            
            checkProjectLayout.setVisibility(View.GONE);
            suggestLayout.setVisibility(View.GONE);
        }
        //中等偏高，显示一堆内容
        else{
        	midHeighComment = buildResultText(heightValue,weightValue,midHeighComment);
        	// At exactly 20 the fixed sentence naming that score and its 18% rate is removed from
        	// the filled text. If the template's wording differs, the replace leaves the text
        	// unchanged.
        	if(score == 20){
        		commentContent.setText(midHeighComment.replace("得分为20分，几率为18%，", ""));
	        }else{
	        	 commentContent.setText(midHeighComment);
	        }
            warningLayout.setVisibility(View.GONE);
            checkProjectLayout.setVisibility(View.VISIBLE);
            suggestLayout.setVisibility(View.VISIBLE);
        }
        // Suggestion and check texts are set whichever branch ran, even when their layouts are
        // hidden.
        suggestContent.setText(suggest_content);
        checkProjectContent.setText(check_content);

    }

    /**
     * Turns from 0 to degrees over 2000 ms around a pivot 98% across and halfway down the pointer
     * image. setFillAfter keeps the pointer at the end angle instead of snapping it back.
     */
    private void rotatePointer(float degrees) {


        RotateAnimation pointerAnimation = new RotateAnimation(0,degrees,Animation.RELATIVE_TO_SELF,0.98f,Animation.RELATIVE_TO_SELF,0.50f);

        pointerAnimation.setDuration(2000);
        pointerAnimation.setFillAfter(true);
        resultPointer.startAnimation(pointerAnimation);


    }

    /**
     * Maps score to angle in pieces. Up to 13 it adds 1.38° per point (13 gives 17.94°). From 14
     * to 16 it starts at 18° and adds 12° per point (16 gives 54°). At 17 and 18 it starts at 54°
     * and adds 18° per point (18 gives 90°). Negative scores and scores above 18 leave the pointer
     * and its label untouched.
     */
    private void updatePointer(int score){

        if (score==0){
            setPointerAngle(0);
            return;
        }
        if (score>0&&score<=13){
            setPointerAngle(1.380f*score);
            return;
        }
        if (13<score&&score<=16){
            setPointerAngle(18.0f+12*(score-13));
            return;
        }
        if (16<score&&score<=18){
            setPointerAngle(54.0f+18*(score-16));
            return;
        }

    }
    /**
     * Reads and writes the field this.score; any value other than 0 or 1 is left as it was.
     */
    private void adjustScore(int score){
        if (this.score == 0) this.score = 10;
        else if (this.score == 1) this.score = 20;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so this reset comes after initViews has already used the score and
        // leaves the shown text and pointer as they are.
        score = 0;
    }

    /**
     * The label scales the angle to 1000 per 180°. For example, 90° reads 500.00K and 17.94° reads
     * 99.67K.
     */
    private void setPointerAngle(float angle ){
        rotatePointer(angle);
        String sAngel = formatFloat(1000f*angle/180);


        pointerText.setText(sAngel+"K");
    }

    /**
     * Standard weight is 24 times height squared, with height in cm divided by 10000, and the
     * delta is actual weight minus that. Example: 170 cm and 80 kg gives 69.36 and 10.64.
     */
    private String buildResultText(Double height,Double weight,String template){

        Double StandardWeight = 24.0*height*height/10000;
        Double deltaWeight = weight - 24.0*height*height/10000;



        // rate stays 0 for scores of 10 or less and above 24, but *G* gets fixed text in those
        // ranges, so only scores 11 to 24 use the table.
        int rate = 0;

        if (score<=10){
        }
        else if (score==11){
           rate = 4;
        }
        else if (score==12){
            rate = 4;
        }
        else if (score==13){
            rate = 5;
        }
        else if (score==14){
            rate = 6;
        }
        else if (score==15){
            rate = 7;
        }
        else if (score==16){
            rate = 9;
        }
        else if (score==17){
            rate = 11;
        }
        else if (score==18){
            rate = 13;
        }
        else if (score==19){
            rate = 15;
        }
        else if (score==20){
            rate = 18;
        }
        else if (score==21){
            rate = 21;
        }
        else if (score==22){
            rate = 25;
        }
        else if (score==23){
            rate = 29;
        }
        else if (score==24){
            rate = 33;
        }


        // Each replace swaps every occurrence of its placeholder. *A* and *H* both receive the
        // standard weight, and *B* and *I* both receive the difference, so a template may use
        // either marker.
        String  finalText = template
        .replace("*A*", ""+formatDouble(StandardWeight));
        finalText = finalText
                .replace("*B*", ""+formatDouble(deltaWeight));
        finalText = finalText
                .replace("*F*", ""+score);
        if (score<=10){
            finalText =  finalText.replace("*G*", "小于3");
        }else if(score>=25){
            finalText =  finalText.replace("*G*", "大于35");
        }else{
            finalText = finalText
                    .replace("*G*", rate+"");
        }
        finalText = finalText
                .replace("*H*", ""+formatDouble(StandardWeight));
        finalText = finalText
                .replace("*I*", ""+formatDouble(deltaWeight));
        return finalText;
    }


    private String formatDouble(Double d){
        // The pattern always prints two decimals and at least one integer digit. Rounding is
        // DecimalFormat's default HALF_EVEN, and the decimal separator comes from the default
        // locale.
        DecimalFormat df1 = new DecimalFormat("##0.00");
        return df1.format(d);
    }

    private String formatFloat(float f){
        DecimalFormat df1 = new DecimalFormat("##0.00");
        return df1.format(f);
    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            // Back only finishes, revealing whatever screen lies beneath, whereas the evaluation
            // screens start StartActivity explicitly.
            finish();
        }
        return super.onKeyDown(keycode, event);
    }
}
