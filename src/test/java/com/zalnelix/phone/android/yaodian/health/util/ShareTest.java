/*
 * Robolectric tests for sharing from detail screens. A herb detail and a hospital detail are each
 * shared, and UMSnsService.getLastText shows the composed text while a toast reports success. The
 * renren button instead opens UpdateStatus4KaixinActivity, where a face is inserted into the
 * status and sending with no bound account fails with a toast. openHospital reaches 北京协和医院 through
 * 医院搜索, so both tests start from the same detail screen.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.umeng.api.sns.UMSnsService;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share from the detail screens through ShareUtil and ShareCallback; share to Kaixin behind the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** 医院搜索 for 协和, then the hospital's detail. */
	private static Activity openHospital() {
		Activity search = AppTestSupport.tap(AppTestSupport.startIndex(), "医院搜索");
		((EditText) search.findViewById(R.id.title_search_input)).setText("协和");
		// The search icon starts the result activity, which follow() then picks up.
		search.findViewById(R.id.title_search_icon).performClick();
		Activity result = AppTestSupport.follow();
		// The hospital row appears only after the list has loaded, so the test waits before
		// tapping it.
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(result).contains("北京协和医院"));
		return AppTestSupport.tap(result, "北京协和医院");
	}

	@Test
	public void aHerbAndAHospitalAreSharedWithTheirTextAndTheCallbackTellsTheResult() {
		Activity herbs = AppTestSupport.tap(AppTestSupport.startIndex(), "中药药材");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(herbs).contains("补虚药"));
		AppTestSupport.click(herbs, "补虚药");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(herbs).contains("人参"));
		Activity herb = AppTestSupport.tap(herbs, "人参");
		herb.findViewById(R.id.weixin_share).performClick();
		assertTrue(UMSnsService.getLastText().startsWith("我在掌上药店看到药材：人参，详情：http://127.0.0.1:"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		Activity hospital = openHospital();
		hospital.findViewById(R.id.share_sina).performClick();
		assertTrue(UMSnsService.getLastText().startsWith("我在掌上药店找到医院：北京协和医院，详情：http://127.0.0.1:"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRenrenButtonOpensTheKaixinScreenWhoseSendAsksTheSignInService() {
		String shared = UMSnsService.getLastText();
		openHospital().findViewById(R.id.share_renren).performClick();
		UpdateStatus4KaixinActivity kaixin = AppTestSupport.follow();
		assertEquals(shared, UMSnsService.getLastText());
		assertTrue(AppTestSupport.texts(kaixin).contains("分享到开心网"));
		assertTrue(AppTestSupport.texts(kaixin).contains("当前账号：尚未绑定"));
		String status = kaixin.contentEdit.getText().toString();
		// The status box opens already filled with the hospital share text.
		assertTrue(status.startsWith("我在掌上药店找到医院：北京协和医院"));

		// the face button opens the grid, a face goes into the text at the cursor and the grid closes
		kaixin.findViewById(R.id.atom_sns_share_bottom_share).performClick();
		GridView faces = kaixin.shareGrid;
		assertEquals(View.VISIBLE, faces.getVisibility());
		// With the cursor at 0, the face goes in front of the text: one ImageSpan in the range 0
		// to 1, and the old status stays as the suffix.
		kaixin.contentEdit.setSelection(0);
		// The third face, at position 2, is clicked with id 2.
		faces.performItemClick(faces.getAdapter().getView(2, null, faces), 2, 2);
		assertEquals(1, kaixin.contentEdit.getText().getSpans(0, 1, ImageSpan.class).length);
		assertTrue(kaixin.contentEdit.getText().toString().endsWith(status));
		assertEquals(View.GONE, faces.getVisibility());

		// no account is bound: sending asks the sign-in service, which can't be had
		kaixin.findViewById(R.id.atom_sns_share_bottom_send).performClick();
		// The test waits until the latest toast is the sign-in failure message.
		AppTestSupport.waitFor(() -> "授权失败：开心网登录服务不可用".equals(ShadowToast.getTextOfLatestToast()));
		// A failed sign-in leaves the Kaixin screen open rather than finishing it.
		assertFalse(kaixin.isFinishing());
	}
}
