/*
 * Converts points between map coordinates and screen pixels for a view that draws the map
 * rectangle rectMBR with its corner at leftTopMBR, scaled by zoomScale.
 */
package com.raldelio.map.mobile.mapengine.utility;

import android.graphics.PointF;

import com.raldelio.map.mobile.mapengine.GeoRect;

public class MapUtility {
	
	/**
	 * Read by both directions, so changing it between a forward and a reverse conversion breaks
	 * the round trip.
	 */
	public static boolean isYInvert = true; // 保存当前Y轴坐标是否反转。
	
	private static float GeoXToScreenX(float geoX, PointF leftTopMBR, float zoomScale, GeoRect rectMBR) {
		return leftTopMBR.x + (geoX - rectMBR.left) * zoomScale;
	}

	private static float GeoYToScreenY(float geoY, PointF leftTopMBR, float zoomScale, GeoRect rectMBR) {
		if (isYInvert) {
			// With inversion, larger map y is drawn higher: top 0, height 100, corner y 20, zoom 2
			// and geoY 30 give 20 + 70*2 = 160.
			return leftTopMBR.y + (rectMBR.getHeight() - (geoY - rectMBR.top)) * zoomScale;
		} else {
			return leftTopMBR.y + (geoY - rectMBR.top) * zoomScale;
		}
	}
	
	private static float ScreenXToGeoX(float screenX, PointF leftTopMBR, float zoomScale, GeoRect rectMBR) {
		return (screenX - leftTopMBR.x) / zoomScale + rectMBR.left;
	}

	private static float ScreenYToGeoY(float screenY, PointF leftTopMBR, float zoomScale, GeoRect rectMBR) {
		if (isYInvert) {
			// Undoes the flip of GeoYToScreenY.
			return rectMBR.getHeight() - (screenY - leftTopMBR.y) / zoomScale + rectMBR.top;
		} else {
			return (screenY - leftTopMBR.y) / zoomScale + rectMBR.top;
		}
	}

}
