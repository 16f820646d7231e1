/*
 * Shows the details of one doctor passed in the "data" extra and wires the favorite, toggle and
 * share buttons on that screen. onCreate asks FavoriteDaifuStore whether the doctor's "id" is
 * already stored and, if so, marks the favorite button through updateFavorButton. It then inflates
 * the content layout into its container and lets fillInfo add one labelled row for each non-empty
 * field. fillInfo also sets the header background and attaches the click listeners, each of which
 * receives this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.HashMap;

public class DaifuDetail extends BaseActivity {

    /**
     * Expected keys are "id" plus the optional text fields fillInfo shows; every value read here
     * is cast to String.
     */
    HashMap data; // 医生的信息

    private ImageView image;

    private LinearLayout detailLayout;

    /**
     * Favorite storage for doctors, consulted once in onCreate with the doctor's id.
     */
    FavoriteDaifuStore controller;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        data = (HashMap) getIntent().getSerializableExtra("data");
        setContentView(R.layout.daifu_detail);
        image = (ImageView) findViewById(R.id.daifu_detail_back);
        controller = new FavoriteDaifuStore(this);
        titleView = (TextView) findViewById(R.id.daifu_detail_title);
        // image and titleView are looked up above because updateFavorButton writes to both.
        if (controller.exists((String) data.get("id"))) {
            // An already-saved doctor gets the favorite icon at once, with the delete_success
            // string as the button's tag and title text.
            updateFavorButton(getString(R.string.delete_success));
        }
        // Inflating with the container as root attaches the content to it and returns that root.
        // So detailLayout is the container, which fillInfo then searches for daifu_detail_items.
        detailLayout = (LinearLayout) inflater.inflate(R.layout.daifu_detail_content, (LinearLayout) findViewById(R.id.daifu_detail_content));
        detailLayout = fillInfo(detailLayout, data);
    }

    /**
     * @return 新建的一个信息行
     */
    private LinearLayout createInfoRow() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so each call yields a detached row ready to be added. The row
        // layout must contain TextViews tagged tipTxt and showTxt.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.daifu_detail_item, null);
        return layout;
    }

    /**
     * 把医生的各种信息填充到页面里
     */
    private LinearLayout fillInfo(LinearLayout diseasePanel, HashMap dataDetail) {
        // Rows are appended in a fixed order: name, keshi, zhicheng, shanchang, yydizhi,
        // yyzenmezou, jianjie. A key that is missing or holds an empty string adds no row, so data
        // with only name and keshi shows two rows.
        LinearLayout layout = (LinearLayout) diseasePanel.findViewById(R.id.daifu_detail_items);
        if (dataDetail.get("name") != null && !((String) dataDetail.get("name")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("医生名字");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("name")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("keshi") != null && !((String) dataDetail.get("keshi")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("所在科室");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("keshi")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("zhicheng") != null && !((String) dataDetail.get("zhicheng")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("医生职称");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("zhicheng")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("shanchang") != null && !((String) dataDetail.get("shanchang")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("医生擅长");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("shanchang")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("yydizhi") != null && !((String) dataDetail.get("yydizhi")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("医院地址");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("yydizhi")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("yyzenmezou") != null && !((String) dataDetail.get("yyzenmezou")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("行车路线");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("yyzenmezou")).toString());
            layout.addView(info);
        }

        if (dataDetail.get("jianjie") != null && !((String) dataDetail.get("jianjie")).toString().equals("")) {
            LinearLayout info = createInfoRow();
            ((TextView) info.findViewWithTag("tipTxt")).setText("医生简介");
            ((TextView) info.findViewWithTag("showTxt")).setText(((String) dataDetail.get("jianjie")).toString());
            layout.addView(info);
        }

        LinearLayout titlebg = (LinearLayout) findViewById(R.id.detail_top);
        // The header background uses ShareUtil's tab background for index 2.
        titlebg.setBackgroundResource(ShareUtil.getTabBackground(2));

        ImageView toggleButton = (ImageView) findViewById(R.id.daifu_detail_toggle);
        LinearLayout detailButton = (LinearLayout) findViewById(R.id.daifu_detail_footer);

        // The footer starts hidden, and nothing in this class shows it.
        detailButton.setVisibility(View.GONE);
        image.setOnClickListener(new DaifuDetailFavorClickListener(this));
        toggleButton.setOnClickListener(new DaifuDetailToggleClickListener(this));
        // One listener serves all five share icons, so any per-target behavior has to come from
        // the clicked view it receives.
        DaifuDetailShareClickListener listener = new DaifuDetailShareClickListener(this);
        ((ImageView) findViewById(R.id.daifu_detail_share_qzone)).setOnClickListener(listener);
        ((ImageView) findViewById(R.id.daifu_detail_share_tsina)).setOnClickListener(listener);
        ((ImageView) findViewById(R.id.daifu_detail_share_qq)).setOnClickListener(listener);
        ((ImageView) findViewById(R.id.daifu_detail_share_sms)).setOnClickListener(listener);
        ((ImageView) findViewById(R.id.daifu_detail_share_other)).setOnClickListener(listener);

        // Returns the same panel it was given, so the assignment in onCreate leaves detailLayout
        // unchanged.
        return diseasePanel;
    }

    /**
     * 设置按钮的图片和标记，并显示提示文字
     *
     * @param message
     */
    void updateFavorButton(String message) {
        // Sets the same drawable whatever the message. It stores the message as the button's tag
        // and shows it in the title view.
        image.setImageResource(R.drawable.rbg);
        image.setTag(message);
        titleView.setText(message);
    }
}
