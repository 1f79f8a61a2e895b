/*
 * Base for layers drawn over the map; each subclass paints itself in draw, given the MapView.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.widget.MapView;

/**
 * 地图叠加层：在MapView的缓存画布上绘制
 */
public abstract class Overlay {

	public abstract void draw(MapView mapView);
}
