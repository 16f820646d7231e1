/*
 * Shows a two-level index of disease categories in an expandable list, and loads the top level
 * when the list is still empty. onCreate reads the user id and builds the views through initViews.
 * It then starts LoadDiseaseCategoriesTask with the argument "first" only if groups has no
 * entries. The groups and children lists are handed to DiseaseExpandableAdapter, and the group and
 * child click listeners each receive this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

/**
 * 浏览时的索引界面
 */
public class DiseaseIndex extends Activity {

    private static final String TAG = "DiseaseIndex";

    DataHelper helper = null;

    String loadingText = "加载数据中...";

    ExpandableListView listView;

    SimpleExpandableListAdapter adapter;
    LinearLayout headerLayout;

    /**
     * Shared with the adapter: group maps and child maps fill their rows from the "name" key.
     */
    ArrayList groups = new ArrayList();
    ArrayList children = new ArrayList();

    /**
     * Read from the intent in initViews; null when the extra is absent.
     */
    String firstName; // 第一级数据名称

    String secondName; // 第二级数据名称

    String userId = null;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_index);
        AnalyticsAgent.init(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        userId = LoginPrefs.getString2(this, "login_userid", "");
        initViews();
        // groups is created with the field, so on a fresh activity this logs "false0".
        AppLog.trace("病症索引界面" + (groups == null) + groups.size());
        AppManager.getInstance().registerActivity(this);
        // groups is never null here, so the size check decides. On a fresh activity nothing has
        // been added yet, so the request runs.
        if (groups == null || groups.size() == 0) {
            AppLog.trace("病症索引 数据请求");
            new LoadDiseaseCategoriesTask(this).execute("first");
        }

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        ImageButton backBtn = (ImageButton) findViewById(R.id.main_topright);
        backBtn.setOnClickListener(new OpenIndexClickListener(this));

        firstName = getIntent().getStringExtra("first_name");
        secondName = getIntent().getStringExtra("second_name");

        headerLayout = (LinearLayout) findViewById(R.id.disease_index_header);
        listView = (ExpandableListView) findViewById(R.id.splist);

        listView.setCacheColorHint(0);

        listView.setOnGroupClickListener(new DiseaseGroupClickListener(this));
        listView.setOnChildClickListener(new DiseaseChildClickListener(this));

        helper = DataHelper.getInstance(this);

        // Both group layouts bind "name" to category_name, so a group shows its name whichever of
        // the two layouts is used.
        adapter = new DiseaseExpandableAdapter(this, this,

                groups, R.layout.category_row, R.layout.category_nochild, new String[] { "name" }, new int[] { R.id.category_name }, 
                children, R.layout.splistitemitem,
                new String[] { "name" }, new int[] { R.id.CategoryItemName });

        listView.setAdapter(adapter);

    }

}
