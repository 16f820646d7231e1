/*
 * Click handler for the CategoryGrid icon menus. It reads the clicked item's label and logs an
 * EventHook event named after that label with the Index user id. It then opens the matching screen
 * through the Index activity that the grid holds. The label text is the only key, so each string
 * here must match a label in the Index label arrays exactly, or the click does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.feedback.FeedbackLauncher;
import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class CategoryClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Items come from the HashMap lists that CategoryGrid builds. Only items with a "name" are
		// added there, so the label is present for any item that can be clicked.
		String title = (String) ((HashMap) parent.getItemAtPosition(position)).get("name");
		// The intent stays null for the feedback entry and for any label with no branch here, and
		// then no activity is started.
		Intent intent=null;
		
		// The literal is on the left, so a null title compares unequal instead of throwing. Each
		// branch sends its event before it builds the intent.
		if ("周边查询".equals(title)) {// 周边查询
			// The event name is the label itself; the third argument is always empty in this
			// handler.
			EventHook.getInstance(grid.index).sendEventMsg("周边查询", grid.index.userId16, "");
			intent = new Intent(grid.index, AroundHospital.class);
			// Some targets get an int "selected" extra and others get none. What the value means
			// is up to the target activity.
			intent.putExtra("selected", 0);
		} else if ("药品搜索".equals(title)) {// 药品搜索
			EventHook.getInstance(grid.index).sendEventMsg("药品搜索", grid.index.userId16, "");
			intent = new Intent(grid.index, MedicalSearch.class);
		} else if ("医院搜索".equals(title)) {// 医院搜索
			EventHook.getInstance(grid.index).sendEventMsg("医院搜索", grid.index.userId16, "");
			intent = new Intent(grid.index, HospitalIndex.class);
			intent.putExtra("selected", 1);
		} else if ("症状自查".equals(title)) {// 症状自查
			EventHook.getInstance(grid.index).sendEventMsg("症状自查", grid.index.userId16, "");
			intent = new Intent(grid.index, Symptom.class);
			intent.putExtra("selected", 0);
		} else if ("医保药品".equals(title)) {// 医保药品
			EventHook.getInstance(grid.index).sendEventMsg("医保药品", grid.index.userId16, "");
			intent = new Intent(grid.index, MedicalCare.class);
		} else if ("中药药材".equals(title)) {// 中药药材
			EventHook.getInstance(grid.index).sendEventMsg("中药药材", grid.index.userId16, "");
			intent = new Intent(grid.index, CrudeDrugs.class);
			intent.putExtra("selected", 0);
		} else if ("中药方剂".equals(title)) {// 中药方剂
			EventHook.getInstance(grid.index).sendEventMsg("中药方剂", grid.index.userId16, "");
			intent = new Intent(grid.index, Agentia.class);
			intent.putExtra("selected", 0);
		} else if ("急救知识".equals(title)) {// 急救知识
			EventHook.getInstance(grid.index).sendEventMsg("急救知识", grid.index.userId16, "");
			intent = new Intent(grid.index, FirstAid.class);
		} else if ("养生之道".equals(title)) {// 养生之道
			EventHook.getInstance(grid.index).sendEventMsg("养生之道", grid.index.userId16, "");
			intent = new Intent(grid.index, YangSheng.class);
		} else if ("健康食品".equals(title)) {// 健康食品
			EventHook.getInstance(grid.index).sendEventMsg("健康食品", grid.index.userId16, "");
			intent = new Intent(grid.index, Health.class);
			intent.putExtra("selected", 4);
		} else if ("健康百科".equals(title)) {// 健康百科
			EventHook.getInstance(grid.index).sendEventMsg("健康百科", grid.index.userId16, "");
			intent = new Intent(grid.index, HealthEncy.class);
			intent.putExtra("selected", 1);
		} else if ("药师咨询".equals(title)) {// 药师咨询
			EventHook.getInstance(grid.index).sendEventMsg("药师咨询", grid.index.userId16, "");
			intent = new Intent(grid.index, DoctorConsult.class);
		} else if ("药品商城".equals(title)) {// 药品商城
			EventHook.getInstance(grid.index).sendEventMsg("药品商城", grid.index.userId16, "");
			intent = new Intent(grid.index, BuyMedicine.class);
			intent.putExtra("selected", 0);
		} else if ("我的收藏".equals(title)) {// 我的收藏
			EventHook.getInstance(grid.index).sendEventMsg("我的收藏", grid.index.userId16, "");
			intent = new Intent(grid.index, MyFavorite.class);
			intent.putExtra("selected", 4);
		} else if ("意见反馈".equals(title)) {// 意见反馈
			EventHook.getInstance(grid.index).sendEventMsg("意见反馈", grid.index.userId16, "");
			// Feedback opens through its launcher rather than an intent, so intent stays null and
			// the start call below is skipped.
			FeedbackLauncher.open(grid.index);
			
		} else if ("更多".equals(title)) {// 更多
			EventHook.getInstance(grid.index).sendEventMsg("更多", grid.index.userId16, "");
			// The 更多 entry gets no "selected" extra.
			intent = new Intent(grid.index, MainMore.class);
		}else if ("体检指标".equals(title)) {// 体检指标
			EventHook.getInstance(grid.index).sendEventMsg("体检指标", grid.index.userId16, "");
			intent = new Intent(grid.index, PhysicalTest.class);
			intent.putExtra("selected", 0);
		} else if ("门诊挂号".equals(title)) {// 挂号
			EventHook.getInstance(grid.index).sendEventMsg("门诊挂号", grid.index.userId16, "");
			intent = new Intent(grid.index, Registration.class);
			intent.putExtra("selected", 0);
		} else if ("健康资讯".equals(title)) {// 健康资讯
			EventHook.getInstance(grid.index).sendEventMsg("健康资讯", grid.index.userId16, "");
			intent = new Intent(grid.index, HealthInfor.class);
			intent.putExtra("selected", 0);
		} else if ("健康档案".equals(title)) {// 健康档案
			EventHook.getInstance(grid.index).sendEventMsg("健康档案", grid.index.userId16, "");
			intent = new Intent(grid.index, HealthProfile.class);
			intent.putExtra("selected", 0);
		} else if ("健康工具".equals(title)) {// 健康工具
			EventHook.getInstance(grid.index).sendEventMsg("健康工具", grid.index.userId16, "");
			intent = new Intent(grid.index, HealthTools.class);
			intent.putExtra("selected", 0);
		} else if ("儿童急救".equals(title)) {// 儿童急救
			EventHook.getInstance(grid.index).sendEventMsg("儿童急救", grid.index.userId16, "");
			intent = new Intent(grid.index, ChildFAid.class);
			intent.putExtra("selected", 0);
		} else if ("查找大夫".equals(title)) {// 查找大夫
			EventHook.getInstance(grid.index).sendEventMsg("查找大夫", grid.index.userId16, "");
			intent = new Intent(grid.index,DoctorSearchActivity.class);
			intent.putExtra("selected", 0);
		}
		
		// This guard covers the feedback branch and unmatched labels.
		if(intent !=null){
			// Activities start from the Index context, not from the grid view.
			grid.index.startActivity(intent);
		}
	}
	
	CategoryClickListener(final CategoryGrid grid) {
		this.grid = grid;
	}
	
	/**
	 * This field is read on every click to reach the Index activity, its userId16 and its
	 * startActivity.
	 */
	final CategoryGrid grid;
	

}
