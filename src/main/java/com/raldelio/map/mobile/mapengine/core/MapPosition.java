/*
 * Value pairing a geographic point with a map scale in final fields, serializable and usable as a
 * hash key because equals and hashCode compare the same two fields.
 */
package com.raldelio.map.mobile.mapengine.core;

import java.io.Serializable;

public class MapPosition implements Serializable {

	private static final long serialVersionUID = 1L;

	public final GeoPoint geoPoint;
	public final float         mapScale;

	public MapPosition(GeoPoint geoPoint, float mapScale) {
		this.geoPoint = geoPoint;
		this.mapScale =mapScale;

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof MapPosition))
			return false;

		MapPosition other = (MapPosition) obj;
		// A null point equals only another null point.
		if (geoPoint == null) {
			if (other.geoPoint != null)
				return false;
		} else if (!geoPoint.equals(other.geoPoint))
			return false;
		// Float.compare rather than == makes NaN scales equal to each other and treats 0.0 and
		// -0.0 as different, which matches the floatToIntBits bits used in hashCode.
		if (Float.compare(this.mapScale, other.mapScale) != 0)
			return false;
		return true;
	}

	/**
	 * Equal positions give equal codes, as equals compares them.
	 */
	@Override
	public int hashCode() {
		return 31 * (geoPoint == null ? 0 : geoPoint.hashCode()) + Float.floatToIntBits(mapScale);
	}
}
