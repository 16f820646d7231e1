/*
 * Opens the Index activity and finishes DiseaseIndex, so going back from Index does not return to
 * this screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

class OpenIndexClickListener implements View.OnClickListener {
    final DiseaseIndex diseaseIndex;

    OpenIndexClickListener(final DiseaseIndex diseaseIndex) {
        this.diseaseIndex = diseaseIndex;
    }

    @Override
    public void onClick(final View view) {
        diseaseIndex.startActivity(new Intent(diseaseIndex, Index.class));
        diseaseIndex.finish();
    }
}
