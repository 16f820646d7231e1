/*
 * Handles taps in MedicalCareList's list. A row with data opens MedicalCareDetail. A tap whose
 * item is null is treated as the load-more footer and starts further loading for the current type.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MedicalCareList list;

    ListItemClickListener(MedicalCareList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long id) {
        HashMap item = (HashMap) adapterView.getItemAtPosition(itemIndex);
        if (item == null) {
            // The footer was clicked: load more unless a load is already running
            if (this.list.loadingProgress.getVisibility() != View.VISIBLE) {
                // ListLoadTask2 starts on every footer tap. For "zyfour" and "xyfour" it gets
                // secondaryType as params[0], and those are the only types whose query reads it.
                if ((this.list.type.equals("zyfour") || this.list.type.equals("xyfour")))
                    new ListLoadTask2(this.list).execute(new String[] {
                        this.list.secondaryType
                    });
                else
                    new ListLoadTask2(this.list).execute(new String[0]);
                // Besides that, the "secondno" types also page through LoadMoreTask3 with
                // secondName, and "nozy"/"noxy" pass firstName and secondName, matching the
                // placeholders that task fills.
                if ((this.list.type.equals("zysecondno")) || (this.list.type.equals("xysecondno")))
                    new LoadMoreTask3(this.list).execute(new String[] {
                        this.list.secondName
                    });
                else if ((this.list.type.equals("nozy")) || (this.list.type.equals("noxy")))
                    new LoadMoreTask3(this.list).execute(new String[] {
                            this.list.firstName, this.list.secondName
                    });
            }
        } else {
            Intent intent = new Intent(this.list, MedicalCareDetail.class);
            // Appending an empty string turns the id into text whatever its type is, and a missing
            // id becomes "null".
            intent.putExtra("id", item.get("id") + "");
            // In search mode secondName is sent as the type. MedicalCareSearchClickListener
            // supplies the current category as the "secondname" extra.
            if (this.list.type.equals("search"))
                intent.putExtra("type", this.list.secondName);
            else
                intent.putExtra("type", this.list.type);
            this.list.startActivity(intent);
        }
    }
}
