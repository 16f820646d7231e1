/*
 * Keeps the Registration screen's timeSlot equal to the text of the spinner's selected item; when
 * nothing is selected, the previous value stays.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

class RegistrationSpinnerListener implements AdapterView.OnItemSelectedListener
{
   
    RegistrationSpinnerListener(Registration activity)
    {
        this.activity = activity;
    }

    final Registration activity;
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
        long id)
    {
        // This cast requires the spinner's items to be Strings.
        this.activity.timeSlot = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
    }

}
