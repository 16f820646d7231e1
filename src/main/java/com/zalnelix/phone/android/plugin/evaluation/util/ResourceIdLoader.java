/*
 * Looks up a resource id by reflection on the nested class R$className in the app's package, so
 * callers name resources as strings.
 */
package com.zalnelix.phone.android.plugin.evaluation.util;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceIdLoader {

	public static int getResourceId(Context context, String className, String name) {
		int resId = 0;

		try {
			Class applicationId = Class.forName(context.getPackageName() + ".R$" + className);
			Field application = applicationId.getField(name);
			// The field is static, so Field.get ignores its argument.
			resId = Integer.parseInt(application.get(application.getName()).toString());

		} catch (Exception e) {
			// unknown resource: 0 is returned
		}

		return resId;
	}
}
