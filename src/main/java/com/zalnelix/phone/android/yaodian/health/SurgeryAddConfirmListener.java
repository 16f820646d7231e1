/*
 * Turns confirmed surgery-history text into a saved record and a new row in the profile's tableP.
 * It first sends an "add" request under "shoushu" and uses the returned id as the tag of both the
 * delete button and the text cell. The row's delete button leads to SurgeryRowDeleteClickListener,
 * and tapping the text opens SurgeryRowEditClickListener; both rely on that id.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

class SurgeryAddConfirmListener implements DialogInterface.OnClickListener {

    final SurgeryAddClickListener owner;
    private final EditText input;

    SurgeryAddConfirmListener(SurgeryAddClickListener owner,
            EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        String newRecord = this.input.getText().toString();

        TableRow tableRowNew = new TableRow(owner.profile);

        // The add request runs before any view is built so that the returned id can be attached to
        // the row's controls; later update and delete calls send this id back.
        String caseId = owner.profile.userSession.updateProfileRecord(
                owner.profile.userId, newRecord, "add", null,
                "shoushu");

        // Button
        LayoutInflater factoryDelete = LayoutInflater
                .from(owner.profile);
        LinearLayout ll = (LinearLayout) factoryDelete
                .inflate(R.layout.deletetextview, null);
        LinearLayout doubleLL = (LinearLayout) ll
                .findViewById(R.id.deleteheader);
        Button deleteButton = (Button) ll
                .findViewById(R.id.healthelfrecorddeltebutton);
        deleteButton.setTag(caseId);
        deleteButton
                .setBackgroundResource(R.drawable.healthelf_delete_button_bg);
        deleteButton.setText("删除");
        deleteButton.setGravity(17);
        deleteButton.setTextColor(Color.WHITE);

        deleteButton
                .setOnClickListener(new SurgeryRowDeleteClickListener(this,
                        tableRowNew, caseId));
        // Row order is the delete control first, then the text cell.
        tableRowNew.addView(ll);

        // TextView
        TextView textView = new TextView(owner.profile);
        textView.setGravity(17);
        textView.setTextColor(Color.BLACK);
        textView.setText(newRecord);
        textView.setTag(caseId);
        textView.setBackgroundResource(R.drawable.healthelf_row_bg);
        textView.setOnClickListener(new SurgeryRowEditClickListener(this, textView));
        tableRowNew.addView(textView);

        // Appending to tableP makes the row visible; the delete handler later removes this same
        // TableRow object.
        owner.profile.tableP.addView(tableRowNew);
    }
}
