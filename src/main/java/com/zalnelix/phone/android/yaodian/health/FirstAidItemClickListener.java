/*
 * Handles taps in FirstAid's result list. A position whose item is null starts another
 * MedicinalSearchTask, unless the progress bar is visible. For a real item, it records an event
 * whose label depends on firstAid.extraText ("bzzc", "jjzs" or any other value). It then opens
 * CouponDetail with the item map, its "factoryinfo" list and resultType as the "aflag" string.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class FirstAidItemClickListener
    implements AdapterView.OnItemClickListener
{

    final FirstAid firstAid;

    public void onItemClick (AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        if (hashmap == null)
        {
            // The visible progress bar is the guard that stops a second search task from starting
            // while one is shown loading.
            if (bar.getVisibility() != View.VISIBLE)
            {
                (new MedicinalSearchTask(firstAid)).execute(new Void[0]);
            }
        } else
        {
        	
            if ("bzzc".equals(firstAid.extraText))
            {
                // toString is called on the item's "name" value, so every item reaching this
                // branch must have a non-null name.
                EventHook.getInstance(firstAid).sendEventMsg("\u75C7\u72B6\u81EA\u67E5-\u8BE6\u7EC6\u9875-\u76F8\u5173\u836F\u54C1\u8BB0\u5F55", firstAid.userId9, hashmap.get("name").toString());
            } else
            if ("jjzs".equals(firstAid.extraText))
            {
                EventHook.getInstance(firstAid).sendEventMsg("\u6025\u6551\u77E5\u8BC6-\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", firstAid.userId9, hashmap.get("name").toString());
            } else
            {
                EventHook.getInstance(firstAid).sendEventMsg("\u836F\u54C1\u641C\u7D22-\u836F\u54C1\u8BE6\u7EC6\u9875\u540D\u79F0\u8BB0\u5F55", firstAid.userId9, hashmap.get("name").toString());
            }
            ArrayList arraylist = (ArrayList)hashmap.get("factoryinfo");
            Intent intent = new Intent(firstAid, CouponDetail.class);
            intent.putExtra("data", hashmap);
            intent.putExtra("factoryinfo", arraylist);
            // resultType travels as its String.valueOf text, for example 2 becomes "2".
            intent.putExtra("aflag", (new StringBuilder(String.valueOf(firstAid.resultType))).toString());
            
            System.out.println("tag2..............");
            
            firstAid.startActivity(intent);
        }
    }

    FirstAidItemClickListener(FirstAid firstAid, ProgressBar progressbar)
    {
    	super();
    	this.firstAid = firstAid;
        bar = progressbar;
    }
    private final ProgressBar bar;
}
