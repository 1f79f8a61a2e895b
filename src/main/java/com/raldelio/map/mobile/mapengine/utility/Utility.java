/*
 * An ASCII range check: unlike Character.isLetterOrDigit, it rejects letters of other scripts.
 */
package com.raldelio.map.mobile.mapengine.utility;

public class Utility {

	/** 是否是ASCII字母或数字（汉字不算） */
	public static boolean isCharactorLetterOrDigit(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
	}
}
