/*
 * A Robolectric test for the health record, which sits behind sign-in. Opening it signed out
 * closes it again and leads to the login screen. After logging in, the test edits a name, two
 * radio groups and two history tables, leaves the screen, reopens it and expects every change to
 * have been kept. The answer helper fills and confirms whichever input dialog was shown last. The
 * cell helper finds a table cell by its exact text, so rows can be edited or deleted by what they
 * show.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Health record (健康档案): behind sign-in; fields and the history tables are edited and kept. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

	@Test
	public void signedInUserEditsTheRecordAndSeesItAfterReopening() {
		Index index = AppTestSupport.startIndex();
		HealthProfile gate = AppTestSupport.tap(index, "健康档案");
		// Signed out, the record screen finishes straight away, and the next started screen is
		// UserLogin.
		assertTrue(gate.isFinishing());
		UserLogin login = AppTestSupport.follow();
		AccountTest.fill(login, R.id.userlogin_username, "test");
		AccountTest.fill(login, R.id.userlogin_password, "123456");
		login.findViewById(R.id.userlogin_login).performClick();
		// The login screen finishing marks a completed sign-in. Only after that does the record
		// open for real.
		AppTestSupport.waitFor(login::isFinishing);

		HealthProfile profile = AppTestSupport.tap(index, "健康档案");
		// The stored record loads after the screen opens, so the test waits for the name and both
		// history entries.
		AppTestSupport.waitFor(() -> AppTestSupport.texts(profile).containsAll(Arrays.asList("张三", "2015年 阑尾切除术", "2019年 高血压")));
		// Tapping the name opens an input dialog, which answer fills in.
		profile.findViewById(R.id.hp_name).performClick();
		answer("张 大山");
		((RadioGroup) profile.findViewById(R.id.hp_sex)).check(R.id.hp_male);
		((RadioGroup) profile.findViewById(R.id.hp_bloodtype)).check(R.id.hp_bloodtype_ab);
		// view_record_add_new2 adds an entry through the same kind of input dialog.
		profile.findViewById(R.id.view_record_add_new2).performClick();
		answer("2023年 胃炎");
		// Tapping an existing tableP cell edits it in place; the reopened record must show only
		// the new text.
		cell(profile.tableP, "2015年 阑尾切除术").performClick();
		answer("2016年阑尾切除术");
		// The delete button sits in the cell's row, so the search goes up to the parent.
		ViewGroup row = (ViewGroup) cell(profile.tableQ, "2019年 高血压").getParent();
		row.findViewById(R.id.button_delete).performClick();
		// After this button the reopened record is expected to lack 2019年 高血压.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
		// Leaving through ma_back must keep every edit, since the reopened screen checks them all.
		profile.findViewById(R.id.ma_back).performClick();

		HealthProfile reopened = AppTestSupport.tap(index, "健康档案");
		AppTestSupport.waitFor(() -> AppTestSupport.texts(reopened).containsAll(Arrays.asList("张 大山", "2023年 胃炎", "2016年阑尾切除术")));
		List<String> texts = AppTestSupport.texts(reopened);
		assertFalse(texts.contains("2019年 高血压"));
		assertFalse(texts.contains("2015年 阑尾切除术"));
		assertEquals(R.id.hp_male, ((RadioGroup) reopened.findViewById(R.id.hp_sex)).getCheckedRadioButtonId());
		assertEquals(R.id.hp_bloodtype_ab, ((RadioGroup) reopened.findViewById(R.id.hp_bloodtype)).getCheckedRadioButtonId());
	}

	/** Types the text into the input dialog on top and confirms it. */
	private static void answer(String text) {
		// The dialog shown last is the one just opened by the preceding click.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View view = shadowOf(dialog).getView();
		// The dialog's view is either the EditText itself or a group whose first child is that
		// EditText.
		EditText input = view instanceof EditText ? (EditText) view : (EditText) ((ViewGroup) view).getChildAt(0);
		input.setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waiting for dismissal lets the confirm's work finish before the next step.
		AppTestSupport.waitFor(() -> !dialog.isShowing());
	}

	/**
	 * Scans rows, then the cells of each row, and returns the first TextView whose text matches
	 * exactly. A missing text fails the test with that text.
	 */
	private static View cell(ViewGroup table, String text) {
		for (int i = 0; i < table.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getChildAt(j) instanceof TextView && text.equals(((TextView) row.getChildAt(j)).getText().toString())) {
					return row.getChildAt(j);
				}
			}
		}
		throw new AssertionError("no row " + text);
	}
}
