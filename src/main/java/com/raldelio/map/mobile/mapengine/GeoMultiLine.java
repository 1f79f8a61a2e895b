/*
 * Stores a polyline or polygon as one flat point list split into islands and renders it on the
 * MapView canvas; islandIndex holds each island's start offset in points, and an island runs to
 * the next offset or to the end of the list. draw tests the box against the screen, caches the
 * result in bisObjectDraw, builds one Path from all islands and paints it once per style layer for
 * the current scale. drawAnno reads that cached flag, so it follows the view only after draw has
 * run.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.raldelio.map.mobile.mapengine.style.GeoDisplay;
import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.GeoStyleAnno;
import com.raldelio.map.mobile.mapengine.style.GeoStyleLayer;
import com.raldelio.map.mobile.mapengine.utility.Utility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * MultiLineObject 多段线对象</br>
 * 多段线数据中有一个岛屿序列来存放，线对象真实的坐标点数据，即points，指明每条线上第一个点在points中的位置
 */
public class GeoMultiLine extends GeoObject {

	/** 对象所在的最小外接矩形 */
	public GeoRect box = null;

	/**
	 * Written by each visibility test in draw and read by drawAnno; it starts true, so labels can
	 * be drawn before any draw call.
	 */
	private boolean bisObjectDraw = true;

	/** 存放对象的中心线的点列表 */
	public List<PointF> points = null;

	/** 岛屿序列 */
	public List<Integer> islandIndex = null;

	public int positionInFile;

	/** 线宽 */
	public float lineWidth = 0.5f;

	/** 画笔的线型 0 为实线，1为点画线 */
	public int lineStyle = 0;

	/** 点画线的定制样式 */
	public float[] intervals = null;

	public GeoMultiLine() {
		points = new ArrayList<PointF>();
		islandIndex = new ArrayList<Integer>();
	}

	public void addPoint(float x, float y) {
		this.points.add(new PointF(x, y));
	}

	public void setBox(String boundStr) {
		String[] sRec = boundStr.split(",");
		// Expects four comma-separated numbers: the first and third become left and right, the
		// second becomes bottom, and top is twice the second minus the fourth, so "10,50,30,20"
		// gives top 80 and bottom 50.
		this.box = new GeoRect(Float.parseFloat(sRec[0]), 2
				* Float.parseFloat(sRec[1]) - Float.parseFloat(sRec[3]),
				Float.parseFloat(sRec[2]), Float.parseFloat(sRec[1]));
	}

	public void setBox(float left, float top, float right, float bottom) {
		this.box = new GeoRect(left, top, right, bottom);
	}

	public void setBox(GeoRect rect) {
		this.box = rect;
	}

	public GeoRect getBox() {
		return this.box;
	}

	/**
	 * 重新计算外接矩形
	 *
	 */
	public GeoRect calculateBox() {
		float left, top, right, bottom;
		// Needs at least one point, since get(0) throws on an empty list; the result is returned,
		// not stored in box.
		left = points.get(0).x;
		top = points.get(0).y;
		right = left;
		bottom = top;
		for (int i = 1; i < points.size(); i++) {
			float x = points.get(i).x;
			float y = points.get(i).y;

			if (x < left) {
				left = x;
			}
			if (x > right) {
				right = x;
			}
			if (y < top) {
				top = y;
			}
			if (y > bottom) {
				bottom = y;
			}
		}

		return new GeoRect(left, top, right, bottom);
	}

	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public void setLineStyle(int linestyle) {
		if (linestyle > 0) {
			this.lineStyle = 1;
		} else {
			this.lineStyle = 0;
		}
	}

	public void setIntervals(float[] intervals) {
		this.intervals = intervals;
	}

	private boolean getObjIsInDisplayRect(MapView mapview) {

		float left, top, right, bottom;
		if (box != null) {
			left = mapview.geoXToScreenX(box.left);
			bottom = mapview.geoYToScreenY(box.bottom);
			top = bottom;
			// Without isYInvert, top comes from box.bottom and bottom from box.top; with it the
			// two are swapped. A null box skips the test and counts as visible.
			if (mapview.isYInvert) {
				top = mapview.geoYToScreenY(box.top);
			}
			right = mapview.geoXToScreenX(box.right);
			bottom = mapview.geoYToScreenY(box.top);
			if (mapview.isYInvert) {
				bottom = mapview.geoYToScreenY(box.bottom);
			}

			if (right < 0 || top < 0 || left > mapview.getWidth()
					|| bottom > mapview.getHeight()) {
				bisObjectDraw = false;
				return false;
			}
		}
		bisObjectDraw = true;
		return true;
	}

