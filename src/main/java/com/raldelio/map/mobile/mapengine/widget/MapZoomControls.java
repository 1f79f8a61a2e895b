package com.raldelio.map.mobile.mapengine.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

/**
 * Provides the ability to construct zoom control such as, default visibility,
 * show, hide.
 * 
 */
public class MapZoomControls {

	private static final long ZOOM_CONTROLS_TIMEOUT = ViewConfiguration.getZoomControlsTimeout();
	/**
	 * Padding in pixel of the horizontal from the zoom controls to the edge of
	 * the map view.
	 */
	private static final int ZOOM_CONTROLS_HORIZONTAL_PADDING = 5;
	/**
	 * The default gravity of the zoom controls.
	 */
	private static final int DEFAULT_ZOOM_CONTROLS_GRAVITY = Gravity.BOTTOM | Gravity.RIGHT;
	/**
	 * The message to hide zoom controls.
	 */
	private static final int MSG_ZOOM_CONTROLS_HIDE = 0;

	private final ZoomControls zoomControls;

	/**
	 * Whether the zoom controls are shown.
	 */
	private boolean showMapZoomControls;

	private int zoomControlsGravity;
	private boolean gravityChanged;

	/**
	 * A handler used to hide zoom controls.
	 */
	private final Handler zoomControlsHideHandler;

	/**
	 * Controls the current maximum and minimum scale of the map.
	 */
	private float zoomScaleMax = Float.MAX_VALUE;

	/**
	 * With the default bounds of 0 and Float.MAX_VALUE, neither button is disabled at any positive
	 * finite scale.
	 */
	private float zoomScaleMin = 0;

