/*
 * Runs the letter test for one eye, chosen by the on_eye extra. Each round shows a target letter
 * at the current text size and keeps four distinct letter indices in choices. checkAnswer takes
 * the picked letter and moves to a smaller size on a right answer. It ends the eye after two wrong
 * answers in a row or a right answer at the smallest size. The count lives in TestSession's shared
 * score array; the right eye returns to ReadyActivity and the left eye opens ScoreActivity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

import java.util.Random;

public class EyesightTestActivity extends BaseActivity {
    private TextView letterText;
    private FrameLayout testToTestView;
    FrameLayout testToAnswerView;
    private GridView gridView;
    private LetterGridAdapter adapter;

    /**
     * 当前的视力检测标签索引
     */
    private int currentLetterIndex = 2;

    /**
     * 当前的视力检测大小
     */
    private int currentSizeIndex = 0;

    private Button tooSmallButton;
    private int[] eyeScores;

    /**
     * 显示布局
     */
    LayoutInflater inflater = null;

    /**
     * 转化根据不同宽高比例
     */
    float heightScale = 0;
    float widthScale = 0;

    /**
     * 0是左眼，1是右眼
     */
    int eyeSide = 1;

    /**
     * Text sizes in sp for setTextSize, from largest to smallest; currentSizeIndex walks 0 to 6
     * through them.
     */
    private float[] sizeSteps = {23, 15, 13, 10, 7, 5, 3.5f};

    /**
     * Counts wrong answers since the last right one; only a right answer sets it back to 0.
     */
    private int wrongCount = 0;

    private Random random = new Random();

    /**
     * Holds four distinct indices into LETTERS; fillRandomLetters keeps them distinct and
     * nextLetter picks the target from them.
     */
    int[] choices = {3, 9, 15, 24};

    /**
     * 大写英文字母
     */
    public static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    private int unusedCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIdLoader.getResourceId(getApplicationContext(), "layout", "eye_sight_test_activity"));

        // initViews must run first: it creates the adapter and calls nextLetter, which needs
        // letterText and the adapter.
        initViews();
        initMetrics();

        Intent intent = getIntent();
        eyeSide = intent.getIntExtra("on_eye", 1);

        // For the left eye the padding is mirrored: the answer view's left padding moves to its
        // right side and the button's right padding moves to its left.
        if (eyeSide == 0) {
            testToAnswerView.setPadding(0, 0, testToAnswerView.getPaddingLeft(), 0);
            tooSmallButton.setPadding(tooSmallButton.getPaddingRight(), 0, 0, 0);
            tooSmallButton.setGravity(Gravity.CENTER | Gravity.LEFT);
        }
    }

    private void initViews() {
        testToTestView = (FrameLayout) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "test_to_test_view"));
        testToAnswerView = (FrameLayout) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "test_to_answer_view"));
        letterText = (TextView) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "test_txt_letter"));
        gridView = (GridView) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "test_girdView"));

        tooSmallButton = (Button) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "test_btn_tooSmall_to_see_clear"));

        testToTestView.setOnClickListener(new TestViewClickListener(this));
        tooSmallButton.setOnClickListener(new TooSmallListener(this));

        inflater = LayoutInflater.from(this);

        adapter = new LetterGridAdapter(this);
        gridView.setAdapter(adapter);
        nextLetter();

        ImageButton reloadButton = (ImageButton) this.findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id", "main_reload"));
        reloadButton.setVisibility(View.VISIBLE);

        reloadButton.setOnClickListener(new TestReloadListener(this));
    }

    private void nextLetter() {
        /**
         * 将四个随机数填充到choices中
         */
        fillRandomLetters(choices);
        /**
         * 刷新gridview
         */
        adapter.notifyDataSetChanged();

        /**
         * 取出随机赋值
         */
        currentLetterIndex = choices[(random.nextInt() >>> 1) % 4];

        // The target is drawn from choices, so it is always one of those four indices.
        letterText.setText(LETTERS[currentLetterIndex]);
        // Size depends only on currentSizeIndex, so a wrong answer draws a new letter at the same
        // size.
        letterText.setTextSize(sizeSteps[currentSizeIndex]);
    }


    private void fillRandomLetters(int[] choices) {
        for (int i = 0; i < choices.length; i++) {
            // The >>> 1 clears the sign bit so the remainder is 0 to 25: nextInt -2 gives
            // 2147483647, and 2147483647 % 26 is 23.
            int randomInt = (random.nextInt() >>> 1) % 26;

            // The check covers the slot itself, so a draw equal to any current entry leaves the
            // slot unchanged; from {3, 9, 15, 24}, drawing 9 for slot 0 keeps 3, and the entries
            // stay distinct.
            if (isUnique(choices, randomInt)) {
                choices[i] = randomInt;
            }
        }
    }

    private boolean isUnique(int[] choices, int randomInt) {
        boolean isUnique = true;
        /**
         * 开始验证是否跟其它随机数重复
         * 不能与已有的重复
         */
        for (int i = 0; i < choices.length; i++) {
            if (randomInt == choices[i]) {
                isUnique = false;
                break;
            }
        }
        return isUnique;
    }

    private void initMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Scales relative to a 320 by 480 screen: 720 by 1280 pixels give widthScale 2.25 and
        // heightScale 2.67.
        widthScale = metrics.widthPixels / 320f;
        heightScale = metrics.heightPixels / 480f;
    }

    void checkAnswer(String value) {
        testToAnswerView.setVisibility(View.GONE);

        // A right answer below the smallest size adds one to this eye's score in the shared array
        // and resets wrongCount; at the smallest size it ends the eye without adding.
        if (value.equals(LETTERS[currentLetterIndex])) {
            if (currentSizeIndex < sizeSteps.length - 1) {
                Log.d("devuser", "");
                eyeScores[eyeSide]++;
                currentSizeIndex++;
                nextLetter();
                wrongCount = 0;
            } else {
                if (eyeSide == 1) {
                    Intent intent = new Intent(EyesightTestActivity.this, ReadyActivity.class);
                    // Result code 1001 is the one ReadyActivity's onActivityResult accepts to
                    // switch to the left eye.
                    setResult(1001, intent);
                    finish();
                } else {
                    startActivity(new Intent(EyesightTestActivity.this, ScoreActivity.class));
                    finish();
                }
            }

        } else {
            nextLetter();
            wrongCount++;
            // Two wrong answers in a row end the eye; undoWrongCount first takes one point back if
            // the test had reached the smallest size.
            if (wrongCount == 2 && eyeSide == 1) {
                undoWrongCount();
                Intent intent = new Intent(EyesightTestActivity.this, ReadyActivity.class);
                setResult(1001, intent);
                finish();
            } else if (wrongCount == 2 && eyeSide == 0) {
                undoWrongCount();
                startActivity(new Intent(EyesightTestActivity.this, ScoreActivity.class));
                finish();
            }
        }
    }

    private void undoWrongCount() {
        // For example, six right answers reach size index 6 with score 6, and two misses there
        // leave 5.
        if (currentSizeIndex == sizeSteps.length - 1) {
            eyeScores[eyeSide]--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens ReadyActivity unless one started this screen for a result and waits below;
            // the superclass then handles back and closes this screen.
            if (getCallingActivity() == null) {
                startActivity(new Intent(EyesightTestActivity.this, ReadyActivity.class));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TestSession testSession = TestSession.getInstance();
        // getScores returns the session's array itself, so the increments in checkAnswer land in
        // TestSession; clicks come after onResume, so eyeScores is set by then.
        eyeScores = testSession.getScores();
    }
}