	private Path getObjectPath(MapView mapview, GeoStyle style) {
		// Returns null when there are no points; otherwise islandIndex needs at least one offset,
		// because get(size - 1) throws on an empty list.
		if (points.size() == 0)
			return null;

		int lastIslandPosition = islandIndex.size();
		Path lastPath = new Path();
		// The last island goes first and runs to the end of points: with islandIndex [0, 4, 9] and
		// 12 points it covers 9 to 11, then the loop below adds 0 to 3 and 4 to 8.
		int begin = islandIndex.get(lastIslandPosition - 1);
		int end = this.points.size();
		float pt_1_x = mapview.geoXToScreenX(this.points.get(begin).x);
		float pt_1_y = mapview.geoYToScreenY(this.points.get(begin).y);
		lastPath.moveTo(pt_1_x, pt_1_y);

		for (int j = begin; j < end; j++) {
			pt_1_x = mapview.geoXToScreenX(this.points.get(j).x);
			pt_1_y = mapview.geoYToScreenY(this.points.get(j).y);

			lastPath.lineTo(pt_1_x, pt_1_y);
		}

		for (int i = 0; i < lastIslandPosition - 1; i++) {
			Path path = new Path();
			begin = islandIndex.get(i);
			end = islandIndex.get(i + 1);
			pt_1_x = mapview.geoXToScreenX(this.points.get(begin).x);
			pt_1_y = mapview.geoYToScreenY(this.points.get(begin).y);
			path.moveTo(pt_1_x, pt_1_y);

			for (int k = begin; k < end; k++) {
				pt_1_x = mapview.geoXToScreenX(this.points.get(k).x);
				pt_1_y = mapview.geoYToScreenY(this.points.get(k).y);
				path.lineTo(pt_1_x, pt_1_y);
			}
			lastPath.addPath(path);
		}

		// EVEN_ODD fill leaves areas covered by an even number of islands unfilled, so an island
		// lying inside another renders as a hole.
		if (style.getType().equals("polygon")) {
			lastPath.close();
			lastPath.setFillType(Path.FillType.EVEN_ODD);
		}

		return lastPath;

	}

	@Override
	public void draw(MapView mapview, GeoStyle style) {
		if (getObjIsInDisplayRect(mapview) == false)
			return;
		float scalelevel = mapview.getMapScale();

		Paint paint = mapview.getPaint();
		paint.setAntiAlias(true);
		Path path = getObjectPath(mapview, style);

		// When there is no display entry for the current scale, nothing is drawn; otherwise style
		// layers are painted in index order, each over the last.
		GeoDisplay layerDisplay = style.getDisplay(scalelevel);
		if (layerDisplay == null)
			return;
		int nCount = layerDisplay.getStyleLayerCount();
		for (int i = 0; i < nCount; i++) {
			GeoStyleLayer styleLayer = layerDisplay.getStyleLayer(i);
			drawStyleLayer(mapview, path, layerDisplay, styleLayer, style);
		}
	}

