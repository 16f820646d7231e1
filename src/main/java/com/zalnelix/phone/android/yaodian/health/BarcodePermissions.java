/*
 * Holds two constant strings under the barcode plugin's package name, one for sharing permissions
 * and one for Wi-Fi permissions.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class BarcodePermissions {
	public static final String SHARE_PERMISSIONS = "com.zalnelix.phone.android.yaodian.plugin.barcode.SHARE_PERMISSIONS";
	public static final String WIFI_PERMISSIONS = "com.zalnelix.phone.android.yaodian.plugin.barcode.WIFI_PERMISSIONS";
}
