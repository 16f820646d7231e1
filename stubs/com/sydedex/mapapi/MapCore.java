/*
 * Stand-in for the map SDK's map core (outside code that no registry serves): the view it is attached to, its drawing
 * surface, its layers and the refresher that ticks them (RefreshRunnable).
 */
package com.sydedex.mapapi;

import android.os.Handler;
import android.view.View;

final class MapCore {
	View attachedView;
	final Surface surface = new Surface();
	final Layers layers = new Layers();

	View getView() {
		return attachedView;
	}

	/** Redraws go to the attached view; while detached one is kept pending. */
	final class Surface {
		boolean redrawPending;

		void redraw() {
			redrawPending = false;
			if (attachedView != null)
				attachedView.postInvalidate();
		}

		void invalidateRect(int left, int top, int right, int bottom) {
			if (attachedView != null)
				attachedView.postInvalidate(left, top, right, bottom);
			else
				redrawPending = true;
		}
	}

	static final class Layers {
		Refreshable[] refreshables = new Refreshable[0];
	}

	static final class Refresher {
		MapCore core;
		Handler handler;
		Runnable refreshTask;
		int tickCount;

		Refresher(MapCore core, Handler handler) {
			this.core = core;
			this.handler = handler;
			this.refreshTask = new RefreshRunnable(this);
		}
	}
}
