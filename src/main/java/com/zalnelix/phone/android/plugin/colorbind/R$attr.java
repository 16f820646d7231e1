/*
 * Declares no attribute ids; the class body is empty.
 */
package com.zalnelix.phone.android.plugin.colorbind;

public final class R$attr {
}
