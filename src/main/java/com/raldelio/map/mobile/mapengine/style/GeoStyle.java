/*
 * Describes a named map style: a point symbol bitmap, a type string, optional label settings and a
 * list of scale-range display entries. getDisplay picks the entry that applies at a scale,
 * getAnnoIsVisible decides whether labels show, and the static lookup finds a style by name in a
 * list.
 */
package com.raldelio.map.mobile.mapengine.style;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 地理样式类
 */

public class GeoStyle {

    private Bitmap symbolImg = null; // 点符号图形
    private String name;    /// 样式名称
    private String type;    /// 样式类型
    private GeoStyleAnno geoStyleAnno = null;    /// 标注样式
    private List<GeoDisplay> displays; /// 显示比例尺列表


    public GeoStyle() {
        displays = new ArrayList<GeoDisplay>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSymbolImg(Bitmap symbolImg) {
        this.symbolImg = symbolImg;
    }

    public Bitmap getSymbolImg() {
        return this.symbolImg;
    }

    public GeoStyleAnno getGeoStyleAnno() {
        return geoStyleAnno;
    }

    public void setGeoStyleAnno(GeoStyleAnno geoStyleAnno) {
        this.geoStyleAnno = geoStyleAnno;
    }

    public void addDisplay(GeoDisplay display) {
        displays.add(display);
    }

    /**
     * Returns the first entry, in insertion order, whose enabled bounds contain the scale, with
     * both bounds inclusive; with entries [min 1000] then [no bounds], scale 500 skips the first
     * and returns the second.
     */
    public GeoDisplay getDisplay(float scale) {
        int displayCount = displays.size();
        for (int i = 0; i < displayCount; i++) {
            GeoDisplay display = displays.get(i);
            // 如果最大最小值都被屏蔽了
            if (!display.isEnableMinDisplayScale() && !display.isEnableMaxDisplayScale()) {
                return display;
            }
            // 只启用了最小值
            else if (display.isEnableMinDisplayScale() && !display.isEnableMaxDisplayScale()) {
                if (scale >= display.getMinDisplayScale()) {
                    return display;
                }
            }
            // 只启用了最大值
            else if (!display.isEnableMinDisplayScale() && display.isEnableMaxDisplayScale()) {
                if (scale <= display.getMaxDisplayScale()) {
                    return display;
                }
            }
            // 最大值最小值都启用
            else if (display.isEnableMinDisplayScale() && display.isEnableMaxDisplayScale()) {
                if (scale >= display.getMinDisplayScale() && scale <= display.getMaxDisplayScale()) {
                    return display;
                }
            }

        }
        // Null means no entry covers this scale, and callers must handle it.
        return null;
    }

    /**
     * Labels need a label style with display switched on, and enabled bounds are inclusive: with
     * min 500, scale 500 stays visible while 499 is hidden.
     */
    public boolean getAnnoIsVisible(float scale) {
        if (geoStyleAnno == null) {
            return false;
        }
        if (!geoStyleAnno.getIsDisplayAnno()) {
            return false;
        }
        if (geoStyleAnno.getIsEnableMinDisplayScale()) {
            if (scale < geoStyleAnno.getMinDisplayScale()) {
                return false;
            }
        }
        if (geoStyleAnno.getIsEnableMaxDisplayScale()) {
            if (scale > geoStyleAnno.getMaxDisplayScale()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search that returns the earliest style whose name equals styleName, or null; a style
     * with a null name throws when compared.
     */
    public static GeoStyle getStyleWithStyleName(String styleName, List<GeoStyle> styleList) {
        for (GeoStyle style : styleList) {
            String name = style.getName();
            if (name.equals(styleName)) {
                return style;
            }
        }

        return null;
    }
}
