/*
 * Base type for map layers. It holds the shared type, style, visibility, name and scale-range
 * fields, and subclasses must draw themselves and report their bounds. getLayerIsVisible combines
 * the visible flag with the style's display setting for a given scale.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.widget.MapView;

/**
 * 图层抽像类
 */
abstract public class GeoLayer {

    public byte layerType;

    public GeoStyle style;

    public boolean isVisible = true;

    public String layerName;

    public float minDisplayScale;
    public float maxDisplayScale;
    public boolean isEnableMinDisplayScale = false;
    public boolean isEnableMaxDisplayScale = false;

    public void destroy() {

    }

    abstract public GeoRect getLayerRect();

    public GeoStyle getLayerStyle() {
        return style;
    }

    public void drawAnno(MapView view) {

    }

    /**
     * 判断在当前比例尺下此图层是否显示，没有样式时视为显示
     * 
     * @return
     */
    public boolean getLayerIsVisible(float lfScale) {
        if (!isVisible) {
            return false;
        }
        // When a style is present, the layer shows only if getDisplay returns non-null for this
        // scale.
        return (this.style == null || this.style.getDisplay(lfScale) != null);
    }

    /**
     * get 图层名称
     * 
     * @return
     */
    public String getLayerName() {
        // The result is never null, so callers can compare names without a null check.
        if (layerName == null) {
            return "";
        }
        return layerName;
    }

    public abstract void draw(MapView view);
}
