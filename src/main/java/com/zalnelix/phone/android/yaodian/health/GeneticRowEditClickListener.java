/*
 * Opens an edit dialog for an existing genetic-history cell, prefilled with its current text;
 * confirming goes to GeneticRowEditConfirmListener with both the cell and the field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class GeneticRowEditClickListener implements View.OnClickListener {

    final GeneticAddConfirmListener owner;
    private final TextView textView;

    GeneticRowEditClickListener(GeneticAddConfirmListener owner,
            TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The profile comes through owner, a GeneticAddConfirmListener, and then its own owner,
        // the GeneticAddClickListener.
        View view = LayoutInflater.from(owner.owner.profile).inflate(R.layout.dialog,
                null);
        final EditText input = (EditText) view.findViewById(R.id.newRecord);
        // Because of the prefill, confirming without edits resends the same text as an update.
        input.setText(textView.getText());

        new AlertDialog.Builder(owner.owner.profile).setTitle("请输入遗传病史")
                .setView(view)
                .setPositiveButton("确定", new GeneticRowEditConfirmListener(this, textView, input))
                .setNegativeButton("取消", null).show();

    }
}
