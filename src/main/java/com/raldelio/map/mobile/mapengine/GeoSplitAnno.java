/*
 * Draws a single text label, its name, at a fixed geographic point, using the style's annotation
 * settings for size, skew, horizontal scale, colors and an optional background. The style must
 * carry annotation settings, since they are used without a null check.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.GeoStyleAnno;
import com.raldelio.map.mobile.mapengine.widget.MapView;

/*
 * 文本注记类<br>
 */
public class GeoSplitAnno extends GeoObject {

	private float x, y;

	public GeoSplitAnno(String name, float x, float y) {
		this.name = name;
		this.x = x;
		this.y = y;
	}

	@Override
	public void draw(MapView mapview, GeoStyle style) {
		float transX = mapview.geoXToScreenX(x);
		float transY = mapview.geoYToScreenY(y);
		// The label is skipped when its anchor point is off-screen, even if part of the text would
		// be visible.
		if (transX < 0 || transX > mapview.getWidth() || transY < 0
				|| transY > mapview.getHeight()) {
			return;
		}
		Paint paint = mapview.getPaint();
		Canvas canvas = mapview.getCanvas();

		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(Typeface.SANS_SERIF);

		GeoStyleAnno geoStyleAnno = style.getGeoStyleAnno();

		paint.setTextSize(geoStyleAnno.getAnnoSize());
		paint.setTextSkewX(geoStyleAnno.getSkewX());
		paint.setTextScaleX(geoStyleAnno.gethScale());
		paint.setTextAlign(Paint.Align.CENTER);

		int backColor = geoStyleAnno.getBackColor();

		// A background color of 0 means no background; otherwise a rounded box pads the measured
		// text by 5 px on each side, 2 above and 4 below the baseline.
		if (backColor != 0) {
			// 绘制背景色块

			Rect textBounds = new Rect();
			paint.getTextBounds(this.name, 0, this.name.length(), textBounds);
			RectF rect = new RectF(transX - textBounds.width() / 2 - 5, transY
					- textBounds.height() - 2, transX + textBounds.width() / 2
					+ 5, transY + 4);
			paint.setColor(backColor);
			canvas.drawRoundRect(rect, 4, 4, paint);
		}

		int color = geoStyleAnno.getAnnoColor();
		int outlineColor = geoStyleAnno.getAnnoBorderColor();

		GeoUtility.drawBorderText(this.name, canvas, paint, transX, transY,
				color, outlineColor);
	}

}
