/*
 * GridView that shows one of three icon menus on the Index screen, chosen by the constructor's
 * adapter argument. For each icon it builds a map of image and label. It keeps only the entries
 * that ShareUtil.isEnabled accepts for the app extras, the label and the channel metadata. The
 * kept maps go into a list owned by Index, which is bound through a SimpleAdapter. The same click
 * and select listeners are attached to all three menus, and the click listener dispatches on each
 * item's "name" label.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.yaodian.health.util.MetaDataUtil;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *<p>
 * 功能描述：建立功能导航图标网格
 * </p>
 */
class CategoryGrid extends GridView {
	/**
	 * Passing 0 builds the main menu, 1 the health menu and 2 the option menu. For any other value
	 * simpleAdapter stays null and no click listener is set.
	 */
	public CategoryGrid(Index index, Context context,int adapter) {
		super(context);
		this.index = index;
		SimpleAdapter simpleAdapter = null;
		
		switch (adapter) {
		case 0:
			// The list lives on Index and is reused each time a grid is built. Clearing it first
			// stops entries from an earlier build from showing up twice.
			index.emptyListA.clear();
			// The loop runs over the icon array and indexes the label array with the same i, so
			// mainMenuLabels must be at least as long as gridIcons.
			for (int i = 0; i < index.gridIcons.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				// The image is put in before the filter; a rejected map is simply dropped.
				item.put("image", index.gridIcons[i]);
				// An entry is kept only when isEnabled returns true. Rejected entries leave no
				// gap, so grid positions count only the kept items.
				if(ShareUtil.isEnabled(AppManager.getInstance().getExtras(),index.mainMenuLabels[i],MetaDataUtil.getMetaString(index,"UMENG_CHANNEL")) ) {
					// "name" is shown under the image and is what the click listener dispatches on.
					item.put("name", index.mainMenuLabels[i]);
					index.emptyListA.add(item);
				}
			}
			// The adapter binds "image" to R.id.imgitem and "name" to R.id.name in each
			// main_home_icon cell.
			simpleAdapter = new SimpleAdapter(index, index.emptyListA,
					R.layout.main_home_icon, new String[]{"image", "name"}, new int[]{R.id.imgitem, R.id.name});
			
			this.setOnItemClickListener(itemClickListener);
			break;
		case 1:
			// This is the same filter-and-bind step as case 0, using gridIconsAlt,
			// healthMenuLabels and emptyListB.
			index.emptyListB.clear();
			for (int i = 0; i < index.gridIconsAlt.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("image", index.gridIconsAlt[i]);
				if(ShareUtil.isEnabled(AppManager.getInstance().getExtras(),index.healthMenuLabels[i],MetaDataUtil.getMetaString(index,"UMENG_CHANNEL")) ) {
					item.put("name", index.healthMenuLabels[i]);
					index.emptyListB.add(item);
				}
			}
			simpleAdapter = new SimpleAdapter(index, index.emptyListB,
					R.layout.main_home_icon, new String[]{"image", "name"}, new int[]{R.id.imgitem, R.id.name});
			
			this.setOnItemClickListener(itemClickListener);
			break;
		case 2:
			// This is the same filter-and-bind step again, using tabIcons, optionLabels and
			// emptyListC.
			index.emptyListC.clear();
			for (int i = 0; i < index.tabIcons.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("image", index.tabIcons[i]);
				if(ShareUtil.isEnabled(AppManager.getInstance().getExtras(),index.optionLabels[i],MetaDataUtil.getMetaString(index,"UMENG_CHANNEL")) ) {
					item.put("name", index.optionLabels[i]);
					index.emptyListC.add(item);
				}
			}
			simpleAdapter = new SimpleAdapter(index, index.emptyListC,
					R.layout.main_home_icon, new String[]{"image", "name"}, new int[]{R.id.imgitem, R.id.name});
			
			this.setOnItemClickListener(itemClickListener);
			break;
		}
		
		this.setAdapter(simpleAdapter);
		this.setOnItemSelectedListener(itemSelectedListener);
		
		this.setClickable(true);//可单击选择, 单击后选中previous
		this.setSelected(true);
		this.setStretchMode(GridView.STRETCH_SPACING);// 每列的宽度固定
		// Horizontal padding is a fixed 85 raw pixels and is not scaled by density. The top
		// padding comes from a dimension resource.
		this.setPadding(85, index.getResources().getDimensionPixelOffset(R.dimen.dimen10dip), 85, 0);// 设置边距
		// With three columns of the fixed width set below, STRETCH_SPACING gives the leftover
		// width to the gaps between columns.
		this.setNumColumns(3);// 三列
		this.setSelector(R.drawable.view_selector);
		
		this.setGravity(Gravity.CENTER);
		this.setColumnWidth(index.getResources().getDimensionPixelOffset(R.dimen.dimen107dip));
		this.setHorizontalSpacing(index.getResources().getDimensionPixelOffset(R.dimen.dimen15dip));
		this.setVerticalSpacing(index.getResources().getDimensionPixelOffset(R.dimen.index_grid_col_vsp));
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		para.gravity = Gravity.FILL_HORIZONTAL;
		this.setLayoutParams(para);
		this.setBackgroundResource(R.drawable.tab_bk_selector);
		this.setHorizontalScrollBarEnabled(false);
		
		this.setFocusableInTouchMode(true);
		
	}
	
	
	/**
	 * The listeners read this field through grid.index, so it must be set before any click
	 * arrives.
	 */
	final Index index;

	/**
	 * Field initializers run after super() and before the rest of the constructor body, so both
	 * listeners exist when the switch attaches them. Each listener gets this grid, even though
	 * index is still unset at that point.
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new CategorySelectListener(this);
	AdapterView.OnItemClickListener itemClickListener = new CategoryClickListener(this);
}
