/*
 * Looks up this app's resources by name at run time. getResourceId turns a name and a type such as
 * "string", "drawable", "color" or "id" into the generated id, and the other methods pass that id
 * to the matching Resources or findViewById call. getIdentifier returns 0 for an unknown name, and
 * the string, drawable and color getters reject that id with Resources.NotFoundException.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ResourceUtil {

    public static int getResourceId( final Context context, final String type, final String key ) {
        return context.getResources().getIdentifier( key, type, context.getPackageName() );
    }

    public static String getString( final Context context, final String key ) {
        return context.getString( getResourceId( context, "string", key ) );
    }

    public static Drawable getDrawable( final Context context, final String key ) {
        return context.getResources().getDrawable( getResourceId( context, "drawable", key ) );
    }

    public static Bitmap getBitmap( final Context context, final String key ) {
        return BitmapFactory.decodeResource( context.getResources(),
                getResourceId( context, "drawable", key ) );
    }

    public static int getColor( final Context context, final String key ) {
        return context.getResources().getColor( getResourceId( context, "color", key ) );
    }

    public static View findView( final Activity activity, final String key ) {
        return activity.findViewById( getResourceId( activity, "id", key ) );
    }

    public static View findView( final View parent, final String key ) {
        // The view's own context supplies the package, so no Activity is needed.
        final Context context = parent.getContext();
        return parent.findViewById( getResourceId( context, "id", key ) );
    }
}
