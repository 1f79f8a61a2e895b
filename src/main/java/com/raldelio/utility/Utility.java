/*
 * Static helpers: a check that external storage is mounted, and a dp-to-pixel conversion handed to
 * the map engine's DisplayUtility.
 */
package com.raldelio.utility;

import android.content.Context;
import android.os.Environment;

import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;

/**
 * 通用方法
 */
public class Utility {

	/** SD卡是否已挂载 */
	public static boolean getSDCardIsExist() {
		// With the constant first, a null state gives false instead of throwing.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** dp转像素 */
	public static int dip2px(Context context, float dipValue) {
		return DisplayUtility.dip2px(context, dipValue);
	}
}
