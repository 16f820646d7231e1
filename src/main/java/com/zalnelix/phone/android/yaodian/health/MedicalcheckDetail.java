/*
 * Shows the detail of one medical-check entry passed in through the intent, as a map in "data" and
 * a kind code in "type". bindData must run before initViews, because initViews reads the map's
 * "id" to check whether the entry is already a favourite. The kind code picks one of four panels
 * ("tj", "hy", "yy", "zc"), fills its text views and hides each row whose value is missing or
 * blank. It also sets currentItemName and builds queryParams from the same values. Favourite,
 * toggle and share buttons are handed to listener objects that receive this activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import com.stats.agent.AnalyticsAgent;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

public class MedicalcheckDetail extends BaseActivity{
	/**
	 * Replaced by the intent's "data" map in bindData, so this initial empty map is only used
	 * before then.
	 */
	HashMap dataMap = new HashMap();
	private String detailType = null;
	String currentItemName = "";
	/**
	 * Built in bindData as a kind tag followed by "&item1=", "&item2=" and so on; the values are
	 * added as they are.
	 */
	String queryParams = "";

	private ImageView iconView;
	private TextView titleView;
	FavoriteDao checkItemManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.medicalcheckdetail);
		AnalyticsAgent.onResume(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppManager.getInstance().registerActivity(this);


		// bindData fills dataMap before initViews asks the favourite store about its "id".
		bindData();
		initViews();

	}

	private void initViews() {
		checkItemManager = FavoriteDao.getInstance(this);
		iconView 	= (ImageView)this.findViewById(R.id.imgMCDFavStatus);
		LinearLayout favItem 	= (LinearLayout)this.findViewById(R.id.divMCDFavItem);
		// The same local variable is reused so that both favourite layouts start hidden.
		favItem.setVisibility(View.GONE);
		favItem 	= (LinearLayout)this.findViewById(R.id.divMCDFavStatus);
		favItem.setVisibility(View.GONE);
		titleView 	= (TextView)this.findViewById(R.id.txtMCDFav);
		if (this.checkItemManager.isFavorite((String) this.dataMap.get("id"))) {
			// When the entry is already stored, the icon and label are switched through showError
			// to the favorite_saved text.
			this.showError(this.getString(R.string.favorite_saved));
		}
		LinearLayout share_layout = (LinearLayout) this.findViewById(R.id.share_layout);
		share_layout.setBackgroundResource(ShareUtil.getTabBackground(1));

		iconView.setOnClickListener(new CheckDetailFavoriteListener(this));
		((ImageView) this.findViewById(R.id.btnMCDCameraRight)).setOnClickListener(new CheckDetailToggleListener(this));

		// One listener instance handles all five share buttons.
		CheckDetailShareListener shareClick = new CheckDetailShareListener(this);
		((ImageView)this.findViewById(R.id.share_wx)).setOnClickListener(shareClick);
		((ImageView)this.findViewById(R.id.share_wxfd)).setOnClickListener(shareClick);
		((ImageView)this.findViewById(R.id.share_xlwb)).setOnClickListener(shareClick);
		((ImageView)this.findViewById(R.id.share_tencent)).setOnClickListener(shareClick);
		((ImageView)this.findViewById(R.id.share_mail)).setOnClickListener(shareClick);
	}

	final boolean isSaved() {
		// Stores the whole detail map, including the "type" entry added in bindData, and returns
		// whatever boolean the favourite store reports.
		return this.checkItemManager.saveParams(this.dataMap);
	}

    void showError(String errorTip) {
        // Needs initViews to have set iconView and titleView first; the message also goes into the
        // icon's tag, so it can be read back later from the view.
        this.iconView.setImageResource(R.drawable.sym_def_app_icon);
        this.iconView.setTag(errorTip);
        this.titleView.setText(errorTip);
    }

	private void bindData() {
		// Both the "data" and "type" extras must be present; a missing map fails at put below and
		// a missing type fails at equals, each with a NullPointerException.
		dataMap = (HashMap) this.getIntent().getSerializableExtra("data");
		detailType = this.getIntent().getStringExtra("type");
		// The kind code is kept in the map so it travels with the entry when it is stored as a
		// favourite.
		dataMap.put("type", detailType);

		TextView title = (TextView) this.findViewById(R.id.title);
		// This map title stays on screen only when the type matches none of the four branches
		// below; each branch overwrites it.
		title.setText((CharSequence) dataMap.get("title"));
		AppLog.trace(detailType + ":");
		if (detailType.equals("tj")) {
			title.setText("体检项目");
			LinearLayout tjDetail = (LinearLayout) this.findViewById(R.id.divMCLDDetailTJ);
			tjDetail.setVisibility(View.VISIBLE);

			TextView tjname = (TextView) this.findViewById(R.id.txtMCLDTJName);
			TextView tjdetail = (TextView) this.findViewById(R.id.txtMCLDTJDetail);

			// A row is hidden when its value is null or only whitespace, so empty fields take up
			// no space.
			if (dataMap.get("zz_pe_list_name") == null|| ((String)dataMap.get("zz_pe_list_name")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutTJName);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_list_details") == null|| ((String)dataMap.get("zz_pe_list_details")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutTJDetail);
				nameLayout.setVisibility(View.GONE);
			}
			currentItemName = (String) dataMap.get("zz_pe_list_name");

			tjname.setText((CharSequence) dataMap.get("zz_pe_list_name"));
			tjdetail.setText((CharSequence) dataMap.get("zz_pe_list_details"));
			// For example, a name of "A" with details "B" gives "exam_item&item1=A&item2=B"; a
			// missing value appears as the text null.
			queryParams="exam_item&item1="
					+(String) dataMap.get("zz_pe_list_name")
					+"&item2="+ (String) dataMap.get("zz_pe_list_details");

		} else if (detailType.equals("hy")) {                //化验项目
			title.setText("化验项目");
			LinearLayout tjDetail = (LinearLayout) this.findViewById(R.id.divMCLDDetailHY);
			tjDetail.setVisibility(View.VISIBLE);

			TextView hyname = (TextView) this.findViewById(R.id.txtMCLDHYName);
			TextView cankao = (TextView) this.findViewById(R.id.txtMCLDHYCanKao);
			TextView possible = (TextView) this.findViewById(R.id.txtMCLDHYAbovePossible);
			TextView desc = (TextView) this.findViewById(R.id.txtMCLDHYDesc);

			if (dataMap.get("zz_pe_huayan_name") == null|| ((String)dataMap.get("zz_pe_huayan_name")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutHYName);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_huayan_cankao") == null|| ((String)dataMap.get("zz_pe_huayan_cankao")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutHYCanKao);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_huayan_abovepossible") == null|| ((String)dataMap.get("zz_pe_huayan_abovepossible")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutHYAbovePossible);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_huayan_desc") == null|| ((String)dataMap.get("zz_pe_huayan_desc")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutHYDesc);
				nameLayout.setVisibility(View.GONE);
			}
			currentItemName = (String) dataMap.get("zz_pe_huayan_name");

			hyname.setText((CharSequence) dataMap.get("zz_pe_huayan_name"));
			cankao.setText((CharSequence) dataMap.get("zz_pe_huayan_cankao"));
			possible.setText((CharSequence) dataMap.get("zz_pe_huayan_abovepossible"));
			desc.setText((CharSequence) dataMap.get("zz_pe_huayan_desc"));
			// The same pattern with four items, starting with the assay_item tag.
			queryParams="assay_item&item1="+(String) dataMap.get("zz_pe_huayan_name")
					+"&item2="+(String) dataMap.get("zz_pe_huayan_cankao")
					+"&item3="+(String) dataMap.get("zz_pe_huayan_abovepossible")
					+"&item4="+(String) dataMap.get("zz_pe_huayan_desc");
		} else if (detailType.equals("yy")) {               //体检意义
			title.setText("体检意义");
			LinearLayout tjDetail = (LinearLayout) this.findViewById(R.id.divMCLDDetailYY);
			tjDetail.setVisibility(View.VISIBLE);

			TextView stype = (TextView) this.findViewById(R.id.txtMCLDYYType);
			TextView name = (TextView) this.findViewById(R.id.txtMCLDYYName);
			TextView desc = (TextView) this.findViewById(R.id.txtMCLDYYDesc);

			if (dataMap.get("zz_pe_item_type") == null|| ((String)dataMap.get("zz_pe_item_type")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutYYType);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_item_name") == null|| ((String)dataMap.get("zz_pe_item_name")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutYYName);
				nameLayout.setVisibility(View.GONE);
			}
			// Unlike the other checks, this one does not trim, so a value made only of spaces
			// keeps the row visible.
			if (dataMap.get("zz_pe_item_yiyi") == null|| ((String)dataMap.get("zz_pe_item_yiyi")).equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutYYDesc);
				nameLayout.setVisibility(View.GONE);
			}
			currentItemName = (String) dataMap.get("zz_pe_item_name");

			stype.setText((CharSequence) dataMap.get("zz_pe_item_type"));
			name.setText((CharSequence) dataMap.get("zz_pe_item_name"));
			desc.setText((CharSequence) dataMap.get("zz_pe_item_yiyi"));
			queryParams="exam_mean&item1="+(String) dataMap.get("zz_pe_item_type")
					+"&item2="+(String) dataMap.get("zz_pe_item_name")
					+"&item3="+(String) dataMap.get("zz_pe_item_yiyi");
		} else if (detailType.equals("zc")) {                    //正常值对比
			title.setText("正常值对比");
			LinearLayout tjDetail = (LinearLayout) this.findViewById(R.id.divMCLDDetailZC);
			tjDetail.setVisibility(View.VISIBLE);

			TextView sclass = (TextView) this.findViewById(R.id.txtMCLDZCClass);
			TextView agesex = (TextView) this.findViewById(R.id.txtMCLDZCAgeSex);
			TextView values = (TextView) this.findViewById(R.id.txtMCLDZCValues);

			if (dataMap.get("zz_pe_values_class") == null|| ((String)dataMap.get("zz_pe_values_class")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutZCClass);
				nameLayout.setVisibility(View.GONE);
			}
			if (dataMap.get("zz_pe_values_agesex") == null|| ((String)dataMap.get("zz_pe_values_agesex")).toString().trim().equals("")) {
				LinearLayout nameLayout = (LinearLayout) MedicalcheckDetail.this.findViewById(R.id.layoutZCAgeSex);
				nameLayout.setVisibility(View.GONE);
			}

			// The class value serves as the item name here; the values row has no blank check and
			// is always shown.
			currentItemName = (String) dataMap.get("zz_pe_values_class");

			sclass.setText((CharSequence) dataMap.get("zz_pe_values_class"));
			agesex.setText((CharSequence) dataMap.get("zz_pe_values_agesex"));
			// The values row joins the entry's "name" and its values with a space, and queryParams
			// repeats that joined text as item3.
			values.setText((String) dataMap.get("name")+ " " + (String) dataMap.get("zz_pe_values_values"));
			queryParams="exam_comp&item1="+(String) dataMap.get("zz_pe_values_class")
					+"&item2="+(String) dataMap.get("zz_pe_values_agesex")
					+"&item3="+(String) dataMap.get("name")+ " "
					+ (String) dataMap.get("zz_pe_values_values");
		}
	}

}
