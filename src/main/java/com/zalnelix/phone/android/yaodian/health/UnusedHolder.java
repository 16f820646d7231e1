/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalnelix.phone.android.yaodian.health;

public final class UnusedHolder {
}
