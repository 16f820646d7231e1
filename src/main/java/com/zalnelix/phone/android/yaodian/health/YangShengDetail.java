/*
 * Shows one record passed in the intent's "data" extra as a HashMap. onCreate sets the row labels
 * and header from "flag" and marks the header when favoriteManager.isFavor reports the record's
 * "id". bindContent then fills the title, the type rows and the body, and wires the header image,
 * font button, share buttons and home button. The body is the "content" HTML split on "<p>": plain
 * pieces become TextViews, and a piece containing "<img" loads the record's "imgurl"
 * asynchronously into one fixed ImageView. "flag", "type", "type1" and "content" are read with
 * equals or toString, so a missing one ends in a NullPointerException.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.HashMap;

public class YangShengDetail extends BaseActivity {
    /**
     * Header image that also carries the click listener set in bindContent. showErrorTitle swaps
     * its picture and tag.
     */
    private ImageView headerImage;
    // 标题
    private TextView titleView;
    YangShengFavorStore favoriteManager;
    // 详细页
    HashMap data;
    // 图像加载
    private AsyncImageLoader imageLoader;
    // 用户设置
    private HashMap settings = null;
    private ImageView favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yangshengdetail);
        // 统计代码
        AnalyticsAgent.track(this);
        AppManager.getInstance().registerActivity(this);
        // 收到页面跳转过来的参数
        data = (HashMap) getIntent().getSerializableExtra("data");
        // 图片头
        favoriteManager = YangShengFavorStore.getInstance(this);
        headerImage = (ImageView) findViewById(R.id.yangshengdetail_header_image);
        titleView = (TextView) findViewById(R.id.yangshengdetail_header_title);
        // 如果已在收藏夹中,显示 已收藏
        if (favoriteManager.isFavor((String) data.get("id"))) {
            // Runs after both header views are found, since showErrorTitle writes to each of them.
            showErrorTitle(getString(R.string.fav_exist));
        }
        AppLog.trace(data.toString());
        // 根据data中的参数修改本页面的显示文字
        TextView commonHeader = (TextView) findViewById(R.id.titleLabel);
        TextView item1 = (TextView) findViewById(R.id.yangshengdetail_item1);
        TextView item2 = (TextView) findViewById(R.id.yangshengdetail_item2);
        TextView item3 = (TextView) findViewById(R.id.yangshengdetail_item3);
        TextView item4 = (TextView) findViewById(R.id.yangshengdetail_item4);

        // "food" and "diet" set their own labels and header. "search" uses the same labels as
        // "diet", with the record's "type" as header. Any other flag keeps the layout's own texts.
        if (((String) data.get("flag")).equals("food")) {
            item1.setText("饮食名字");
            item2.setText("饮食类别");
            item3.setText("饮食功效");
            item4.setText("饮食描述");

            commonHeader.setText("养生饮食信息");
        } else if (((String) data.get("flag")).equals("diet")) {
            item1.setText("食谱名字");
            item2.setText("食谱类别");
            item3.setText("食谱功效");
            item4.setText("食谱描述");

            commonHeader.setText("养生食谱信息");
        }

        if (((String) data.get("flag")).equals("search")) {
            item1.setText("食谱名字");
            item2.setText("食谱类别");
            item3.setText("食谱功效");
            item4.setText("食谱描述");

            // For a search record, the header shows the record's type instead of a fixed title.
            commonHeader.setText((CharSequence) data.get("type"));
        }

        // 读取用户设置
        loadSettings();
        // 数据绑定
        bindContent();

    }

    /**
     * Takes the settings map from the CacheManager singleton.
     */
    private void loadSettings() {
        settings = CacheManager.getInstance().getSettings();
    }

    private void bindContent() {

        ImageButton buttonHome = (ImageButton) findViewById(R.id.headerHomeButton);
        // The home button listener receives the activity.
        buttonHome.setOnClickListener(new DetailHomeClickListener2(this));

        TextView listGroupTitle = (TextView) findViewById(R.id.yangshengdetail_first);
        TextView listGroupType = (TextView) findViewById(R.id.yangshengdetail_type);
        TextView listGroupChildType = (TextView) findViewById(R.id.yangshengdetail_child_type);
        TextView listGroupContent = (TextView) findViewById(R.id.yangshengdetail_content);

        listGroupTitle.setText((CharSequence) data.get("title"));
        // 如果类别不存在
        String itemTypeString = ((String) data.get("type")).toString();
        // An empty type hides the whole type row. type1 is checked separately for the second row.
        if (itemTypeString.equals("")) {
            ((LinearLayout) findViewById(R.id.yangshengdetail_type_layout)).setVisibility(View.GONE);
        }

        else {
            // 如果是饮食，类别和子类别对调显示
            if (((String) data.get("flag")).equals("food")) {
                // Food records swap the two rows: with type "A" and type1 "B", the type row shows
                // "B" and the child row "A". The visibility checks still test type for the first
                // row and type1 for the second.
                listGroupType.setText((CharSequence) data.get("type1"));
            } else {
                listGroupType.setText((CharSequence) data.get("type"));
            }

        }
        // 如果子类别不存在
        String itemChildString = ((String) data.get("type1")).toString();
        // An empty type1 hides the second row.
        if (itemChildString.equals("")) {
            ((LinearLayout) findViewById(R.id.yangshengdetail_second_layout)).setVisibility(View.GONE);
        } else {
            if (((String) data.get("flag")).equals("food")) {
                listGroupChildType.setText((CharSequence) data.get("type"));
            } else {
                listGroupChildType.setText((CharSequence) data.get("type1"));
            }

        }

        String content = ((String) data.get("content")).toString();
        LinearLayout yangshengdetail_cell_layout = (LinearLayout) findViewById(R.id.yangshengdetail_cell_layout);
        LinearLayout yangshengdetail_content_layout = (LinearLayout) findViewById(R.id.yangshengdetail_content_layout);
        // Empty content hides the whole content cell layout.
        if (!content.equals("")) {
            // Splitting keeps any closing "</p>" inside the pieces for Html.fromHtml. Content
            // "<p>a<p>b" gives "", "a" and "b", and the empty first piece is skipped.
            String arr[] = content.split("<p>");
            for (int i = 0; i < arr.length; i++) {
                // 指定其中的图片地址
                if (arr[i].contains("<img")) {
                    // The picture always comes from data's "imgurl". The piece's own text is not
                    // rendered, and every such piece targets the same ImageView.
                    String imgUrl = (String) data.get("imgurl");
                    Log.i("Log", String.valueOf(imgUrl));
                    Log.i("Log", arr[i]);
                    if (data.get("imgurl") != null) {
                        Log.i("Log", (String) data.get("imgurl"));
                    }

                    ImageView img = (ImageView) findViewById(R.id.yangshengdetail_content_image);
                    img.setTag("image");
                    // Placeholder shown until DetailImageCallback4 receives the loaded drawable.
                    img.setImageResource(R.drawable.long_slider3_on);
                    // A new loader is created for each image piece.
                    imageLoader = new AsyncImageLoader();
                    imageLoader.loadDrawable(imgUrl, new DetailImageCallback4(this, img));
                } else if (!"".equals(arr[i]) && arr[i] != null) {
                    // 如果是空的列,就跳过
                    String contentCell = arr[i];
                    int len = contentCell.length();
                    if (len != 0) {
                        // Each text piece becomes its own TextView, appended to the content layout
                        // in content order.
                        TextView temviewCell = new TextView(this);
                        temviewCell.setTextColor(Color.BLACK);
                        LinearLayout.LayoutParams layoutParmCell = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); // wrap

                        // 5-pixel side margins and no vertical margin.
                        layoutParmCell.setMargins(5, 0, 5, 0);
                        temviewCell.setLayoutParams(layoutParmCell);

                        // 18 sp text with 1.5 times line spacing.
                        temviewCell.setTextSize(18);
                        temviewCell.setLineSpacing(0f, 1.5f);
                        yangshengdetail_content_layout.addView(temviewCell);
                        Log.i("d", "eeeeeeeeeeeeeee:" + (int) contentCell.charAt(0));
                        temviewCell.setText(Html.fromHtml(contentCell));
                    }
                }
            }
        } else {
            // 去掉内容部分
            yangshengdetail_cell_layout.setVisibility(View.GONE);
        }

        // --------------------------------------------------
        // 收藏按钮
        headerImage.setOnClickListener(new FavorToggleClickListener(this));
        // --------------------------------------------------
        // 默认背景
        ((LinearLayout) findViewById(R.id.detailMainLayout)).setBackgroundResource(ShareUtil.getTabBackground(2));
        // 调整文字大小
        ((LinearLayout) findViewById(R.id.yangshengdetail_detail_cell)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.yangshengdetail_fontButton)).setOnClickListener(new DetailLayoutToggleClickListener(this));
        // 分享按钮
        DetailShareClickListener shareListener = new DetailShareClickListener(this);
        ((ImageView) findViewById(R.id.shareButton2)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.shareButton3)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.shareButton4)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.shareButton5)).setOnClickListener(shareListener);
        ((ImageView) findViewById(R.id.shareButton1)).setOnClickListener(shareListener);

    }

    /**
     * Shows the check icon and writes the message both as headerImage's tag and as the title text.
     */
    void showErrorTitle(String message) {
        headerImage.setImageResource(R.drawable.black_check);
        headerImage.setTag(message);
        titleView.setText(message);
    }

}
