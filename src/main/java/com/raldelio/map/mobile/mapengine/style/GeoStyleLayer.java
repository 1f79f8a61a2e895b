/*
 * Holds pen settings for one drawing pass of a style: stroke colour, width and maximum width, fill
 * colour, cap, join, pen pattern and an optional custom dash string. The string setters map
 * lowercase names onto Android Paint cap and join values and onto the PenStyle enum.
 */
package com.raldelio.map.mobile.mapengine.style;

import android.graphics.Paint;

public class GeoStyleLayer {

    /**
     * Colour and fill colour start at 0, which is fully transparent if read as ARGB.
     */
    private int color = 0;    /// 颜色如果是线此处就是线颜色，如果是面此处就是边框颜色
    private float width;    /// 线宽
    private float maxWidth;    /// 最大线宽
    private int fillColor = 0;  /// 填充色
    private Paint.Cap capstyle = Paint.Cap.BUTT;
    private PenStyle penstyle = PenStyle.SOLID;
    private boolean use_custom_dash = false;
    private String customdash; // 虚线模式
    private Paint.Join joinstyle = Paint.Join.ROUND;

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return this.width;
    }

    public Paint.Cap getCapstyle() {
        return capstyle;
    }

    public PenStyle getPenstyle() {
        return penstyle;
    }

    public boolean isUse_custom_dash() {
        return use_custom_dash;
    }

    public String getCustomdash() {
        return customdash;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Only the exact lowercase "butt" and "round" are recognised; any other string, "Butt"
     * included, becomes SQUARE, and a null name throws.
     */
    public void setCapstyle(String capName) {
        if (capName.equals("butt")) {
            capstyle = Paint.Cap.BUTT;
        } else if (capName.equals("round")) {
            capstyle = Paint.Cap.ROUND;
        } else {
            capstyle = Paint.Cap.SQUARE;
        }
    }

    /**
     * Unknown names fall back to ROUND, which is also the initial join.
     */
    public void setJoinstyle(String joinName) {
        if (joinName.equals("bevel")) {
            joinstyle = Paint.Join.BEVEL;
        } else if (joinName.equals("miter")) {
            joinstyle = Paint.Join.MITER;
        } else {
            joinstyle = Paint.Join.ROUND;
        }
    }

    public Paint.Join getJoinstyle() {
        return joinstyle;
    }

    public void setCapstyle(Paint.Cap capstyle) {
        this.capstyle = capstyle;
    }

    /**
     * "dot" and "dash" must match exactly; any other name becomes SOLID.
     */
    public void setPenStyle(String penName) {
        if (penName.equals("dot")) {
            penstyle = PenStyle.DOT;
        } else if (penName.equals("dash")) {
            penstyle = PenStyle.DASH;
        } else {
            penstyle = PenStyle.SOLID;
        }
    }

    public void setPenStyle(PenStyle penstyle) {
        this.penstyle = penstyle;
    }

    public void setUse_custom_dash(boolean use_custom_dash) {
        this.use_custom_dash = use_custom_dash;
    }

    public void setCustomdash(String customdash) {
        this.customdash = customdash;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }
}
