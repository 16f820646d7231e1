/*
 * Receives each check toggle in the region picker and ignores it. RegionConfirmListener reads the
 * checked rows from the list view when the user confirms.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;

class RegionChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
    RegionChoiceListener(RegionPickClickListener listener)
    {
        this.listener = listener;
    }

    final RegionPickClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
    }

}
