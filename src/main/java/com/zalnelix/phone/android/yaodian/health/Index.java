/*
 * Main menu Activity. On creation it starts background services, registers with AppManager, builds
 * a three-page ViewPager of CategoryGrid pages with a matching dot indicator, and wires the title
 * buttons and a sliding drawer. Each resume closes the drawer and starts at most one version check
 * per instance, and only when both the user setting and the channel extras allow it. Back closes
 * the drawer, or asks for a second press within two seconds, or shows an exit dialog. exitApp runs
 * a close hook, may kill the process, optionally clears search history, finishes every registered
 * activity and ends the VM.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.zalnelix.phone.android.pull.common.RecommendAppList;
import com.zalnelix.phone.android.pull.service.yaodian_pad.ServiceManager;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;
import com.zalnelix.phone.android.yaodian.hd.views.MessageDialog;
import com.zalnelix.phone.android.yaodian.hd.views.PageIndicator;
import com.zalnelix.phone.android.yaodian.hd.views.WrapSlidingDrawer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * 主菜单Activity
 */
public class Index extends BaseActivity implements View.OnClickListener, DataLoadListener {
	private static final String TAG = "Index";
    /**
     * Id given to showDialog. onCreateDialog builds the exit confirmation for it.
     */
    private static final int DIALOG_EXIT = 4;
    /**
     * Request code used when opening CouponPreferences from the options menu.
     */
    private static final int REQUEST_PREFERENCES = 1023;

    GifView leftGifView;
    GifView rightGifView;
    LinearLayout gifContainer;
    
    ViewPager viewPager;
    private ArrayList pageViews;
    /**
     * Stays null until initViews assigns it. onResume and exitApp read it, so both depend on
     * onCreate having run initViews.
     */
    SharedPreferences prefs = null;
    private PagerAdapter pagerAdapter;
    private PageIndicator pageIndicator;

    private ImageButton menuButton;
    private WrapSlidingDrawer slidingDrawer;
    private ImageView titleImage;
    private ImageView logoImage;

    private MessageDialog infoDialog;
    /**
     * Nine normal grid icons. gridIconsAlt holds the green variant at the same position.
     */
    int[] gridIcons = {R.drawable.grid_item_pharmacy,R.drawable.grid_item_disea,R.drawable.grid_item_doctor,R.drawable.grid_item_medicine,
        R.drawable.grid_item_plant,R.drawable.grid_item_recipe,R.drawable.grid_item_luwang,R.drawable.grid_item_jijiu,R.drawable.grid_item_jb,};
    int[] gridIconsAlt = {R.drawable.grid_item_pharmacy_green,R.drawable.grid_item_disea_green,R.drawable.grid_item_doctor_green,R.drawable.grid_item_medicine_green,
            R.drawable.grid_item_plant_green,R.drawable.grid_item_recipe_green,R.drawable.grid_item_luwang_green,R.drawable.grid_item_jijiu_green,R.drawable.grid_item_jb_green,};
    int[] tabIcons = {R.drawable.tab_btn_store, R.drawable.tab_btn_hospital, R.drawable.ic_tab_doctor, R.drawable.title_cart, R.drawable.tab_icon_hospital_n};
    
    String[] mainMenuLabels = { "周边查询", "药品搜索", "医院搜索", "症状自查", "医保药品","中药药材","中药方剂","急救知识","养生之道",};
    String[] healthMenuLabels = { "健康食品", "健康百科", "体检指标", "儿童急救", "查找大夫", "健康工具", "健康资讯", "药师咨询", "健康档案"};
    

    String[] optionLabels = {"我的收藏","意见反馈","更多","药品商城","门诊挂号"};

    List emptyListA=new ArrayList();
    List emptyListB=new ArrayList();
    List emptyListC=new ArrayList();
    /**
     * Counts version checks started by this instance. onResume starts one only while this is 0.
     */
    private int updateCheckCount = 0;
    /**
     * Read once in onCreate under the login_userid key.
     */
    String userId16=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        // Two services start here: one through ServiceManager and ZalnelixYaodianService directly.
        // onDestroy stops ZalnelixYaodianService.
        ServiceManager serviceManager =new ServiceManager(this);
        serviceManager.startService();
        startService(new Intent(this, ZalnelixYaodianService.class));
        
        AppManager.getInstance().registerActivity(this);// activity manage.

