/*
 * Converts dp and sp to pixels using the display metrics.
 */
package com.raldelio.map.mobile.mapengine.utility;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DisplayUtility {

	public static float getDensityFactor(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dip2px(Context context, float dipValue) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dipValue * getDensityFactor(context) + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		// Uses scaledDensity, so the user's font-size setting is included.
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
