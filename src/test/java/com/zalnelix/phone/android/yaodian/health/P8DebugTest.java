package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class P8DebugTest {
	@Test
	public void edit() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("login_userid", "1").putString("login_username", "test").commit();
		AppTestSupport.startBackend();
		UserAddressEdit edit = Robolectric.buildActivity(UserAddressEdit.class, new Intent(RuntimeEnvironment.getApplication(), UserAddressEdit.class).putExtra("action", "add")).setup().get();
		try { AppTestSupport.waitFor(() -> !"".equals(edit.regionId)); } catch (Throwable t) { System.out.println("P8 timeout"); }
		System.out.println("P8 provinces=" + edit.provinces + " cities=" + edit.cities + " sel=" + edit.provinceSpinner.getSelectedItemPosition() + " w=" + edit.provinceSpinner.getWidth() + " req=" + BackendServer.requests + " lr=" + edit.provinceSpinner.isLayoutRequested() + " root=" + edit.getWindow().getDecorView().isLayoutRequested() + " attached=" + edit.provinceSpinner.isAttachedToWindow() + " cnt=" + edit.provinceSpinner.getCount() + " l=" + edit.provinceSpinner.getOnItemSelectedListener());
		edit.getWindow().getDecorView().measure(0,0); edit.getWindow().getDecorView().layout(0,0,480,800);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("P8 after cities=" + edit.cities + " req=" + BackendServer.requests);
	}
}
