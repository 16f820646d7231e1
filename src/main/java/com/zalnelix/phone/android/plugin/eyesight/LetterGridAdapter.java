/*
 * Backs the grid of answer letters: cell text comes from the activity's current choices, cells are
 * built once and reused, and each tap hands the cell's text to checkAnswer.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

/**
 * The four answer letters, LETTERS[choices[i]]. Tapping one answers with that letter.
 */
class LetterGridAdapter extends BaseAdapter implements View.OnClickListener {

	LetterGridAdapter(EyesightTestActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads choices.length on each call, so the cell count follows the activity's current array.
	 */
	public int getCount() {
		return activity.choices.length;
	}

	public Object getItem(int position) {
		return EyesightTestActivity.LETTERS[activity.choices[position]];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			// Only a fresh cell gets its size and listener; a recycled convertView already has
			// both, so only its text is reset below.
			cell = (TextView) activity.inflater.inflate(ResourceIdLoader.getResourceId(activity, "layout", "grid_view_item"), parent, false);
			// Cells are sized for a 320×480 screen and scaled to this one.
			cell.setLayoutParams(new AbsListView.LayoutParams((int) (60 * activity.widthScale), (int) (50 * activity.heightScale)));
			cell.setOnClickListener(this);
		}
		cell.setText((String) getItem(position));
		return cell;
	}

	public void onClick(View v) {
		activity.checkAnswer(((TextView) v).getText().toString());
	}

	final EyesightTestActivity activity;
}
