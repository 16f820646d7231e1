/*
 * Serializable holder for a manufacturer's name, contact, fax and address, filled either through
 * the public fields or through the four-argument constructor.
 */
package com.zalnelix.phone.android.yaodian.hd.bean;

import java.io.Serializable;

public class FactoryInfo implements Serializable {
	/**
	 *  生产企业 
	 */
	/**
	 * 企业名称 
	 */
	public String name = null;
	/**
	 * 联系人 
	 */
	public String contact = null;
	/**
	 * 传真
	 */
	public String fax = null;
	/**
	 * 地址 
	 */
	public String address = null;
	public FactoryInfo() {
		
	}
	public FactoryInfo(String n,String con,String f,String add){
		name = n;
		contact = con;
		fax = f;
		address = add;
	}
	
	@Override
	public String toString() {
		// Each label follows the previous value with no separator, and null fields print as
		// "null".
		return "工厂信息：name:" + name +
		"contact:" + contact +
		"fax:" + fax +
		"address:" + address;
		
		
	}
}
