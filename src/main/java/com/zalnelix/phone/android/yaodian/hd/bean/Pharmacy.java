/*
 * Serializable record of one pharmacy store with location, contact, brand, classification,
 * popularity and status data. Every field is a public String, including numeric-looking values
 * such as coordinates, distance and counts. An instance is built either empty or from the
 * 28-argument constructor, and toString prints all fields for logging.
 */
package com.zalnelix.phone.android.yaodian.hd.bean;

import java.io.Serializable;

public class Pharmacy implements Serializable {

	/**
	 *  门店ID
	 */
	public String id;
	/**
	 *  品牌ID
	 */
	public String unikey;
	/**
	 *  门店名称
	 */
	public String name;
	/**
	 *  门店距离
	 */
	public String bbdtek_distance;
	/**
	 *  城市
	 */
	public String city;
	/**
	 *  区域
	 */
	public String district;
	/**
	 *  地址
	 */
	public String address;
	/**
	 *  联系方式
	 */
	public String contact;
	/**
	 *  营业时间
	 */
	public String opentime;
	/**
	 *  坐标
	 */
	public String coords;
	/**
	 *  品牌名称
	 */
	public String tname;
	/**
	 *  国家名称
	 */
	public String country;
	/**
	 *  省份名称
	 */
	public String province;
	/**
	 *  商圈
	 */
	public String bussdist;
	/**
	 *  流行趋势积分
	 */
	public String popularity;
	/**
	 *  信息来源
	 */
	public String source;
	/**
	 *  上次修正时间
	 */
	public String lastmodified;
	/**
	 *  门店状态
	 */
	public String status;
	/**
	 *  一级分类
	 */
	public String class1;
	/**
	 *  二级分类
	 */
	public String class2;
	/**
	 *  经度
	 */
	public String longitude;
	/**
	 *  纬度
	 */
	public String latitude;
	/**
	 *  门店描述信息
	 */
	public String describe;
	/**
	 * Held as a String like every field here; this class does no parsing or validation of it.
	 */
	public String valid;
	public String elevated;
	public String price;
	/**
	 *  浏览次数
	 */
	public String lookups;
	public String comments;



	/**
	 * Leaves every field null.
	 */
	public Pharmacy() {
	}

	/**
	 * The parameter order differs both from the field declaration order and from the assignment
	 * order below, so callers must follow this signature. Swapping two adjacent String arguments
	 * still compiles without error.
	 */
	public Pharmacy(String id, String name, String district, String bussdist,
			String address, String contact, String coords,
			String bbdtek_distance, String unikey, String tname,
			String country, String province, String city, String opentime,
			String popularity, String source, String lastmodified,
			String status, String class1, String class2, String longitude,
			String latitude, String valid, String elevated, String price,
			String lookups, String comments, String describe) {
		super();
		this.bbdtek_distance = bbdtek_distance;
		this.unikey = unikey;
		this.tname = tname;
		this.country = country;
		this.province = province;
		this.city = city;
		this.opentime = opentime;
		this.popularity = popularity;
		this.source = source;
		this.lastmodified = lastmodified;
		this.status = status;
		this.class1 = class1;
		this.class2 = class2;
		this.longitude = longitude;
		this.latitude = latitude;
		this.valid = valid;
		this.elevated = elevated;
		this.price = price;
		this.lookups = lookups;
		this.comments = comments;

		// The identity and address fields are assigned last; the order has no effect because
		// nothing here reads the fields.
		this.id = id;
		this.name = name;
		this.district = district;
		this.bussdist = bussdist;
		this.address = address;
		this.contact = contact;
		this.coords = coords;
		this.describe = describe;

	}

@Override
	public String toString() {
		// Prints every field in the constructor's parameter order, with null fields shown as
		// "null".
		return "Pharmacy [id=" + id + ", name=" + name + ", district="
				+ district + ", bussdist=" + bussdist + ", address=" + address
				+ ", contact=" + contact + ", coords=" + coords
				+ ", bbdtek_distance=" + bbdtek_distance + ", unikey=" + unikey
				+ ", tname=" + tname + ", country=" + country + ", province="
				+ province + ", city=" + city + ", opentime=" + opentime
				+ ", popularity=" + popularity + ", source=" + source
				+ ", lastmodified=" + lastmodified + ", status=" + status
				+ ", class1=" + class1 + ", class2=" + class2 + ", longitude="
				+ longitude + ", latitude=" + latitude + ", valid=" + valid
				+ ", elevated=" + elevated + ", price=" + price + ", lookups="
				+ lookups + ", comments=" + comments + ", describe="
				+ describe + "]";
	}

	
	
}
