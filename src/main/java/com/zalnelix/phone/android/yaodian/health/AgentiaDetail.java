/*
 * Shows the full record of one formula from the HashMap passed as the "data" extra. Each text
 * field is filled from the map, and its box is hidden when the value is empty. onCreate first
 * checks the favorites store, and if the record is already saved it marks the image and title
 * through showError. bindViews then wires the favorite, share and expand listeners.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

public class AgentiaDetail extends BaseActivity {

	FavorStore dataHelper;

	/**
	 * Every key read in bindViews must be present with a String value; a missing key makes the
	 * cast and toString throw a NullPointerException.
	 */
	HashMap drugData = null;

	private ImageView imageView;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentia_detail);
		com.a.a.a_2.c(this);

		AppManager.getInstance().registerActivity(this);

		drugData = (HashMap) getIntent().getSerializableExtra("data");

		dataHelper = FavorStore.newInstance(this);

		// Both views must be found before the favorite check below, because showError writes to
		// them.
		imageView = (ImageView) findViewById(R.id.disease_detail_image);
		titleView = (TextView) findViewById(R.id.disease_detail_title);

		// For a record already in the favorites store, the image switches to the favored drawable
		// and the title shows the "already favored" text.
		if (dataHelper.isFavored((Map) drugData) && dataHelper.isFavored((Map) drugData))
			showError(this.getString(R.string.favor_already));

		bindViews();

	}

	private void bindViews() {
		TextView title = (TextView) findViewById(R.id.pageName);
		title.setText("中药方剂信息");
		ImageButton exitButton = (ImageButton) findViewById(R.id.malingyi2_header_leftButton);
		exitButton.setOnClickListener(new AgentiaDetailHomeClickListener(this));

		TextView name = (TextView) findViewById(R.id.agentia_detail_name);
		TextView composition = (TextView) findViewById(R.id.agentia_detail_composition);
		TextView preparation = (TextView) findViewById(R.id.agentia_detail_preparation);
		TextView efficacy = (TextView) findViewById(R.id.agentia_detail_efficacy);
		TextView usage = (TextView) findViewById(R.id.agentia_detail_usage);
		TextView note = (TextView) findViewById(R.id.agentia_detail_note);
		TextView ban = (TextView) findViewById(R.id.agentia_detail_ban);
		TextView identify = (TextView) findViewById(R.id.agentia_detail_identify);
		TextView source = (TextView) findViewById(R.id.agentia_detail_source);
		TextView properties = (TextView) findViewById(R.id.agentia_detail_properties);
		TextView specification = (TextView) findViewById(R.id.agentia_detail_specification);
		TextView depot = (TextView) findViewById(R.id.agentia_detail_depot);


		// The name is always set, with no empty check, unlike the fields that follow.
		name.setText((CharSequence) drugData.get("name"));
		// The same rule repeats for eleven fields: an empty string hides that field's whole box,
		// and any other value is written into its text view.
		if (((String) drugData.get("composition")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_composition_box)).setVisibility(View.GONE);
		else
			composition.setText((CharSequence) drugData.get("composition"));

		if (((String) drugData.get("preparation")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_preparation_box)).setVisibility(View.GONE);
		else
			preparation.setText((CharSequence) drugData.get("preparation"));

		if (((String) drugData.get("efficacy")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_efficacy_box)).setVisibility(View.GONE);
		else
			efficacy.setText((CharSequence) drugData.get("efficacy"));

		if (((String) drugData.get("usage")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_usage_box)).setVisibility(View.GONE);
		else
			usage.setText((CharSequence) drugData.get("usage"));

		if (((String) drugData.get("note")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_note_box)).setVisibility(View.GONE);
		else
			note.setText((CharSequence) drugData.get("note"));

		if (((String) drugData.get("ban")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_ban_box)).setVisibility(View.GONE);
		else
			ban.setText((CharSequence) drugData.get("ban"));

		if (((String) drugData.get("identify")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_identify_box)).setVisibility(View.GONE);
		else
			identify.setText((CharSequence) drugData.get("identify"));

		if (((String) drugData.get("source")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_source_box)).setVisibility(View.GONE);
		else
			source.setText((CharSequence) drugData.get("source"));

		if (((String) drugData.get("properties")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_properties_box)).setVisibility(View.GONE);
		else
			properties.setText((CharSequence) drugData.get("properties"));

		if (((String) drugData.get("specification")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_specification_box)).setVisibility(View.GONE);
		else
			specification.setText((CharSequence) drugData.get("specification"));

		if (((String) drugData.get("depot")).toString().equals(""))
			((LinearLayout) findViewById(R.id.agentia_detail_depot_box)).setVisibility(View.GONE);
		else
			depot.setText((CharSequence) drugData.get("depot"));

		
		// Looks up the same view id as onCreate and adds the click listener for it.
		imageView = (ImageView) findViewById(R.id.disease_detail_image);
		imageView.setOnClickListener(new AgentiaDetailExpandClickListener(this));

		((LinearLayout) findViewById(R.id.agentia_detail_tool_box)).setBackgroundResource(ShareUtil.getTabBackground(2));
		((LinearLayout) findViewById(R.id.disease_detail_text_box)).setVisibility(View.GONE);

		((ImageView) findViewById(R.id.agentia_detail_favor)).setOnClickListener(new AgentiaDetailFavoriteClickListener(
				this));
		
		// One listener instance serves all five share views.
		AgentiaDetailShareClickListener shareListener = new AgentiaDetailShareClickListener(this);
		((ImageView) findViewById(R.id.share_line)).setOnClickListener(shareListener);
		((ImageView) findViewById(R.id.share_msn)).setOnClickListener(shareListener);
		((ImageView) findViewById(R.id.share_clipboard)).setOnClickListener(shareListener);
		((ImageView) findViewById(R.id.share_sms)).setOnClickListener(shareListener);
		((ImageView) findViewById(R.id.agentia_detail_share)).setOnClickListener(shareListener);
	}

	/**
	 * Sets the favored image, stores the message as the image's tag and shows it as the title; in
	 * this class it is called only with the favor_already string.
	 */
	void showError(String error) {
		imageView.setImageResource(R.drawable.isfavored);
		imageView.setTag(error);
		titleView.setText(error);
	}

}
