/*
 * Turns a tap on one of Symptom's body-picture regions into a picture search. Each region id maps
 * to a fixed part name, and two pairs of ids share a name. The name goes into a parameter map.
 * That map is sent to SymptomSearchResult as the "data" extra and stored as Symptom.currentItem
 * before DetailLoadTask5 runs on Symptom.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class BodyPartClickListener
	implements android.view.View.OnClickListener
{

	public void onClick(View view)
	{
		// This stays empty for an id not handled by the switch, and such a view still launches a
		// search with an empty name.
		String partName = "";
		switch(view.getId())
		{
		case R.id.body_position2: 
			partName = "\u751F\u6B96\u90E8\u4F4D";
			break;

		case R.id.body_position8:
			partName = "\u8179\u90E8";
			break;

		case R.id.body_position3:
			partName = "\u4E0A\u80A2";
			break;

		case R.id.body_position4:
			partName = "\u4E0A\u80A2";
			break;

		case R.id.body_position10:
			partName = "\u4E0B\u80A2";
			break;

		case R.id.body_position9:
			partName = "\u4E0B\u80A2";
			break;

		case R.id.body_position7:
			partName = "\u80F8\u90E8";
			break;

		case R.id.body_position5:
			partName = "\u5934\u90E8";
			break;

		case R.id.body_position6:
			partName = "\u76AE\u80A4";
			break;

		// This view hides the body picture and switches to tab 1 with tabTags[1]. It starts no
		// search.
		case R.id.body_position1:
			symptom.bodyLayout.setVisibility(View.GONE);
			symptom.currentType = symptom.tabTags[1];
			symptom.getTabHost().setCurrentTab(1);
			break;
		}
		if(view.getId() != R.id.body_position1)
		{
			HashMap params = new HashMap();
			params.put("type", "search_pic");
			params.put("title_type", "\u90E8\u4F4D\uFF1A");
			params.put("name", partName);
			Intent intent = new Intent(symptom, com.zalnelix.phone.android.yaodian.health.SymptomSearchResult.class);
			intent.putExtra("data", params);
			symptom.startActivity(intent);
			symptom.currentItem = params;
			// resultItems is emptied before the load starts, so items from the previous selection
			// are gone by the time DetailLoadTask5 runs.
			symptom.resultItems.clear();
			(new DetailLoadTask5(symptom)).execute(new Void[0]);
		}
	}

	final Symptom symptom;

	BodyPartClickListener(Symptom symptom)
	{
		this.symptom = symptom;
	}
}
