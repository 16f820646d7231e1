package com.zalnelix.phone.android.plugin.bmi;

public final class R {}
