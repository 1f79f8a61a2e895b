/*
 * Holds a static on/off flag and a tag, both set by init; the defaults are off and an empty tag.
 */
package com.raldelio.utility;

/**
 * 日志开关
 */
public class MyLogger {

	private static boolean sEnabled = false;
	private static String sTag = "";

	public static void init(boolean enabled, String tag) {
		sEnabled = enabled;
		sTag = tag;
	}
}
