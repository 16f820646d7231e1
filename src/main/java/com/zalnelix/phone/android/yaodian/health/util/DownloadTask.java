/*
 * Fetches one requested URL on the store service's executor, caches the body, and broadcasts the
 * outcome. The request Bundle supplies the url, the cache type passed to saveCache, and the action
 * name under "activity" that the result Intent is sent to. A fetched body yields status 0 with the
 * request and the bytes. A null entity, or an exception before the body is read, yields status -1
 * with the request only.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Intent;
import android.os.Bundle;

import com.zalnelix.phone.android.yaodian.health.AppManager;

import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

class DownloadTask implements Callable {

    final ZalnelixStoreService service;

    private Bundle request;

    public DownloadTask( final ZalnelixStoreService service, final Bundle data ) {
        this.service = service;
        request = data;
    }

    @Override
    public Object call() {
        final ZalnelixStoreService service = this.service;

        final String url = request.getString( "url" );
        final AppManager httpClient = service.cacheStore;

        // This local request shadows the field: from here on, request is the HTTP GET and
        // this.request is the Bundle.
        final HttpGet request = new HttpGet( url );
        byte[] data = null;
        try {
            final HttpResponse response = httpClient.getHttpClient().execute( request );

            final HttpEntity entity = response.getEntity();

            if ( entity != null ) {
                data = EntityUtils.toByteArray( entity );

                final int cacheType = this.request.getInt( "result.cache.type" );
                // Saving happens before the broadcast, so the dispatch thread can answer a repeat
                // of this url and cache type from the cache.
                service.saveCache( url, cacheType, data );
            }
        }
        catch ( final Exception e ) {
            request.abort();
            AppLog.errorThrowable( "下载出错：" + this.request + " exception:" + e.getMessage(), e );
        }

        if ( data != null ) {
            final Intent intent = new Intent( this.request.getString( "activity" ) );
            intent.putExtra( "status", 0 );
            intent.putExtra( "request", this.request );
            intent.putExtra( "data", data );
            service.sendBroadcast( intent );

            AppLog.verboseWithTrace( "ZalnelixCouponService", "请求下载完成：" + intent );
        } else {
            final Intent intent = new Intent( this.request.getString( "activity" ) );
            intent.putExtra( "status", -1 );
            intent.putExtra( "request", this.request );
            service.sendBroadcast( intent );
            AppLog.verboseWithTrace( "ZalnelixCouponService", "请求下载失败：" + intent );
        }

        return null;
    }

}
