/*
 * Draws a text annotation at a geographic point. The point is converted to screen pixels and
 * skipped when it lies off screen; otherwise the text is drawn centred on it with the style's
 * size, skew and horizontal scale. When the style's background colour is non-zero, a rounded box
 * is drawn behind the text first, and it gets an outline when the border colour is also non-zero.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.GeoStyleAnno;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

public class GeoAnno extends GeoObject {
    private float x;
    private float y;

    public GeoAnno(String name, float x, float y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public void draw(MapView view, GeoStyle style) {

        float x = view.geoXToScreenX(this.x);
        float y = view.geoYToScreenY(this.y);

        // Only the anchor is tested, and a point exactly on an edge still draws.
        if (x < 0 || x > view.getWidth() || y < 0 || y > view.getHeight())
            return;

        Paint p = view.getPaint();
        Canvas canvas = view.getCanvas();

        p.setStyle(Paint.Style.FILL);

        p.setTypeface(Typeface.SANS_SERIF);

        GeoStyleAnno styleAnno = style.getGeoStyleAnno();

        p.setTextSize(styleAnno.getAnnoSize());
        p.setTextSkewX(styleAnno.getSkewX());
        float width = styleAnno.gethScale();
        p.setTextScaleX(width);

        p.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = p.getFontMetrics();
        float oneRow = fm.bottom - fm.top;

        Rect bound = new Rect();
        p.getTextBounds(this.name, 0, this.name.length(), bound);

        // Side padding is a quarter of three quarters of a row, scaled by the width factor; a 40px
        // row at scale 1 gives 7.5px.
        float gap = 0.75f * oneRow * width / 4;
        // The box reaches an eighth of a row above the text bounds and a quarter of a row below
        // them.
        RectF rect = new RectF(x - bound.width() / 2.0f - gap, y
                - bound.height() / 2.0f - oneRow / 8, x + bound.width() / 2.0f
                + gap, y + bound.height() / 2.0f + oneRow / 4);

        int cornerRadius = DisplayUtility.dip2px(view.getContext(), 3.0f);

        int color = styleAnno.getBackColor();
        if (color != 0) {
            p.setColor(color);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);

            color = styleAnno.getBackBorderColor();
            if (color != 0) {
                p.setStyle(Paint.Style.STROKE);
                p.setColor(color);
                p.setStrokeWidth(styleAnno.getBackBorderWidth());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);
            }

        }

        color = styleAnno.getAnnoColor();
        int colorBorder = styleAnno.getAnnoBorderColor();
        // The baseline sits half the text height below the point, so the glyphs are roughly
        // centred vertically on it.
        GeoUtility.drawBorderText(this.name, canvas, p, x, y + bound.height()
                / 2.0f, color, colorBorder);
    }

}
