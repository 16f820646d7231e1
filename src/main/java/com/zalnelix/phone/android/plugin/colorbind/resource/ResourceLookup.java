/*
 * Looks up a generated resource ID by reflection: it loads the nested class `className` inside the
 * app package's R class, reads the named public static field and returns its integer value, or 0
 * if any step throws.
 */
package com.zalnelix.phone.android.plugin.colorbind.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 从R文件中获取对应资源的ID
 *
 */

public class ResourceLookup {
	
	public static int getResourceId(Context context, String className, String drawable) {
		int drawableId = 0;
		 Class<?> cls = null;
			try {
				cls = Class.forName(context.getPackageName() + ".R$" + className);
				Field field = cls.getField(drawable);
				drawableId = Integer.parseInt((field.get(field.getName())).toString());
			} catch (Exception e) {
			}
		return drawableId;
	}
}
