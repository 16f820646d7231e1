package com.zalnelix.phone.android.plugin.audition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** 听力测试: twelve noise clips played in turn, each heard or not, then a report bar per clip. */
@RunWith(RobolectricTestRunner.class)
public class AuditionTestActivityTest {
	private static final String[] COLUMNS = { "8", "10", "12", "14_1", "14_9", "15_8", "16_7", "17_7", "18_8", "19_9", "21_1", "22_4" };

	@Test
	public void answersToTheTwelveClipsGiveTheReport() {
		// each clip plays for a second
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AuditionTestActivity test = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), "听力测试");
		assertFalse(AppTestSupport.texts(test).contains("可以听到"));
		test.startButton.performClick();
		ServiceController<Mp3PlayerService> player = null;
		for (int clip = 0; clip < 12; clip++) {
			if (clip == 0) {
				// the first clip is answered before its player reports any progress
				test.yesButton.performClick();
				continue;
			}
			// the system runs the player started for this clip, which reports its progress
			List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
			Intent play = started.get(started.size() - 1);
			assertEquals(Mp3PlayerService.class.getName(), play.getComponent().getClassName());
			player = player == null ? Robolectric.buildService(Mp3PlayerService.class, play).create() : player.withIntent(play);
			player.startCommand(0, clip);
			AppTestSupport.waitFor(() -> test.mp3Progress.getProgress() > 0);
			// heard the first six clips played, not the rest
			(clip < 6 ? test.yesButton : test.noButton).performClick();
		}
		assertEquals("查看报告", test.noButton.getText().toString());

		test.noButton.performClick();
		assertEquals(1, test.pager.getCurrentItem());
		for (int column = 0; column < 12; column++) {
			LinearLayout bars = (LinearLayout) test.pager.findViewById(test.getResources().getIdentifier("audiotest_report_" + COLUMNS[column], "id", test.getPackageName()));
			int clip = test.getResources().getIdentifier("zaosheng" + column, "raw", test.getPackageName());
			int colour = test.clipOrder.indexOf(clip) < 6 ? 0xff00ff00 : 0xffff0000;
			assertEquals(colour, ((ColorDrawable) bars.getChildAt(0).getBackground()).getColor());
			// as long as the clip had played when answered: none for the first
			assertEquals(test.clipOrder.indexOf(clip) == 0, bars.getChildAt(0).getLayoutParams().width == 0);
		}
	}
}
