/*
 * Checks how a list row gets its picture. With a signed-in user, Index starts
 * ZalnelixYaodianService, and the test runs that service itself. It then walks from Index through
 * 药品商城 and its third tab to 待评价商品. It waits until the first item's row image holds a bitmap whose
 * corner pixel is the one expected for that item's image path, and confirms the backend saw a GET
 * for that path.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** List pictures: a list screen asks ZalnelixYaodianService (started by Index) by broadcast, its receiver puts them in the rows. */
@RunWith(RobolectricTestRunner.class)
public class ListPictureTest {

	@Test
	public void goodsAwaitingReviewGetTheirPicturesThroughTheService() {
		// commit() writes the signed-in user (id 1, name test) at once, so it is in place before
		// Index starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("login_userid", "1").putString("login_username", "test").commit();
		Index index = AppTestSupport.startIndex();
		Intent start = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			// Keeps the last started intent aimed at the service and skips intents without a
			// component; start stays null if none matches.
			start = intent.getComponent() != null && intent.getComponent().getClassName().equals(ZalnelixYaodianService.class.getName()) ? intent : start;
		}
		assertNotNull("Index starts the service", start);
		// Robolectric only records startService calls, so the service is built from that intent
		// and its create and start-command steps are run here.
		Robolectric.buildService(ZalnelixYaodianService.class, start).create().startCommand(0, 1);

		BuyMedicine shop = AppTestSupport.tap(index, "药品商城");
		shop.getTabWidget().getChildTabViewAt(2).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(shop).contains("待评价商品"));
		ToCommentItemList goods = AppTestSupport.tap(shop, "待评价商品");
		AppTestSupport.waitFor(() -> goods.isLoaded && goods.items.size() > 0);
		HashMap item = (HashMap) goods.items.get(0);
		// Only the path is kept, so it can be matched against the request line and hashed for the
		// expected pixel.
		String path = Uri.parse((String) item.get("goods_image")).getPath();
		AppTestSupport.waitFor(() -> {
			ImageView icon = (ImageView) goods.listView.findViewWithTag(item.get("rec_id"));
			// The OR forces full alpha: a path hash of 0x12345678 gives an expected pixel of
			// 0xFF345678.
			return icon != null && icon.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) == (0xff000000 | path.hashCode());
		});
		assertTrue(BackendServer.requests.stream().anyMatch(r -> r.startsWith("GET " + path)));
	}
}
