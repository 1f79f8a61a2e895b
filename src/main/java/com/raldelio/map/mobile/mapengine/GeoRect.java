/*
 * Axis-aligned rectangle in float coordinates with overlap and containment tests, each of which
 * assumes top is not greater than bottom.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.PointF;

/**
 * 用于表示一个矩形区域。
 *
 */
public class GeoRect {

	public float left;
	public float top;
	public float right;
	public float bottom;

	public GeoRect() {
		this.left = 0;
		this.top = 0;
		this.right = 0;
		this.bottom = 0;
	}

	public GeoRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public float getWidth() {
		return right - left;
	}

	public float getHeight() {
		return bottom - top;
	}

	public PointF getCenterPt() {
		return new PointF((left + right) / 2, (top + bottom) / 2);
	}

	/**
	 * 本对象是否包含Rectangle<br>
	 * 若本矩形包含传入的对象或与传入的对象有重合区域，则返回true；否则，返回false
	 */
	public boolean contains(GeoRect rectangle) {

		boolean result = false;

		// Despite its name, this is an overlap test in which touching edges count, so (0,0,10,10)
		// and (10,5,20,15) return true.
		if (rectangle.right < this.left || rectangle.bottom < this.top
				|| rectangle.left > this.right || rectangle.top > this.bottom) {

		} else {
			result = true;
		}

		return result;
	}

	public boolean contains(float x, float y) {
		// Edges are inclusive, so a point on the border counts as inside.
		if (x >= this.left && x <= this.right && y >= this.top
				&& y <= this.bottom) {
			return true;
		}
		return false;
	}

	/**
	 * 判断本矩形区域Rectangle是否不在rect区域内
	 */
	public boolean isOutside(GeoRect rect) {
		// True only when the rectangles share no area and no edge; it is the negation of contains
		// for the same pair.
		return (this.right < rect.left || this.top > rect.bottom
				|| this.left > rect.right || this.bottom < rect.top);
	}

	/**
	 * 判断本矩形区域Rectangle是否在rect区域内
	 */
	public boolean isInside(GeoRect rect) {
		// The comparisons are strict, so a rectangle that shares any edge with rect is not inside
		// it.
		return (this.left > rect.left && this.top > rect.top
				&& this.right < rect.right && this.bottom < rect.bottom);
	}

	@Override
	public String toString() {
		StringBuilder stb = new StringBuilder();
		stb.append("left:");
		stb.append(left);
		stb.append(",top:");
		stb.append(top);
		stb.append(",right:");
		stb.append(right);
		stb.append(",bottom:");
		stb.append(bottom);
		return stb.toString();
	}

}
