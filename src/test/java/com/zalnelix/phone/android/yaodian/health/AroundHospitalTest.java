package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AroundHospitalTest {
	/**
	 * 4 km east of 同仁堂药店王府井店: it and 北京协和医院 (its doctors 王建国, 李秀兰) lie within 5 km,
	 * 金象大药房西单店 and 北京大学第一医院 (张伟) within 10 km, the 常州 places far beyond.
	 */
	static void locate() {
		locate(39.9151, 116.4570);
	}

	/** A network fix at the spot. */
	static void locate(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(50);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
	}

	/** Home screen, a location fix, 周边查询: the pharmacy tab once its first page has come. */
	static AroundHospital open() {
		Index index = AppTestSupport.startIndex();
		locate();
		AroundHospital around = AppTestSupport.tap(index, "周边查询");
		AppTestSupport.waitFor(() -> !names(around, R.id.drugstore_list).isEmpty());
		return around;
	}

	/** The names the list shows, in its order. */
	static List<String> names(AroundHospital around, int listId) {
		AdapterView<?> list = (AdapterView<?>) around.findViewById(listId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Map) {
				names.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get("name"));
			}
		}
		return names;
	}

	private static void waitForNames(AroundHospital around, int listId, String... expected) {
		AppTestSupport.waitFor(() -> names(around, listId).equals(Arrays.asList(expected)));
	}

	/** The data the started screen was given, once it is the given screen. */
	private static Map<?, ?> started(Class<?> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return (Map<?, ?>) intent.getSerializableExtra("data");
	}

	/** Picks a range in the dialog the range button opens: 0 is 5 km, 1 is 10 km. */
	static void pickRange(AroundHospital around, int which) {
		around.findViewById(R.id.map_range_button).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
	}

	@Test
	public void eachTabListsWhatLiesWithinTheRangeNearestFirst() {
		AroundHospital around = open();
		assertEquals(Arrays.asList("同仁堂药店王府井店"), names(around, R.id.drugstore_list));
		assertTrue(AppTestSupport.texts(around).contains("周边药店"));

		pickRange(around, 1);
		waitForNames(around, R.id.drugstore_list, "同仁堂药店王府井店", "金象大药房西单店");
		assertTrue(AppTestSupport.texts(around).contains("10公里"));

		around.getTabWidget().getChildTabViewAt(1).performClick();
		waitForNames(around, R.id.hospital_list, "北京协和医院", "北京大学第一医院");
		// the fix is sent with all its digits
		assertTrue(server.BackendServer.requests.stream().anyMatch(r -> r.startsWith("GET /hospital/near?lat=39.9151&lng=116.457&")));
		AppTestSupport.click(around, "北京协和医院");
		assertEquals("yy1", started(HdfHospitalDetail.class).get("id"));

		around.getTabWidget().getChildTabViewAt(2).performClick();
		waitForNames(around, R.id.doctor_list, "王建国", "李秀兰", "张伟");
		AppTestSupport.click(around, "王建国");
		Map<?, ?> doctor = started(DaifuDetail.class);
		assertEquals("主任医师", doctor.get("zhicheng"));
		// the id the favourite star keeps and removes the doctor by
		assertEquals("ys1", doctor.get("id"));

		// the keyword narrows the doctors
		((AutoCompleteTextView) around.findViewById(R.id.common_search_input)).setText("呼吸");
		around.findViewById(R.id.common_search_button).performClick();
		waitForNames(around, R.id.doctor_list, "王建国", "张伟");
	}

	@Test
	public void mapModeShowsTheMarkersAndStepsThroughThem() {
		AroundHospital around = open();
		pickRange(around, 1);
		waitForNames(around, R.id.drugstore_list, "同仁堂药店王府井店", "金象大药房西单店");

		around.findViewById(R.id.location_refresh_button).performClick();
		AroundMapMode map = AppTestSupport.follow();
		assertEquals(2, map.poiOverlay.size());
		// the map knows the last fix at once: paging past its markers searches around it
		assertEquals(39.9151, map.currentLocation.getLatitude(), 0.0001);
		assertTrue(AppTestSupport.texts(map).contains("同仁堂药店王府井店"));

		map.findViewById(R.id.map_next_button).performClick();
		assertTrue(AppTestSupport.texts(map).contains("金象大药房西单店"));
		assertFalse(AppTestSupport.texts(map).contains("同仁堂药店王府井店"));

		// the last one, and the two came in one short page: nothing more to load
		map.findViewById(R.id.map_next_button).performClick();
		assertEquals("已显示全部结果", ShadowToast.getTextOfLatestToast());

		map.findViewById(R.id.map_prev_button).performClick();
		assertTrue(AppTestSupport.texts(map).contains("同仁堂药店王府井店"));

		map.findViewById(R.id.bubble_layout).performClick();
		PharmacyDetail detail = AppTestSupport.follow();
		assertEquals("1", detail.pharmacyData.get("id"));
	}

	@Test
	public void withoutALocationNothingLoadsAndTheMapWaits() {
		AroundHospital around = AppTestSupport.tap(AppTestSupport.startIndex(), "周边查询");
		AppTestSupport.waitFor(() -> "无法获取您的位置".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(names(around, R.id.drugstore_list).isEmpty());

		around.findViewById(R.id.location_refresh_button).performClick();
		assertEquals("请耐心等待定位...", ShadowToast.getTextOfLatestToast());
	}
}
