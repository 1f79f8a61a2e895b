/*
 * Turns raw touch events on the map view into clicks, double-tap zooms, drags and two-finger
 * zooms. onTouchEvent dispatches on the masked action to per-action handlers, and these share the
 * stored points, the move counter, the finger spacing and the mode. A second finger's down and up
 * bracket a pinch, and its zoom is applied when that finger lifts.
 */
package com.raldelio.map.mobile.mapengine.inputhanding;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.raldelio.map.mobile.mapengine.constant.MapControlMode;
import com.raldelio.map.mobile.mapengine.widget.MapView;

public class TouchEventHandler {
	public PointF downPt;
	public PointF moveStartPt;
	public PointF pointerPt;
	public PointF lastPointerPt;
	public PointF lastPt;
	
	private MapView mapView;

    private float oldDist = 0;
    private int moveCounts = 0;
    private long lastClickMillis = 0;
    /**
     * Change in finger spacing, in pixels, needed before a two-finger move counts as a zoom.
     */
    private float zoomTolerance = 30f;
    private int moveCountsTolerance = 3;
	private int mSecondPointerId;

    private int touchMode = MapControlMode.NONE;

	
	public TouchEventHandler(Context context, MapView mapView) {
		this.mapView = mapView;
		downPt = new PointF(0f,0f);
		moveStartPt = new PointF(0f,0f);
		pointerPt = new PointF(0f,0f);
		lastPointerPt = new PointF(0f,0f);
		lastPt = new PointF(0f,0f);

		// The tolerance counts move events, not pixels, and is scaled by display density: 3 at
		// density 2.0 gives 6.
		moveCountsTolerance = (int) (moveCountsTolerance*context.getResources().getDisplayMetrics().density);
	}
	
	public static int getAction(MotionEvent motionEvent) {
		// Masking removes the pointer-index bits, so a second finger's down reports as
		// ACTION_POINTER_DOWN whatever its index.
		return motionEvent.getAction() & MotionEvent.ACTION_MASK;
	}

	public boolean onTouchEvent(MotionEvent e) {
		// Three or more fingers are consumed without touching any stored state.
		if (e.getPointerCount()>=3) {
			return true;
		}
		switch (getAction(e)) {
			case MotionEvent.ACTION_DOWN:
				return onActionDown(e);
			case MotionEvent.ACTION_MOVE:
				return onActionMove(e);
			case MotionEvent.ACTION_UP:
				return onActionUp(e);
			case MotionEvent.ACTION_POINTER_DOWN:
				return onActionPointerDown(e);
			case MotionEvent.ACTION_POINTER_UP:
				return onActionPointerUp(e);
			case MotionEvent.ACTION_CANCEL:
				return onActionCancel();
			default:
				return false;
		}
	}
	
	private boolean onActionDown(MotionEvent e) {
        // Check for double tap
        long currentMillis = System.currentTimeMillis();
        // A down within the double-tap timeout of the previous down zooms by 1.5. The timestamp is
        // updated either way, so a third quick tap zooms again.
        if (currentMillis-lastClickMillis<ViewConfiguration.getDoubleTapTimeout()){
        	mapView.zoom(1.5f);
        }
        lastClickMillis = currentMillis;

		moveCounts = 0;
		touchMode = MapControlMode.NONE;
		
		lastPt.set(e.getX(), e.getY());
		downPt.set(e.getX(), e.getY());
		return true;
	}
	
