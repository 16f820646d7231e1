/*
 * Shows both eyes' results from TestSession as a text label, a bar and a lift view per eye. Views
 * are found and charts redrawn in onResume, so returning to this screen shows the current scores.
 * applyScore writes its output into three shared fields that updateCharts reads right after each
 * call. Closing the screen resets the session scores, and back opens ReadyActivity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

public class ScoreActivity extends BaseActivity {
    private Button leftButton;
    private Button rightButton;
    private TextView leftScoreLabel, rightScoreLabel;
    private int[] scores;
    private View leftChart, rightChart, leftLift, rightLift;
    /**
     * These are the output fields of applyScore and keep the last call's values, so a score
     * outside 0 to 6 leaves whatever the previous call wrote.
     */
    private String scoreText = "0.1";
    private int barHeight = 0;
    private int liftHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the layout is set here; views and charts wait for onResume.
        setContentView(ResourceIdLoader.getResourceId(getApplicationContext(), "layout", "score_activity"));
    }

    private void updateCharts() {
        scores = TestSession.getInstance().getScores();

        // Left is index 0 and right is index 1; each label and height must be read before the next
        // applyScore overwrites the fields.
        applyScore(scores[0], "", leftChart);
        leftScoreLabel.setText(scoreText);
        leftChart.getLayoutParams().height = dpToPx(this,barHeight);
        leftLift.getLayoutParams().height = dpToPx(this,liftHeight);

        applyScore(scores[1], "", rightChart);
        rightScoreLabel.setText(scoreText);
        rightChart.getLayoutParams().height = dpToPx(this,barHeight);
        rightLift.getLayoutParams().height = dpToPx(this, liftHeight);
    }


    private void applyScore(int scoreInt, String label, View view) {
        // Maps 0 to 6 onto labels 0.1 to 1.5 and bar heights in dp; the lift sits 20 dp above the
        // bar except at 0, where both are 13.
        if(scoreInt== 0){
            scoreText = "0.1";
            barHeight = 13;
            liftHeight = 13;
        }else if(scoreInt== 1){
            scoreText = "0.2";
            barHeight = 17;
            liftHeight = barHeight + 20;
        }else if(scoreInt == 2){
            scoreText = "0.5";
            barHeight = 67;
            liftHeight = barHeight + 20;
        }else if(scoreInt == 3){
            scoreText = "0.7";
            barHeight = 93;
            liftHeight = barHeight + 20;
        }else if(scoreInt == 4){
            // For example, score 4 gives 1.0, a 130 dp bar and a 150 dp lift.
            scoreText = "1.0";
            barHeight = 130;
            liftHeight = barHeight + 20;
        }else if(scoreInt == 5){
            scoreText = "1.2";
            barHeight = 160;
            liftHeight = barHeight + 20;
        }else if(scoreInt == 6){
            scoreText = "1.5";
            barHeight = 200;
            liftHeight = barHeight + 20;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scores are cleared when this screen closes; a pause that comes back keeps them.
        if (isFinishing()) {
            TestSession.getInstance().reset();
        }
    }

    private void initViews() {


        leftScoreLabel = (TextView) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_label_left"));
        rightScoreLabel = (TextView) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_label_right"));

        leftLift = findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_label_left_Lift"));
        rightLift = findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_label_right_lift"));


        leftChart = findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_chart_color_left"));
        rightChart = findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_chart_color_right"));

        leftButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_btn_retest"));
        rightButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "score_btn_leave"));

        leftButton.setOnClickListener(new ScoreRetestListener(this));
        // ScoreLeaveListener gets no activity reference, unlike the other listeners here.
        rightButton.setOnClickListener(new ScoreLeaveListener());

        ImageButton reloadButton = (ImageButton) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "main_reload"));
        reloadButton.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new ScoreReloadListener(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens ReadyActivity and finishes this screen, so onPause sees isFinishing and
            // resets the scores.
            Intent intent = new Intent(this, ReadyActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViews runs on every resume, finding the views and attaching new listeners each time.
        initViews();
        updateCharts();
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 17 dp at density 1.5 gives 25.5
        // + 0.5 = 26.
        return (int) (dp * scale + 0.5f);
    }

}
