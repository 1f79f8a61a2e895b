/*
 * Draws one tile bitmap by stretching its 256x256 source area onto a screen square whose top-left
 * is (screenX, screenY) and whose side is 256 * resolution. A null image draws nothing.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

public class Tile {
	private Bitmap image = null;
	private int row;
	private int column;
	public Tile(int row,int column,Bitmap tileImage) {
		this.row = row;
		this.column = column;
		this.image = tileImage;
	}
	public void draw(Canvas canvas,Paint paint,float mapScale,double screenX,double screenY,double resolution){
		if (image != null) {
			android.graphics.Rect rect1 = new android.graphics.Rect(0, 0,
					256, 256);
			// Edges are only cast to float, not rounded.
			RectF rect2 = new RectF((float)screenX, (float)screenY,
					(float)(screenX + 256 * resolution),
					(float)(screenY + 256 * resolution));
			if (image != null) {
				canvas.drawBitmap(image, rect1, rect2, paint);
				Log.v("raldelio", rect2.left+","+rect2.top);
			} else {

				Log.v("raldelio", "行:" + row
						+ ",列:" + column );
			}

		}
	}
}
