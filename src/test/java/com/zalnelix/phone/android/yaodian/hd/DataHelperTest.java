package com.zalnelix.phone.android.yaodian.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalnelix.phone.android.yaodian.hd.bean.MedicinalInfo;
import com.zalnelix.phone.android.yaodian.health.AppManager;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.DrugApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The reply rules the jobs rest on, through the data layer against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
	private final DrugApi api = DrugApi.getInstance(RuntimeEnvironment.getApplication());

	@Before
	public void startBackend() {
		AppTestSupport.startBackend();
	}

	@Test
	public void noresultAndAnEmptyBodyGiveNoRows() {
		// a drug without reviews: "noresult" becomes no text, while reviews come as their JSON text
		assertEquals("", api.getComments("nopic"));
		assertTrue(api.getComments("amoxicillin").contains("吃了三天喉咙就不疼了"));
		// "noresult" in place of the doctors: none come back, the provinces beside them are still read
		ArrayList provinces = new ArrayList();
		assertNull(api.loadDoctorsByArea("province", "无此科室", "全国", "全部", 0, provinces, new ArrayList()));
		assertTrue(provinces.contains("北京"));
		// a 200 answer without a body
		assertNull(api.getRawResponse("无此类"));
	}

	@Test
	public void theOffsetReachesTheServerAndTheRowsFromThereComeBack() {
		ArrayList first = api.searchMedicines("北京", 0, "", "维生素类", 1, "");
		ArrayList rest = api.searchMedicines("北京", 10, "", "维生素类", 1, "");
		assertTrue(BackendServer.requests.contains("GET /drug/list?m_usagetype_1=维生素类&start=10"));
		assertEquals(10, first.size());
		assertEquals("维生素A软胶囊", ((MedicinalInfo) first.get(0)).name);
		assertEquals(1, rest.size());
		assertEquals("复合维生素B片", ((MedicinalInfo) rest.get(0)).name);
		// past the end the server says "noresult"; 1000 is sent as it is, not grouped as "1,000"
		assertNull(api.getHospitals("医院", 1000, "search"));
		assertTrue(BackendServer.requests.contains("GET /hospital/list?q=医院&start=1000"));
	}

	@Test
	public void aDetailIsFoundUnderCode101AsNumberOrTextWithDataAsObjectOrText() throws Exception {
		List<String> found = Arrays.asList("阿莫西林胶囊", "头痛", "麻黄");
		assertEquals(found, details("1"));
		assertEquals(Arrays.asList(null, null, null), details("999"));
		Map<String, Function<Map<String, String>, Object>> routes = routes();
		Function<Map<String, String>, Object> detail = routes.get("/detail");
		try {
			routes.put("/detail", p -> envelope((JsonObject) detail.apply(p), 101));
			assertEquals(found, details("1"));
			routes.put("/detail", p -> envelope((JsonObject) detail.apply(p), 102));
			assertEquals(Arrays.asList(null, null, null), details("1"));
		} finally {
			routes.put("/detail", detail);
		}
	}

	@Test
	public void answersAreReadFromDiskFirstAndAMissingAnswerIsNotKept() {
		AppManager.getInstance().getDiskCache().clear();
		String counts = "GET /yibao/counts?by=l1&cat=zy", classes = "GET /yibao/class?cat=zy&l1=解表药";
		int before = asked(counts);
		ArrayList levels = api.loadKeywordCounts("zy");
		assertEquals(before + 1, asked(counts));
		BackendServer.stop();
		try {
			// with the server unreachable the kept answer still comes, the others give nothing
			assertEquals(levels, api.loadKeywordCounts("zy"));
			assertNull(api.getChildCategories("zy", "解表药"));
			assertNull(api.getHospitals("医院", 0, "search"));
			assertNull(api.getProductDetail("101"));
		} finally {
			// started again from its seed
			AppTestSupport.startBackend();
		}
		before = asked(classes);
		assertEquals("辛温解表药", ((Map) api.getChildCategories("zy", "解表药").get(0)).get("name"));
		assertEquals(before + 1, asked(classes));
	}

	/** A drug (DrugApi), a symptom (DataHelper) and an insurance drug by id, each by its name or null. */
	private List<Object> details(String id) {
		List<Object> names = new ArrayList<Object>();
		for (Object[] d : new Object[][] { { api.findFavorite("yaoping", id), "name" }, { api.findFavorite("zhengzhuang", id), "zz_name" },
				{ api.getDetail(id, "zy"), "index_14_nameCN" } })
			names.add(d[0] == null ? null : ((HashMap) d[0]).get(d[1]));
		return names;
	}

	/** The stand-in's answer with its code as a number and its data as a JSON string. */
	private static JsonObject envelope(JsonObject answer, int code) {
		answer.addProperty("code", code);
		answer.addProperty("data", answer.get("data").toString());
		return answer;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Function<Map<String, String>, Object>> routes() throws ReflectiveOperationException {
		Field routes = BackendServer.class.getDeclaredField("routes");
		routes.setAccessible(true);
		return (Map<String, Function<Map<String, String>, Object>>) routes.get(null);
	}

	private static int asked(String request) {
		synchronized (BackendServer.requests) {
			return (int) BackendServer.requests.stream().filter(request::equals).count();
		}
	}
}
