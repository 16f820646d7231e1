/*
 * Stand-in for the map SDK's bitmap builder (outside code that no registry serves): a bitmap of a size and config,
 * painted by a Painter.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class BitmapBuilder {
	private Bitmap.Config config;
	private int width;
	private int height;
	private Painter painter;

	BitmapBuilder(Bitmap.Config config) {
		this.config = config;
	}

	void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	void setPainter(Painter painter) {
		this.painter = painter;
	}

	Bitmap build() {
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		if (painter != null)
			painter.paint(new Canvas(bitmap));
		return bitmap;
	}

	interface Painter {
		void paint(Canvas canvas);
	}
}
