package com.zalnelix.phone.android.yaodian.hd.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * Gson fills the fields by the search server's names (store_id, store_contact …), as StoreService's
 * fl and bf name them. Primitive fields stay 0 or false until set, so an unset rating or count
 * reads the same as a real zero.
 */
public class Store implements Serializable {

	/**
	 *  主键
	 */
	public String id;
	/**
	 *	门店ID 
	 */
	@SerializedName("store_id")
	public String storeId;
	/**
	 *	所属商圈
	 */
	public String bussdist;
	/**
	 *	门店名称
	 */
	public String name;
	/**
	 *	国家
	 */
	public String country;
	/**
	 *	城市名称
	 */
	public String city;
	/**
	 *	省份
	 */
	public String province;
	/**
	 *	区名称
	 */
	public String district;
	/**
	 *	门店地址名称
	 */
	public String address;
	/**
	 *	联系电话
	 */
	@SerializedName("store_contact")
	public String contact;
	/**
	 *	门店营业时间
	 */
	public String opentime;
	/**
	 *	坐标
	 */
	public String coords;
	/**
	 *	信息来源
	 */
	public String source;
	/** 
	 *	上次修正时间
	 */
	public String lastmodified;
	/**
	 *	门店状态  
	 */
	public String status;
	/**
	 *	门店分类1   
	 */
	@SerializedName("store_type1")
	public String class1;
	/**
	 *	门店分类2   
	 */
	@SerializedName("store_type2")
	public String class2;
	/**
	 *	经度   
	 */
	@SerializedName("longitude")
	public String longitudeText;
	/**
	 *	纬度   
	 */
	@SerializedName("latitude")
	public String latitudeText;
	public String unikey;
	
	/**
	 *	图片地址  
	 */
	@SerializedName("store_image")
	public String storeImage;
	/**
	 *	经营范围 
	 */
	@SerializedName("store_scope")
	public String storeScope;
	
	public String myposition;
	
	/**
	 *	信用评价
	 */
	@SerializedName("store_credit")
	public double credit;
	/**
	 *	收藏数量
	 */
	@SerializedName("store_favCount")
	public int favCount;
	/**
	 *	好评率
	 */
	@SerializedName("store_goodCommentsRate")
	public double goodCommentsRate;
	public double favRate;

	/**
	 *	是否为准点达门店（true/false）
	 */
	public boolean isAccurately;
	/**
	 *	是否为拒烟门店（true/false）
	 */
	public boolean isRejected;
	/**
	 *	是否为召回补偿门店（true/false）
	 */
	public boolean isCompensate;
	/**
	 *	是否为优质商品门店（true/false）
	 */
	public boolean isQualitygoods;
	/**
	 * 是否有赠品（true/false）
	 */
	public boolean hasPresent;
	/**
	 * 是否有降价商品（true/false）
	 */
	public boolean isDecrease;
	/**
	 * 是否开通团购门店（true/false）
	 */
	public boolean hasGroupBuy;
	/**
	 * 是否有优惠券（true/false）
	 */
	public boolean hasCoupon;

	/**
	 *	点评次数
	 */
	public int commentCount;
	/**
	 *	浏览次数
	 */
	public int lookupCount;
	public int sortOrder;
	/**
	 *	门店距离我的位置
	 */
	public double distance;

	
	
	/**
	 * Prints only these seven fields, space-separated and in this order. Coordinates, ratings and
	 * the boolean flags never appear.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append(StringUtil.nullToEmpty(id)).append(" ")
			.append(StringUtil.nullToEmpty(name)).append(" ")
			.append(StringUtil.nullToEmpty(city)).append(" ")
			.append(StringUtil.nullToEmpty(district)).append(" ")
			.append(StringUtil.nullToEmpty(bussdist)).append(" ")
			.append(StringUtil.nullToEmpty(address)).append(" ")
			.append(StringUtil.nullToEmpty(class2))
			.toString();
	}
	
}
