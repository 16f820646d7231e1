package com.zalnelix.phone.android.plugin.bmi.resource;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceIds {
    // Reads the id from the package's generated R class by reflection; 0 if it cannot be found.
    public static int getResourceId(Context context, String resourceType, String resourcePath){
        try{
            Class clz = Class.forName(context.getPackageName()+".R$"+resourceType);
            Field field = clz.getField(resourcePath);
            int resourceId = Integer.parseInt(field.get(field.getName()).toString());
            return resourceId;
        }catch (Exception ignored){

        }
        // Any failure, including a missing class or field, ends here, so callers get 0 instead of
        // an exception.
        return 0;
    }
}
