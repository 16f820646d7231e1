/*
 * Follows favourites from the screens that create them to 我的收藏. The first test marks a herb in
 * 中药药材 and a formula on the second tab of 中药方剂. It finds each only under its own kind, opens its
 * detail from there, and removes the herb again from its detail. The second test seeds both stores
 * directly and is sent to login by a sync while signed out. Once signed in it syncs, deletes the
 * local copies, and brings them back by a sync from the server to the phone.
 */
package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My favourites (我的收藏): kinds, their lists and details, and the sync with the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {

	@Test
	public void favouritesFromTwoDetailScreensListUnderTheirKindsAndOpenTheirDetails() {
		Index index = AppTestSupport.startIndex();
		CrudeDrugs drugs = AppTestSupport.tap(index, "中药药材");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).contains("补虚药"));
		AppTestSupport.click(drugs, "补虚药");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(drugs).contains("人参"));
		// tap is generic, so the type argument is given to use the detail screen in the same
		// expression.
		AppTestSupport.<CrudeDrugsDetail>tap(drugs, "人参").findViewById(R.id.top_action_favorite).performClick();
		Agentia agentia = AppTestSupport.tap(index, "中药方剂");
		agentia.getTabWidget().getChildTabViewAt(1).performClick();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("风热感冒"));
		AppTestSupport.click(agentia, "风热感冒");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(agentia).contains("银翘散"));
		AppTestSupport.<AgentiaDetail>tap(agentia, "银翘散").findViewById(R.id.agentia_detail_favor).performClick();

		MyFavorite favorite = AppTestSupport.tap(index, "我的收藏");
		FavoriteList formulas = AppTestSupport.tap(favorite, "药剂收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(formulas).contains("银翘散"));
		// Herbs and formulas are kept apart, so the formula list does not hold 人参.
		assertFalse(AppTestSupport.itemLabels(formulas).contains("人参"));
		AgentiaDetail formula = AppTestSupport.tap(formulas, "银翘散");
		assertTrue(AppTestSupport.texts(formula).contains("金银花、连翘、薄荷、牛蒡子、桔梗"));

		FavoriteList herbs = AppTestSupport.tap(favorite, "药材收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(herbs).contains("人参"));
		CrudeDrugsDetail herb = AppTestSupport.tap(herbs, "人参");
		assertTrue(AppTestSupport.texts(herb).contains("大补元气，复脉固脱，补脾益肺。"));
		// tapped again on the detail screen, the favourite is removed
		herb.findViewById(R.id.top_action_favorite).performClick();
		// The list is opened again after the removal; with no herbs left it shows the 暂无收藏 toast.
		FavoriteList emptied = AppTestSupport.tap(favorite, "药材收藏");
		AppTestSupport.waitFor(() -> "暂无收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppTestSupport.itemLabels(emptied).contains("人参"));
	}

	@Test
	public void syncAsksToSignInThenUploadsAndBringsBackFavouritesClearedOnThePhone() {
		Index index = AppTestSupport.startIndex();
		HashMap herb = new HashMap();
		herb.put("id", "1");
		herb.put("name", "人参");
		// Herbs and formulas live in two separate stores, one reached by getInstance and the other
		// by newInstance.
		CrudeDrugsFavorStore.getInstance(index).saveParams(herb);
		HashMap formula = new HashMap();
		formula.put("id", "2");
		formula.put("name", "银翘散");
		FavorStore.newInstance(index).saveParams(formula);

		MyFavorite signedOut = AppTestSupport.tap(index, "我的收藏");
		signedOut.findViewById(R.id.auto_checkin).performClick();
		// The loading dialog's cancel_button is the one clicked to go on with the sync here. While
		// signed out it leads to the toast and to UserLogin.
		signedOut.loadingDialog.findViewById(R.id.cancel_button).performClick();
		assertEquals("您还没有登陆，请先登陆", ShadowToast.getTextOfLatestToast());
		UserLogin login = AppTestSupport.follow();
		AccountTest.fill(login, R.id.userlogin_username, "test");
		AccountTest.fill(login, R.id.userlogin_password, "123456");
		login.findViewById(R.id.userlogin_login).performClick();
		AppTestSupport.waitFor(login::isFinishing);

		MyFavorite favorite = AppTestSupport.tap(index, "我的收藏");
		favorite.findViewById(R.id.auto_checkin).performClick();
		favorite.loadingDialog.findViewById(R.id.cancel_button).performClick();
		AppTestSupport.waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));

		// Removing both entries locally makes the later sync the only source of the rows checked
		// at the end.
		CrudeDrugsFavorStore.getInstance(favorite).removeFavor("人参");
		FavorStore.newInstance(favorite).removeByName("银翘散");
		favorite.findViewById(R.id.clear).performClick();
		AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the kinds list is chosen; the confirm message below shows it stands for 全部.
		kinds.getListView().performItemClick(null, 0, 0);
		kinds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> favorite.syncConfirmDialog.isShowing());
		assertEquals("您要同步:全部 到手机吗？", favorite.syncConfirmDialog.getMessage());
		// The confirm dialog is also accepted through its cancel_button.
		favorite.syncConfirmDialog.findViewById(R.id.cancel_button).performClick();
		AppTestSupport.waitFor(() -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));

		FavoriteList herbs = AppTestSupport.tap(favorite, "药材收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(herbs).contains("人参"));
		FavoriteList formulas = AppTestSupport.tap(favorite, "药剂收藏");
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(formulas).containsAll(Arrays.asList("银翘散")));
	}
}
