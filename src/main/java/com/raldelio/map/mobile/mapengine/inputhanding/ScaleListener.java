/*
 * Tracks a pinch gesture from the platform scale detector. Each gesture start resets the running
 * product of scale factors to 1 and puts the pivot at the view's centre. Each scale step then
 * multiplies that product by the step's factor.
 */
package com.raldelio.map.mobile.mapengine.inputhanding;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.raldelio.map.mobile.mapengine.widget.MapView;

public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final MapView mapView;
	private float scaleFactorApplied;

	private float pivotX;
	private float pivotY;
	
	ScaleListener(MapView mapView) {
		this.mapView = mapView;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = detector.getScaleFactor();
		scaleFactorApplied *= factor;
		
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		scaleFactorApplied = 1f;
		
		// The shift halves the size in whole pixels, so a width of 1081 gives 540.
		pivotX = mapView.getWidth()>>1;
		pivotY = mapView.getHeight()>>1;
		Log.v("raldelio", "scale begin");
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		Log.v("raldelio", "scale end");
	}
}
