/*
 * Draws another vector layer's objects with this layer's own style, but only while the map scale
 * lies inside the enabled range.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.List;

public class CoverLayer extends GeoLayer {
    private List<GeoObject> objects;

    public CoverLayer(VectorLayer vlayer) {
        // The source layer's list is shared, not copied, so objects added to it later also draw
        // here.
        objects = vlayer.objects;
    }

    public void draw(MapView view) {

        float curScale = view.getMapScale();

        // Each limit applies only when its flag is set; a scale equal to a limit still draws.
        if (isEnableMinDisplayScale) {
            if (curScale < minDisplayScale) {
                return;
            }
        }

        if (isEnableMaxDisplayScale) {
            if (curScale > maxDisplayScale) {
                return;
            }
        }

        for (GeoObject obj : objects) {
            obj.draw(view, style);
        }
    }

    @Override
    public GeoRect getLayerRect() {

        return null;
    }
}
