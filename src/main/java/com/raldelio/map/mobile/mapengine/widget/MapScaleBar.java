/*
 * redrawScaleBar computes a bar length and label from MapView.getMapScale, and draw paints them in
 * the bottom-left corner. redrawScaleBar has to run after each scale change and before draw; until
 * its first call, draw paints a zero-length bar with empty text. draw itself doesn't read
 * showMapScaleBar.
 */
package com.raldelio.map.mobile.mapengine.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 比例尺：按地图当前比例尺（像素/米）绘制一段整齐距离（1、2、5乘10的幂）的标尺，显示在地图左下角
 */
public class MapScaleBar {

	private static final float[] STEPS = { 1, 2, 5 };

	private final MapView mapView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean showMapScaleBar = true;
	private float barLength;
	private String barText = "";

	public MapScaleBar(MapView mapView) {
		this.mapView = mapView;
	}

	public boolean isShowMapScaleBar() {
		return showMapScaleBar;
	}

	public void setShowMapScaleBar(boolean showMapScaleBar) {
		this.showMapScaleBar = showMapScaleBar;
	}

	/** 取不超过100dp的最大整齐距离（1、2、5乘10的幂），算出其屏幕长度和文字 */
	public void redrawScaleBar() {
		float scale = mapView.getMapScale();
		// Scale is in pixels per metre, so this is the distance 100dp covers: density 2 and scale
		// 0.1 give 200 / 0.1 = 2000 m.
		float maxMeters = 100 * mapView.mDensityFactor / scale;
		// The power of ten at or below the maximum: log10(2000) ≈ 3.3, which floors to 3, so unit
		// is 1000.
		double unit = Math.pow(10, Math.floor(Math.log10(maxMeters)));
		double meters = unit;
		// Steps go upward and keep the last one that fits: with 2000, 1×1000 and 2×1000 fit but
		// 5×1000 doesn't, so meters is 2000 and the bar is 200 px.
		for (float step : STEPS) {
			if (step * unit <= maxMeters) {
				meters = step * unit;
			}
		}
		barLength = (float) (meters * scale);
		// one significant digit, so under a metre it reads 0.5 m, not 0 m
		String number = new BigDecimal(meters >= 1000 ? meters / 1000 : meters).round(new MathContext(1))
				.stripTrailingZeros().toPlainString();
		// meters is always 1, 2 or 5 times a power of ten, so one-digit rounding also clears float
		// noise such as in 5 × 0.1; 2000 m reads 2 km.
		barText = number + (meters >= 1000 ? " km" : " m");
	}

	public void draw(Canvas canvas) {
		float density = mapView.mDensityFactor;
		float left = 10 * density;
		// The line sits 10dp in from the left and 10dp above the bottom; ticks rise 5dp at both
		// ends and the label sits just above the line.
		float bottom = mapView.getHeight() - 10 * density;
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2 * density);
		canvas.drawLine(left, bottom, left + barLength, bottom, paint);
		canvas.drawLine(left, bottom, left, bottom - 5 * density, paint);
		canvas.drawLine(left + barLength, bottom, left + barLength, bottom - 5 * density, paint);
		paint.setTextSize(12 * density);
		canvas.drawText(barText, left + 3 * density, bottom - 5 * density, paint);
	}
}
