/*
 * Shows one crude drug's details from a HashMap passed in the intent. Setup builds an indicator
 * cursor, tab labels and a single-page ViewPager. It then fills the page from the map, hiding each
 * section whose value is empty, and wires the back, favorite, font-toggle and share buttons. A
 * favorite store decides whether the title starts in the "already favored" state.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.yaodian.health.util.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 中药药材详情
 */
public class CrudeDrugsDetail extends BaseActivity {

	CrudeDrugsFavorStore favoriteManager;
	/**
	 * bindDrugDetails casts each field value to String. Every key it reads, including the spelling
	 * "classificaton", must be present with a non-null String, or it throws.
	 */
	HashMap drugData = null;
    Animation inAnimation = null;
    Animation outAnimation = null;
    /**
     * Only index 0 is used, for the first tab label.
     */
    private int[] titleResIds = { 
            R.string.category_title_detail,
    };
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crudedrugs_detail);
		com.a.a.a_2.c(this);
		AppManager.getInstance().registerActivity(this);
		Intent i = getIntent();
		// getSerializableExtra returns null when the "data" extra is absent, and binding the page
		// would then throw.
		drugData = (HashMap) i.getSerializableExtra("data");

		favoriteManager = CrudeDrugsFavorStore.getInstance(this);
		
        LinearLayout titleBar = (LinearLayout) this.findViewById(R.id.header);
        // The standard header is hidden. bindFirstPage shows the coupon_top bar instead.
        titleBar.setVisibility(View.GONE);
        
        // Both views must be found before setTitle below and before bindFirstPage, which adds a
        // click listener to titleImageView.
        titleImageView = (ImageView) findViewById(R.id.top_action_favorite);
        titleText = (TextView) findViewById(R.id.top_title);
        
        if (favoriteManager.hasFavor(drugData) && favoriteManager.hasFavor(drugData)) {
            // Overload resolution picks this class's setTitle(String) over
            // Activity.setTitle(CharSequence). It switches the icon to a check mark and shows the
            // "already favored" string.
            this.setTitle(this.getString(R.string.category_title_already_favored));
        }

        // initPager must run before bindFirstPage, because it creates the page list that
        // bindFirstPage reads.
        this.initIndicator();
        this.initTabLabels();
        this.initPager();

        this.bindFirstPage();
        this.initActionButtons();
	}

    private void bindFirstPage() {
        this.bindDrugDetails(
                (View) this.pages.get(0),
                drugData);
        LinearLayout ll = (LinearLayout)findViewById(R.id.coupon_top);
        ll.setVisibility(View.VISIBLE);
    }
    
    /**
     * The field views are looked up inside the page's drug_detail layout, but the top title and
     * back button are found in the activity. Each optional field hides its wrapping layout when
     * its value is an empty string and sets the text otherwise. For example, othername "" hides
     * yc_othername, while a non-empty value is shown. The name is always set and never hidden.
     */
    private void bindDrugDetails(View view, HashMap drugData) {
    	LinearLayout dtv = (LinearLayout)view.findViewById(R.id.drug_detail);
    	
    	TextView textView = (TextView)findViewById(R.id.coupon_top_title);
		textView.setText("中药药材信息");
		
    	ImageButton button = (ImageButton)findViewById(R.id.coupon_top_back);
    	button.setVisibility(View.VISIBLE);
    	button.setOnClickListener(new CrudeDrugsDetailHomeClickListener(this));
    	
        TextView name = (TextView) dtv.findViewById(R.id.name);//页面内容
        TextView othername = (TextView) dtv.findViewById(R.id.othername);
        TextView research = (TextView) dtv.findViewById(R.id.research);
        TextView source = (TextView) dtv.findViewById(R.id.source);
        TextView part = (TextView) dtv.findViewById(R.id.part);
        TextView taste = (TextView) dtv.findViewById(R.id.taste);
        TextView efficacy = (TextView) dtv.findViewById(R.id.efficacy);
        TextView usage = (TextView) dtv.findViewById(R.id.usage);
        TextView distribution = (TextView) dtv.findViewById(R.id.distribution);
        TextView prescription = (TextView) dtv.findViewById(R.id.prescription);
        TextView statement = (TextView) dtv.findViewById(R.id.statement);
        TextView reference = (TextView) dtv.findViewById(R.id.reference);
        TextView materials = (TextView) dtv.findViewById(R.id.materials);
        TextView chemistry = (TextView) dtv.findViewById(R.id.chemistry);
        TextView classification = (TextView) dtv.findViewById(R.id.classification);
        TextView identify = (TextView) dtv.findViewById(R.id.identify);  
       
        name.setText((CharSequence)drugData.get("name"));
        // The String cast throws ClassCastException for a non-String value, and a missing key
        // fails with NullPointerException at toString.
        if(((String) drugData.get("othername")).toString().equals("")){
            LinearLayout othernames = (LinearLayout) dtv.findViewById(R.id.yc_othername);
            othernames.setVisibility(View.GONE);
        }else{
            othername.setText((CharSequence)drugData.get("othername"));
        }
        if(((String) drugData.get("research")).toString().equals("")){
            LinearLayout researchs = (LinearLayout) dtv.findViewById(R.id.yc_research);
            researchs.setVisibility(View.GONE);
        }else{
            research.setText((CharSequence)drugData.get("research"));
        }
        if(((String) drugData.get("source")).toString().equals("")){
            LinearLayout sources = (LinearLayout) dtv.findViewById(R.id.yc_source);
            sources.setVisibility(View.GONE);
        }else{
            source.setText((CharSequence)drugData.get("source"));
        }
        
        if(((String) drugData.get("part")).toString().equals("")){
            LinearLayout parts = (LinearLayout) dtv.findViewById(R.id.yc_part);
            parts.setVisibility(View.GONE);
        }else{
            part.setText((CharSequence)drugData.get("part"));
        }
        
        if(((String) drugData.get("taste")).toString().equals("")){
            LinearLayout tastes = (LinearLayout) dtv.findViewById(R.id.yc_taste);
            tastes.setVisibility(View.GONE);
        }else{
            taste.setText((CharSequence)drugData.get("taste"));
        }
        
        if(((String) drugData.get("efficacy")).toString().equals("")){
            LinearLayout efficacys = (LinearLayout) dtv.findViewById(R.id.efficacy_layout);
            efficacys.setVisibility(View.GONE);
        }else{
            efficacy.setText((CharSequence)drugData.get("efficacy"));
        }
        
        if(((String) drugData.get("usage")).toString().equals("")){
            LinearLayout usages = (LinearLayout) dtv.findViewById(R.id.usage_layout);
            usages.setVisibility(View.GONE);
        }else{
            usage.setText((CharSequence)drugData.get("usage"));
        }
        
        if(((String) drugData.get("distribution")).toString().equals("")){
            LinearLayout distributions = (LinearLayout) dtv.findViewById(R.id.yc_distribution);
            distributions.setVisibility(View.GONE);
        }else{
            distribution.setText((CharSequence)drugData.get("distribution"));
        }
        
        
        if(((String) drugData.get("prescription")).toString().equals("")){
            LinearLayout prescriptions = (LinearLayout) dtv.findViewById(R.id.yc_prescription);
            prescriptions.setVisibility(View.GONE);
        }else{
            prescription.setText((CharSequence)drugData.get("prescription"));
        }
        
        if(((String) drugData.get("statement")).toString().equals("")){
            LinearLayout statements = (LinearLayout) dtv.findViewById(R.id.yc_statement);
            statements.setVisibility(View.GONE);
        }else{
            statement.setText((CharSequence)drugData.get("statement"));
        }
        
        if(((String) drugData.get("reference")).toString().equals("")){
            LinearLayout references = (LinearLayout) dtv.findViewById(R.id.yc_reference);
            references.setVisibility(View.GONE);
        }else{
            reference.setText((CharSequence)drugData.get("reference"));
        }
        
        if(((String) drugData.get("materials")).toString().equals("")){
            LinearLayout material = (LinearLayout) dtv.findViewById(R.id.yc_materials);
            material.setVisibility(View.GONE);
        }else{
            materials.setText((CharSequence)drugData.get("materials"));
        }
        
        if(((String) drugData.get("chemistry")).toString().equals("")){
            LinearLayout chemistrys = (LinearLayout) dtv.findViewById(R.id.yc_chemistry);
            chemistrys.setVisibility(View.GONE);
        }else{
            chemistry.setText((CharSequence)drugData.get("chemistry"));
        }
        
        // The map key and the layout id both use the spelling "classificaton", while the TextView
        // id is spelled classification.
        if(((String) drugData.get("classificaton")).toString().equals("")){
            LinearLayout classifications = (LinearLayout) dtv.findViewById(R.id.yc_classificaton);
            classifications.setVisibility(View.GONE);
        }else{
            classification.setText((CharSequence)drugData.get("classificaton"));
        }
        
        if(((String) drugData.get("identify")).toString().equals("")){
            LinearLayout identifys = (LinearLayout) dtv.findViewById(R.id.yc_identify);
            identifys.setVisibility(View.GONE);
        }else{
            identify.setText((CharSequence)drugData.get("identify"));
        }
    
       
        // The favorite listener is attached here, so the favorite icon only responds after the
        // first page is bound.
        this.titleImageView.setOnClickListener(new CrudeDrugsDetailFavorClickListener(this));
    }
    /**
     * 初始化'分享'、'字体大小'按钮
     */
    private void initActionButtons() {
        LinearLayout buttons = (LinearLayout)findViewById(R.id.action_buttons);
        // The action bar background is chosen for two slots. The footer layout is hidden.
        buttons.setBackgroundResource(ShareUtil.getTabBackground(2));
        LinearLayout buttons2 = (LinearLayout)findViewById(R.id.footer);
        buttons2.setVisibility(View.GONE);
        ImageView button3 = (ImageView)findViewById(R.id.font_action_toggle);
        button3.setOnClickListener(new CrudeDrugsDetailToggleClickListener(this));
        
        // One listener instance serves all five share icons.
        CrudeDrugsDetailShareClickListener l = new CrudeDrugsDetailShareClickListener(this);
        ((ImageView)findViewById(R.id.sms_share)).setOnClickListener(l);
    	((ImageView)findViewById(R.id.ms_share)).setOnClickListener(l);
    	((ImageView)findViewById(R.id.email_share)).setOnClickListener(l);
    	((ImageView)findViewById(R.id.weixin_share)).setOnClickListener(l);
        ((ImageView)findViewById(R.id.copy_share)).setOnClickListener(l);
    }
    private ImageView indicatorImage = null;
    /**
     * Stays 0, so the indicator is only shifted horizontally.
     */
    private int offsetY = 0;
    private int imageWidth = 0;
    private int offsetX = 0;
    private TextView tabLabel1 = null;
    private TextView tabLabel2 = null;
    private TextView tabLabel3 = null;
    private TextView tabLabel4 = null;
    private ImageView titleImageView = null;
    private TextView titleText = null;
    private ViewPager pager = null;
    private List pages = null;

    /**
     * Lets the listener classes reach setTitle.
     */
    static void access$1600(CrudeDrugsDetail detail, String string) {
        detail.setTitle(string);
    }

    /**
     * Shows the check icon and stores the string both as the icon's tag and as the visible title.
     */
    void setTitle(String string) {		
        this.titleImageView.setImageResource(R.drawable.title_icon_check);
        this.titleImageView.setTag(string);
        this.titleText.setText(string);
	}
    /**
     * Returns what saveParams reports for the current drug map. It calls saveParams on the store,
     * not hasFavor.
     */
    final boolean isFavorite(){
    	return favoriteManager.saveParams(drugData);
    }

    
    /**
     * Only the first label is given text. The others use INVISIBLE rather than GONE, so they keep
     * their layout space and the first label stays in its quarter of the row.
     */
    private void initTabLabels() {
        this.tabLabel1 = (TextView) this.findViewById(R.id.detail_label_1);
        this.tabLabel2 = (TextView) this.findViewById(R.id.detail_label_2);
        this.tabLabel3 = (TextView) this.findViewById(R.id.detail_label_3);
        this.tabLabel4 = (TextView) this.findViewById(R.id.detail_label_4);

        this.tabLabel1.setText(this.titleResIds[0]);
        this.tabLabel2.setVisibility(View.INVISIBLE);
        this.tabLabel3.setVisibility(View.INVISIBLE);
        this.tabLabel4.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a single page from coupon_detail_main. The adapter shares this.pages, which
     * bindFirstPage later reads at index 0.
     */
    private void initPager() {
        this.pager = (ViewPager) this.findViewById(R.id.detail_pager);
        this.pages = new ArrayList();

        LayoutInflater inflater = this.getLayoutInflater();
        this.pages.add(inflater.inflate(R.layout.coupon_detail_main, null));

        this.pager.setAdapter(new CrudeDrugsDetail$MyPagerAdapter(this, this.pages));
        this.pager.setCurrentItem(0);
    }

    /**
     * Centers the cursor bitmap within a quarter of the screen width. The bitmap is decoded only
     * to read its width. For example, a 480-pixel-wide screen and a 60-pixel bitmap give (120 -
     * 60) / 2 = 30. A bitmap wider than a quarter of the screen gives a negative offset.
     */
    private void initIndicator() {
    	
        this.indicatorImage = (ImageView) this.findViewById(R.id.detail_cursor);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.indicator);
        this.imageWidth = bmp.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.offsetX = ((dm.widthPixels / 4) - this.imageWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(this.offsetX, this.offsetY);
        // The translation only takes effect when the ImageView uses the matrix scale type.
        this.indicatorImage.setImageMatrix(matrix);
    }
}
