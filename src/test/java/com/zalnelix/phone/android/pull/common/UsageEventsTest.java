/*
 * Tests that a usage event made while the backend is down is written to the file CollectedInfoUtil
 * keeps, and that a later start of Welcome sends it with the Pull_StartupHook source and then
 * deletes the file. The server is started again in finally, so later tests find it running even
 * when the wait fails.
 */
package com.zalnelix.phone.android.pull.common;

import com.zalnelix.phone.android.pull.util.CollectedInfoUtil;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.Index;
import com.zalnelix.phone.android.yaodian.health.Welcome;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

/** Usage events: one that can't be sent is kept, and the next start sends it with the device info. */
@RunWith(RobolectricTestRunner.class)
public class UsageEventsTest {

	@Test
	public void eventThatCannotBeSentIsKeptAndSentAtTheNextStart() throws Exception {
		Index index = AppTestSupport.startIndex();
		File kept = ReflectionHelpers.getField(CollectedInfoUtil.getInstance(RuntimeEnvironment.getApplication()), "file");
		// With the server stopped, the click's event cannot be sent and has to land in the file.
		BackendServer.stop();
		try {
			AppTestSupport.click(index, "健康工具");
			AppTestSupport.waitFor(() -> kept.exists() && read(kept).contains("健康工具"));
		} finally {
			BackendServer.start();
		}
		BackendServer.requests.clear();
		AppTestSupport.start(Welcome.class);
		AppTestSupport.waitFor(() -> BackendServer.requests.stream()
				.anyMatch(r -> r.contains("get_collected_info") && r.contains("健康工具") && r.contains("\"source\":\"Pull_StartupHook\"")));
		AppTestSupport.waitFor(() -> !kept.exists());
	}

	/**
	 * Gives an empty string when the file is missing or unreadable, so the wait just tries again.
	 */
	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
