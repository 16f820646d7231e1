/*
 * Stand-in for the map SDK's route search (outside code that no registry serves). No route
 * server can be had, so the one route found runs straight from the start to the end.
 */
package com.sydedex.mapapi;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Route {
	GeoPoint from;
	GeoPoint to;

	Route(GeoPoint from, GeoPoint to) {
		this.from = from;
		this.to = to;
	}

	/** Routes between the two points, for any mode (bus, car, walk). */
	public static List<Route> a(Context context, FromAndTo fromAndTo, int mode) throws IOException {
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo.from, fromAndTo.to));
		return routes;
	}

	/** Start and end of a route search. */
	public static class FromAndTo {
		GeoPoint from;
		GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to) {
			this.from = from;
			this.to = to;
		}
	}
}
