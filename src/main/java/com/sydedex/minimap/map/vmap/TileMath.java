/*
 * Converts between latitude/longitude, Web Mercator pixel coordinates at a zoom level, 256-pixel
 * tile indices and quadkey strings, all through stateless static methods. Data flows from degrees
 * (or integer 1/3600000-degree units) to pixels, then to tiles and quadkeys, and back the same
 * way. At zoom z the pixel plane is 256·2^z pixels square, with the origin at longitude -180 and
 * the northern latitude limit.
 */
package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.sydedex.mapapi.CDPoint;
import com.sydedex.mapapi.VMapGeoPoint;

public class TileMath {

	/** 瓦片宽高 */
	public static final int TILE_SIZE = 256;
	public static final int MAX_ZOOM = 20;
	public static final int MIN_ZOOM = 0;
	public static final double MAX_LONGITUDE = 180.0;
	public static final double MIN_LONGITUDE = -180.0;
	/**
	 * This is the Web Mercator latitude at which the projected map becomes square; points beyond
	 * it are clamped rather than rejected.
	 */
	public static final double MAX_LATITUDE = 85.0511287798;
	public static final double MIN_LATITUDE = -85.0511287798;
	/** 地球半径(米) */
	public static final int EARTH_RADIUS = 6378137;
	/** 地球周长(米) */
	public static final double EARTH_CIRCUMFERENCE = 4.007501668557849E07;

	public static double clamp(double n, double minValue, double maxValue) {
		return Math.min(Math.max(n, minValue), maxValue);
	}

	/**
	 * 以1/3600000度为单位的经纬度坐标转换成像素
	 * 
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @param zoom
	 *            缩放等级
	 * @return 像素坐标
	 */
	public static VMapGeoPoint e6ToPixel(int lng, int lat, int zoom) {
		// The argument order swaps here, because latLonToPixel takes latitude first; 3600000 units
		// equal one degree.
		return latLonToPixel((double) lat / 3600000.0,
				(double) lng / 3600000.0, zoom);
	}

	/**
	 * 经纬度（度）转换成像素（参见Web Mercator）
	 * 
	 * @param lat
	 *            纬度
	 * @param lon
	 *            经度
	 * @param zoom
	 *            级别
	 * @return 像素坐标
	 */
	public static VMapGeoPoint latLonToPixel(double lat, double lon, int zoom) {
		VMapGeoPoint point = new VMapGeoPoint();
		lat = TileMath.clamp(lat, MIN_LATITUDE, MAX_LATITUDE) * Math.PI / 180;
		lon = TileMath.clamp(lon, MIN_LONGITUDE, MAX_LONGITUDE) * Math.PI / 180;
		// Web Mercator
		double sinLat = Math.sin(lat);
		// Multiplying by about half the earth radius turns this log into Mercator northing in
		// meters, with 0 at the equator and positive to the north.
		double y = Math.log((1 + sinLat) / (1 - sinLat)) * 3.189068E06;
		// 该级别下地图的像素宽度
		long mapSize = (long) TILE_SIZE << zoom;
		// 每像素对应的米数
		double metersPerPixel = EARTH_CIRCUMFERENCE / mapSize;
		// 半个地球周长，作为原点偏移
		double halfCircumference = 2.0037508342789244E07;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, lat 0 and lon 0
		// at zoom 0 give 128 on both axes, the centre of the 256-pixel map.
		point.a = (int) TileMath.clamp((lon * EARTH_RADIUS + halfCircumference)
				/ metersPerPixel + 0.5, 0, mapSize - 1);
		point.b = (int) TileMath.clamp((long) (halfCircumference - y)
				/ metersPerPixel + 0.5, 0, mapSize - 1);
		return point;
	}

	/**
	 * 调整像素点的层级
	 * 
	 * @param x
	 *            像素x
	 * @param y
	 *            像素y
	 * @param curZoom
	 *            当前的层级
	 * @param tgtZoom
	 *            要调整为的层级
	 * @return 调整后的像素坐标
	 */
	public static VMapGeoPoint changeZoom(long x, long y, int curZoom,
			int tgtZoom) {
		// Each zoom level doubles the pixel plane. For example, x=512 at zoom 3 becomes 512>>2=128
		// at zoom 1.
		int deltaZoom = curZoom - tgtZoom;
		if (deltaZoom > 0) {
			x >>= deltaZoom;
			y >>= deltaZoom;
		} else if (deltaZoom < 0) {
			x <<= -deltaZoom;
			y <<= -deltaZoom;
		}
		VMapGeoPoint point = new VMapGeoPoint();
		point.a = (int) x;
		point.b = (int) y;
		return point;
	}

