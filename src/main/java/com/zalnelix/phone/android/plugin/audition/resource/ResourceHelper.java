/*
 * Looks up a resource id by reflection on the app package's nested R class for the given type and
 * field name, returning 0 when any step throws.
 */
package com.zalnelix.phone.android.plugin.audition.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 描述：
 * 通过反射从应用包名下的R类中读取资源id，找不到时返回0。
 */
public class ResourceHelper {
	
	public static int getResourceId(Context oContext, String type, String name) {
		int result = 0;
		try {
			Class< ? > clazz = Class.forName(oContext.getPackageName() + ".R$" + type);
			Field field = clazz.getField(name);
			result = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
		}
		return result;
	}
	
	
}
