/*
 * An immutable x/y pair, serializable, with value equality so it works as a hash key.
 */
package com.raldelio.map.mobile.mapengine.core;

import java.io.Serializable;

/**
 * 地理坐标点
 */
public class GeoPoint implements Serializable {

	private static final long serialVersionUID = 1L;

	public final double x;
	public final double y;

	public GeoPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof GeoPoint))
			return false;
		GeoPoint other = (GeoPoint) obj;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
		// equals consistent with the Double hash codes below.
		return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * Double.valueOf(x).hashCode() + Double.valueOf(y).hashCode();
	}
}