	private void drawStyleLayer(MapView mapview, Path path,
			GeoDisplay layerDisplay, GeoStyleLayer styleLayer, GeoStyle style) {

		float scalelevel = mapview.getMapScale();

		Paint paint = mapview.getPaint();
		Canvas canvas = mapview.getCanvas();

		// Only polygon styles fill, and a fill color of -1 means no fill; the fill comes before
		// the stroke so the outline stays on top.
		if (style.getType().equals("polygon")) {
			int fillColor = styleLayer.getFillColor();
			if (fillColor != -1) {
				paint.setColor(fillColor);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawPath(path, paint);
			}
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(styleLayer.getCapstyle());
		paint.setStrokeJoin(styleLayer.getJoinstyle());

		int color = styleLayer.getColor();
		// A nonzero strokeColor on the object overrides the layer color, and a final color of 0
		// skips the stroke.
		if (this.strokeColor != 0) {
			color = this.strokeColor;
		}

		if (color == 0) {
			return;
		}

		// Width is interpolated linearly over the display's scale range: scales 2 to 10 at scale 4
		// give percent 0.25, so width 1 and maxWidth 5 yield 1 + 4 * 0.25 = 2.
		if (layerDisplay.isWidthChangeWithScale()) {
			// 插值计算
			float deltaScaleLevel = scalelevel
					- layerDisplay.getMinDisplayScale();
			float deltaScaleLevelTotal = layerDisplay.getMaxDisplayScale()
					- layerDisplay.getMinDisplayScale();
			float percent = deltaScaleLevel / deltaScaleLevelTotal;

			float deltaWidthTotal = styleLayer.getMaxWidth()
					- styleLayer.getWidth();
			float deltaWidth = deltaWidthTotal * percent;

			paint.setStrokeWidth(styleLayer.getWidth() + deltaWidth);
		} else {
			paint.setStrokeWidth(styleLayer.getWidth());
		}

		// Dash lengths are separated by semicolons, so "4;2" becomes {4, 2}: 4 units drawn, then 2
		// skipped.
		if (styleLayer.isUse_custom_dash()) {
			String str = styleLayer.getCustomdash();
			String[] pattens = str.split(";");
			float[] interval = new float[pattens.length];
			for (int i = 0; i < pattens.length; i++) {
				interval[i] = Float.parseFloat(pattens[i]);
			}
			PathEffect e = new DashPathEffect(interval, 0);
			paint.setPathEffect(e);
		}

		paint.setColor(color);
		canvas.drawPath(path, paint);
		// The paint is shared through mapview, so the dash effect is cleared before any other
		// drawing uses it.
		paint.setPathEffect(null);

	}

	@Override
	public void drawAnno(MapView mapview, GeoStyle style) {
		// Objects that the last draw judged off-screen get no label; "line" styles are labelled
		// along the points, "polygon" styles at the box center.
		if (bisObjectDraw == false)
			return;
		if (style.getType().equals("line")) {
			drawLineAnno(mapview, style);
		} else if (style.getType().equals("polygon")) {
			drawRegionAnno(mapview, style);
		}
		super.drawAnno(mapview, style);

	}

	private void drawRegionAnno(MapView mapview, GeoStyle style) {
		if (name == null || name.trim().equals("")) {
			return;
		}
		Paint paint = mapview.getPaint();
		Canvas canvas = mapview.getCanvas();
		// Uses the stored box rather than calculateBox, so box must have been set.
		GeoRect box = this.getBox();
		PointF centerPt = box.getCenterPt();

		float centerPt_x = mapview.geoXToScreenX(centerPt.x);
		float centerPt_y = mapview.geoYToScreenY(centerPt.y);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(18);
		paint.setTextAlign(Paint.Align.CENTER);

		GeoStyleAnno geoStyleAnno = style.getGeoStyleAnno();
		if (geoStyleAnno != null)
			paint.setTextSkewX(geoStyleAnno.getSkewX());

		int nColor = Color.BLACK;
		if (geoStyleAnno != null)
			nColor = geoStyleAnno.getAnnoColor();

		GeoUtility.drawBorderText(name, canvas, paint, centerPt_x, centerPt_y,
				nColor, Color.WHITE);

	}

	private void drawLineAnno(MapView mapview, GeoStyle style) {
		if (name == null || name.trim().equals("")) {
			return;
		}

		float scalelevel = mapview.getMapScale();
		Paint paint = mapview.getPaint();
		Canvas canvas = mapview.getCanvas();
		Paint.Style oldStyle = paint.getStyle();

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(18);
		paint.setTextAlign(Paint.Align.CENTER);

		GeoStyleAnno geoStyleAnno = style.getGeoStyleAnno();
		if (geoStyleAnno != null)
			paint.setTextSkewX(geoStyleAnno.getSkewX());

		int nColor = Color.BLACK;
		if (geoStyleAnno != null)
			nColor = geoStyleAnno.getAnnoColor();

		int nNameLen = name.length();

		// Runs of characters accepted by Utility.isCharactorLetterOrDigit stay together, and each
		// other character becomes its own piece; if only '-' is rejected, "AB-12" gives "AB", "-",
		// "12".
		List<String> pieces = new ArrayList<String>();
		String temp = "";
		for (int i = 0; i < nNameLen; i++) {
			char c = name.charAt(i);
			if (Utility.isCharactorLetterOrDigit(c)) {
				temp = temp + String.valueOf(c);
				if (i == nNameLen - 1) {
					pieces.add(temp);
				}
			} else {
				if (i > 0
						&& Utility.isCharactorLetterOrDigit(name
								.charAt(i - 1))) {
					pieces.add(temp);
				}
				pieces.add(String.valueOf(c));
				temp = "";
			}
		}
		int nPieceCount = pieces.size();

		// 计算线长
		double lineLength = 0;
		for (int i = 1; i < points.size(); i++) {
			lineLength = lineLength
					+ Math.sqrt((points.get(i).x - points.get(i - 1).x)
							* (points.get(i).x - points.get(i - 1).x)
							+ (points.get(i).y - points.get(i - 1).y)
							* (points.get(i).y - points.get(i - 1).y));
		}

		// The label is dropped when name length times 1.2 times the font height exceeds the summed
		// geographic length times the map scale; the estimate counts characters, not pieces.
		double needLineLength = scalelevel;
		Paint.FontMetrics fm = paint.getFontMetrics();
		float height = fm.bottom - fm.top;
		float labelWidth = 1.2f * height; // 每个文字宽度 = 文字高度*1.2
		double nameRealWidth = nNameLen * labelWidth;
		needLineLength = needLineLength * lineLength;
		if (nameRealWidth > needLineLength) {
			return;
		}
		boolean isOnTheSouth = false;
		double angle = 0;
		float box_right = box.right - box.left;
		float box_bottom = box.bottom - box.top;
		angle = Math.atan(Math.abs(box_bottom / box_right)) * 180 / Math.PI;
		// The slope of the box decides the test: at 45 degrees or flatter, a line whose first x
		// exceeds its last x is flagged; otherwise, one whose first y is smaller than its last y.
		// Flagged lines take their pieces in reverse order.
		if (angle >= 0 && angle <= 45 || angle > 135 && angle <= 180) {
			if (points.get(0).x > points.get(points.size() - 1).x) {
				isOnTheSouth = true;
			}
		} else {
			if (points.get(0).y < points.get(points.size() - 1).y) {
				isOnTheSouth = true;
			}
		}

		int calCount = 0;
		double calLineLength = 0;
		double segmentLineLength = 0;
		double segmentSumLineLength = 0;

		// n pieces split the line into n + 1 equal steps, so a 40-unit line with 3 pieces places
		// them at 10, 20 and 30; calLineLength carries the distance covered since the last piece
		// across short segments.
		double pieceLineLength = lineLength / (nPieceCount + 1);
		double disdance = 0;
		for (int i = 0; i < this.points.size() - 1; i++) {
			if (calCount >= nPieceCount) {
				break;
			}

			segmentLineLength = Math.sqrt((points.get(i + 1).x - points.get(i).x)
							* (points.get(i + 1).x - points.get(i).x)
							+ (points.get(i + 1).y - points.get(i).y)
							* (points.get(i + 1).y - points.get(i).y));

			segmentSumLineLength = calLineLength + segmentLineLength;
			if (segmentSumLineLength < pieceLineLength) {
				calLineLength = segmentSumLineLength;
				continue;
			}

			if (segmentSumLineLength >= pieceLineLength) {
				// disdance is the next piece's offset inside this segment; the while loop places
				// every piece that falls in it by linear interpolation.
				disdance = pieceLineLength - calLineLength;

				while (disdance <= segmentLineLength) {
					calCount = calCount + 1;
					float px;
					float py;

					double factor = disdance / segmentLineLength;
					px = (float) (points.get(i).x + (points.get(i + 1).x - points
							.get(i).x) * factor);
					py = (float) (points.get(i).y + (points.get(i + 1).y - points
							.get(i).y) * factor);
					String pieceText = pieces.get(calCount-1);
					if(isOnTheSouth){
						pieceText = pieces.get(nPieceCount - calCount );
					}

					px = mapview.geoXToScreenX(px);
					py = mapview.geoYToScreenY(py);

					py = py + labelWidth / 4;
					float angleOnScreen = 0;
					// Only multi-character pieces are rotated, to the negated segment angle taken
					// from geographic coordinates, and the canvas is rotated back so later drawing
					// is unrotated.
					if (pieceText.length() > 1) {
						angleOnScreen = (float) (Math.atan((points
								.get(i + 1).y - points.get(i).y)
								/ (points.get(i + 1).x - points.get(i).x)) * 180 / Math.PI);

						angleOnScreen = -angleOnScreen;
						canvas.rotate(angleOnScreen, px, py);

					}
					GeoUtility.drawBorderText(pieceText, canvas,
							paint, px, py, nColor, Color.WHITE);
					if (pieceText.length() > 1) {
						canvas.rotate(-angleOnScreen, px, py);
					}
					calLineLength = segmentLineLength - disdance;
					disdance = disdance + pieceLineLength;

					if (calCount >= nPieceCount) {
						break;
					}
				}
			}
		}
		paint.setStyle(oldStyle);
	}

	@Override
	public String toString() {
		// Yields text like "name:road points:1.0 2.0,3.0 4.0".
		StringBuilder str = new StringBuilder();
		str.append("name:" + name);
		str.append(" points:");
		int count = this.points.size();
		for (int i = 0; i < count; i++) {
			str.append(this.points.get(i).x + " " + this.points.get(i).y);
			if (i != count - 1) {
				str.append(",");
			}
		}
		return str.toString();
	}

}
