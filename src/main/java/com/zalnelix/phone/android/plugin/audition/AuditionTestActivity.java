/*
 * Runs a twelve-clip hearing test inside a three-page ViewPager and draws the answers as a bar
 * chart on the second page. onCreate builds the views, then loads and shuffles the clip resource
 * ids. The start button plays the first clip through Mp3PlayerService, and each yes or no answer
 * stores an AudioItem keyed by the clip's id, advances sampleIndex and plays the next clip. After
 * twelve answers the buttons switch roles: yes restarts the test and no opens the report page with
 * one coloured bar per clip. A broadcast receiver is registered only between onResume and onPause.
 */
package com.zalnelix.phone.android.plugin.audition;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.audition.resource.AuditionRecord;
import com.zalnelix.phone.android.plugin.audition.resource.ResourceHelper;
import com.zalnelix.phone.android.pull.common.EventHook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AuditionTestActivity extends Activity implements View.OnClickListener {
	
	/**
	 * The receiver registered in onResume filters on this action, so a broadcast reaches it only
	 * if its intent carries exactly this string.
	 */
	public static final String RECEIVER_ACTION = "com.zalnelix.phone.android.plugin.audition.receiver";
	/*
	 * 音频文件列表
	 */
	int noiseClip0;
	int noiseClip1;
	int noiseClip2;
	int noiseClip3;
	int noiseClip4;
	int noiseClip5;
	int noiseClip6;
	int noiseClip7;
	int noiseClip8;
	int noiseClip9;
	int noiseClip10;
	int noiseClip11;
	
	/*
	 * 打乱后的音频播放顺序
	 */
	ArrayList clipOrder;
	
	/*
	 * 记录用户答案
	 */
    HashMap results;
	
    /*
     * 临时记录当前播放音频的信息
     */
    int sampleFrequency;
    /**
     * An answer copies whatever these two fields hold at that moment. No method of this class
     * assigns them, so they stay 0 until something sets them.
     */
    int sampleVolume;
    
	/*
	 * 广播接收器
	 */
	ProgressReceiver hearingReceiver;
	
	/*
	 * viewPager：页卡内容 
	 */
	ViewPager pager;
	
    /*
     * Tab页面列表 
     */
    private List pageViews;
    
    /*
     * 动画图片 
     */
    ImageView cursor;
   
    /*
     * 页卡头标 
     */
    private TextView tabHearingTest;
    private TextView tabReport;
    private TextView tabKnowMore;
	
	/*
	 * tab图片的偏移 
	 */
	int cursorOffset = 0;
    
	/*
	 * 游标图片宽度 
	 */
	int cursorWidth;
    
    /*
     * 页卡索引
     */
    int currentPage = 0;
    
	/*
	 * UI控件
	 */
	LinearLayout testLayout;
	Button startButton;
	Button yesButton;
	Button noButton;
	/**
	 * testProgress gains 8 per clip, so twelve clips bring it to 96; mp3Progress is set back to 0
	 * whenever a new clip starts.
	 */
	ProgressBar testProgress;
	ProgressBar mp3Progress;
	LinearLayout reportColumn1;
	LinearLayout reportColumn2;
	LinearLayout reportColumn3;
	LinearLayout reportColumn4;
	LinearLayout reportColumn5;
	LinearLayout reportColumn6;
	LinearLayout reportColumn7;
	LinearLayout reportColumn8;
	LinearLayout reportColumn9;
	LinearLayout reportColumn10;
	LinearLayout reportColumn11;
	LinearLayout reportColumn12;
	
	/*
	 * Tab动画
	 */
	Animation fadeIn = null;
	Animation fadeOut = null;
	
	/*
	 * Tab标题列表 
	 */
	private String[] tabTitles = new String[]{"听力测试", "查看报告", "了解更多"};
	
	/*
	 * 当前播放的音频索引
	 */
	int sampleIndex = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getResourceId(this, "layout", "activity_audio_main"));
        // results must exist before any answer is stored; its keys are clip resource ids and its
        // values are AudioItem answers.
        results = new HashMap();
        initViews();
        // The shuffle happens once per activity instance, so a restart from the yes button replays
        // the clips in the same order.
        loadSamples();
    }

    /** Empties the twelve report columns, so a new report does not stack on the old bars. */
    private void clearReport() {
    	reportColumn1.removeAllViews();
    	reportColumn2.removeAllViews();
    	reportColumn3.removeAllViews();
    	reportColumn4.removeAllViews();
    	reportColumn5.removeAllViews();
    	reportColumn6.removeAllViews();
    	reportColumn7.removeAllViews();
    	reportColumn8.removeAllViews();
    	reportColumn9.removeAllViews();
    	reportColumn10.removeAllViews();
    	reportColumn11.removeAllViews();
    	reportColumn12.removeAllViews();
    }

    /**
     * Tells the three shared buttons apart by reference. The yes and no buttons change meaning
     * once sampleIndex reaches 12, which is when their labels are swapped.
     */
    @Override
    public void onClick(View v) {
    	if(v == startButton) {
    		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    		// If no user id is stored, the literal "no" is used, and that value is still sent with
    		// the start event.
    		String uid = sharedPreferences.getString("login_userid", "no");
    		System.out.println("uid ---------> " + uid);
    		// 监控器事件 -- 开始听力测试
    		EventHook.getInstance(this).sendEventMsg("听力测试-开始测试", uid, "");
    		// The start press counts as the first of twelve progress steps, so the bar shows 8
    		// while the first clip plays.
    		advanceProgress();
    		startButton.setVisibility(View.GONE);
    		testLayout.setVisibility(View.VISIBLE);
    		// sampleIndex is 0 here both on the first start and after a restart, so the first clip
    		// of the shuffled order plays.
    		playNextSample();
    	}
    	else if(v == yesButton) {
    		// Exactly 12 means the run is finished and this button reads as restart; any lower
    		// value means the press is an answer.
    		if (sampleIndex == 12) {
    			sampleIndex = 0;
    			clearReport();
    			// After a full run the bar stands at 96. Subtracting 100 takes it to its lower
    			// bound, because ProgressBar clamps its progress, and the window progress is then
    			// mirrored from it.
    			testProgress.incrementProgressBy(-100);
    			setProgress(testProgress.getProgress() * 100);
    			startButton.setVisibility(View.VISIBLE);
    			testLayout.setVisibility(View.GONE);
    			// The labels return to the answer wording. results is not cleared, because the
    			// next run overwrites every key with the same twelve clip ids.
    			yesButton.setText("可以听到");
    			noButton.setText("不能听到");
            	Intent mp3Service = new Intent();   
            	mp3Service.setClass(this, Mp3PlayerService.class);     		
        		// The service is stopped only if it is found running under its class name; the
        		// intent needs just the class to address it.
        		if (AuditionRecord.isServiceRunning(this, "com.zalnelix.phone.android.plugin.audition.Mp3PlayerService")) {
        			this.stopService(mp3Service);
        		}  
    		}
 			else {
    			AudioItem audioItem = new AudioItem();
    			audioItem.setName("yes");
    			audioItem.setFrequency(sampleFrequency);
    			audioItem.setVolume(sampleVolume);
    			// Answers are keyed by the clip's resource id rather than by sampleIndex, so the
    			// report can look up each clip no matter where the shuffle placed it.
    			results.put(clipOrder.get(sampleIndex), audioItem);
        		sampleIndex++;
        		// After the twelfth answer no clip is played. The buttons are relabelled, and the
        		// next press of either one takes the finished-run branch.
        		if (sampleIndex >= 12) {
        			yesButton.setText("重新开始");
        			noButton.setText("查看报告");
        		}
 				else {
 	        		advanceProgress();
 	        		playNextSample();    		
 				}
    		}
    	}
    	else if(v == noButton) {
    		// This branch is reached once twelve answers are in, one for each entry of clipOrder,
    		// which holds every noiseClip id, so each results lookup below finds an entry.
    		if (sampleIndex >= 12) {
    			// Moving to the report page makes the pager call onPageSelected, which slides the
    			// tab cursor there.
    			pager.setCurrentItem(1);
    			// Clearing first means that pressing this button again redraws the bars instead of
    			// adding a second set.
    			clearReport();
    			
    			// Each block below draws one clip's bar into its own column, noiseClip0 into
    			// reportColumn1 up to noiseClip11 into reportColumn12, in resource order rather
    			// than play order. A green bar marks a yes answer and a red bar marks any other.
    			if (((AudioItem)results.get(noiseClip0)).getName().equals("yes")) {
    				// getWidth reports the size from the last layout pass, so a column that has
    				// not been laid out yet gives 0 and therefore a 0 px bar.
    				int max = reportColumn1.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				// Bar width is column width × volume / frequency, using integer division that
    				// truncates; height -1 is MATCH_PARENT. For example, width 300, volume 20 and
    				// frequency 100 give 60 px. A clip answered before any progress has frequency 0
    				// and gets 0 px.
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip0)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip0)).getFrequency()), -1);
    				// Columns are cleared before each report and in the restart branch, so bars
    				// added here stay until then.
    				reportColumn1.addView(statBlock, params);
    			}
 				else {
    				// The red bar uses the same width formula as the green one; only the colour
    				// differs.
    				int max = reportColumn1.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip0)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip0)).getFrequency()), -1);
    				reportColumn1.addView(statBlock, params);
 				}
 				
    			if (((AudioItem)results.get(noiseClip1)).getName().equals("yes")) {
    				int max = reportColumn2.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip1)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip1)).getFrequency()), -1);
    				reportColumn2.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn2.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip1)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip1)).getFrequency()), -1);
    				reportColumn2.addView(statBlock, params);
 				}

 				if (((AudioItem)results.get(noiseClip2)).getName().equals("yes")) {
    				int max = reportColumn3.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip2)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip2)).getFrequency()), -1);
    				reportColumn3.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn3.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip2)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip2)).getFrequency()), -1);
    				reportColumn3.addView(statBlock, params);
 				}
 				
    			if (((AudioItem)results.get(noiseClip3)).getName().equals("yes")) {
    				int max = reportColumn4.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip3)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip3)).getFrequency()), -1);
    				reportColumn4.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn4.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip3)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip3)).getFrequency()), -1);
    				reportColumn4.addView(statBlock, params);
 				}
 				if (((AudioItem)results.get(noiseClip4)).getName().equals("yes")) {
    				int max = reportColumn5.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip4)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip4)).getFrequency()), -1);
    				reportColumn5.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn5.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip4)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip4)).getFrequency()), -1);
    				reportColumn5.addView(statBlock, params);
 				}
 				
 				if (((AudioItem)results.get(noiseClip5)).getName().equals("yes")) {
    				int max = reportColumn6.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip5)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip5)).getFrequency()), -1);
    				reportColumn6.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn6.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip5)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip5)).getFrequency()), -1);
    				reportColumn6.addView(statBlock, params);
 				}

 				if (((AudioItem)results.get(noiseClip6)).getName().equals("yes")) {
    				int max = reportColumn7.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip6)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip6)).getFrequency()), -1);
    				reportColumn7.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn7.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip6)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip6)).getFrequency()), -1);
    				reportColumn7.addView(statBlock, params);
 				}
 				
    			if (((AudioItem)results.get(noiseClip7)).getName().equals("yes")) {
    				int max = reportColumn8.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip7)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip7)).getFrequency()), -1);
    				reportColumn8.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn8.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip7)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip7)).getFrequency()), -1);
    				reportColumn8.addView(statBlock, params);
 				}
 				if (((AudioItem)results.get(noiseClip8)).getName().equals("yes")) {
    				int max = reportColumn9.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip8)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip8)).getFrequency()), -1);
    				reportColumn9.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn9.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip8)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip8)).getFrequency()), -1);
    				reportColumn9.addView(statBlock, params);
 				}
 				
 				if (((AudioItem)results.get(noiseClip9)).getName().equals("yes")) {
    				int max = reportColumn10.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip9)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip9)).getFrequency()), -1);
    				reportColumn10.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn10.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip9)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip9)).getFrequency()), -1);
    				reportColumn10.addView(statBlock, params);
 				}

 				if (((AudioItem)results.get(noiseClip10)).getName().equals("yes")) {
    				int max = reportColumn11.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip10)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip10)).getFrequency()), -1);
    				reportColumn11.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn11.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip10)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip10)).getFrequency()), -1);
    				reportColumn11.addView(statBlock, params);
 				}
 				
 				// The last clip, noiseClip11, fills reportColumn12, which completes the twelve
 				// columns bound in initViews.
 				if (((AudioItem)results.get(noiseClip11)).getName().equals("yes")) {
    				int max = reportColumn12.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xff00ff00);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip11)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip11)).getFrequency()), -1);
    				reportColumn12.addView(statBlock, params);
    			}
 				else {
    				int max = reportColumn12.getWidth();
    				TextView statBlock = new TextView(this);
    				statBlock.setBackgroundColor(0xffff0000);
    				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((max * ((AudioItem)results.get(noiseClip11)).getVolume()) / Math.max(1, ((AudioItem)results.get(noiseClip11)).getFrequency()), -1);
    				reportColumn12.addView(statBlock, params);
 				}
				
    		}
    		else {
    			// A no answer is stored just like a yes answer apart from its name, which the
    			// report turns into a red bar.
    			AudioItem audioItem = new AudioItem();
    			audioItem.setName("no");
    			audioItem.setFrequency(sampleFrequency);
    			audioItem.setVolume(sampleVolume);
    			results.put(clipOrder.get(sampleIndex), audioItem);
    	    	
    	    	sampleIndex++;
    	    	// This uses the same end-of-run handling as the yes branch: relabel the buttons at
    	    	// 12, otherwise step the progress and play the next clip.
    	    	if (sampleIndex >= 12) {
    	    		yesButton.setText("重新开始");
    	    		noButton.setText("查看报告");
    	    	}
    	    	else {
    	    		advanceProgress();
    	    		playNextSample();
    	    	}    			
    		}
    	}
    }

    /*
     * 更新测试进度
     */
    private void advanceProgress() {
		// Twelve steps of 8 add up to 96: one step from the start press and eleven from answers.
		testProgress.incrementProgressBy(8);
		// Activity.setProgress drives the window's own progress indicator, whose scale runs to
		// 10000, so the test bar's value is multiplied by 100; for example, 96 becomes 9600.
		setProgress(testProgress.getProgress() * 100);
		// The clip-position bar restarts at 0 for the clip that is about to play.
		mp3Progress.setProgress(0);    	
    }
    
    /*
     * 加载音频
     */
    private void loadSamples() {
        // The twelve clip ids are resolved by raw resource name. Their list order here only sets
        // the starting point for the shuffle below.
        noiseClip0 = ResourceHelper.getResourceId(this, "raw", "zaosheng0");
        noiseClip1 = ResourceHelper.getResourceId(this, "raw", "zaosheng1");
        noiseClip2 = ResourceHelper.getResourceId(this, "raw", "zaosheng2");
        noiseClip3 = ResourceHelper.getResourceId(this, "raw", "zaosheng3");
        noiseClip4 = ResourceHelper.getResourceId(this, "raw", "zaosheng4");
        noiseClip5 = ResourceHelper.getResourceId(this, "raw", "zaosheng5");
        noiseClip6 = ResourceHelper.getResourceId(this, "raw", "zaosheng6");
        noiseClip7 = ResourceHelper.getResourceId(this, "raw", "zaosheng7");
        noiseClip8 = ResourceHelper.getResourceId(this, "raw", "zaosheng8");
        noiseClip9 = ResourceHelper.getResourceId(this, "raw", "zaosheng9");
        noiseClip10 = ResourceHelper.getResourceId(this, "raw", "zaosheng10");
        noiseClip11 = ResourceHelper.getResourceId(this, "raw", "zaosheng11");

        clipOrder = new ArrayList();
        clipOrder.add(noiseClip0);
        clipOrder.add(noiseClip1);
        clipOrder.add(noiseClip2);
        clipOrder.add(noiseClip3);
        clipOrder.add(noiseClip4);
        clipOrder.add(noiseClip5);
        clipOrder.add(noiseClip6);
        clipOrder.add(noiseClip7);
        clipOrder.add(noiseClip8);
        clipOrder.add(noiseClip9);
        clipOrder.add(noiseClip10);
        clipOrder.add(noiseClip11);
        
        // Collections.shuffle uses a default random source, so each activity instance gets its own
        // play order; after this, position sampleIndex in clipOrder gives the id of the clip to
        // play.
        Collections.shuffle(clipOrder);
    }
    
    /*
     * 播放下一个音频
     */
    private void playNextSample() {
        // clipOrder is read at sampleIndex, so this must run only with sampleIndex below 12; the
        // callers call it only in that range.
        Intent mp3Service = new Intent();
        // The clip's Integer resource id travels as the Serializable extra "mp3id".
        mp3Service.putExtra("mp3id", (Serializable)clipOrder.get(sampleIndex));
        mp3Service.setClass(this, Mp3PlayerService.class);
		// A running service is stopped first and then started again with the new clip's intent.
		if (AuditionRecord.isServiceRunning(this, "com.zalnelix.phone.android.plugin.audition.Mp3PlayerService")) {
			stopService(mp3Service);
		}
		startService(mp3Service);
    }
    
    /*
     * 初始化各个界面
     */
    private void initViews() {
        //对界面中的公共部分进行处理
        ImageButton backBtn = (ImageButton)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "main_reload"));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new FinishClickListener(this));
        TextView titleTxt = (TextView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "title_txt"));
        titleTxt.setText("听力测试");
        
    	// 初始化淡入淡出动画
        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
         fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
    	// 初始化游标图片的位置
        initCursor();
        // 初始化tab标签
        initTabs();
        // 初始化ViewPager
        initPager();
        
        // 初始化听力测试页
        testLayout = (LinearLayout) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "layout_audiotest"));
        // These lookups search inside the inflated page views rather than the activity, because
        // the pages join the window only when the adapter instantiates them, so this must follow
        // initPager.
        startButton = (Button) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "btn_audiotest_start"));
        yesButton = (Button) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "btn_hearing_yes"));
        noButton = (Button) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "btn_hearing_no"));
        testProgress = (ProgressBar) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "progressBar_audiotest"));
        mp3Progress = (ProgressBar) ((View)pageViews.get(0)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "progressBar_mp3"));
        // All three buttons share this activity as their listener, and onClick tells them apart.
        startButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        
        // 初始化听力报告页
        reportColumn1 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_8"));
        // The report columns are bound in a fixed order: reportColumnN takes the Nth id listed,
        // and onClick fills it with the answer for clip N-1.
        reportColumn2 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_10"));
        reportColumn3 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_12"));
        reportColumn4 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_14_1"));
        reportColumn5 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_14_9"));
        reportColumn6 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_15_8"));
        reportColumn7 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_16_7"));
        reportColumn8 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_17_7"));
        reportColumn9 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_18_8"));
        reportColumn10 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_19_9"));
        reportColumn11 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_21_1"));
        reportColumn12 = (LinearLayout) ((View)pageViews.get(1)).findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "audiotest_report_22_4"));
    }
    
    /*
     * 初始化viewPager
     */
    private void initPager() {
    	// 获取ViewPager并加载三个页卡
    	pager = (ViewPager)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "vPager"));
        // The pages are inflated with no parent so that the adapter can add them to the pager.
        // Their list order fixes page indexes 0, 1 and 2, which the tabs, the page listener and
        // the report all use.
        pageViews = new ArrayList();
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(ResourceHelper.getResourceId(getApplicationContext(), "layout", "activity_audio_test"), null));
        pageViews.add(inflater.inflate(ResourceHelper.getResourceId(getApplicationContext(), "layout", "activity_audio_report"), null));
        pageViews.add(inflater.inflate(ResourceHelper.getResourceId(getApplicationContext(), "layout", "activity_audio_knowmore"), null));
        // The page listener reads cursorOffset and cursorWidth in its constructor, so initCursor
        // must have run first, as initViews ensures. The adapter receives this same list.
        pager.setAdapter(new AuditionTestActivity$MyPagerAdapter(this, pageViews));        
        // 设置默认打开的页卡为第一个
        pager.setCurrentItem(0);
        // 设置ViewPager页面切换时的监听事件
        pager.setOnPageChangeListener(new AuditionTestActivity$MyOnPageChangeListener(this));
    }
    
    /*
     * 初始化tab
     */
    private void initTabs() {
    	// 获取显示的label
        tabHearingTest = (TextView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "text1"));
        tabReport = (TextView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "text2"));
        tabKnowMore = (TextView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "text3"));
        // 获取第四个label并隐藏
        hiddenTab = (TextView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "text4"));
        // There are only three pages, so the fourth label is hidden.
        hiddenTab.setVisibility(View.GONE);
        // 设置对应的tab标题
        tabHearingTest.setText(tabTitles[0]);
        tabReport.setText(tabTitles[1]);
        tabKnowMore.setText(tabTitles[2]);
        // Tab i gets a listener built with index i, matching page i of the pager.
        tabHearingTest.setOnClickListener(new TabClickListener(this, 0));
        tabReport.setOnClickListener(new TabClickListener(this, 1));
        tabKnowMore.setOnClickListener(new TabClickListener(this, 2));
    }
    
    /*
     * 设置滚动动画图片宽度
     */
    private void initCursor() {
        cursor = (ImageView)findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "cursor"));
        // The cursor width is the decoded bitmap's pixel width, and decodeResource scales it to
        // the screen density.
        cursorWidth = BitmapFactory.decodeResource(getResources(), ResourceHelper.getResourceId(getApplicationContext(), "drawable", "home_btn_bg_s")).getWidth();
    	// 手机的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        // 获得手机分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        // 计算出偏移量
        cursorOffset = (displayWidth / 3 - cursorWidth) / 2;
        // cursorOffset centres the cursor in the first third of the screen: a 1080 px width with a
        // 100 px cursor gives (360 - 100) / 2 = 130. The matrix shifts the image by that amount,
        // and the page listener's translations are added on top of it.
        Matrix matrix = new Matrix();
        // 设置动画的起始位置
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
    }
    
    @Override
	protected void onResume() {
    	// A new receiver is built and registered on every resume and is unregistered in onPause,
    	// so each registration is paired with one removal.
    	hearingReceiver = new ProgressReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(RECEIVER_ACTION);
        registerReceiver(hearingReceiver, filter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// This removes the instance registered in the latest onResume, which the activity
		// lifecycle always runs before onPause.
		unregisterReceiver(hearingReceiver);
		super.onPause();
	}

    /**
     * This is the fourth tab label, which initTabs looks up and hides.
     */
    private TextView hiddenTab;
}