	/**
	 * 像素转换成经纬度（度）
	 * 
	 * @param x
	 *            像素x
	 * @param y
	 *            像素y
	 * @param zoom
	 *            级别
	 * @return 经纬度（度）
	 */
	public static CDPoint pixelToLatLon(long x, long y, int zoom) {
		CDPoint point = new CDPoint();
		double max = 2.0037508342789244E07;
		// Like mapSize in latLonToPixel, this is the map width in pixels, so map1024 is meters per
		// pixel.
		double count1024 = 1 << zoom << 8;
		double map1024 = EARTH_CIRCUMFERENCE / count1024;
		double dy = max - (y * map1024);
		// This is the inverse Mercator (inverse Gudermannian) formula; dy=0, the map's vertical
		// centre, gives latitude 0. Field a holds longitude and b holds latitude, both in degrees.
		point.b = Math.PI / 2 - Math.atan(Math.exp(-dy / EARTH_RADIUS)) * 2;
		point.b *= 180 / Math.PI;
		point.a = (x * map1024 - max) / EARTH_RADIUS;
		point.a *= 180 / Math.PI;
		return point;
	}

	/**
	 * 像素转换成瓦片坐标
	 * 
	 * @param x
	 *            像素x
	 * @param y
	 *            像素y
	 * @return 瓦片坐标
	 */
	public static VMapGeoPoint pixelToTile(int x, int y) {
		VMapGeoPoint point = new VMapGeoPoint();
		// Integer division truncates toward zero, so pixel -1 maps to tile 0, not to -1.
		point.a = x / TILE_SIZE;
		point.b = y / TILE_SIZE;
		return point;
	}

	/**
	 * 瓦片xy与层级调整成quadKey(bing map)
	 * 
	 * @param x
	 *            瓦片x
	 * @param y
	 *            瓦片y
	 * @param zoom
	 *            级别
	 * @return quadKey
	 */
	public static String tileToQuadKey(int x, int y, int zoom) {
		StringBuffer quadKey = new StringBuffer();
		// One digit is produced per level, starting with the most significant bit: an x bit adds 1
		// and a y bit adds 2. For example, x=3, y=5 at zoom 3 gives "213", and zoom 0 gives an
		// empty string.
		for (int i = zoom; i > 0; i--) {
			char digit = '0';
			long mask = 1 << (i - 1);
			if ((x & mask) != 0)
				digit++;
			if ((y & mask) != 0)
				digit += 2;
			quadKey.append(digit);
		}
		return quadKey.toString();
	}

	/**
	 * quadKey(bing map)转换成瓦片坐标
	 * 
	 * @param key
	 *            quadKey
	 * @return 瓦片坐标
	 */
	public static VMapGeoPoint quadKeyToTile(String key) {
		int x = 0, y = 0;
		int length = key.length();
		// This reverses tileToQuadKey, so the key length sets the zoom and "213" yields x=3, y=5.
		// Characters other than 0–3 leave that bit at 0.
		for (int i = 1; i <= length; i++) {
			char digit = key.charAt(i - 1);
			int mask = 1 << (length - i);
			switch (digit) {
			case '0':
				x &= ~mask;
				y &= ~mask;
				break;
			case '1':
				x |= mask;
				y &= ~mask;
				break;
			case '2':
				x &= ~mask;
				y |= mask;
				break;
			case '3':
				x |= mask;
				y |= mask;
				break;
			}
		}
		VMapGeoPoint point = new VMapGeoPoint();
		point.a = x;
		point.b = y;
		return point;
	}

	/**
	 * quadKey(bing map)转换成瓦片位置
	 * 
	 * @param key
	 *            quadKey
	 * @return 瓦片位置
	 */
	public static Point quadKeyToPoint(String key) {
		// This uses the same decoding as quadKeyToTile, but the result is an
		// android.graphics.Point.
		int x = 0, y = 0;
		int length = key.length();
		for (int i = 1; i <= length; i++) {
			char digit = key.charAt(i - 1);
			int mask = 1 << (length - i);
			switch (digit) {
			case '0':
				x &= ~mask;
				y &= ~mask;
				break;
			case '1':
				x |= mask;
				y &= ~mask;
				break;
			case '2':
				x &= ~mask;
				y |= mask;
				break;
			case '3':
				x |= mask;
				y |= mask;
				break;
			}
		}
		Point point = new Point();
		point.x = x;
		point.y = y;
		return point;
	}

}
