/*
 * A bean for one place record: ids for the record, its class and its region, a name, float
 * latitude and longitude, and two one-byte fields, location and alignment, each with a plain
 * getter and setter.
 */
package com.raldelio.map.mobile.mapengine.model;

/**
 * POI数据库记录
 */
public class PoiInfo {

	private int id;
	private String poiName;
	private int classId;
	/**
	 * Floats hold about seven significant digits, so a longitude like 117.2834 keeps about four
	 * decimals.
	 */
	private float latitude;
	private float longitude;
	private int regionId;
	/**
	 * One signed byte each, so values range from -128 to 127.
	 */
	private byte location;
	private byte alignment;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPoiName() {
		return poiName;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public byte getLocation() {
		return location;
	}

	public void setLocation(byte location) {
		this.location = location;
	}

	public byte getAlignment() {
		return alignment;
	}

	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}
}
