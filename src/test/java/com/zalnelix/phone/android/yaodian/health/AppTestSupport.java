package com.zalnelix.phone.android.yaodian.health;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers for the job tests, which run under {@code @RunWith(RobolectricTestRunner.class)}.
 * <p>
 * Robolectric runs in PAUSED looper mode: AsyncTasks and threads run on real threads against the
 * backend stand-in ({@code stubs/server/BackendServer}, on 127.0.0.1), while the main looper (which
 * runs onPostExecute, handlers and posted work) only runs when a helper here idles it. So after an
 * action that loads something, call {@link #waitFor} with what the screen should then show.
 * <p>
 * A job test reads:
 * <pre>
 * Index index = AppTestSupport.startIndex();
 * HealthTools tools = AppTestSupport.tap(index, "健康工具");
 * BMITestActivity bmi = AppTestSupport.tap(tools, "体重测试");
 * AppTestSupport.waitFor(() -&gt; AppTestSupport.texts(bmi).contains("…"));
 * </pre>
 */
public final class AppTestSupport {
	/** How long {@link #waitFor} and {@link #follow()} wait before the test fails. */
	public static final long TIMEOUT_MS = 10000;

	/** The activity built last, which the next {@link #follow} pauses (or destroys when it finished itself). */
	private static ActivityController<? extends Activity> top;

	private AppTestSupport() {
	}

	/**
	 * Starts the backend stand-in once for this JVM (its port is the system property "backend.port",
	 * default 18765, the port the URL templates in res/values/urls.xml name). Later calls do nothing.
	 * {@link #start} and {@link #startIndex} call it.
	 */
	public static void startBackend() {
		try {
			server.BackendServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError("backend stand-in did not start", e);
		}
	}

	/**
	 * Starts the backend, then builds the given activity as the launcher would (created, started,
	 * resumed, visible) and returns it.
	 */
	public static <T extends Activity> T start(Class<T> activityClass) {
		startBackend();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return build(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
	}

	/**
	 * Starts the launcher {@code Welcome} and follows it to the home screen as the user reaches it:
	 * Welcome fetches the channel configuration from the backend and then opens Index.
	 * Returns Index, resumed.
	 */
	public static Index startIndex() {
		start(Welcome.class);
		return follow();
	}

	/**
	 * Waits until some activity starts another (Activity.startActivity, recorded by Robolectric), then
	 * builds the started one from that intent as the system would
	 * ({@code Robolectric.buildActivity(class, intent).setup()}) and returns it. The screen that was
	 * on top is paused and stopped first, or destroyed when it had finished itself. Fails after
	 * {@link #TIMEOUT_MS} when nothing starts.
	 */
	public static <T extends Activity> T follow() {
		T next = follow(TIMEOUT_MS);
		assertNotNull("no activity was started", next);
		return next;
	}

	/** As {@link #follow()}, but returns null when nothing starts within timeoutMs. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(long timeoutMs) {
		if (!idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, timeoutMs)) {
			return null;
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			return build((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError("started activity not found: " + intent, e);
		}
	}

	private static <T extends Activity> T build(Class<T> activityClass, Intent intent) {
		// a screen left by an earlier test (another Application) is not touched
		if (top != null && top.get().getApplication() == RuntimeEnvironment.getApplication() && !top.get().isDestroyed()) {
			if (top.get().isFinishing()) {
				top.pause().stop().destroy();
			} else {
				top.pause().stop();
			}
		}
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
		top = controller;
		idleUntil(() -> true, 0);
		return controller.get();
	}

	/**
	 * Taps the item labelled {@code label} in a grid or list of the activity, as the user does:
	 * swipes through ViewPager pages until an AdapterView holds the item, then performs the item
	 * click there, which runs the OnItemClickListener the code attached. An item has the label when
	 * its data is a Map whose "name" is the label (the home grid and the tools grid), or else when
	 * its view shows that text. Then follows the activity the tap starts ({@link #follow()}) and
	 * returns it.
	 */
	public static <T extends Activity> T tap(Activity activity, String label) {
		click(activity, label);
		return follow();
	}

	/** As {@link #tap}, for a tap that opens no screen: only clicks the item and idles the main looper. */
	public static void click(Activity activity, String label) {
		for (AdapterView<?> list : adapterViews(activity)) {
			Adapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (label.equals(label(list, i))) {
					View view = list.getChildAt(i - list.getFirstVisiblePosition());
					list.performItemClick(view != null ? view : adapter.getView(i, null, list), i, adapter.getItemId(i));
					idleUntil(() -> true, 0);
					return;
				}
			}
		}
		fail("no item \"" + label + "\" in " + itemLabels(activity));
	}

	/**
	 * Labels of the items of every grid and list in the activity, all ViewPager pages included, in
	 * page order: the "name" of a Map item when it has one, else the texts its view shows.
	 */
	public static List<String> itemLabels(Activity activity) {
		List<String> labels = new ArrayList<String>();
		for (AdapterView<?> list : adapterViews(activity)) {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				labels.add(label(list, i));
			}
		}
		return labels;
	}

	/**
	 * Texts shown in the activity's window (every shown TextView, Button and EditText with text,
	 * in layout order), followed by the texts of the activity's dialog when one is showing.
	 */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && owner != activity) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		if (owner == activity && dialog.isShowing()) {
			collectTexts(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/**
	 * Idles the main looper, letting its clock follow real time, until the condition holds; fails
	 * after {@link #TIMEOUT_MS}. Use it after any action whose result comes from background work.
	 */
	public static void waitFor(BooleanSupplier condition) {
		if (!idleUntil(condition, TIMEOUT_MS)) {
			fail("condition not met within " + TIMEOUT_MS + " ms");
		}
	}

	private static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	private static String label(AdapterView<?> list, int position) {
		Object item = list.getAdapter().getItem(position);
		if (item instanceof Map && ((Map<?, ?>) item).get("name") != null) {
			return String.valueOf(((Map<?, ?>) item).get("name"));
		}
		List<String> texts = new ArrayList<String>();
		collectTexts(list.getAdapter().getView(position, null, list), texts);
		return texts.isEmpty() ? String.valueOf(item) : String.join(" ", texts);
	}

	/** The AdapterViews of the activity; each ViewPager is swiped through so that every page is built. */
	private static List<AdapterView<?>> adapterViews(Activity activity) {
		View root = activity.getWindow().getDecorView();
		List<View> pagers = new ArrayList<View>();
		find(root, ViewPager.class, pagers);
		List<View> found = new ArrayList<View>();
		find(root, AdapterView.class, found);
		for (View pager : pagers) {
			ViewPager viewPager = (ViewPager) pager;
			int current = viewPager.getCurrentItem();
			List<View> pages = new ArrayList<View>();
			Map<View, Integer> starts = new HashMap<View, Integer>();
			for (int page = 0; viewPager.getAdapter() != null && page < viewPager.getAdapter().getCount(); page++) {
				viewPager.setCurrentItem(page, false);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				find(viewPager, AdapterView.class, pages);
				for (View view : pages) {
					starts.computeIfAbsent(view, shown -> pageStart(shown, viewPager));
				}
			}
			viewPager.setCurrentItem(current, false);
			// pages stand side by side: order them by where their page starts
			pages.sort(Comparator.comparingInt(starts::get));
			found.removeAll(pages);
			found.addAll(pages);
		}
		List<AdapterView<?>> lists = new ArrayList<AdapterView<?>>();
		for (View view : found) {
			if (!lists.contains(view)) {
				lists.add((AdapterView<?>) view);
			}
		}
		return lists;
	}

	private static int pageStart(View view, ViewPager pager) {
		while (view.getParent() != pager) {
			view = (View) view.getParent();
		}
		return view.getLeft();
	}

	private static void find(View view, Class<?> type, List<View> found) {
		if (type.isInstance(view) && !found.contains(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
