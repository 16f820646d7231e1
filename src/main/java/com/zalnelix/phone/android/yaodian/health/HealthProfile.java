/*
 * Shows and edits the logged-in user's health record. onCreate sends a user with no stored login
 * id to the login screen and stops. Otherwise it shows a waiting animation and starts four
 * background tasks without waiting for them. bindProfileViews copies the first element of profiles
 * into the personal-detail views and attaches a listener to each one. The three fill methods turn
 * itemsP, itemsQ and itemsR into rows of their tables. Every one of these methods reads shared
 * fields, so the arrays must be set before the matching method is called.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.ant.liao.GifView;
import com.zalnelix.phone.android.yaodian.hd.cache.ApiQueryClient;
import com.zalnelix.phone.android.yaodian.hd.cache.GlobalCache2;
import com.zalnelix.phone.android.yaodian.hd.data.model.HealthProfileItem;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 健康档案
 */
public class HealthProfile extends Activity {
    private ImageButton backButton = null;
    TextView nameView = null;                  //  姓名控件
    private RadioGroup genderGroup = null;     //  性别控件组 
    private RadioGroup bloodTypeGroup = null;  // 血型控件组
    private RadioGroup extraGroup = null;
    TextView birthdayView = null;    // 出生日期
    TextView heightView = null;      // 身高
    TextView weightView = null;      //  体重
    TextView allergyView = null;    //  对什么过敏编辑框
    TextView diseaseView = null;     //  患过什么病编辑框
    private LinearLayout addRecordLayoutP = null;     //  另外的添加按钮
    private LinearLayout addRecordLayoutQ = null;
    private LinearLayout addRecordLayoutR = null;
    TableLayout tableP = null;    // 第一个添加的地方
    TableLayout tableQ = null;
    TableLayout tableR = null;
    String userId = null;         // 用户id
    ApiQueryClient userSession = null;  // api 客户端
    /**
     * Only index 0 is ever read. When this is non-null it must hold at least one element, or
     * bindProfileViews throws.
     */
    HealthProfileItem[] profiles = null;
    /**
     * Sources for the three record tables; the k field of each element becomes the label of one
     * row, and its position becomes the index given to that row's listeners.
     */
    HealthProfileItem[] itemsP = null;
    HealthProfileItem[] itemsQ = null;
    HealthProfileItem[] itemsR = null;
    private GlobalCache2 profile = null;
    private MessageDialog loadingDialog;
    LinearLayout contentLayout = null;   //  上层视图
    Calendar calendar;
    Date date;
    
