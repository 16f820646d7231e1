/*
 * Item-selected handler for CategoryGrid. It reads the label of the newly selected item and
 * compares it with the menu labels, using the same map layout as the click handler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		// The item is the HashMap built by CategoryGrid, so "name" holds the label that is shown.
		String title = (String) ((HashMap) parent.getItemAtPosition(position)).get("name");

		if ("周边查询".equals(title)) {

		} else if ("药品搜索".equals(title)) {

		} else if ("医院搜索".equals(title)) {
			
		} else if ("症状自查".equals(title)) {
			
		} else if ("医保药品".equals(title)) {

		} else if ("中药药材".equals(title)) {

		} else if ("中药方剂".equals(title)) {
			
		} else if ("急救知识".equals(title)) {
			
		} else if ("养生之道".equals(title)) {

		} else if ("健康食品".equals(title)) {
			
		} else if ("健康百科".equals(title)) {
			
		} else if ("药师咨询".equals(title)) {
			
		} else if ("药品商城".equals(title)) {
			
		} else if ("我的收藏".equals(title)) {
			
		} else if ("意见反馈".equals(title)) {
			
		} else if ("健康工具".equals(title)) {
			
		} else if ("更多".equals(title)) {
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
	
	CategorySelectListener(final CategoryGrid grid) {
		this.grid = grid;
	}

	/**
	 * This field holds the grid whose items are being selected.
	 */
	final CategoryGrid grid;

}
