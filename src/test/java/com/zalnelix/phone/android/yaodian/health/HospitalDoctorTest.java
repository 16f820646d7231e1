/*
 * Robolectric tests for three home-grid entries: hospital search, doctor search and the pharmacist
 * hotline. They drive screens by label through AppTestSupport. Backend queries are checked against
 * BackendServer.requests entries written as "GET path?query". Helpers at the bottom wait on labels
 * and dump them on failure. They also read the "name" of each map row, tap a list's last row as
 * its footer, and find a spinner by its listener class. The location test puts a geocoder answer
 * into AppShadows and locates through AroundHospitalTest before opening doctor search.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalnelix.phone.android.yaodian.health.util.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** 医院搜索, 查找大夫 and 药师咨询 from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDoctorTest {

	@Test
	public void hospitalSearchListsTheHitsAndTheFooterLoadsTheNextPage() {
		HospitalIndex search = AppTestSupport.tap(AppTestSupport.startIndex(), "医院搜索");
		search.searchInput.setText("医院");
		// The search icon submits the keyword and opens the result screen, which follow returns.
		search.findViewById(R.id.title_search_icon).performClick();
		HospitalListResult result = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> result.resultItems.size() == 10);
		assertTrue(AppTestSupport.texts(result).contains("搜索 ：医院"));
		assertTrue(AppTestSupport.itemLabels(result).contains("北京协和医院"));
		// contentContainer holds the no-hits view, so it stays hidden while rows are shown.
		assertEquals(View.GONE, result.contentContainer.getVisibility());
		// the footer row asks for the rows after those shown
		tapFooter(result.resultList);
		AppTestSupport.waitFor(() -> result.resultItems.size() == 11);
		// Unlike HealthFoodTest.requested, this is an exact match on the full logged line,
		// including "GET ".
		assertTrue(BackendServer.requests.contains("GET /hospital/list?q=医院&start=10"));
		assertTrue(AppTestSupport.itemLabels(result).contains("南方医科大学南方医院"));
		// the keyword went into the search history the box suggests
		assertEquals("医院", search.getSuggestions()[0]);
	}

	@Test
	public void emptySearchesAreRefusedAndASearchWithoutHitsShowsTheEmptyView() {
		HospitalIndex search = AppTestSupport.tap(AppTestSupport.startIndex(), "医院搜索");
		search.searchInput.setText("  ");
		search.findViewById(R.id.title_search_icon).performClick();
		// A keyword of spaces is refused: no screen follows, and the focus returns to the box.
		assertNull(AppTestSupport.follow(300));
		assertTrue(search.searchInput.isFocused());

		search.searchInput.setText("没有这家医院");
		search.findViewById(R.id.title_search_icon).performClick();
		HospitalListResult result = AppTestSupport.follow();
		// Once loading ends with no hits, contentContainer is shown and resultItems stays empty.
		AppTestSupport.waitFor(() -> result.loadingContainer.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, result.contentContainer.getVisibility());
		assertEquals(0, result.resultItems.size());

		// A new home screen is started to reach doctor search.
		DoctorSearchActivity find = AppTestSupport.tap(AppTestSupport.startIndex(), "查找大夫");
		find.searchInput.setText("");
		find.findViewById(R.id.searchicon).performClick();
		assertNull(AppTestSupport.follow(300));
		// with no location resolved yet, the located city's list stays empty
		CacheManager.locationAddress = null;
		// This button lists the located city's hospitals. With locationAddress cleared just above,
		// 加载更多 brings no rows.
		find.findViewById(R.id.btn66_search_hospital_clear).performClick();
		AppTestSupport.click(find, "加载更多");
		AppTestSupport.waitFor(() -> find.loadingLayout.getVisibility() == View.GONE);
		assertEquals(0, find.resultItems.size());
	}

	@Test
	public void provinceAndCityNarrowTheHospitalsAndAHospitalLeadsToItsDepartmentsAndDoctors() {
		HospitalIndex search = AppTestSupport.tap(AppTestSupport.startIndex(), "医院搜索");
		// Provinces come first; a province click lists its cities, and a city click lists its
		// hospitals.
		waitForLabels(search, labels -> labels.containsAll(Arrays.asList("北京", "江苏", "上海", "广东")));
		AppTestSupport.click(search, "北京");
		waitForLabels(search, labels -> labels.contains("北京市"));
		AppTestSupport.click(search, "北京市");
		AppTestSupport.waitFor(() -> search.resultItems.size() == 2);
		assertTrue(AppTestSupport.itemLabels(search).containsAll(Arrays.asList("北京协和医院", "北京大学第一医院")));

		HdfHospitalDetail hospital = AppTestSupport.tap(search, "北京协和医院");
		// The hospital screen shows its fields as label and value texts.
		assertTrue(AppTestSupport.texts(hospital).containsAll(Arrays.asList("医院名称", "北京协和医院", "地铁5号线东单站A口")));
		// the hospital's doctors and its department groups
		waitForLabels(hospital, labels -> labels.containsAll(Arrays.asList("王建国", "李秀兰", "内科")));
		// Clicking a department group expands its departments within the same list.
		AppTestSupport.click(hospital, "内科");
		waitForLabels(hospital, labels -> labels.containsAll(Arrays.asList("呼吸内科", "神经内科")));

		KsDetail department = AppTestSupport.tap(hospital, "呼吸内科");
		// its own doctors only: not those of department ks10 when this one is ks1
		AppTestSupport.waitFor(() -> names(department.itemList).equals(Arrays.asList("王建国")));
		DaifuDetail doctor = AppTestSupport.tap(department, "王建国");
		assertTrue(AppTestSupport.texts(doctor).containsAll(Arrays.asList("王建国", "呼吸内科", "主任医师", "感冒、慢性支气管炎、哮喘")));
		// the star keeps the doctor among the favourites, a second tap takes him out again
		View star = doctor.findViewById(R.id.daifu_detail_back);
		// The star is the view with id daifu_detail_back. Each click flips whether ys1 is among
		// the favourites.
		star.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(doctor.controller.exists("ys1"));
		star.performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(doctor.controller.exists("ys1"));
		// the toggle shows the hidden footer with the share buttons
		assertEquals(View.GONE, doctor.findViewById(R.id.daifu_detail_footer).getVisibility());
		// daifu_detail_toggle shows the footer that starts out GONE.
		doctor.findViewById(R.id.daifu_detail_toggle).performClick();
		assertEquals(View.VISIBLE, doctor.findViewById(R.id.daifu_detail_footer).getVisibility());
	}

	@Test
	public void aDepartmentOpensItsHubOfDiseasesDoctorsAndHospitalsWhichAProvinceFilters() {
		HospitalIndex search = AppTestSupport.tap(AppTestSupport.startIndex(), "医院搜索");
		// Tab 2 lists departments by group; 内科 expands to its departments.
		search.getTabHost().setCurrentTab(2);
		waitForLabels(search, labels -> labels.contains("外科"));
		AppTestSupport.click(search, "内科");
		waitForLabels(search, labels -> labels.contains("呼吸内科"));
		KsIndex hub = AppTestSupport.tap(search, "呼吸内科");
		// The hub is ready only when its labels and all three hospital rows are in.
		waitForLabels(hub, labels -> labels.containsAll(Arrays.asList("呼吸道感染", "王建国", "张伟"))
				&& hub.hospitalItems.size() == 3);
		// Hospital rows keep the "医院：" prefix inside the map value.
		assertEquals("医院：广州市第一人民医院", ((Map<?, ?>) hub.hospitalItems.get(2)).get("hospital"));
		// each page's province list comes with its first page; a province narrows that page
		assertEquals(Arrays.asList("全国", "北京"), hub.provinceItems.subList(0, 2));
		// Index 0 is 全国, so selecting 1 picks 北京. The spinner is found through its listener class,
		// because the hub's pages live inside viewPager.
		hub.findViewById(R.id.tab_label_3).performClick();
		spinner(hub.viewPager, ProvinceSelectedListener.class).setSelection(1);
		// Picking a province cuts the hospitals to two and fills districtItems with 全部 and that
		// province's city.
		AppTestSupport.waitFor(() -> hub.hospitalItems.size() == 2 && hub.districtItems.equals(Arrays.asList("全部", "北京市")));
		assertEquals("医院：北京大学第一医院", ((Map<?, ?>) hub.hospitalItems.get(1)).get("hospital"));

		assertEquals(Arrays.asList("全国", "北京"), hub.cityItems.subList(0, 2));
		hub.findViewById(R.id.tab_label_2).performClick();
		// The doctors page has its own spinner, recognised by a different listener class,
		// ProvinceSelectListener.
		spinner(hub.viewPager, ProvinceSelectListener.class).setSelection(1);
		AppTestSupport.waitFor(() -> hub.departmentItems.equals(Arrays.asList("全部", "北京市")) && hub.recommendItems.size() == 2);
		// A province choice asks for city=全部 with type=province, starting at 0.
		assertTrue(BackendServer.requests.contains("GET /doctor/region?ks=呼吸内科&province=北京&city=全部&type=province&start=0"));
	}

	@Test
	public void findDoctorByProvinceAndCityListsOnlyThatCitysDoctors() {
		// located by 周边查询 in 常州, the place the geocoder names there
		Address changzhou = new Address(Locale.CHINA);
		// This address is what the shadowed geocoder returns for these coordinates, naming 常州市 as
		// the locality.
		changzhou.setLatitude(31.7786);
		changzhou.setLongitude(119.9530);
		changzhou.setAdminArea("江苏省");
		changzhou.setLocality("常州市");
		AppShadows.Places.places.add(changzhou);
		AroundHospitalTest.locate(31.7786, 119.9530);
		Index index = AppTestSupport.startIndex();
		AroundHospital around = AppTestSupport.tap(index, "周边查询");
		// The nearby drugstores only appear after a location has been resolved.
		AppTestSupport.waitFor(() -> AroundHospitalTest.names(around, R.id.drugstore_list).contains("常州老百姓大药房"));
		DoctorSearchActivity find = AppTestSupport.tap(index, "查找大夫");
		// the button beside the search shows the located city's hospitals, 加载更多 loads them
		find.findViewById(R.id.btn66_search_hospital_clear).performClick();
		// 加载更多 loads the located city's hospitals into the list.
		AppTestSupport.click(find, "加载更多");
		waitForLabels(find, labels -> labels.contains("常州市第一人民医院"));

		waitForLabels(find, labels -> labels.contains("北京"));
		AppTestSupport.click(find, "北京");
		waitForLabels(find, labels -> labels.contains("北京市"));
		// each province once (the city query ran after every province query)
		assertEquals(4, find.firstGroups.size());
		// Clearing the log makes the count below cover only the opened region list.
		BackendServer.requests.clear();
		RegionDoctorListActivity doctors = AppTestSupport.tap(find, "北京市");
		// settled once the province spinner has reported its first choice and the city spinner listens
		AppTestSupport.waitFor(() -> doctors.citySpinner.getOnItemSelectedListener() != null);
		assertEquals(Arrays.asList("王建国", "李秀兰", "张伟"), names(doctors.doctorList));
		// one load for the list: a second one would append its rows again
		assertEquals(1, BackendServer.requests.stream().filter(request -> request.startsWith("GET /doctor/region?ks=&province=北京")).count());
		// The doctors screen also lists the province and city choices among its labels.
		assertTrue(AppTestSupport.itemLabels(doctors).containsAll(Arrays.asList("王建国", "全国", "北京", "江苏", "北京市")));
	}

	@Test
	public void findDoctorByKeywordListsTheMatchingDoctors() {
		DoctorSearchActivity find = AppTestSupport.tap(AppTestSupport.startIndex(), "查找大夫");
		find.searchInput.setText("呼吸");
		// A keyword search goes straight to the region doctor list, keeping only matching doctors.
		find.findViewById(R.id.searchicon).performClick();
		RegionDoctorListActivity doctors = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> names(doctors.doctorList).equals(Arrays.asList("王建国", "张伟")));
		assertTrue(AppTestSupport.texts(doctors).contains("职称：主治医师"));
	}

	@Test
	public void aDiseaseLeadsToItsDetailAndTheDoctorsWhoTreatIt() {
		DoctorSearchActivity find = AppTestSupport.tap(AppTestSupport.startIndex(), "查找大夫");
		// Tab 0 holds the department groups used to reach the diseases.
		find.getTabHost().setCurrentTab(0);
		waitForLabels(find, labels -> labels.contains("外科"));
		AppTestSupport.click(find, "内科");
		waitForLabels(find, labels -> labels.contains("呼吸内科"));
		DiseaseIndex diseases = AppTestSupport.tap(find, "呼吸内科");
		waitForLabels(diseases, labels -> labels.contains("呼吸道感染"));
		AppTestSupport.click(diseases, "呼吸道感染");
		waitForLabels(diseases, labels -> labels.containsAll(Arrays.asList("感冒", "支气管炎")));

		DiseaseDetail disease = AppTestSupport.tap(diseases, "感冒");
		WebView page = (WebView) disease.findViewById(R.id.wv_disease);
		// The disease text is a web page addressed by the disease's id.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/disease?id=jb1"));
		// The doctors who treat the disease load beside the page.
		AppTestSupport.waitFor(() -> names(disease.doctors).equals(Arrays.asList("王建国")));
		DaifuDetail doctor = AppTestSupport.tap(disease, "王建国");
		assertTrue(AppTestSupport.texts(doctor).contains("北京市东城区帅府园1号"));
	}

	@Test
	public void theHotlineScreenDialsTheNumberItShows() {
		DoctorConsult consult = AppTestSupport.tap(AppTestSupport.startIndex(), "药师咨询");
		assertTrue(AppTestSupport.texts(consult).contains("咨询热线：010-00000000"));
		// The call button starts ACTION_CALL with a tel: URI of the number shown.
		consult.findViewById(R.id.drug_call).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:010-00000000", dial.getDataString());
	}

	/** Waits until the labels of the activity's lists meet the condition; a failure names the labels shown. */
	private static void waitForLabels(Activity activity, Predicate<List<String>> condition) {
		// Rethrows a timeout with the labels then shown, keeping the original error as its cause.
		try {
			AppTestSupport.waitFor(() -> condition.test(AppTestSupport.itemLabels(activity)));
		} catch (AssertionError e) {
			throw new AssertionError("labels shown: " + AppTestSupport.itemLabels(activity), e);
		}
	}

	/**
	 * Maps each row to its "name" value, in order. Rows are expected to be maps.
	 */
	private static List<Object> names(List<?> rows) {
		List<Object> names = new ArrayList<Object>();
		for (Object row : rows) {
			names.add(((Map<?, ?>) row).get("name"));
		}
		return names;
	}

	private static void tapFooter(ListView list) {
		// The footer is the adapter's last position. With ten rows plus the footer it is 10, and
		// that number also serves as the click's id.
		int footer = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
	}

	/** The spinner under root whose selection listener is of the given class. */
	private static Spinner spinner(View root, Class<?> listener) {
		// A depth-first search in child order that returns the first match, or null when nothing
		// under root matches.
		if (root instanceof Spinner && listener.isInstance(((Spinner) root).getOnItemSelectedListener())) {
			return (Spinner) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			Spinner found = spinner(((ViewGroup) root).getChildAt(i), listener);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
