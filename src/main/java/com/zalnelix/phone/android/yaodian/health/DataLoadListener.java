package com.zalnelix.phone.android.yaodian.health;

/**
 * 标记接口：加载数据的界面
 */
public interface DataLoadListener {
}
