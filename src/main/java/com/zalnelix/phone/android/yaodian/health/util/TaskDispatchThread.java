/*
 * Drains the store service's task queue about once a second while running is true. Each request
 * Bundle is first looked up in the cache by url and cache type. A hit is broadcast at once with
 * status 0 to the bundle's "activity" action, and a miss goes to the executor as a DownloadTask.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Intent;
import android.os.Bundle;

class TaskDispatchThread extends Thread {

    final ZalnelixStoreService service;

    TaskDispatchThread( final ZalnelixStoreService service ) {
        this.service = service;
    }

    @Override
    public void run() {
        final ZalnelixStoreService service = this.service;
        while ( this.service.running ) {
            while ( service.taskQueue.size() > 0 ) {
                final Bundle data = ( Bundle ) service.taskQueue.removeFirst();

                // A null entry ends this pass, and draining resumes after the sleep.
                if ( data == null )
                    break;

                final String url = data.getString( "url" );
                final int cacheType = data.getInt( "result.cache.type" );

                final byte[] cachedata = this.service.loadCache( url, cacheType );

                if ( cachedata != null ) {
                    final Intent intent = new Intent( data.getString( "activity" ) );
                    intent.putExtra( "status", 0 );
                    intent.putExtra( "request", data );
                    intent.putExtra( "data", cachedata );

                    service.sendBroadcast( intent );

                    AppLog.debug( "task:" + data + " cached." );

                    continue;
                }

                service.executor.submit( new DownloadTask( this.service, data ) );
            }

            try {
                // The pause also bounds how long the thread runs on after running is cleared.
                Thread.sleep( 1000 );
            }
            catch ( final InterruptedException e ) {
            }
        }
    }

}
