/*
 * Holds label settings for a style: whether labels show, optional inclusive scale bounds, stretch,
 * height, colours, skew and underline. It is a plain value holder whose fields start at fixed
 * defaults. GeoStyle.getAnnoIsVisible reads the display flag and bounds to decide whether labels
 * are drawn at a given scale.
 */
package com.raldelio.map.mobile.mapengine.style;

/**
 * 地理样式标注类
 */
public class GeoStyleAnno {

    /**
     * Every flag starts false, so a new instance hides labels until setIsDisplayAnno(true) is
     * called.
     */
    private boolean bIsDisplayAnno = false;    /// 是否显示标注
    private boolean bIsEnableMinDisplayScale = false;    /// 是否启用最小显示比率
    private boolean bIsEnableMaxDisplayScale = false;    /// 是否启用最大显示比率
    /**
     * These bounds are checked by GeoStyle.getAnnoIsVisible only when the matching enable flag is
     * set.
     */
    private float mMinDisplayScale;        /// 最小显示比率
    private float mMaxDisplayScale;        /// 最大显示比率
    /**
     * Both stretch factors start at 1, meaning no stretch.
     */
    private float hScale = 1;        /// 水平拉伸比例
    private float vScale = 1;        /// 垂直拉伸比例
    private float annoSize = 18;        /// 标注高度
    /**
     * Colours are packed ints. Read as Android ARGB, the default 0xFF000000 is opaque black, and
     * the zero defaults below have alpha 0, so they are fully transparent.
     */
    private int annoColor = 0xFF000000;        /// 标注颜色
    private int annoBorderColor = 0x00000000;    /// 标注边框颜色
    private int backColor = 0x00000000;        /// 背景颜色
    private int backBorderColor = 0x00000000;    /// 背景边框颜色
    private float backBorderWidth = 1;    /// 背景边框宽度
    /**
     * Zero skew on both axes means upright text by default.
     */
    private float skewX = 0;        /// x方向上的偏斜
    private float skewY = 0;        /// y方向上的偏斜
    private boolean bIsUnderline = false;        /// 是否加下划线

    /**
     * Every default comes from the field initializers above.
     */
    public GeoStyleAnno() {
    }

    public boolean getIsDisplayAnno() {
        return bIsDisplayAnno;
    }

    public void setIsDisplayAnno(boolean bIsDisplayAnno) {
        this.bIsDisplayAnno = bIsDisplayAnno;
    }

    public boolean getIsEnableMinDisplayScale() {
        return bIsEnableMinDisplayScale;
    }

    public void setIsEnableMinDisplayScale(boolean bIsEnableMinDisplayScale) {
        this.bIsEnableMinDisplayScale = bIsEnableMinDisplayScale;
    }

    public boolean getIsEnableMaxDisplayScale() {
        return bIsEnableMaxDisplayScale;
    }

    public void setIsEnableMaxDisplayScale(boolean bIsEnableMaxDisplayScale) {
        this.bIsEnableMaxDisplayScale = bIsEnableMaxDisplayScale;
    }

    public float getMinDisplayScale() {
        return mMinDisplayScale;
    }

    public void setMinDisplayScale(float mMinDisplayScale) {
        this.mMinDisplayScale = mMinDisplayScale;
    }

    public float getMaxDisplayScale() {
        return mMaxDisplayScale;
    }

    public void setMaxDisplayScale(float mMaxDisplayScale) {
        this.mMaxDisplayScale = mMaxDisplayScale;
    }

    public float gethScale() {
        return hScale;
    }

    public void sethScale(float hScale) {
        this.hScale = hScale;
    }

    public float getvScale() {
        return vScale;
    }

    public void setvScale(float vScale) {
        this.vScale = vScale;
    }

    public float getAnnoSize() {
        return annoSize;
    }

    public void setAnnoSize(float annoSize) {
        this.annoSize = annoSize;
    }

    public int getAnnoColor() {
        return annoColor;
    }

    public void setAnnoColor(int annoColor) {
        this.annoColor = annoColor;
    }

    public float getSkewX() {
        return skewX;
    }

    public void setSkewX(float skewX) {
        this.skewX = skewX;
    }

    public float getSkewY() {
        return skewY;
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getAnnoBorderColor() {
        return annoBorderColor;
    }

    public void setAnnoBorderColor(int annoBorderColor) {
        this.annoBorderColor = annoBorderColor;
    }

    public int getBackBorderColor() {
        return backBorderColor;
    }

    public void setBackBorderColor(int backBorderColor) {
        this.backBorderColor = backBorderColor;
    }

    public float getBackBorderWidth() {
        return backBorderWidth;
    }

    public void setBackBorderWidth(float backBorderWidth) {
        this.backBorderWidth = backBorderWidth;
    }

    public boolean isbIsUnderline() {
        return bIsUnderline;
    }

    public void setbIsUnderline(boolean bIsUnderline) {
        this.bIsUnderline = bIsUnderline;
    }
}
