/*
 * Draws raster map tiles kept in a SQLite database. The constructor reads the map bounds and the
 * per-level resolutions from the metadata table. Each draw picks a level from the map scale, works
 * out which tile rows and columns cover the screen, queries just those tiles and stretches each
 * 256-pixel bitmap onto its screen rectangle. The level field is set at the start of every draw
 * and read by the tile query, so setLevel must run before getTilesFromDB. The database stays open
 * until destroy closes it.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;

public class RasterTileLayer extends GeoLayer {
	private Context mContext = null;
	private int level = -1;
	private SQLiteDatabase mDatabase = null;
	private GeoRect rect;
	public double[] resolutions;

	public RasterTileLayer(Context context, String filePath) {
		mContext = context;

		rect = new GeoRect(0, 0, 0, 0);

		mDatabase = SQLiteDatabase.openOrCreateDatabase(filePath, null);
		// The bounds value is a comma-separated left, top, right, bottom list, parsed as floats; a
		// missing metadata row gives null here and the split fails.
		String bound = getDBValue("metadata","value","name='bounds'" );
		String[] bds = bound.split(",");
		rect = new GeoRect(0, 0, 0, 0);
		rect.left = Float.parseFloat(bds[0]);
		rect.top = Float.parseFloat(bds[1]);
		rect.right = Float.parseFloat(bds[2]);
		rect.bottom = Float.parseFloat(bds[3]);
		
		// Resolutions are listed one per level index; getLevelfromMapScale takes the first index
		// in this order whose value is not above 1/scale.
		String resolutionString = getDBValue("metadata","value","name='resolutions'" );
		String[] resolutionStrings = resolutionString.split(",");
		resolutions = new double[resolutionStrings.length];
		for (int i = 0;i<resolutionStrings.length;i++){
			resolutions[i] = Float.parseFloat(resolutionStrings[i]);
		}
		
		setLevel(0);
	}

	@Override
	public void destroy() {
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
	}

	private void setLevel(int level) {

		this.level = level;

	}

	public GeoRect getLayerRect() {
		return rect;
	}

	@Override
	public void draw(MapView mapView) {
		float mapScale = mapView.getMapScale();
		Paint mapPaint = mapView.getPaint();
		Canvas canvas = mapView.getCanvas();
		PointF locatePt = mapView.locatePt;

		// The scale is divided by the display density factor before a level is chosen, so scale
		// 0.5 at density 2 looks for resolution 1/0.25 = 4.
		int newLevel = getLevelfromMapScale(mapScale
				/ DisplayUtility.getDensityFactor(mContext));
		setLevel(newLevel);
		
		// Counts are the extent divided by the ground size of one 256-pixel tile at this level,
		// rounded up: width 1000 at resolution 2 gives ceil(1000/512) = 2 columns.
		int columnCount = (int) Math.ceil(rect.getWidth()
				/ (resolutions[this.level] * 256));
		int rowCount = (int) Math.ceil(rect.getHeight()
				/ (resolutions[this.level] * 256));
		Log.v("raldelio", "行列数："+columnCount +","+rowCount+",scale:"+mapScale);
		// A tile covers 256 * resolution screen pixels, so this product converts tile pixels to
		// screen pixels.
		double resolution = mapScale * resolutions[this.level];
		// The first visible column comes from how far the map origin sits left of the screen:
		// locatePt.x = -600 at resolution 1 gives floor(600/256) = 2; negatives clamp to 0.
		int minIndexColumn = (int) Math
				.floor((0 - locatePt.x) / (256 * resolution));
		minIndexColumn = minIndexColumn < 0 ? 0 : minIndexColumn;
		// The last column is rounded up from the right screen edge and clamped to columnCount - 1,
		// so the query never asks beyond the grid.
		int maxIndexColumn = (int) Math.ceil((mapView.getWidth() - locatePt.x)
				/ (256 * resolution));
		maxIndexColumn = maxIndexColumn > columnCount - 1 ? columnCount - 1
				: maxIndexColumn;
		int minIndexRow = (int) Math.floor((0 - locatePt.y)
				/ (256 * resolution));
		minIndexRow = minIndexRow < 0 ? 0 : minIndexRow;
		int maxIndexRow = (int) Math.ceil((mapView.getHeight() - locatePt.y)
				/ (256 * resolution));
		maxIndexRow = maxIndexRow > rowCount - 1 ? rowCount - 1 : maxIndexRow;
		ArrayList<Tile> tiles = getTilesFromDB(minIndexRow,maxIndexRow,minIndexColumn,
				maxIndexColumn);
		for (Tile tile : tiles) {
			if (tile.image != null) {
				// A tile's screen origin is the map origin plus its index times the on-screen tile
				// size.
				double screenX = locatePt.x + tile.column * 256 * resolution;
				double screenY = locatePt.y + tile.row * 256 * resolution;
				android.graphics.Rect src = new android.graphics.Rect(0, 0,
						256, 256);
				// Rounding left and top down and right and bottom up keeps neighbouring tiles from
				// leaving sub-pixel seams.
				RectF dst = new RectF((float) Math.floor(screenX),
						(float) Math.floor(screenY), (float) Math.ceil(screenX
								+ 256 * resolution), (float) Math.ceil(screenY
								+ 256 * resolution));
				canvas.drawBitmap(tile.image, src, dst, mapPaint);
			}

		}

	}

	/**
	 * Fetches every tile of the current level inside the inclusive row and column range and
	 * decodes each blob; a blob that fails to decode leaves image null, which draw skips.
	 */
	private ArrayList<Tile> getTilesFromDB(int minIndexRow, int maxIndexRow,
			int minIndexColumn, int maxIndexColumn) {

		ArrayList<Tile> tiles = new ArrayList<Tile>();
		String whereClause = "zoom_level=" + this.level + " and tile_column>="
				+ minIndexColumn + " and tile_column<=" + maxIndexColumn
				+ " and tile_row>=" + minIndexRow + " and tile_row<="
				+ maxIndexRow;
		Cursor cursor = mDatabase.query("tiles",
				new String[] { "tile_data,tile_row,tile_column" }, whereClause,
				null, null, null, null);
		
		while (cursor != null &&cursor.moveToNext()) {
			Tile tile = new Tile();

			byte[] data = cursor.getBlob(0);
			tile.image = BitmapFactory.decodeByteArray(data, 0, data.length);
			tile.row = cursor.getInt(1);
			tile.column = cursor.getInt(2);
			tiles.add(tile);
		}
		cursor.close();
		return tiles;
	}

	/**
	 * The target is 1/mapScale; the first resolution at or below it wins, and the last index is
	 * used when none qualifies, e.g. [4,2,1] with scale 0.4 (target 2.5) gives index 1.
	 */
	private int getLevelfromMapScale(float mapScale) {

		int resultLevel = resolutions.length - 1;
		float resolution = 1 / mapScale;
		for (int i = 0; i < resolutions.length; i++) {
			if (resolutions[i] <= resolution) {
				resultLevel = i;
				break;
			}
		}
		return resultLevel;
	}

	private class Tile {
		public Bitmap image;
		public int row;
		public int column;
	}

	/**
	 * Returns the field from the first matching row, or null when nothing matches.
	 */
	private String getDBValue(String table,String field,String where) {
		String resultString = null;
		Cursor cursor = mDatabase.query(table, new String[] { field }, where,
				null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				resultString = cursor.getString(0);
			}
		}
		cursor.close();
		return resultString;
	}
}
