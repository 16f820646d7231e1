/*
 * Runs the colour-blindness test screen. onCreate sets the layout, binds the views by resource
 * name, builds the pages through ColorBindPageLoader and shows the first one. The result button
 * makes resultLayout visible. The next button hides it, moves currentIndex forward and redraws,
 * wrapping from the last page back to the first. currentIndex and pages are the state that onClick
 * and showPage share.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.colorbind.resource.ResourceLookup;

import java.util.ArrayList;

public class ColorBindTestActivity extends Activity implements View.OnClickListener {
    private TextView titleText, detailText, pageNowText;
    private ImageView colorImage;
    private Button resultButton, nextButton;
    private TextView normalResultText, problematicResultText, problemTypeText;
    private TableLayout resultLayout;
    private ArrayList pages;
    /**
     * Index of the page on screen, kept between 0 and pages.size() - 1 by the wrap in onClick.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null without it
        // and the first setText would then throw.
        setContentView(ResourceLookup.getResourceId(getApplicationContext(), "layout", "activity_colorbind"));

        initViews();
        pages = new ColorBindPageLoader(this).buildPages();
        currentIndex = 0;
        showPage((ColorBindPage) pages.get(currentIndex));
    }

    private void initViews() {
        titleText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "title_txt"));
        titleText.setText("色盲测试");
        detailText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_detail"));
        colorImage = (ImageView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_image"));
        resultButton = (Button) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_colorbind_result"));
        nextButton = (Button) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_colorbind_next"));
        normalResultText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_normal_result"));
        problematicResultText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_problematic_result"));
        problemTypeText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_problem_type"));
        resultLayout = (TableLayout) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "result_layout"));
        pageNowText = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "colorbind_page_now"));

        resultButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == resultButton) {
            resultLayout.setVisibility(View.VISIBLE);
        } else if (v == nextButton) {
            // Hides the readings before the page changes, so a new plate is never shown with its
            // answers already open.
            resultLayout.setVisibility(View.GONE);
            // With 12 pages, pressing next on index 10 moves to 11 and relabels the button 重新测试
            // (test again); on index 11 it resets to 0 and restores 下张图片 (next picture).
            if (currentIndex == pages.size() - 1) {
                nextButton.setText("下张图片");
                currentIndex = 0;
                showPage((ColorBindPage) pages.get(currentIndex));
            } else {
                currentIndex++;
                nextButton.setText(currentIndex == pages.size() - 1 ? "重新测试" : "下张图片");
                showPage((ColorBindPage) pages.get(currentIndex));
            }
        }
    }

    private void showPage(ColorBindPage page) {
        detailText.setText(page.getDetail());
        colorImage.setImageDrawable(page.getImage());
        normalResultText.setText(page.getNormalResult());
        problematicResultText.setText(page.getProblematicResult());
        problemTypeText.setText(page.getProblemType());
        // The total is the literal 12, not pages.size(), so it stays 12 even if the loader returns
        // another count.
        pageNowText.setText(page.getPageNumber() + "/12");
    }
}
