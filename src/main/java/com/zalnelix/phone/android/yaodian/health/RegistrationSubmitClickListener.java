/*
 * Handles the submit button. A non-blank trimmed name is saved as a keyword, added to the
 * suggestion adapter if it is missing, and searched with SearchTask2. A blank name only moves
 * focus back to the input.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class RegistrationSubmitClickListener implements OnClickListener {
	final Registration registration;
	private final ArrayAdapter adapter;
	
	RegistrationSubmitClickListener(Registration registration, ArrayAdapter adapter) {
		this.registration = registration;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view){
		String patientName = registration.nameInput.getText().toString().trim();
		if (StringUtil.isNotEmpty(patientName)) {
			// The keyword store is created on first use and then kept on the registration.
			if (registration.dataSource == null) registration.dataSource = CouponKeywordDao.getInstance(registration);
        	registration.dataSource.saveKeyword("0", patientName);
            int count = adapter.getCount();
	        boolean flag = false;
	        // A linear scan for an exact match keeps duplicates out of the adapter; submitting the
	        // same name twice adds it only once.
	        for(int i = 0; i < count; i++){
	            if(patientName.equals(adapter.getItem(i))){
                     flag = true;
                     break;
	            }
            }
	        if(!flag){
                adapter.add(patientName);
            }
        	new SearchTask2(registration).execute(new String[] {patientName});
        } else {
        	registration.nameInput.requestFocus();
        }
	}
}