        // Must run before the indicator setup below and before onResume, because it creates
        // viewPager and prefs.
        initViews();
        userId16=LoginPrefs.getString2(this, "login_userid","");
        pageIndicator = (PageIndicator)findViewById(R.id.layout_pageindicator);
        // Three dots, one for each CategoryGrid page added in initViews.
        pageIndicator.setDotCount(3);
        pageIndicator.setDotDrawable(getResources().getDrawable(R.drawable.dot4));
        pageIndicator.setDotSpacing(8);
        // Syncs the indicator with the pager's start page, which initViews set to 0. Later changes
        // arrive through Index$MyOnPageChangeListener.
        setActiveDot(viewPager.getCurrentItem());
    }

    /**
     * Called with the selected page position by the page change listener and once from onCreate.
     */
    void setActiveDot(int index) {
        pageIndicator.setActiveDot(index);
    }

    /**
     * close all opened activities
     */
    protected void closeAllActivities() {
        // Finishes every registered activity that is not already finishing, then this one.
        HashSet<Activity> activities = (HashSet<Activity>) AppManager.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        this.finish();
    }

    /**
     * Wipes the stored search keywords. exitApp calls this when setting_clean_search_history is
     * on, which is the default.
     */
    protected void clearSearchHistory() {
        CouponKeywordDao provider = CouponKeywordDao.getInstance(this);
        provider.clearAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings opens CouponPreferences for a result and returns false. Exit shows the
        // confirmation dialog and returns true. Any other item returns false.
        boolean retValue;
        switch (item.getItemId()) {
        case R.id.action_settings:
            Intent intent = new Intent();
            intent.setClass(this, CouponPreferences.class);
            startActivityForResult(intent, REQUEST_PREFERENCES);
            retValue = false;
            break;
        case R.id.action_exit:
            showDialog(DIALOG_EXIT);
            retValue = true;
            break;
        default:
            retValue = false;
            break;
        }
        return retValue;
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        // Managed dialogs are built once per id and reused. The left button confirms through
        // IndexDialogConfirmListener and the right button dismisses.
        case DIALOG_EXIT:
            infoDialog = new MessageDialog(this);
            infoDialog.setTitle("您是否退出？");
            infoDialog.setMessage("感谢您的使用！");
            infoDialog.setLeftButton(new IndexDialogConfirmListener(this));
            infoDialog.setRightButton(new DialogDismissListener(this));
            dialog = infoDialog;
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.trackResume(Index.this);
        // Closes a drawer left open so the screen comes back collapsed. The null check covers the
        // case where the drawer was never found.
        if (slidingDrawer != null && slidingDrawer.isOpened()) {
            slidingDrawer.close();
        }

        // Auto-checking needs both the user preference, default true, and the channel's 自动更新
        // switch in AppManager extras.
        boolean newVersionCheckSetting = prefs.getBoolean("setting_auto_version_check", true);
        boolean newVersionCheckExtras=ShareUtil.isEnabled(
                AppManager.getInstance().getExtras(),
                "自动更新",MetaDataUtil.getMetaString(this, "UMENG_CHANNEL"));
        // Incrementing the counter keeps later resumes of the same instance from starting another
        // check.
        if (updateCheckCount == 0 && newVersionCheckSetting && newVersionCheckExtras) {
            new VersionCheckTask(this).execute();
            ++updateCheckCount;
        }
    }
    /**
     * Looks up versionName for this app's own package and logs it.
     */
    public String getVersionName(){
        String versionName="";
        try {
            // A missing package gives an empty string.
            versionName = this.getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            AppLog.trace(TAG+"-versionname="+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return versionName;        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = true;

        // Back is always consumed by returning true. An open drawer is closed first. Otherwise
        // setting_double_click_exit_app, default false, chooses between the double-press exit and
        // the confirmation dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingDrawer.isOpened()) {
                slidingDrawer.close();
            } else {
                // A fresh read of the default preferences. It names the same file as the prefs
                // field.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                boolean doubleClickExit = prefs.getBoolean("setting_double_click_exit_app", false);
                if (doubleClickExit) {
                    handleBackPress();
                }else{
                    showDialog(DIALOG_EXIT);
                }
            }
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }

        return retValue;
    }
    
    /**
     * True from the first back press until ResetFlagTask runs 2000 ms later. A second press inside
     * that window exits.
     */
    boolean backPressed = false;

    private void handleBackPress() {
      if (!backPressed) {
        backPressed = true;
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        
        // A new Timer is created on each first press. Its task runs on the Timer's own thread, not
        // the UI thread.
        Timer timer = new Timer();
        timer.schedule(new ResetFlagTask(this), 2000L);
      } else {
        exitApp();
      }
    }

    @Override
    protected void onDestroy() {
        // Releases AppManager and stops the service this Activity started before the framework
        // teardown.
        AppLog.trace("Index-Index.onDestroy().");
        AppManager.getInstance().release();
        this.stopService(new Intent(this, ZalnelixYaodianService.class));
        super.onDestroy();
    }

    /**
     * Steps run in order. The dialog is dismissed first. If notifications are disabled the process
     * is killed at once, so clearing history and finishing activities happen only when
     * notifications are enabled.
     */
    protected void exitApp() {
        com.zalnelix.phone.android.pull.common.CloseHook.getInstance(this).run();
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        
        GlobalUtil globalUtil=GlobalUtil.getInstance();
        boolean flag = globalUtil.isNotificationEnabled(this);
        if(!flag){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        
        boolean cleanHistorySetting = prefs.getBoolean("setting_clean_search_history", true);
        if (cleanHistorySetting) {
            clearSearchHistory();
        }
        closeAllActivities();
        // Ends the VM after all activities are finished, so nothing after this call runs.
        System.exit(0);
    }

    /**
     * Builds three CategoryGrid pages for positions 0 to 2. The adapter and the page listener each
     * keep a reference back to this Activity.
     */
    private void initViews() {
    	viewPager=(ViewPager)findViewById(R.id.viewPager1);
        pageViews= new ArrayList();
        pageViews.add(new CategoryGrid(this, this.getApplicationContext(),0));
        pageViews.add(new CategoryGrid(this, this.getApplicationContext(),1));
        pageViews.add(new CategoryGrid(this, this.getApplicationContext(),2));
        pagerAdapter = new Index$MyPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new Index$MyOnPageChangeListener(this));

        gifContainer  =(LinearLayout)findViewById(R.id.layout_gif_container);
        leftGifView = (GifView) findViewById(R.id.left_gif_view);
        rightGifView = (GifView) findViewById(R.id.right_gif_view);
        leftGifView.setGifImage(R.drawable.blue_green_decor);
        rightGifView.setGifImage(R.drawable.blue_blue_decor);
        leftGifView.setGifImageType(GifImageType.COVER);
        rightGifView.setGifImageType(GifImageType.COVER);
        
        // Assigned only here, which is why prefs is null before initViews runs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);//预存一些设置
        ImageView recommendImageView=(ImageView)findViewById(R.id.title_button_recommend_apps);
        recommendImageView.setOnClickListener(this);
        // The recommend button is made visible only when the channel's 推荐应用 switch is on.
        // Otherwise it keeps the visibility the layout gives it.
        boolean canRecommendApp=ShareUtil.isEnabled(AppManager.getInstance().getExtras(), "推荐应用",MetaDataUtil.getMetaString(this, "UMENG_CHANNEL"));
        if(canRecommendApp){
            recommendImageView.setVisibility(View.VISIBLE);
        }
        menuButton = (ImageButton) findViewById(R.id.title_button_menu);
        menuButton.setOnClickListener(this);
        menuButton.setVisibility(View.VISIBLE);
        
        slidingDrawer = (WrapSlidingDrawer) findViewById(R.id.sliding_drawer);
        slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        slidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
        
        ((ImageView)findViewById(R.id.favorite_btn)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.about_btn)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.privacy_btn)).setOnClickListener(this);

        afterInit();
    }

    /**
     * Empty hook, called as the last step of initViews.
     */
    private void afterInit() {
    }

    @Override
    public void onClick(View v) {
        int vId=v.getId();
        Intent intent;
        switch(vId) {
            case R.id.title_button_recommend_apps:
                intent = new Intent();
                intent.setClass(this, RecommendAppList.class);
                startActivity(intent);
                break;
            case R.id.title_button_menu:
                super.openOptionsMenu();
                break;
            case R.id.favorite_btn:
            	{
            		intent=new Intent();
                    // An empty stored login_username leads to UserLogin. Any non-empty value leads
                    // to UserManage.
                    String userId=LoginPrefs.getString2(this, "login_username","");
            		if(!StringUtil.isNotEmpty(userId, true)) {
                		intent.setClass(Index.this, UserLogin.class);
            		} else {
                		intent.setClass(Index.this, UserManage.class);
            		}
            		startActivity(intent);
            	}
                break;
            case R.id.about_btn:
                // The about and legal dialogs replace infoDialog, so onPause and exitApp dismiss
                // whichever dialog was shown last. The drawer is closed after the dialog appears.
                infoDialog = new MessageDialog(this);
                infoDialog.setTitle("关于掌上药店");
                String aboutConten = getResources().getString(R.string.about_app_user); 
                infoDialog.setMessage(aboutConten);
                infoDialog.show();
                slidingDrawer.close();
                break;
            case R.id.privacy_btn:
                infoDialog = new MessageDialog(this);
                infoDialog.setTitle("法律声明");
                String privacyConten = getResources().getString(R.string.privacy_description); 
                infoDialog.setMessage(privacyConten);
                infoDialog.show();
                slidingDrawer.close();
                break;
            
            default:
                break;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses a showing info dialog so it does not stay attached to the paused screen.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }
}