	MapZoomControls(Context context, MapView mapView) {
		this.zoomControls = new ZoomControls(context);
		this.showMapZoomControls = true;
		this.zoomControlsGravity = DEFAULT_ZOOM_CONTROLS_GRAVITY;
		this.zoomControlsHideHandler = new ZoomControlsHideHandler(this.zoomControls);

		this.zoomControls.setOnZoomInClickListener(new ZoomInClickListener(mapView));
		this.zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(mapView));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mapView.addView(this.zoomControls, layoutParams);
	}

	public int getZoomControlsGravity() {
		return this.zoomControlsGravity;
	}

	public boolean isShowMapZoomControls() {
		return this.showMapZoomControls;
	}

	/**
	 * Sets the visibility state of the built-in zoom controls.
	 * 
	 * @param showMapZoomControls
	 *            true to make the built-in zoom controls visible, false to hide
	 *            them.
	 */
	public void setShowMapZoomControls(boolean showMapZoomControls) {
		this.showMapZoomControls = showMapZoomControls;

		if (this.showMapZoomControls) {
			this.zoomControls.setVisibility(View.VISIBLE);
		} else {
			this.zoomControls.setVisibility(View.GONE);
		}
	}

	/**
	 * The new gravity takes effect only at the next onLayout call, not here.
	 */
	public void setZoomContronsGravity(int gravity) {
		if (this.zoomControlsGravity == gravity)
			return;

		this.zoomControlsGravity = gravity;
		this.gravityChanged = true;
	}

	/**
	 * Set the maximum scale of map.
	 * 
	 * @param zoomScaleMax
	 *            The maximum scale of map.
	 */
	public void setZoomScaleMax(float zoomScaleMax) {
		this.zoomScaleMax = zoomScaleMax;
	}

	/**
	 * Set the minimum scale of map.
	 * 
	 * @param zoomScaleMin
	 *            The minimum scale of map.
	 */
	public void setZoomScaleMin(float zoomScaleMin) {
		this.zoomScaleMin = zoomScaleMin;
	}

	/**
	 * Get the maximum scale of map.
	 * 
	 * @return A float value indicates the maximum scale of map.
	 */
	public float getZoomScaleMax() {
		return this.zoomScaleMax;
	}

	/**
	 * Get the minimum scale of map.
	 * 
	 * @return A float value indicates the minimum scale of map.
	 */
	public float getZoomScaleMin() {
		return this.zoomScaleMin;
	}

	/**
	 * Update the enabled state of the zoom-in and zoom-out button.
	 * 
	 * @param scale
	 *            current scale of map.
	 */
	public void updateZoomControlsState(float scale) {
		// Enabled states are left as they are while the controls are turned off. Both bounds are
		// inclusive.
		if (isShowMapZoomControls()) {
			if (scale >= this.zoomScaleMax) {
				this.zoomControls.setIsZoomInEnabled(false);
			} else {
				this.zoomControls.setIsZoomInEnabled(true);
			}

			if (scale <= this.zoomScaleMin) {
				this.zoomControls.setIsZoomOutEnabled(false);
			} else {
				this.zoomControls.setIsZoomOutEnabled(true);
			}
		}
	}

	/**
	 * Returns the left edge relative to the map view, with right - left as its width. Width 480
	 * and control width 100 give 5 for LEFT, 190 for CENTER_HORIZONTAL and 375 for RIGHT. A
	 * gravity with no horizontal part throws here, during layout.
	 */
	private int calculatePositionLeft(int left, int right, int width) {
		int calculatePositionLeft;

		int absoluteGravity = this.zoomControlsGravity & Gravity.HORIZONTAL_GRAVITY_MASK;

		switch (absoluteGravity) {
		case Gravity.LEFT:
			calculatePositionLeft = ZOOM_CONTROLS_HORIZONTAL_PADDING;
			break;

		case Gravity.CENTER_HORIZONTAL:
			calculatePositionLeft = (right - left - width) / 2;
			break;

		case Gravity.RIGHT:
			calculatePositionLeft = right - left - width - ZOOM_CONTROLS_HORIZONTAL_PADDING;
			break;

		default:
			throw new IllegalArgumentException("unknown horizontal gravity: " + absoluteGravity);
		}

		return calculatePositionLeft;
	}

	/**
	 * Unlike the horizontal case, no padding is applied: TOP gives 0 and BOTTOM puts the control
	 * flush with the bottom edge. A gravity with no vertical part throws.
	 */
	private int calculatePositionTop(int top, int bottom, int height) {
		int calculatePositionTop;

		int verticalGravity = this.zoomControlsGravity & Gravity.VERTICAL_GRAVITY_MASK;

		switch (verticalGravity) {
		case Gravity.BOTTOM:
			calculatePositionTop = bottom - top - height;
			break;

		case Gravity.CENTER_VERTICAL:
			calculatePositionTop = (bottom - top - height) / 2;
			break;

		case Gravity.TOP:
			calculatePositionTop = 0;
			break;

		default:
			throw new IllegalArgumentException("unknown vertical gravity: " + verticalGravity);
		}

		return calculatePositionTop;
	}

	private void showZoomControls() {
		// A pending hide is removed first so an older timeout cannot hide the controls early after
		// a new touch.
		this.zoomControlsHideHandler.removeMessages(MSG_ZOOM_CONTROLS_HIDE);

		if (this.zoomControls.getVisibility() != View.VISIBLE) {
			this.zoomControls.setVisibility(View.VISIBLE);
		}
	}

	private void showZoomControlsWithTimeout() {
		showZoomControls();
		this.zoomControlsHideHandler.sendEmptyMessageDelayed(MSG_ZOOM_CONTROLS_HIDE, ZOOM_CONTROLS_TIMEOUT);
	}

	int getMeasuredHeight() {
		return this.zoomControls.getMeasuredHeight();
	}

	int getMeasuredWidth() {
		return this.zoomControls.getMeasuredWidth();
	}

	void measure(int widthMeasureSpec, int heightMeasureSpec) {
		this.zoomControls.measure(widthMeasureSpec, heightMeasureSpec);
	}

	void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// gravityChanged forces a re-layout even when the view bounds did not change. It is
		// cleared only once the new position is applied.
		if (changed || this.gravityChanged) {
			int width = this.zoomControls.getMeasuredWidth();
			int height = this.zoomControls.getMeasuredHeight();

			int positionLeft = calculatePositionLeft(left, right, width);
			int positionTop = calculatePositionTop(top, bottom, height);

			this.zoomControls.layout(positionLeft, positionTop, positionLeft + width, positionTop + height);
			this.gravityChanged = false;
		}
	}

	void onMapViewTouchEvent(int action) {
		if (this.showMapZoomControls) {
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
				showZoomControlsWithTimeout();
				break;

			// While a finger is down, any pending hide is dropped and none is scheduled, so the
			// controls stay up until UP or CANCEL restarts the timeout.
			case MotionEvent.ACTION_DOWN:
				showZoomControls();
				break;

			case MotionEvent.ACTION_UP:
				showZoomControlsWithTimeout();
				break;

			default:
				break;
			}
		}
	}

	private static class ZoomControlsHideHandler extends Handler {
		private final ZoomControls zoomControls;

		ZoomControlsHideHandler(ZoomControls zoomControls) {
			this.zoomControls = zoomControls;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only the view is hidden; showMapZoomControls stays true, so the next touch shows the
			// controls again.
			this.zoomControls.setVisibility(View.GONE);
		}
	}

	private static class ZoomInClickListener implements View.OnClickListener {
		private final MapView mapView;

		ZoomInClickListener(MapView mapView) {
			this.mapView = mapView;
		}

		@Override
		public void onClick(View v) {
			// The float cast keeps 3 / 2 from becoming integer 1, so each click zooms by 1.5.
			this.mapView.zoom(3 / (float) 2);
		}
	}

	private static class ZoomOutClickListener implements View.OnClickListener {
		private final MapView mapView;

		ZoomOutClickListener(MapView mapView) {
			this.mapView = mapView;
		}

		@Override
		public void onClick(View v) {
			// The inverse of the zoom-in factor 1.5, so one click in and one out restore the scale.
			this.mapView.zoom(2 / (float) 3);
		}
	}
}
