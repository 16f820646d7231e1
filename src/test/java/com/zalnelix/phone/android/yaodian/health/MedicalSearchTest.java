/*
 * Exercises 药品搜索, which the field initialiser opens from Index. Keyword searches open
 * SearchResult, which pages ten rows at a time behind a load-more footer. A result opens
 * CouponDetail with its review rows, and a review posted through PublicMedicalComment shows once
 * the detail is told to refresh. The tests also cover categories and the typed-barcode path. The
 * helpers wait on list labels, since lists fill asynchronously.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 药品搜索: keyword, category and typed barcode searches, drug detail and its reviews. */
@RunWith(RobolectricTestRunner.class)
public class MedicalSearchTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts its own Index and
	 * search screen.
	 */
	private final MedicalSearch search = AppTestSupport.tap(AppTestSupport.startIndex(), "药品搜索");

	private void searchFor(String keyword) {
		((TextView) search.findViewById(R.id.input)).setText(keyword);
		search.findViewById(R.id.btnSearch).performClick();
	}

	/** Waits until the screen's lists hold the label, then returns all their labels. */
	static List<String> labelsOnceShown(Activity activity, String label) {
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(activity).contains(label));
		return AppTestSupport.itemLabels(activity);
	}

	/** Waits until a row of the screen's lists shows all the texts. */
	private static void waitForRow(Activity activity, String... texts) {
		// A row matches only if one label contains every text, so texts split across rows do not
		// count.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(activity).stream().anyMatch(row -> Arrays.stream(texts).allMatch(row::contains)));
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void keywordListsItsDrugsPagesOnAndADetailShowsReviewsThatCanBeAdded() {
		searchFor("维生素");
		SearchResult result = AppTestSupport.follow();
		// ten a page, then the footer
		assertEquals("加载更多", labelsOnceShown(result, "加载更多").get(10));
		AppTestSupport.click(result, "加载更多");
		assertEquals(12, labelsOnceShown(result, "复合维生素B片").size());

		searchFor("阿莫西林");
		SearchResult hit = AppTestSupport.follow();
		labelsOnceShown(hit, "阿莫西林胶囊");
		CouponDetail detail = AppTestSupport.tap(hit, "阿莫西林胶囊");
		assertTrue(AppTestSupport.texts(detail).contains("阿莫西林胶囊"));
		waitForRow(detail, "北京网友", "吃了三天喉咙就不疼了。");

		// a drug without reviews takes its first one
		searchFor("奥美拉唑");
		SearchResult other = AppTestSupport.follow();
		labelsOnceShown(other, "奥美拉唑肠溶胶囊");
		detail = AppTestSupport.tap(other, "奥美拉唑肠溶胶囊");
		detail.findViewById(R.id.iv_pharmacy_more).performClick();
		PublicMedicalComment form = AppTestSupport.follow();
		((RatingBar) form.findViewById(R.id.ratingBar)).setRating(3.5f);
		type(form, R.id.edtscorewriter, "11.00");
		type(form, R.id.edtVote, "支气管炎");
		type(form, R.id.edtapprovename, "益丰大药房");
		type(form, R.id.edtapprovereason, "两天见效，没有不良反应。");
		form.findViewById(R.id.btn_comment).performClick();
		AppTestSupport.waitFor(form::isFinishing);
		assertEquals("药品评论发表成功", ShadowToast.getTextOfLatestToast());
		// three and a half stars are sent as 7 out of 10
		assertTrue(server.BackendServer.requests.stream().anyMatch(r -> r.startsWith("GET /dreview/add?") && r.contains("&rating=7&")));
		// Robolectric does not pass results between activities by itself, so the detail's result
		// callback is called with the refresh code and the form's own result code.
		shadowOf(detail).callOnActivityResult(CouponDetail.REQUEST_REFRESH, shadowOf(form).getResultCode(), null);
		// The new row joins the typed fields, 北京, and the typed price 11.00 shown as ￥11.00.
		waitForRow(detail, "两天见效，没有不良反应。", "支气管炎", "益丰大药房", "北京", "￥11.00");
	}

	@Test
	public void categoryListsItsDrugs() {
		labelsOnceShown(search, "感冒用药");
		SearchResult result = AppTestSupport.tap(search, "感冒用药");
		assertTrue(labelsOnceShown(result, "感冒清热颗粒").contains("阿莫西林胶囊"));
	}

	@Test
	public void emptyKeywordOrBarcodeIsRefusedAndATypedBarcodeSearchesItsDrug() {
		searchFor("  ");
		assertNull(AppTestSupport.follow(500));

		// The empty code is refused by a toast. The two non-empty codes are expected to give one
		// not-found toast and one result screen, all checked after the loop.
		for (String code : new String[] { "", "1234567890128", "6901234567892" }) {
			search.findViewById(R.id.camera).performClick();
			search.popupWindow.getContentView().findViewById(R.id.medical_search_input_code).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(code);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		// showedToast looks at every toast shown, not only the latest, so the two checks do not
		// depend on order.
		AppTestSupport.waitFor(() -> ShadowToast.showedToast("输入的条形码不能为空！，请重新输入。"));
		AppTestSupport.waitFor(() -> ShadowToast.showedToast("搜索不到该条码的相关药品"));
		SearchResult result = AppTestSupport.follow();
		assertEquals("阿莫西林胶囊", labelsOnceShown(result, "阿莫西林胶囊").get(0));
	}
}
