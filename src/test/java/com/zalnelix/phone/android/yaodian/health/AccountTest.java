/*
 * Runs account flows through Index's favorite_btn, which opens UserLogin when signed out and
 * UserManage when signed in, with BackendServer answering. The first test registers, signs out
 * through a confirm dialog, fails a login with a wrong password and then succeeds. The second
 * registers a name the backend already holds. Signed-in state is read from the default
 * SharedPreferences key login_userid, where empty means signed out.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Accounts from the home drawer: register, sign out in the account centre, sign in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void newUserRegistersSignsOutAndSignsInAgainAfterAWrongPassword() {
		Index index = AppTestSupport.startIndex();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(index);
		index.findViewById(R.id.favorite_btn).performClick();
		UserLogin login = AppTestSupport.follow();
		login.findViewById(R.id.userlogin_register).performClick();
		UserRegister register = AppTestSupport.follow();
		fill(register, R.id.userregister_username, "王小明");
		fill(register, R.id.userregister_password, "pw 2024");
		fill(register, R.id.userregister_confirmation, "pw 2024");
		register.findViewById(R.id.userregister_register).performClick();
		// Registration answers in the background, so the main looper is idled until the register
		// screen finishes itself.
		AppTestSupport.waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The id stored on registering is kept to compare with the one the later sign-in stores.
		String uid = prefs.getString("login_userid", "");
		assertFalse(uid.isEmpty());

		// signed in, the drawer button opens the account centre, where the user signs out
		index.findViewById(R.id.favorite_btn).performClick();
		UserManage manage = AppTestSupport.follow();
		assertEquals("王小明", ((TextView) manage.findViewById(R.id.my_username)).getText().toString());
		manage.findViewById(R.id.logout_layout).performClick();
		// The logout entry asks for confirmation in an AlertDialog, and its positive button
		// confirms.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> prefs.getString("login_userid", "").isEmpty());

		index.findViewById(R.id.favorite_btn).performClick();
		UserLogin again = AppTestSupport.follow();
		fill(again, R.id.userlogin_username, "王小明");
		fill(again, R.id.userlogin_password, "wrong");
		again.findViewById(R.id.userlogin_login).performClick();
		AppTestSupport.waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login keeps the screen open, so the user retries in place with the same fields.
		assertFalse(again.isFinishing());
		fill(again, R.id.userlogin_password, "pw 2024");
		again.findViewById(R.id.userlogin_login).performClick();
		AppTestSupport.waitFor(again::isFinishing);
		// Signing in again must restore the id registration gave and record the name as
		// last_login_username.
		assertEquals(uid, prefs.getString("login_userid", ""));
		assertEquals("王小明", prefs.getString("last_login_username", ""));
		// registering and signing in send the password in the request body, never in the URL
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.startsWith("POST /user/register ") && r.contains("password=pw 2024")));
		// Each logged request starts "METHOD path", so split(" ")[1] is the path with its query,
		// and none may contain "password".
		assertTrue(BackendServer.requests.stream().noneMatch(r -> r.split(" ")[1].contains("password")));
	}

	@Test
	public void aTakenNameIsRefusedWithTheCodesMessageAndLeavesTheUserSignedOut() {
		Index index = AppTestSupport.startIndex();
		index.findViewById(R.id.favorite_btn).performClick();
		UserLogin login = AppTestSupport.follow();
		login.findViewById(R.id.userlogin_register).performClick();
		UserRegister register = AppTestSupport.follow();
		// "test" is already taken on the backend, so registering it is refused.
		fill(register, R.id.userregister_username, "test");
		fill(register, R.id.userregister_password, "abc");
		fill(register, R.id.userregister_confirmation, "abc");
		register.findViewById(R.id.userregister_register).performClick();
		AppTestSupport.waitFor(() -> "用户名已经存在，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		// Nothing is stored on refusal, so login_userid stays empty and the user stays signed out.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(index).getString("login_userid", ""));
	}

	/**
	 * Sets the text directly on the field, without key events.
	 */
	static void fill(android.app.Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
