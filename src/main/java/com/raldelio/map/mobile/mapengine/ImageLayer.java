/*
 * Shows one bitmap as a layer whose geographic coordinates are its pixel coordinates, so the layer
 * extent runs from (0,0) to the image's width and height. draw stretches the whole bitmap onto the
 * screen rectangle those corners map to, so it pans and zooms with the map.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageLayer 图片类型图层　<br>
 * 
 * 
 */
public class ImageLayer extends GeoLayer {

	private Bitmap image = null;

	// 图片的真实像素大小
	private float realWidth = 0;
	private float realHeight = 0;

	public ImageLayer(String path) {
		image = BitmapFactory.decodeFile(path);
		realWidth = image.getWidth();
		realHeight = image.getHeight();

	}

	public ImageLayer(InputStream in) {
		try {
			image = BitmapFactory.decodeStream(in);
			realWidth = image.getWidth();
			realHeight = image.getHeight();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public GeoRect getLayerRect() {

		return new GeoRect(0, 0, realWidth, realHeight);
	}

	@Override
	public void draw(MapView mapView) {
		Paint paint = mapView.getPaint();
		Canvas canvas = mapView.getCanvas();
		
		Rect src = new Rect(0, 0, (int)realWidth, (int)realHeight);
		
		float geoLeft = mapView.geoXToScreenX(0);
		float geoRight = mapView.geoXToScreenX(realWidth);
		float geoTop = mapView.geoYToScreenY(0);
		float geoBottom = mapView.geoYToScreenY(realHeight);
		
		// The int casts truncate the screen corners to whole pixels.
		Rect dst = new Rect((int)geoLeft, (int)geoTop, (int)geoRight, (int)geoBottom);
		
		canvas.drawBitmap(image, src, dst, paint);
	}

}
