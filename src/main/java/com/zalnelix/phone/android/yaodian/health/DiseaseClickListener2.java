/*
 * Opens DiseaseDetail for a tapped child row in KsIndex's expandable department list. First it
 * sends two analytics events with host.loginUserId: the parent group's name and the child's name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DiseaseClickListener2 implements OnChildClickListener {
    final KsIndex host;

    DiseaseClickListener2(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public boolean onChildClick(ExpandableListView parent, View view,
                                int position, int id, long amount) {
        // The parameters named position and id carry the group and child positions, in the order
        // ExpandableListView passes them.
        HashMap dise = (HashMap) host.expandableAdapter.getChild(position, id);
        Intent intent = new Intent(host, DiseaseDetail.class);
        HashMap group = (HashMap) host.expandableAdapter.getGroup(position);
        String groupName = (String) group.get("name");
        EventHook.getInstance(host).sendEventMsg("医院搜索-按科室-点击科室三级分类名称记录", host.loginUserId, groupName);
        EventHook.getInstance(host).sendEventMsg("医院搜索-按科室-疾病详细页名称记录", host.loginUserId, (String) dise.get("name"));
        intent.putExtra("data", dise);
        host.startActivity(intent);
        // Returning false leaves the click unconsumed.
        return false;
    }
}
