package com.zalnelix.phone.android.plugin.colorbind;

public final class R {
}
