package com.raldelio.map.mobile.mapengine.style;

/**
 * Line end styles, matching the three Paint.Cap values.
 */
public enum CapStyle {
	BUTT,        /// 线头没有延长
	ROUND,        /// 线头延长
	SQUARE        /// 线头是方线头
}
