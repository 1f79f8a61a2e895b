/*
 * A mutable pair of longitude and latitude doubles, set by the constructor.
 */
package com.raldelio.map.mobile.mapengine.model;

/**
 * 经纬度坐标
 */
public class LonLat {

	public double longitude;
	public double latitude;

	public LonLat(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
