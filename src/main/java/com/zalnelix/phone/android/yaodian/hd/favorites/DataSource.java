/*
 * Contract for a favorites data source: a version string, all records or one page of them, saving
 * a parameter map, and clearing.
 */
package com.zalnelix.phone.android.yaodian.hd.favorites;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 数据源
 */
public interface DataSource {

	/**
	 * 获取数据源版本
	 *
	 */
	String getVersion();

	/**
	 * 获取所有数据
	 *
	 */
	ArrayList getAll();

	/**
	 * 获取指定页码、指定每页行数的查询结果
	 */
	ArrayList getPage(int page, int rows);

	/**
	 * 保存参数
	 */
	boolean saveParams(HashMap params);

	void clear();

}
