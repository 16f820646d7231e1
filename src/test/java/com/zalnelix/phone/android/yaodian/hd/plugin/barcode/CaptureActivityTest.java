/*
 * Drives the barcode path from 药品搜索. The camera button's popup opens CaptureActivity, the test
 * starts its preview surface, and it feeds one blank frame and then one barcode frame through
 * Robolectric's preview callback. The scan result is handed back to the search screen, whose
 * results list must then hold the matching drug. frame turns a ZXing EAN-13 encoding into an NV21
 * image of the camera's preview size.
 */
package com.zalnelix.phone.android.yaodian.hd.plugin.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.zalnelix.phone.android.yaodian.health.AppTestSupport;
import com.zalnelix.phone.android.yaodian.health.MedicalSearchTest;
import com.zalnelix.phone.android.yaodian.health.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/** 药品搜索 → 扫描: the camera (Robolectric's) shows a barcode, whose drug the search then lists. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/** An NV21 preview frame of the camera's preview size showing the EAN-13 code. */
	private static byte[] frame(Camera camera, String code) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The bars are scaled to fill the whole preview, one matrix cell per pixel.
		BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, size.width, size.height);
		// NV21 holds width*height luminance bytes followed by half as many chroma bytes; a 640x480
		// preview would take 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma, so the picture stays grey; only the luminance plane is
		// overwritten below.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// A set matrix cell is a bar and becomes black (0); a space becomes white (255).
				frame[y * size.width + x] = (byte) (bars.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void aScannedBarcodeFindsItsDrug() {
		Activity search = AppTestSupport.tap(AppTestSupport.startIndex(), "药品搜索");
		search.findViewById(R.id.camera).performClick();
		// The camera button shows a popup window, and the capture entry is clicked inside its
		// content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.medical_search_capture).performClick();
		CaptureActivity capture = AppTestSupport.follow();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The fake holder creates no surface of its own, so surfaceCreated is called on each
		// registered callback, as a device does once the surface exists.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// a frame without a code is passed over
		shadowOf(capture.camera).invokePreviewCallback(new byte[capture.camera.getParameters().getPreviewSize().width
				* capture.camera.getParameters().getPreviewSize().height * 3 / 2]);
		// The EAN-13 frame is decoded and its digits come back as the result intent's "name"
		// extra.
		shadowOf(capture.camera).invokePreviewCallback(frame(capture.camera, "6901234567892"));
		assertEquals("6901234567892", shadowOf(capture).getResultIntent().getStringExtra("name"));

		// Delivers the capture result to the search screen with request code 10, as the system
		// would once the capture screen finishes.
		shadowOf(search).callOnActivityResult(10, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		// The result starts a list screen, which is followed and polled until it shows 阿莫西林胶囊.
		Activity result = AppTestSupport.follow();
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(result).contains("阿莫西林胶囊"));
	}
}
