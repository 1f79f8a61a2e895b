/*
 * Holds one scale-range entry of a style: optional lower and upper scale bounds, each with its own
 * enable flag, a width-scaling flag and an ordered list of style layers. GeoStyle.getDisplay reads
 * the flags and bounds to decide whether this entry applies at a scale.
 */
package com.raldelio.map.mobile.mapengine.style;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理样式点及线样式显示比例尺范围类
 */
public class GeoDisplay {

    private boolean enableMinDisplayScale = false;    /// 是否启用最小显示比率
    private boolean enableMaxDisplayScale = false;    /// 是否启用最大显示比率
    /**
     * A bound is read only when its enable flag is true; unset bounds stay at 0.
     */
    private float minDisplayScale;        /// 最小显示比率
    private float maxDisplayScale;        /// 最大显示比率
    private boolean isWidthChangeWithScale = false;        /// 线宽是否随比例尺变换
    /**
     * Layers keep insertion order and getStyleLayer indexes them from 0; an out-of-range index
     * throws from the list.
     */
    private List<GeoStyleLayer> layers;    /// 样式图层

    public GeoDisplay() {
        layers = new ArrayList<GeoStyleLayer>();
    }

    public void addLayer(GeoStyleLayer geoStyleLayer) {
        layers.add(geoStyleLayer);
    }

    public int getStyleLayerCount() {
        return layers.size();
    }

    public GeoStyleLayer getStyleLayer(int index) {
        return layers.get(index);
    }

    public boolean isEnableMinDisplayScale() {
        return enableMinDisplayScale;
    }

    public void setEnableMinDisplayScale(boolean enableMinDisplayScale) {
        this.enableMinDisplayScale = enableMinDisplayScale;
    }

    public boolean isEnableMaxDisplayScale() {
        return enableMaxDisplayScale;
    }

    public void setEnableMaxDisplayScale(boolean enableMaxDisplayScale) {
        this.enableMaxDisplayScale = enableMaxDisplayScale;
    }

    public float getMinDisplayScale() {
        return minDisplayScale;
    }

    public void setMinDisplayScale(float minDisplayScale) {
        this.minDisplayScale = minDisplayScale;
    }

    public float getMaxDisplayScale() {
        return maxDisplayScale;
    }

    public void setMaxDisplayScale(float maxDisplayScale) {
        this.maxDisplayScale = maxDisplayScale;
    }

    public boolean isWidthChangeWithScale() {
        return isWidthChangeWithScale;
    }

    public void setWidthChangeWithScale(boolean widthChangeWithScale) {
        isWidthChangeWithScale = widthChangeWithScale;
    }
}
