package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README, "Start"): starts the backend stand-in, launches Welcome under Robolectric,
 * follows the activities it starts as the system would and prints the screen it reaches. Run by
 * name only: {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity screen = AppTestSupport.start(Welcome.class);
		System.out.println("启动 " + screen.getClass().getName());
		for (Activity next; (next = AppTestSupport.follow(3000)) != null; screen = next) {
			System.out.println("  → " + next.getClass().getName());
		}
		System.out.println("画面 " + screen.getClass().getName());
		System.out.println("文字 " + AppTestSupport.texts(screen));
		System.out.println("图标 " + AppTestSupport.itemLabels(screen));
	}
}
