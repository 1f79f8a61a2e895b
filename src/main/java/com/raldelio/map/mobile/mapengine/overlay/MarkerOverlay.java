/*
 * Overlay whose draw callback is empty, so it paints nothing on the map view.
 */
package com.raldelio.map.mobile.mapengine.overlay;

import com.raldelio.map.mobile.mapengine.Overlay;
import com.raldelio.map.mobile.mapengine.widget.MapView;

public class MarkerOverlay extends Overlay {

    @Override
    public void draw(MapView mapView) {
    }
}
