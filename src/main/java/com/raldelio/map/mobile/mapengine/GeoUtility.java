package com.raldelio.map.mobile.mapengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 工具类。</br>
 * 提供静态方法，如绘制带边框的文本等。
 * 
 */

public class GeoUtility {

	/**
	 * 使用指定的文字颜色和边框颜色绘制文字<br>
	 * 边框颜色为0时不绘制边框
	 * 
	 * @param s
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * @param fontColor
	 *            文本颜色
	 * @param outlineColor
	 *            文本边框颜色
	 */
	public static void drawBorderText(String s, Canvas canvas, Paint paint,
			float x, float y, int fontColor, int outlineColor) {
		paint.setStyle(Paint.Style.FILL);

		// The outline is the text drawn four times, shifted 2 px left, right, up and down. The
		// text colour goes last so it covers them. The paint is left at fontColor and FILL.
		if (outlineColor != 0) {
			paint.setColor(outlineColor);
			canvas.drawText(s, x + 2, y, paint);
			canvas.drawText(s, x, y - 2, paint);
			canvas.drawText(s, x, y + 2, paint);
			canvas.drawText(s, x - 2, y, paint);
		}
		paint.setColor(fontColor);
		canvas.drawText(s, x, y, paint);

	}

}
