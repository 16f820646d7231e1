/*
 * Reacts to a choice in the province spinner of PublicMedicalComment by refilling the district
 * spinner with the districts for that province and remembering the chosen index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class CommentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PublicMedicalComment comment;

    CommentSpinnerListener(PublicMedicalComment comment) {
        this.comment = comment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // comment.districts must hold one array per province entry, so position indexes straight
        // into it; a fresh adapter replaces the previous one on every selection.
        comment.districtAdapter = new ArrayAdapter(comment, android.R.layout.simple_spinner_item, comment.districts [position]);
        comment.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        comment.districtSpinner.setAdapter(comment.districtAdapter);
        comment.districtAdapter.notifyDataSetChanged();
        Log.i("", (new StringBuilder("选择事件:")).append(position).toString());
        // Only provincePosition is updated here; districtPosition keeps whatever value it had.
        comment.provincePosition = (int) position;
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
