/*
 * Integer codes for the touch control state: no gesture, single-point drag or two-point zoom.
 */
package com.raldelio.map.mobile.mapengine.constant;

public class MapControlMode
{
	
	/** 没有 */
	public static final int NONE = 0;
	
	/** 单点拖拽 */
	public static final int DRAG = 1;

	/** 双点缩放 */
	public static final int ZOOM = 2;
	
}
