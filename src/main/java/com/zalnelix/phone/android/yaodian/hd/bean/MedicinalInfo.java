/*
 * Serializable record of one medicine, used in two ways. It can be a detail record with names,
 * classification, usage, pricing and a manufacturer list. It can also be a set of search
 * parameters (type, title, content, usagetype_1) for looking medicines up. All fields are public
 * and start as null except jiage, and each constructor sets only its own subset, leaving the rest
 * at those defaults.
 */
package com.zalnelix.phone.android.yaodian.hd.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 医药详情
 * 
 */

public class MedicinalInfo implements Serializable {
	/**
	 * ID
	 * 
	 */
	public String id = null;
	/**
	 * 药品名称 
	 */
	public String name = null;
	/**
	 * 商品名 
	 */
	public String merchname = null;
	/**
	 * 英文名 
	 */
	public String englishname = null;
	/**
	 * 商品分类 1
	 */
	public String type1 = null;
	/**
	 * 商品分类 2
	 */
	public String type2 = null;
	/**
	 * 商品分类 3
	 */
	public String type3 = null;
	/**
	 * 用药类型
	 */
	public String usagetype1 = null;
	/**
	 * 用药类型2
	 */
	public String usagetype2 = null;
	/**
	 * 剂型 subform
	 */
	public String subform = null;
	/**
	 * 组成 
	 */
	public String elements = null;
	/**
	 * 用法 
	 */
	public String usage = null;
	/**
	 * 用法描述 
	 */
	public String usagedesc = null;
	/**
	 * 描述 
	 */
	public String description = null;
	/**
	 * 商品价格
	 */
	public String price = null;
	/**
	 * 限价 
	 */
	public String pricelimit = null;

	// ----------检索药品需要的参数---------------
	/**
	 * 检索药品需要的参数 
	 */
	public String type = null;
	/**
	 * 检索药品需要的参数 
	 */
	public String title = null;
	/**
	 * 检索药品需要的参数 
	 */
	public String content = null;
	/**
	 * 检索药品需要的参数 
	 */
	public String usagetype_1 = null;
	// ---------------------------------------------
	/**
	 * 商品详情页 
	 */
	public String pizhun = null;
	/**
	 * 通用名 
	 */
	public String tongyongming = null;
	/**
	 * 不良反应 
	 */
	public String buliang = null;
	/**
	 * 剂型 
	 */
	public String form = null;
	/**
	 * OTC 
	 */
	public String otc = null;
	/**
	 * 贮藏 
	 */
	public String zhucang = null;
	/**
	 * 相互作用 
	 */
	public String xianghuzuoyong = null;
	/**
	 * 禁忌 
	 */
	public String jinji = null;
	/**
	 * 注意 
	 */
	public String zhuyi = null;
	/**
	 * 规格 
	 */
	public String guige = null;
	
	/**
	 *点评  
	 */
	public String dianping = null;
	/**
	 * 图片名称	
	 */
	public String picname = null;
	/**
	 * 药理
	 */
	public String yaoli = null;
	/**
	 * 医保
	 */
	public String yibao = null;
	/**
	 * Starts as an empty string rather than null, unlike every other field here, so it can be
	 * shown or concatenated without a null check.
	 */
	public String jiage = "";
	
	/**
	 * Raw list; the full constructor stores the caller's list reference itself, so later changes
	 * to that list show up here.
	 */
	public ArrayList factoryinfo = null;

	public MedicinalInfo() {
		
	}
	/**
	 * Builds a search-parameter object: sets id, type, type1, content and title and leaves every
	 * detail field null.
	 */
	public MedicinalInfo(String id,String type,String type1,String content,String title) {
		this.id = id;
		this.type = type;
		this.type1 = type1;
		this.content = content;
		this.title = title;
	}
	/**
	 * Sets the basic detail fields in parameter order; the extended detail fields (pizhun through
	 * yibao, including form) and the search parameters stay null.
	 */
	public MedicinalInfo(String id,String name,String merchname,String englishname,
			String price,String pricelimit,
			String type1,
			String type2,
			String type3,
			String usagetype1,
			String usagetype2,
			String subform,
			String elements,
			String usage,
			String usagedesc,
			String description,
			ArrayList factoryinfo) {
		
		this.id = id;
		this.name = name;
		this.merchname = merchname;
		this.englishname = englishname;
		this.price = price;
		this.pricelimit = pricelimit;
		this.type1 = type1;
		this.type2 = type2;
		this.type3 = type3;
		this.usagetype1 = usagetype1;
		this.usagetype2 = usagetype2;
		this.subform = subform;
		this.elements = elements;
		this.usage = usage;
		this.usagedesc = usagedesc;
		this.description = description;
		this.factoryinfo = factoryinfo;
		
		
		
	}
	
	
	

}
