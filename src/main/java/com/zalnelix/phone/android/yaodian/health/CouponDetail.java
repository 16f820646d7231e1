/*
 * Shows one medicine's details from the serializable "data" map in the launching intent, using one
 * of two layouts chosen by the "aflag" extra. With "2", a single page shows the map's "title" and
 * "content" with favorite and share buttons. Any other value builds a four-page ViewPager: basic
 * info, detailed info, a pharmacy list and a comment list, with an animated cursor under the tab
 * titles. Both list pages use adapters over the shared commentList, which parseComments fills from
 * a JSON array. CouponDianpingLoadTask runs at start-up and again after a non-cancelled
 * REQUEST_REFRESH result.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.analytics.sdk.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.hd.DataHelper;
import com.zalnelix.phone.android.yaodian.hd.adapter.TabPageAdapter;
import com.zalnelix.phone.android.yaodian.hd.bean.FactoryInfo;
import com.zalnelix.phone.android.yaodian.health.util.AsyncImageLoader;
import com.zalnelix.phone.android.yaodian.health.util.CacheManager;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券使用流程中的药品详细信息界面
 */
public class CouponDetail extends BaseActivity implements
		DataLoadListener {
	public static final String TAG = "CouponDetail";
	
	public static final float MIN_SCALE = 0.25f;
	public static final float MAX_SCALE = 4.0f;
	
	// 数据请求的操作码
	public static final int REQUEST_CODE = 3011;
	// 刷新评论列表的请求码
	public static final int REQUEST_REFRESH = 1000;
	
	private ImageView headerImage;
	private TextView headerTitle;
	
	// 动画实例
	Animation fadeInAnim;
	Animation fadeOutAnim;
	
	SimpleAdapter yaodianAdapter;
	SimpleAdapter dianpingAdapter;
	
	AlertDialog commentDialog;
	
	/**
	 * Copy of the "aflag" extra. Only the exact value "2" selects the single-page layout in
	 * onCreate; any other value, including null, selects the tabbed layout.
	 */
	private String flag;
	
	private ImageView moreImage;
	private ImageView favoriteImage;
	private AsyncImageLoader imageLoader;
	private Bitmap iconBitmap;
	private Bitmap loadingBitmap;
	private HashMap cachedData;
	
	// 启动此页面的Activity
	String fromPage = null;
	
	// 页面状态文本
	String statusText = null;
	String emptyText = "";
	
	// 网页是否加载完毕的标识
	boolean isReady = true;
	
	// 组件
	WebView webView = null;
	RelativeLayout infoLayout = null;
	TextView titleView = null;
	TextView subtitleView = null;
	TextView hintView = null;
	TextView footerView = null;
	LinearLayout bottomLayout = null;
	ImageView closeImage = null;
	
	Button tabButton1 = null;
	Button tabButton2 = null;
	Button tabButton3 = null;
	Button tabButton4 = null;
	
	// 从启动此页面的Activity中传过来的参数
	HashMap dataMap = null;
	
	// 图片
	private Bitmap bitmap = null;
	
	// 是否已经载入过
	boolean isLoaded = true;
	
	// 是否正在加载中
	boolean isLoading = true;
	
	// 收藏数据库操作类
	FavorStoreDb checker = null;
	
	/**
	 * Favorite store used by the tabbed layout; the "2" layout checks favorites through checker
	 * instead.
	 */
	MedicinalFavorDao favoriteHelper = null;
	
	// TabPage的标题
	private int tabTitleIds[] = { 
		R.string.coupon_tab_basic_info,
		R.string.coupon_tab_detail_info,
		R.string.coupon_tab_yaodian_list, 
		R.string.coupon_tab_dianping_list 
		};
	// Tab页面列表
	private List tabViews;
	// 游标图片
	ImageView cursorImage;
	// 游标图片宽度
	int cursorWidth;
	// 偏移量
	int cursorOffset = 0;
	ViewPager viewPager;
	
	/**
	 * One list instance backs both the pharmacy adapter and the comment adapter, so each entry
	 * that parseComments appends can be shown by both.
	 */
	ArrayList commentList = new ArrayList();
	
	public DataHelper commentManager;
	
	private ScrollView scrollView = null;
	private RelativeLayout overlayLayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取通讯参数
		Intent intent = this.getIntent();
		// dataMap feeds every page. The bind methods call toString on most of its values, so each
		// key they read must be present and non-null.
		dataMap = (HashMap) intent.getSerializableExtra("data");
		fromPage = intent.getStringExtra("from");
		flag = intent.getStringExtra("aflag");
		
		//代码统计
		AnalyticsAgent.onEvent(this, "MedicalDetail");
		// 初始化动画
	    fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
	    fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
	    favoriteHelper = MedicinalFavorDao.getInstance(this);
		// 初始化优惠券收藏检查助手
		this.checker = FavorStoreDb.getInstance(this);
		
		// Both branches look up headerImage and headerTitle before the favorite check, because
		// setHeaderTitle writes to both.
		if ("2".equals(flag)) {
			setContentView(R.layout.h_coupon_detail_normal);
			headerImage = (ImageView) findViewById(R.id.iv_image_header);
			headerTitle = (TextView) findViewById(R.id.tv_title_header);
			// 已收藏，则修改标题
			if (checker.hasFavor(dataMap)) {
				setHeaderTitle(getString(R.string.favorated));
			}
			//share
			initHeaderListeners();
		} else {
			imageLoader = new AsyncImageLoader();
			iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
			// loadingBitmap must be decoded before bindTabViews runs, since bindBasicInfo uses it
			// as the picture placeholder.
			loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_loading);
			setContentView(R.layout.msm_home_page);
			headerImage = (ImageView) findViewById(R.id.iv_image_header);
			headerTitle = (TextView) findViewById(R.id.tv_title_header);
			// 已收藏，则修改标题
			if (favoriteHelper.containsMap(dataMap)) {
				setHeaderTitle(getString(R.string.favorated));
			}
			// Order matters here. initCursor sets cursorOffset and cursorWidth before
			// initViewPager creates MyOnPageChangeListener, whose field initializers read them
			// only once. initViewPager must also fill tabViews before bindTabViews reads indexes 0
			// to 3.
			initCursor();
			initTabs();
			initViewPager();
			loadCachedData();
			showCommentDialog();
			bindTabViews();
			initBottomListeners();
		}

		// 添加结束标记
		AppManager.getInstance().registerActivity(this);
	}

	/**
	 * Builds a cancelable notice dialog and keeps it in a field without showing it. It then stores
	 * the DataHelper instance in commentManager and starts CouponDianpingLoadTask.
	 */
	private void showCommentDialog(){
		commentDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("评论更新中...").setCancelable(
				true).create();
		commentManager = DataHelper.getInstance(this);
		//加载评论
		new CouponDianpingLoadTask(this).execute();
	}
	
	private void loadCachedData(){
		cachedData = CacheManager.getInstance().getCache();
	}
	
	/**
	 * The indexes follow the inflate order in initViewPager: 0 basic, 1 detail, 2 pharmacy list, 3
	 * comments. Each bind method receives dataMap as map.
	 */
	private void bindTabViews(){
		
		//绑定基本信息
		this.bindBasicInfo((View) tabViews.get(0), dataMap);
		//绑定详细信息
		this.bindDetailInfo((View) tabViews.get(1), dataMap);
		//绑定优惠药店列表
		this.bindYaodianList((View) tabViews.get(2), dataMap);
		//绑定用户点评
		this.bindDianpingList((View) tabViews.get(3), dataMap);
}
	private View bindDianpingList(View view, HashMap map) {
		// The dianping list gets its adapter even when "dianping" is empty, so that comments
		// loaded later (CouponDianpingLoadTask) show in it.
		ListView lv = (ListView) view.findViewById(R.id.lv_dianping);
		// A cache color hint of 0 is transparent, so the list doesn't paint a solid background
		// over the page while scrolling.
		lv.setCacheColorHint(0);
		dianpingAdapter = new CouponDetailAdapter(
				this, this, commentList, R.layout.h_coupon_dianping_list_item,
				new String[] { "wangyou", "jibing", "yaodian", "diqu",
						"neirong" }, new int[] { R.id.tv_wangyou,
						R.id.tv_jibing, R.id.tv_yaodian, R.id.tv_diqu,
						R.id.tv_pingjia });
		lv.setAdapter(dianpingAdapter);
		return view;
	}
	/**
	 * Appends one map per element of a JSON array string to commentList and never clears it first.
	 * Malformed JSON is logged and ignored, and an empty array adds nothing. Fields are read with
	 * optString, so a missing field becomes an empty string. Example: [{"diqu":"x"}] adds one map
	 * whose "diqu" is "x" and whose other seven values are empty.
	 */
	void parseComments(String json) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}
		
		JSONObject jsonObject = null;
		int length = jsonArray.length();
	
		for (int i = 0; i < length; i++) {
			try {
				jsonObject = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HashMap hashMap = new HashMap();
			// The value stored under "wangyou" is read from the JSON field "wangyuou".
			hashMap.put("wangyou", jsonObject.optString("wangyuou"));
			hashMap.put("time", jsonObject.optString("time"));
			hashMap.put("gongxiao", jsonObject.optString("gongxiao"));
			hashMap.put("jiage", jsonObject.optString("jiage"));
			hashMap.put("jibing", jsonObject.optString("jibing"));
			hashMap.put("yaodian", jsonObject.optString("yaodian"));
			hashMap.put("diqu", jsonObject.optString("diqu"));
			hashMap.put("neirong", jsonObject.optString("neirong"));
			
			commentList.add(hashMap);
		}

	}

	private View bindYaodianList(View view, HashMap map) {
		// The yaodian tab is decided by the "dianping" value too. When it is empty, the list group
		// is hidden and the empty_dianping layout is shown instead. The list gets its adapter
		// either way, for the comments loaded later.
		if (map.get("dianping").toString().equals("")) {//如果没有数据显示为空
			LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_group_coupon_yaodian_list);
			linearLayout.setVisibility(View.GONE);
			LinearLayout emptyLL = (LinearLayout) view.findViewById(R.id.empty_dianping);
			emptyLL.setVisibility(View.VISIBLE);
		}
		ListView lv = (ListView) view.findViewById(R.id.lv_yaodian);
		// Shares commentList with the comment adapter on page 3 but maps only four of the comment
		// fields to the row views.
		yaodianAdapter = new CouponListAdapter(
				this, this, commentList, R.layout.h_coupon_yaodian_list_item,
				new String[] { "wangyou", "yaodian", "diqu", "jibing" },
				new int[] { R.id.tv_wangyou, R.id.tv_yaodian,
						R.id.tv_diqu, R.id.tv_jibing });
		lv.setAdapter(yaodianAdapter);
		return view;
	}

	/**
	 * Fills page 0 with one rule per field: an empty string hides that field's whole row layout,
	 * and any other value is set on its text view. Only "jiage" and "factoryinfo" are
	 * null-checked; any other key read here must be present, or toString throws. The title comes
	 * from dataMap, the same map that bindTabViews passes in.
	 */
	private View bindBasicInfo(View view, HashMap map){
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView generalName = (TextView) view.findViewById(R.id.tv_general_name);
		TextView company = (TextView) view.findViewById(R.id.tv_company);
		TextView medicinalForm = (TextView) view.findViewById(R.id.tv_form);
		TextView medicinalStandard = (TextView) view.findViewById(R.id.tv_standard);
		TextView desc = (TextView) view.findViewById(R.id.tv_desc);
		TextView effect = (TextView) view.findViewById(R.id.tv_symptom);
		TextView usageInfo = (TextView) view.findViewById(R.id.tv_user);
		TextView price = (TextView) view.findViewById(R.id.tv_price);
		
		title.setText(dataMap.get("name").toString());
		if(map.get("jiage") != null && !map.get("jiage").toString().equals("") ){//价格
			// Adds the yuan sign in front, so "12.5" is shown as "￥12.5".
			price.setText("￥"+ map.get("jiage").toString() );
		}else{
			LinearLayout priceLayout = (LinearLayout) view.findViewById(R.id.ll_price);
			priceLayout.setVisibility(View.GONE);
		}
		if (map.get("tongyongming").toString().equals("")) {// 通用名
			LinearLayout generalLayout = (LinearLayout) view.findViewById(R.id.ll_general_name);
			generalLayout.setVisibility(View.GONE);
		} else {
			generalName.setText(map.get("tongyongming").toString());
		}
		
		// Only the first FactoryInfo is shown. A null or empty list, or a blank first name, hides
		// the company row.
		ArrayList companyInfo = (ArrayList) map.get("factoryinfo");
		if (companyInfo==null || companyInfo.size() == 0
				|| "".equals(((FactoryInfo) companyInfo.get(0)).name)) {//生产企业
			LinearLayout companyLayout = (LinearLayout) view.findViewById(R.id.ll_company);
			companyLayout.setVisibility(View.GONE);
		} else {
			company.setText(((FactoryInfo) companyInfo.get(0)).name);
		}
		if (map.get("form").toString().equals("")) {// 药品剂型
			LinearLayout formLayout = (LinearLayout) view.findViewById(R.id.ll_form);
			formLayout.setVisibility(View.GONE);
		} else {
			medicinalForm.setText(map.get("form").toString());
		}
		if (map.get("guige").toString().equals("")) {// 药品规格
			LinearLayout standardLayout = (LinearLayout) view.findViewById(R.id.ll_standard);
			standardLayout.setVisibility(View.GONE);
		} else {
			medicinalStandard.setText(map.get("guige").toString());
		}
		if (map.get("usage").toString().equals("")) {// 药品说明
			LinearLayout descLayout = (LinearLayout) view.findViewById(R.id.ll_medicine_info);
			descLayout.setVisibility(View.GONE);
		} else {
			desc.setText(map.get("usage").toString());
		}
		
		if (map.get("usagedesc").toString().equals("")) {// 药品功效
			LinearLayout effectLayout = (LinearLayout) view.findViewById(R.id.ll_medicine_gongxiao);
			effectLayout.setVisibility(View.GONE);
		} else {
			effect.setText(map.get("usagedesc").toString());
		}

		if (map.get("buliang").toString().equals("")) {// 适用人群
			LinearLayout usageInfoLayout = (LinearLayout) view.findViewById(R.id.ll_use_people);
			usageInfoLayout.setVisibility(View.GONE);
		} else {
			usageInfo.setText(map.get("buliang").toString());
		}
		if (map.get("picname").toString().equals("")) {// 药品图片
			LinearLayout picLayout = (LinearLayout) view.findViewById(R.id.ll_img);
			picLayout.setVisibility(View.GONE);
		} else {
			ImageView imageView = (ImageView) view.findViewById(R.id.medicine_img);
			// The loading bitmap stays as a placeholder until the callback receives the downloaded
			// image.
			imageView.setImageBitmap(loadingBitmap);
			// The string resource is a MessageFormat pattern, and its first argument is filled
			// with the UTF-8 URL-encoded picture name. Spaces become "+" and non-ASCII characters
			// become %XX bytes. If encoding fails, the pattern is used unformatted.
			String iconUrl = getString(R.string.couponImageNotSmallicon);
			try {
				iconUrl = MessageFormat.format(iconUrl,java.net.URLEncoder.encode(map.get("picname").toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Replaces the loader created in onCreate with a new one for this request.
			imageLoader = new AsyncImageLoader();
			imageLoader.loadDrawable(iconUrl, new CouponImageCallback(this,imageView));
			
		}

		return view;
	}
	
	/**
	 * Fills page 1 with the same hide-if-empty rule as bindBasicInfo, over a longer set of fields
	 * and without the price and picture. Every key read here except "factoryinfo" must be present
	 * and non-null.
	 */
	private View bindDetailInfo(View view,HashMap map){
		TextView approvalNumber = (TextView) view.findViewById(R.id.tv_approval_number);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView generalName = (TextView) view.findViewById(R.id.tv_general_name);
		TextView englishName = (TextView) view.findViewById(R.id.tv_english_name);
		TextView company = (TextView) view.findViewById(R.id.tv_company);
		TextView medicinalForm = (TextView) view.findViewById(R.id.tv_form);
		TextView yibao = (TextView) view.findViewById(R.id.tv_yibao);
		TextView otc = (TextView) view.findViewById(R.id.tv_otc);
		TextView medicinalStandard = (TextView) view.findViewById(R.id.tv_standard);
		TextView desc = (TextView) view.findViewById(R.id.tv_desc);
		TextView effect = (TextView) view.findViewById(R.id.tv_symptom);
		TextView reserveMethod = (TextView) view.findViewById(R.id.tv_reserve_method);
		TextView usageInfo = (TextView) view.findViewById(R.id.tv_user);
		TextView emergencyCare = (TextView) view.findViewById(R.id.tv_emergency_care);
		TextView precaution = (TextView) view.findViewById(R.id.tv_precaution);
		TextView ingredient = (TextView) view.findViewById(R.id.tv_ingredient);
		TextView sideEffect = (TextView) view.findViewById(R.id.tv_side_effect);
		TextView interaction = (TextView) view.findViewById(R.id.tv_interaction);
		
		title.setText(dataMap.get("name").toString());
		
		if (map.get("pizhun").toString().equals("")) {// 批准文号
			LinearLayout numLayout = (LinearLayout) view.findViewById(R.id.ll_number);
			numLayout.setVisibility(View.GONE);
		} else {
			approvalNumber.setText(map.get("pizhun").toString());
		}
		if (map.get("englishname").toString().equals("")) {// 英文商品名
			LinearLayout englishLayout = (LinearLayout) view.findViewById(R.id.ll_english_name);
			englishLayout.setVisibility(View.GONE);
		} else {
			englishName.setText(map.get("englishname").toString());
		}
		
		if (map.get("yibao").toString().equals("")) {// 是否是医保
			LinearLayout yiLayout = (LinearLayout) view.findViewById(R.id.ll_is_medical_insurance);
			yiLayout.setVisibility(View.GONE);
		} else {
			yibao.setText(map.get("yibao").toString());
		}

		if (map.get("otc").toString().equals("")) {// otc
			LinearLayout otcLayout = (LinearLayout) view.findViewById(R.id.ll_is_otc);
			otcLayout.setVisibility(View.GONE);
		} else {
			otc.setText(map.get("otc").toString());
		}

		if (map.get("zhucang").toString().equals("")) {// 贮藏
			LinearLayout cangLayout = (LinearLayout) view.findViewById(R.id.ll_reserve_method);
			cangLayout.setVisibility(View.GONE);
		} else {
			reserveMethod.setText(map.get("zhucang").toString());
		}
		if (map.get("jinji").toString().equals("")) {// 急救
			LinearLayout jiLayout = (LinearLayout) view.findViewById(R.id.ll_care_method);
			jiLayout.setVisibility(View.GONE);
		} else {
			emergencyCare.setText(map.get("jinji").toString());
		}
		if (map.get("zhuyi").toString().equals("")) {
			LinearLayout zhuLayout = (LinearLayout) view.findViewById(R.id.ll_precaution);
			zhuLayout.setVisibility(View.GONE);
		} else {
			precaution.setText(map.get("zhuyi").toString());
		}
		
		if (map.get("elements").toString().equals("")) {//主要成分
			LinearLayout ingredientLayout = (LinearLayout) view.findViewById(R.id.ll_ingredient);
			ingredientLayout.setVisibility(View.GONE);
		} else {
			ingredient.setText(map.get("elements").toString());
		}
		
		if (map.get("yaoli").toString().equals("")) {
			LinearLayout liLayout = (LinearLayout) view.findViewById(R.id.ll_side_effect);
			liLayout.setVisibility(View.GONE);
		} else {
			sideEffect.setText(map.get("yaoli").toString());
		}

		if (map.get("xianghuzuoyong").toString().equals("")) {
			LinearLayout hongLayout = (LinearLayout) view.findViewById(R.id.ll_xianghuzuoyong);
			hongLayout.setVisibility(View.GONE);
		} else {
			interaction.setText(map.get("xianghuzuoyong").toString());
		}
		if (map.get("tongyongming").toString().equals("")) {// 通用名
			LinearLayout generalLayout = (LinearLayout) view.findViewById(R.id.ll_general_name);
			generalLayout.setVisibility(View.GONE);
		} else {
			generalName.setText(map.get("tongyongming").toString());
		}
		ArrayList companyInfo = (ArrayList) map.get("factoryinfo");
		if (companyInfo==null || companyInfo.size() == 0
				|| "".equals(((FactoryInfo) companyInfo.get(0)).name)) {//生产企业
			LinearLayout companyLayout = (LinearLayout) view.findViewById(R.id.ll_company);
			companyLayout.setVisibility(View.GONE);
		} else {
			company.setText(((FactoryInfo) companyInfo.get(0)).name);
		}
		if (map.get("form").toString().equals("")) {// 药品剂型
			LinearLayout formLayout = (LinearLayout) view.findViewById(R.id.ll_form);
			formLayout.setVisibility(View.GONE);
		} else {
			medicinalForm.setText(map.get("form").toString());
		}
		if (map.get("guige").toString().equals("")) {// 药品规格
			LinearLayout standardLayout = (LinearLayout) view.findViewById(R.id.ll_standard);
			standardLayout.setVisibility(View.GONE);
		} else {
			medicinalStandard.setText(map.get("guige").toString());
		}
		if (map.get("usage").toString().equals("")) {// 药品说明
			LinearLayout descLayout = (LinearLayout) view.findViewById(R.id.ll_medicine_info);
			descLayout.setVisibility(View.GONE);
		} else {
			desc.setText(map.get("usage").toString());
		}
		if (map.get("usagedesc").toString().equals("")) {// 药品功效
			LinearLayout effectLayout = (LinearLayout) view
					.findViewById(R.id.ll_medicine_gongxiao);
			effectLayout.setVisibility(View.GONE);
		} else {
			effect.setText(map.get("usagedesc").toString());
		}
		if (map.get("buliang").toString().equals("")) {// 适用人群
			LinearLayout usageInfoLayout = (LinearLayout) view
					.findViewById(R.id.ll_use_people);
			usageInfoLayout.setVisibility(View.GONE);
		} else {
			usageInfo.setText(map.get("buliang").toString());
		}

		return view;
	}
	
	/**
	 * Sets up the single-page layout. The map's "content" and "title" must be Strings, and each
	 * "<p>" in the content becomes a line break. It hides the recommend section and wires the
	 * favorite icon and the panel toggle. One shared listener instance handles all five share
	 * icons. This layout uses header background index 2, while the tabbed layout uses 3.
	 */
	private void initHeaderListeners() {
		TextView content = (TextView) findViewById(R.id.tv_quack_name);
		TextView title = (TextView) findViewById(R.id.tv_content);
		content.setText(((String) dataMap.get("content")).replace("<p>", "\n"));
		title.setText((String) dataMap.get("title"));
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.ll_header);
		headerLayout.setBackgroundResource(ShareUtil.getTabBackground(2));
		ImageView shareIm = (ImageView) findViewById(R.id.iv_share_header);
		LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
		recommendLayout.setVisibility(View.GONE);
		/** 设置收藏图标监听事件 */
		headerImage.setOnClickListener(new CouponCollectClickListener(this));
		/** 设置分享图标监听事件 */
		shareIm.setOnClickListener(new CouponToggleClickListener(this));
		OnClickListener listener = new CouponShareClickListener2(this);
		((ImageView)findViewById(R.id.iv_share_sina)).setOnClickListener(listener);			//新浪
		((ImageView)findViewById(R.id.iv_share_qq)).setOnClickListener(listener);			//QQ微博
		((ImageView)findViewById(R.id.iv_share_sms)).setOnClickListener(listener);			//sms
		((ImageView)findViewById(R.id.iv_share_taobao)).setOnClickListener(listener);			//Taobao
		((ImageView)findViewById(R.id.iv_share_friends)).setOnClickListener(listener);			//FRIENDS
	}
	
	/**
	 * Wires the tabbed layout's header: favorite, write-comment, share-panel toggle and a back
	 * button made visible here. One CouponShareClickListener instance is shared by the five share
	 * icons.
	 */
	private void initBottomListeners() {
		/*head区域的逻辑处理*/
		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.ll_header);
		headerLayout.setBackgroundResource(ShareUtil.getTabBackground(3));
		/** 设置收藏图标监听事件 */
		headerImage.setOnClickListener( new CouponFavorClickListener(this));
		/** 写点评 */
		moreImage = (ImageView) findViewById(R.id.iv_pharmacy_more);
		moreImage
				.setOnClickListener(new CouponCommentClickListener(this));
		//分享相关
		favoriteImage = (ImageView) findViewById(R.id.iv_share_header);
		favoriteImage.setOnClickListener(new CouponPanelToggleClickListener(this));
		
		ImageButton imgButton = (ImageButton) this
				.findViewById(R.id.ib_header_return);
		imgButton.setVisibility(View.VISIBLE);
		imgButton.setOnClickListener(new CouponBackClickListener(this));
		
		OnClickListener listener = new CouponShareClickListener(this);
		((ImageView)findViewById(R.id.iv_share_sina)).setOnClickListener(listener);			//新浪
		((ImageView)findViewById(R.id.iv_share_qq)).setOnClickListener(listener);			//QQ微博
		((ImageView)findViewById(R.id.iv_share_sms)).setOnClickListener(listener);			//sms
		((ImageView)findViewById(R.id.iv_share_taobao)).setOnClickListener(listener);			//Taobao
		((ImageView)findViewById(R.id.iv_share_friends)).setOnClickListener(listener);			//FRIENDS
	}
	
	// 将当前药品加入收藏
	final boolean isFavorite() {
		// Inserts dataMap through favoriteHelper and returns what insert reports, so each call
		// writes to the store rather than only querying it.
		return favoriteHelper.insert(dataMap);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放图片资源
		if (bitmap != null)
			bitmap.recycle();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// b records whether the key was consumed. Back is handled here only when both views are
		// set and the overlay is visible: the overlay fades out and the scroll view fades back in.
		// Any other key, or back with no visible overlay, falls through to the default handling.
		boolean b = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (scrollView != null && overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
				b = true;
				overlayLayout.startAnimation(fadeOutAnim);
				overlayLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				scrollView.startAnimation(fadeInAnim);
			}
		}
		
		if (!b) b = super.onKeyDown(keyCode, event);
		
		return b;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored. That is also what arrives when the started page sets no
		// result, so only an explicit result triggers a comment reload.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		
		switch (requestCode) {
		case REQUEST_REFRESH:
			// 重新获取评论列表
			new CouponDianpingLoadTask(this).execute();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Switches the header icon to the favored heart and stores the title both as the icon's tag
	 * and as the header text. It does not touch either favorite store.
	 */
	final void setHeaderTitle(String title) {
		headerImage.setImageResource(R.drawable.icon_favored_heart);
		headerImage.setTag(title);
		headerTitle.setText(title);
	}
	
	/**
	 * Each tab title gets a listener holding its page index 0 to 3, matching the page order in
	 * initViewPager, and takes its text from tabTitleIds in that same order.
	 */
	private void initTabs() {
		TextView basicInfo = (TextView) findViewById(R.id.tv_tb_basic);
		TextView detailInfo = (TextView) findViewById(R.id.tv_tb_detail);
		TextView yaodianInfo = (TextView) findViewById(R.id.tv_tb_yaodian);
		TextView dianpingInfo = (TextView) findViewById(R.id.tv_tb_dianping);

		basicInfo.setOnClickListener(new CouponTabClickListener(this, 0));
		detailInfo.setOnClickListener(new CouponTabClickListener(this, 1));
		yaodianInfo.setOnClickListener(new CouponTabClickListener(this, 2));
		dianpingInfo.setOnClickListener(new CouponTabClickListener(this, 3));

		basicInfo.setText(tabTitleIds[0]);
		detailInfo.setText(tabTitleIds[1]);
		yaodianInfo.setText(tabTitleIds[2]);
		dianpingInfo.setText(tabTitleIds[3]);

	}

	/**
	 * Inflates the four pages with no parent view, in the order bindTabViews and the tab listeners
	 * rely on, and starts on page 0.
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_fivetabs);
		tabViews = new ArrayList();
		LayoutInflater mInflater = getLayoutInflater();
		tabViews.add(mInflater.inflate(R.layout.h_coupon_basic, null));
		tabViews.add(mInflater.inflate(R.layout.h_coupon_detail, null));
		tabViews.add(mInflater.inflate(R.layout.h_coupon_yaodian, null));
		tabViews.add( mInflater.inflate(R.layout.h_coupon_dianping, null));

		viewPager.setAdapter(new TabPageAdapter(tabViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Centers the cursor under the first of four equal tab slots; the bitmap is decoded only to
	 * read its width. Example: a 480-pixel-wide screen and an 80-pixel cursor give (480 / 4 - 80)
	 * / 2 = 20 pixels of margin on each side.
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.ntab_green_selected).getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		cursorOffset = (displayMetrics.widthPixels / 4 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);

	}
	
	/**
	 * Index of the page the cursor was last moved to. It starts at 0 to match setCurrentItem(0) in
	 * initViewPager.
	 */
	int currentTab = 0;
	
	/**
	 * Slides the cursor from the slot of currentTab to the slot of the newly selected page.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * One slot is margin + cursor + margin wide. With the 20 and 80 pixel example, tabOffset1
		 * is 120, so slots 2 and 3 start at 240 and 360. These values are computed once when the
		 * listener is created, so later changes to cursorOffset are not seen.
		 */
		int tabOffset1 = cursorOffset * 2 + cursorWidth, tabOffset2 = 2 * tabOffset1, tabOffset3 = 3 * tabOffset1;

		@Override
		public void onPageSelected(int position) {
			// Each branch builds a TranslateAnimation from the old slot's x to the new slot's x.
			// For example, moving from page 1 to page 3 goes from 120 to 360. The branches cover
			// every pair of different pages.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currentTab == 1) {
					animation = new TranslateAnimation(tabOffset1, 0, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(tabOffset2, 0, 0, 0);
				} else if (currentTab == 3) {
					animation = new TranslateAnimation(tabOffset3, 0, 0, 0);
				}
				break;
			case 1:
				if (currentTab == 0) {
					animation = new TranslateAnimation(0, tabOffset1, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(tabOffset2, tabOffset1, 0, 0);
				} else if (currentTab == 3) {
					animation = new TranslateAnimation(tabOffset3, tabOffset1, 0, 0);
				}
				break;
			case 2:
				if (currentTab == 0) {
					animation = new TranslateAnimation(0, tabOffset2, 0, 0);
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(tabOffset1, tabOffset2, 0, 0);
				}
				else if (currentTab == 3) {
					animation = new TranslateAnimation(tabOffset3, tabOffset2, 0, 0);
				}
				break;
			case 3:
				if (currentTab == 0) {
					animation = new TranslateAnimation(0, tabOffset3, 0, 0);
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(tabOffset1, tabOffset3, 0, 0);
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(tabOffset2, tabOffset3, 0, 0);
				}
				break;
			}
			// currentTab is updated only after the start position has been chosen, because that
			// choice reads the old value.
			currentTab = position;
			// Fill-after keeps the cursor drawn at the end position, since the animation doesn't
			// move the view itself. The next animation then starts explicitly from that slot's
			// offset.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
}
