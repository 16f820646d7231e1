/*
 * Shows which eye to test next, using the class_activity layout plus the img_photo image. It
 * starts on the right eye. When a test returns with request code REQUEST_CODE and result code
 * 1001, it switches to the left eye, and updateEyeView shows only the left button, its label and
 * the left-eye photo. The buttons go to ReadyReloadListener, ReadyLeftListener and
 * ReadyRightListener, each holding this activity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

public class ReadyActivity extends BaseActivity {
    private Button leftButton;
    private Button rightButton;
    private ImageButton reloadButton;

    /**
     * This is a plain field, so a newly created ReadyActivity starts on the right eye again.
     */
    private boolean isRightEye = true;

    static final int REQUEST_CODE = 1000;
    /**
     * Matches the 1001 that EyesightTestActivity passes to setResult when the right eye ends.
     */
    private static final int RESULT_CODE = 1001;

    private ImageView photoView;

    /**
     * This is the same key EyesightTestActivity reads with getIntExtra, where 0 means the left eye
     * and a missing value defaults to 1.
     */
    String eyeExtraKey = "on_eye";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdLoader.getResourceId(getApplicationContext(), "layout", "class_activity"));

        initViews();
    }

    private void initViews() {
        reloadButton = (ImageButton) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "main_reload"));
        reloadButton.setVisibility(View.VISIBLE);

        leftButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "btn_go_on_left"));
        rightButton = (Button) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "btn_go_on_right"));
        photoView = (ImageView) findViewById(ResourceIdLoader.getResourceId(getApplicationContext(), "id",
                "img_photo"));

        reloadButton.setOnClickListener(new ReadyReloadListener(this));
        leftButton.setOnClickListener(new ReadyLeftListener(this));
        rightButton.setOnClickListener(new ReadyRightListener(this));
        // updateEyeView runs last, since it needs both buttons and the photo view to be found.
        updateEyeView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes, such as a cancelled test, leaves the right eye selected.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            isRightEye = false;
            updateEyeView();
        }
    }

    private void updateEyeView() {
        // Each branch hides the other eye's button, so after each call only one of the two buttons
        // is visible.
        if (isRightEye == true) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(getResources().getString(ResourceIdLoader.getResourceId(getApplicationContext(), "string", "eyesight_right_eye")));

            leftButton.setVisibility(View.GONE);
            photoView.setImageResource(ResourceIdLoader.getResourceId(getApplicationContext(), "drawable", "photo_face_down_right_eye"));
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(getResources().getString(ResourceIdLoader.getResourceId(getApplicationContext(), "string", "eyesight_left_eye")));

            rightButton.setVisibility(View.GONE);
            photoView.setImageResource(ResourceIdLoader.getResourceId(getApplicationContext(), "drawable", "photo_face_down_left_eye"));
        }
    }

}
