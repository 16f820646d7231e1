/*
 * Builds a log tag by prefixing the class's simple name; for example, Notifier gives
 * Pull_Notifier.
 */
package com.zalnelix.phone.android.pull.util;

/**
 * 日志标签工具类
 */
public class LogUtil {

	public static String makeLogTag(Class cls) {
		return "Pull_" + cls.getSimpleName();
	}
}