	private boolean onActionMove(MotionEvent e) {
		float x = e.getX(0);
		float y = e.getY(0);
		
		moveCounts += 1;
		
		if (e.getPointerCount()==1){
			// The move whose count equals the tolerance only records the start point and enters
			// drag mode, and later moves pan. With a tolerance of 6, the sixth move starts the
			// drag and the seventh pans.
			if (moveCounts>=moveCountsTolerance){
				if (moveCounts == moveCountsTolerance){
					dealMoveStart(e);
				
				}else{
					dealMoving(e);
				}
			}
		}else if (e.getPointerCount()==2){

			float newDist = spacing(e);
			
			// A spacing change beyond the tolerance from the spacing at the second finger's down
			// marks a pinch and records that finger's latest position for the zoom at lift.
			// Otherwise two fingers moving together pan like one.
			if (newDist>=oldDist+zoomTolerance||newDist<oldDist-zoomTolerance){
                if (touchMode != MapControlMode.ZOOM){
                    touchMode = MapControlMode.ZOOM;
                }

                lastPointerPt.set(e.getX(1), e.getY(1));
                mapView.invalidateOnUiThread();
                
            }else if (moveCounts>=moveCountsTolerance){
            	if (moveCounts == moveCountsTolerance){
            		dealMoveStart(e);
            	}else{
            		dealMoving(e);
            	}
            }else{
                touchMode = MapControlMode.NONE;
            }
		}

		// Updated after every move, so each pan uses only the change since the previous event.
		lastPt.set(x,y);
		
		return true;
	}
	
	private boolean onActionPointerDown(MotionEvent e) {
		// These values are the baseline for the pinch test and for the zoom ratio.
		oldDist = spacing(e);
		pointerPt.set(e.getX(1), e.getY(1));
        lastPointerPt.set(e.getX(1), e.getY(1));
        mSecondPointerId = e.getPointerId(1);
		return true;
	}
	
	private boolean onActionPointerUp(MotionEvent e) {
		
		float newDist = spacing(e);

        if (newDist>=oldDist+zoomTolerance || newDist<=oldDist-zoomTolerance){
        	
            // The ratio is the distance from the first finger's down point to the second finger's
            // last position, over that distance at the second finger's down: 200 over 100 gives 2.
            // The pivot is the midpoint of the starting points.
            double scale = Math.sqrt((lastPointerPt.x-downPt.x)*(lastPointerPt.x-downPt.x) + (lastPointerPt.y-downPt.y)*(lastPointerPt.y-downPt.y))/
            		           Math.sqrt((pointerPt.x-downPt.x)*(pointerPt.x-downPt.x) + (pointerPt.y-downPt.y)*(pointerPt.y-downPt.y));
        	mapView.zoom((float) scale, new PointF((pointerPt.x+downPt.x)/2,(pointerPt.y+downPt.y)/2));
        }
        
        //判断当前的up 是不是 第一个手指
        if (e.getPointerId(e.getActionIndex()) != mSecondPointerId) {
        	// When the lifting finger is not the second one, lastPt shifts by the offset from
        	// pointer 0 to pointer 1, so the next pan starts near the remaining finger without a
        	// jump.
        	float curDx = e.getX(1) - e.getX(0);
            float curDy = e.getY(1) - e.getY(0);
            
            lastPt.x += curDx;
            lastPt.y += curDy;
       }
        
        mapView.invalidateOnUiThread();
        
        touchMode = MapControlMode.NONE;
        
		return true;
	}

	private boolean onActionUp(MotionEvent e) {
        //event click
        if (moveCounts<moveCountsTolerance){
            if (mapView.getMapClickListener()!=null){
            	mapView.getMapClickListener().onMapClick(e);
            }
            
        }else{
            if (touchMode == MapControlMode.DRAG){
                dealMoveEnd(e);
            }
        }

        touchMode = MapControlMode.NONE;
		
		return true;
	}

	private boolean onActionCancel() {
		return true;
	}
	
	private void dealMoveStart(MotionEvent e) {
		moveStartPt.set(e.getX(), e.getY());
		touchMode = MapControlMode.DRAG;
	}

	private void dealMoving(MotionEvent e) {
		mapView.move(e.getX()-lastPt.x, e.getY()-lastPt.y);
		mapView.invalidateOnUiThread();
	}

	private void dealMoveEnd(MotionEvent e) {
        touchMode = MapControlMode.NONE;
        mapView.invalidateOnUiThread();
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// Distance between pointers 0 and 1, so the event must hold at least two pointers.
		return (float) Math.sqrt(x * x + y * y);
	}
	
	public int getTouchMode() {
		return touchMode;
	}
}
