/*
 * Controls the store service from broadcasts. An intent whose int extra "type" is 0 clears
 * running, shuts down the executor and stops the service; any other type, 1 when the extra is
 * absent, queues the intent's extras as a task.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StoreStopReceiver extends BroadcastReceiver {

    final ZalnelixStoreService service;

    StoreStopReceiver( final ZalnelixStoreService storeService ) {
        service = storeService;
    }

    @Override
    public void onReceive( final Context context, final Intent intent ) {
        final int type = intent.getIntExtra( "type", 1 );

        if ( type == 0 ) {
            service.running = false;
            service.executor.shutdown();
            service.stopSelf();
        } else {
            service.addTask( intent.getExtras() );
        }
    }

}
