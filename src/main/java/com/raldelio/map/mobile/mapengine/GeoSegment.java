/*
 * Plain data holder for one piece of a shape outline: a type code as given, start and end points,
 * and optional control points.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.PointF;

/**
 * 多边形中的一段线条
 * <ul>
 * <li>分为直线和曲线。</li>
 * <li>曲线有两个控制点</li>
 * </ul>
 * 
 */

public class GeoSegment {
	// 该段是直线还是曲线
	public int type = 0;
	// 起始点
	public PointF startPoint = null;
	// 终点
	public PointF endPoint = null;

	// 曲线的起始点控制点
	public PointF startControlPoint = null;
	// 曲线的终点控制点
	public PointF endControlPoint = null;

	/**
	 * Leaves both control points null.
	 */
	public GeoSegment(int type, PointF sPt, PointF ePt) {
		this.type = type;
		this.startPoint = sPt;
		this.endPoint = ePt;

	}

	public GeoSegment(int type, PointF sPt, PointF ePt, PointF scPt, PointF ecPt) {
		this.type = type;
		this.startPoint = sPt;
		this.endPoint = ePt;
		this.startControlPoint = scPt;
		this.endControlPoint = ecPt;

	}
}