    private Animation slideInAnimation = null;
    private Animation slideOutAnimation = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthyprofile);
        AnalyticsAgent.init(this);
        // An empty result from the stored preference means the user is not logged in.
        userId = LoginPrefs.getString2(HealthProfile.this, "login_userid", "");
        userSession = ApiQueryClient.getInstance(HealthProfile.this);
        // With no id, the login screen is opened and this activity finished. The return keeps the
        // animation, the view lookups and the four tasks from running on a finishing activity.
        if (!StringUtil.isNotEmpty(userId)) {
            startActivity(new Intent(HealthProfile.this, UserLogin.class));
            finish();
            return;
        }
        showCoverGif();    //显示等待gif
        contentLayout = (LinearLayout) findViewById(R.id.view_content);  // 获取上层视图
        calendar = Calendar.getInstance();   // 获得日历
        date = new Date();       // 获得日期
        initBackButton();
        // The four tasks are started back to back and not awaited, so onCreate returns while they
        // run; nothing here fixes the order in which they finish.
        new ProfileLoadTask(HealthProfile.this).execute();
        new SurgeryHistoryLoadTask(HealthProfile.this).execute();
        new DiseaseLoadTask(HealthProfile.this).execute(new String[0]);
        new FamilyLoadTask(HealthProfile.this).execute(new String[0]);

    }

    /**
     * 显示gif动画
     */
    protected void showCoverGif() {

        // When the layout has no such view, findViewById yields null and the animation is skipped.
        GifView gf = (GifView)findViewById(R.id.gif_cover);
        if(gf != null)
        {
            gf.setGifImage(R.drawable.qkh_02);
            gf.setGifImageType(com.ant.liao.f.COVER);
        }
    }

    /**
     * 填充table P数据
     */
    public void fillRecordTableP() {

        // Rows are appended to whatever the table already holds, so each call adds itemsP.length
        // more rows. A null itemsP adds none.
        tableP = (TableLayout) findViewById(R.id.view_record_table_p);
        if (itemsP != null) {
            for (int i = 0; i < itemsP.length; i++) {
                // Each row holds the inflated delete cell first and the label second. Both
                // listeners keep the loop index i, which maps a click back to itemsP[i] as it
                // stood when the table was filled.
                TableRow tableRow = new TableRow(HealthProfile.this);
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(HealthProfile.this).inflate(R.layout.record_row, null);
                LinearLayout viewContainer = (LinearLayout) inflate.findViewById(R.id.hp_cell);

                Button deleteButton = (Button) inflate.findViewById(R.id.button_delete);
                deleteButton.setBackgroundResource(R.drawable.view_button);
                deleteButton.setText("删除");
                deleteButton.setGravity(17);
                deleteButton.setTextColor(Color.WHITE);
                deleteButton.setOnClickListener(new ProfileRowDeleteListener(HealthProfile.this, tableRow, i));

                tableRow.addView(inflate);

                TextView button2 = new TextView(HealthProfile.this);
                button2.setGravity(Gravity.CENTER);
                button2.setTextColor(Color.BLACK);
                button2.setText(itemsP[i].k);
                button2.setBackgroundResource(R.drawable.health_record_cell);
                button2.setOnClickListener(new SurgeryClickListener(HealthProfile.this, button2, i));
                tableRow.addView(button2);
                tableP.addView(tableRow);
            }
        }
    }

    /**
     * 填充table Q数据
     */
    public void fillRecordTableQ() {

        // Same row structure as table P, built from itemsQ with the disease delete and click
        // listeners. It also appends without clearing, and a null itemsQ adds no rows.
        tableQ = (TableLayout) findViewById(R.id.view_record_table_q);
        if (itemsQ != null) {
            for (int i = 0; i < itemsQ.length; i++) {
                TableRow tableRow = new TableRow(HealthProfile.this);
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(HealthProfile.this).inflate(R.layout.record_row, null);
                LinearLayout viewContainer = (LinearLayout) inflate.findViewById(R.id.hp_cell);

                Button deleteButton = (Button) inflate.findViewById(R.id.button_delete);
                deleteButton.setBackgroundResource(R.drawable.view_button);
                deleteButton.setText("删除");
                deleteButton.setGravity(17);
                deleteButton.setTextColor(Color.WHITE);
                deleteButton.setOnClickListener(new DiseaseDeleteClickListener(HealthProfile.this, tableRow, i));

                tableRow.addView(inflate);

                TextView button2 = new TextView(HealthProfile.this);
                button2.setGravity(Gravity.CENTER);
                button2.setTextColor(Color.BLACK);
                button2.setText(itemsQ[i].k);
                button2.setBackgroundResource(R.drawable.health_record_cell);
                button2.setOnClickListener(new DiseaseClickListener(HealthProfile.this, button2, i));
                tableRow.addView(button2);
                tableQ.addView(tableRow);
            }
        }
    }

    /**
     * 填充data到表格R
     */
    public void fillRecordTableR() {
        // Same row structure again, built from itemsR with the family listeners; a null itemsR
        // leaves the table unchanged.
        tableR = (TableLayout) findViewById(R.id.view_record_table_r);
        if (itemsR != null) {
            for (int i = 0; i < itemsR.length; i++) {
                TableRow tableRow = new TableRow(HealthProfile.this);
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(HealthProfile.this).inflate(R.layout.record_row, null);
                LinearLayout viewContainer = (LinearLayout) inflate.findViewById(R.id.hp_cell);

                Button deleteButton = (Button) inflate.findViewById(R.id.button_delete);
                deleteButton.setBackgroundResource(R.drawable.view_button);
                deleteButton.setText("删除");
                deleteButton.setGravity(17);
                deleteButton.setTextColor(Color.WHITE);
                deleteButton.setOnClickListener(new FamilyDeleteClickListener(HealthProfile.this, tableRow, i));

                tableRow.addView(inflate);

                TextView button2 = new TextView(HealthProfile.this);
                button2.setGravity(Gravity.CENTER);
                button2.setTextColor(Color.BLACK);
                button2.setText(itemsR[i].k);
                button2.setBackgroundResource(R.drawable.health_record_cell);
                button2.setOnClickListener(new FamilyClickListener(HealthProfile.this, button2, i));
                tableRow.addView(button2);
                tableR.addView(tableRow);
            }
        }
    }

    /**
     * 把数据到各个视图中
     */
    public void bindProfileViews() {
        // Each field follows one pattern: find the view, copy the value from profiles[0] only when
        // profiles is non-null, then attach its listener anyway, so the views stay clickable even
        // when no data arrived.
        nameView = (TextView) findViewById(R.id.hp_name);
        if (profiles != null) {
            nameView.setText(profiles[0].c);
        }
        nameView.setOnClickListener(new NameClickListener(this));

        genderGroup = (RadioGroup) findViewById(R.id.hp_sex);
        if (profiles != null) {
            // Any value other than 男, null included, selects female. With no profile at all, male
            // is the default.
            if ("男".equals(profiles[0].d)) {
                genderGroup.check(R.id.hp_male);
            } else {
                genderGroup.check(R.id.hp_female);
            }
        } else {
            genderGroup.check(R.id.hp_male);
        }
        // The listener is attached only after the initial check, so setting the stored value does
        // not fire a change event.
        genderGroup.setOnCheckedChangeListener(new SexChangeListener(this));


        birthdayView = (TextView) findViewById(R.id.hp_birthday);
        if (profiles != null) {
            birthdayView.setText(profiles[0].e);
        }
        birthdayView.setOnClickListener(new BirthdayClickListener(this));

        heightView = (TextView) findViewById(R.id.hp_height);
        if (profiles != null) {
            heightView.setText(profiles[0].f);
        }
        heightView.setOnClickListener(new IdCardEditListener(this));

        bloodTypeGroup = (RadioGroup) findViewById(R.id.hp_bloodtype);
        if (profiles != null) {
            // Only the exact strings A, B, O and AB are matched. Any other value leaves the
            // checked state as the layout set it, while a null profiles selects A.
            if ("A".equals(profiles[0].g)) {
                bloodTypeGroup.check(R.id.hp_bloodtype_a);
            } else if ("B".equals(profiles[0].g)) {
                bloodTypeGroup.check(R.id.hp_bloodtype_b);
            } else if ("O".equals(profiles[0].g)) {
                bloodTypeGroup.check(R.id.hp_bloodtype_o);
            } else if ("AB".equals(profiles[0].g)) {
                bloodTypeGroup.check(R.id.hp_bloodtype_ab);
            }
        } else {
            bloodTypeGroup.check(R.id.hp_bloodtype_a);
        }
        // Attached after the initial check for the same reason as the gender group.
        bloodTypeGroup.setOnCheckedChangeListener(new BloodTypeListener(this));

        weightView = (TextView) findViewById(R.id.hp_weight);
        if (profiles != null) {
            weightView.setText(profiles[0].h);
        }
        weightView.setOnClickListener(new EthnicityEditListener(this));

        allergyView = (TextView) findViewById(R.id.hp_allerge);
        if (profiles != null) {
            allergyView.setText(profiles[0].i);
        }
        allergyView.setOnClickListener(new MaritalStatusClickListener(this));

        diseaseView = (TextView) findViewById(R.id.hp_disease_history);
        if (profiles != null) {
            diseaseView.setText(profiles[0].j);
        }
        diseaseView.setOnClickListener(new AllergyAddClickListener(this));

        // The tables are looked up here as well as in the fill methods, so tableP, tableQ and
        // tableR are set whichever of the two runs first.
        tableP = (TableLayout) findViewById(R.id.view_record_table_p);
        addRecordLayoutP = (LinearLayout) findViewById(R.id.view_record_add_new1);
        // Each table has its own add area with a separate listener, so the three tables are
        // extended independently.
        addRecordLayoutP.setOnClickListener(new SurgeryAddClickListener(this));

        tableQ = (TableLayout) findViewById(R.id.view_record_table_q);
        addRecordLayoutQ = (LinearLayout) findViewById(R.id.view_record_add_new2);
        addRecordLayoutQ.setOnClickListener(new DiseaseAddClickListener(this));

        tableR = (TableLayout) findViewById(R.id.view_record_table_r);
        addRecordLayoutR = (LinearLayout) findViewById(R.id.view_record_add_new3);
        addRecordLayoutR.setOnClickListener(new GeneticAddClickListener(this));
    }

    /**
     * 初始化返回按钮
     */
    public void initBackButton() {
        backButton = (ImageButton) findViewById(R.id.ma_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ProfileFinishClickListener(this));
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and returns true to mark the key handled. Every other key
		// goes to the default handling, and its result is returned.
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

    @Override
    public void onStart() {
        super.onStart();
        AppLog.trace("***************** onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.trace("***************** onStop");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login id is read again on each resume, so userId reflects a login or logout done on
        // another screen while this one was paused.
        userId = LoginPrefs.getString2(HealthProfile.this, "login_userid", "");
        AppLog.trace("************* onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.trace("*********** onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.trace("********** onDestroy");
    }
}
