/*
 * Integer codes telling whether the map is shown with levels or without.
 */
package com.raldelio.map.mobile.mapengine.constant;

public class MapDisplayMode
{

	/** 没有层次 */
	public static final int NOLEVEL = 1;

	/** 有层次 */
	public static final int LEVEL = 2;

}
