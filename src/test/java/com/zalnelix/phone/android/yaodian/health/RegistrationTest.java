/*
 * Drives the outpatient booking screen, opened from the home grid under Robolectric. open waits
 * for the department and doctor lists that the server fills in, and fill writes one value into
 * each field of FIELDS in order. Each test then submits, searches or resets the form and checks
 * toasts, views and the backend's request log. The first test relies on its own submitted booking
 * being found by the later look-ups, so its steps must keep that order. The second test counts
 * booking requests before and after, to show that a refused submit never reaches the server.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;

import server.BackendServer;

/** Outpatient booking (门诊挂号): department and doctor spinners, submit, look-up, reset, required fields. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * These are the input ids in the order fill assigns its values, and the reset check walks the
	 * same list. A caller must pass at least eight values, or fill fails with
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] FIELDS = { R.id.hzName, R.id.age, R.id.idCard, R.id.insuranceNumber, R.id.phone, R.id.address, R.id.rwsj, R.id.content };

	/** The booking form, its department and doctor spinners filled from the server. */
	private static Registration open() {
		Registration registration = AppTestSupport.tap(AppTestSupport.startIndex(), "门诊挂号");
		// Waits until there are four departments and the doctor list holds a known entry, so every
		// test starts from a loaded form.
		AppTestSupport.waitFor(() -> registration.departments.size() == 4 && registration.doctors.contains("王建国"));
		return registration;
	}

	/**
	 * Value i goes into field i. Values past the length of FIELDS are ignored.
	 */
	private static void fill(Registration registration, String... values) {
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) registration.findViewById(FIELDS[i])).setText(values[i]);
		}
	}

	@Test
	public void aBookingForTheChosenDoctorIsFoundByPhoneOrIdCard() {
		Registration registration = open();
		assertTrue(registration.departments.containsAll(Arrays.asList("呼吸内科", "神经内科", "骨科", "心血管内科")));
		// choosing a department loads its doctors
		((Spinner) registration.findViewById(R.id.departmentSpinner)).setSelection(registration.departments.indexOf("骨科"));
		// The doctor list must equal a one-element list, so the wait also proves that the earlier
		// doctors were replaced and not added to.
		AppTestSupport.waitFor(() -> registration.doctors.equals(Arrays.asList("陈明")));
		fill(registration, "林 浩", "35", "110101198901011234", "YB20240501", "13800138000", "北京市朝阳区", "2024-05-06", "膝盖疼痛");
		registration.findViewById(R.id.submitBtn).performClick();
		AppTestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

		// Tab 1 is the look-up tab. Tab 2, used below, is the notice.
		registration.getTabHost().setCurrentTab(1);
		// Both the phone number and the id-card number entered above must find the same booking
		// row.
		for (String key : new String[] { "13800138000", "110101198901011234" }) {
			registration.nameInput.setText(key);
			registration.findViewById(R.id.nameInputBtn).performClick();
			// the search shows its progress panel until its answer is shown
			AppTestSupport.waitFor(() -> registration.contentLayout.getVisibility() == View.GONE);
			// The expected row holds a time slot that the form never entered, so the text must
			// come from the stored booking.
			assertTrue(AppTestSupport.texts(registration).contains("骨科 陈明 2024-05-06 8:00-9:00"));
		}
		// A number that was never booked must end in the empty-result message and not in a stale
		// row.
		registration.nameInput.setText("13900000000");
		registration.findViewById(R.id.nameInputBtn).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.texts(registration).contains("没有找到相关结果"));

		// the third tab shows the booking notice page of the server
		registration.getTabHost().setCurrentTab(2);
		assertEquals("挂号流程", registration.titleView.getText().toString());
		WebView notice = (WebView) registration.findViewById(R.id.registration_org_browser);
		// The notice must load from under the image_portal_host resource. Fetching that address
		// directly must return the notice text.
		assertTrue(shadowOf(notice).getLastLoadedUrl().startsWith(registration.getString(R.string.image_portal_host)));
		assertTrue(HttpUtil.get(shadowOf(notice).getLastLoadedUrl()).contains("预约挂号须知"));
	}

	@Test
	public void anEmptyFieldIsRefusedAndResetClearsTheForm() {
		Registration registration = open();
		// Counts the booking requests sent so far, so the check at the end compares only what this
		// test adds.
		long bookings = BackendServer.requests.stream().filter(request -> request.contains("/booking/add")).count();
		// The phone field holds only a space, and it is refused as empty, which shows that
		// whitespace is not accepted as a value.
		fill(registration, "赵敏", "35", "110101198901011234", "YB20240501", " ", "北京市朝阳区", "2024-05-06", "膝盖疼痛");
		registration.findViewById(R.id.submitBtn).performClick();
		assertEquals("电话号不能为空", ShadowToast.getTextOfLatestToast());
		registration.findViewById(R.id.clearBtn).performClick();
		for (int id : FIELDS) {
			assertEquals("", ((EditText) registration.findViewById(id)).getText().toString());
		}
		// After the reset every field is empty, and the name field, the first in form order, is
		// the one reported.
		registration.findViewById(R.id.submitBtn).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// A wait whose condition already holds is placed here so that any request queued by the
		// two refused submits has a turn before the count is compared.
		AppTestSupport.waitFor(() -> true);
		assertEquals(bookings, BackendServer.requests.stream().filter(request -> request.contains("/booking/add")).count());
	}
}
