/*
 * Opens the Index activity and then finishes the HealthEncy screen, which removes it from the back
 * stack.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class HomeClickListener2 implements View.OnClickListener {

    public void onClick (View view)
    {
        Intent intent = new Intent(ency, Index.class);
        ency.startActivity(intent);
        ency.finish();
    }

    HomeClickListener2(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
    
    final HealthEncy ency;
}
