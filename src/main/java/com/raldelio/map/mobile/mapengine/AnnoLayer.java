/*
 * Keeps an in-memory list of text annotations and draws each one with the layer's single shared
 * style, in the order they were added. getObjectAt and getObjectCount expose the list by index.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.List;

public class AnnoLayer extends GeoLayer {
    public boolean mDataIsLoad = false;
    public String mFileName = null;
    public int mLayerFileLength;
    public int mDataPosition;

    public AnnoLayer() {
    }

    private List<GeoAnno> annos = new ArrayList<>();

    public void addAnno(GeoAnno anno) {
        annos.add(anno);
    }

    public GeoAnno getObjectAt(int index) {
        return annos.get(index);
    }

    public int getObjectCount() {
        return annos.size();
    }

    public void draw(MapView view) {

        for (GeoAnno geoAnno : annos) {
            geoAnno.draw(view, style);
        }

    }

    @Override
    public GeoRect getLayerRect() {

        // No bounds are computed for this layer; callers receive null.
        return null;
    }
}
