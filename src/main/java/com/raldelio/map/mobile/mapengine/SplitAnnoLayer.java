/*
 * Keeps split annotations in insertion order and draws each one with this layer's style; the layer
 * reports no extent, so getLayerRect returns null.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.List;

public class SplitAnnoLayer extends GeoLayer {
	private List<GeoSplitAnno> splitAnnos;
	
	public SplitAnnoLayer() {
		splitAnnos = new ArrayList<GeoSplitAnno>();
	}
	
	public void addSplitAnno(GeoSplitAnno splitAnno) {
		splitAnnos.add(splitAnno);
	}
	
	@Override
	public void draw(MapView mapView) {
		for (GeoSplitAnno splitAnno : splitAnnos) {
			splitAnno.draw(mapView, style);
		}
	}

	@Override
	public GeoRect getLayerRect() {
		
		return null;
	}
}
