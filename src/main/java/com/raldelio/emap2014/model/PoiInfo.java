/*
 * A plain holder for a place picked on the map: an id and a name as strings, and a longitude and
 * latitude as floats, with setters that do no checks.
 */
package com.raldelio.emap2014.model;

/**
 * 地图上选中的地名点
 */
public class PoiInfo {

	private String id;
	private String name;
	private float lon;
	private float lat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getLon() {
		return lon;
	}

	public void setLon(float lon) {
		this.lon = lon;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}
}
