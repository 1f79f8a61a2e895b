/*
 * A ViewGroup that paints a GeoMap into an off-screen bitmap cache and shows it, converting
 * between map and screen coordinates with a top-left offset (locatePt) and a scale in pixels per
 * map unit (mapScale). zoom, move, the level and scale setters and the centering methods change
 * only that offset and scale. onDraw repaints the cache only when the touch handler reports no
 * gesture; during a drag or pinch it shifts or stretches the last cache instead. A GPS listener
 * can draw a location marker into the cache. LEVEL mode needs setMapDisplayMode with resolutions
 * before any level-based zoom, and destroy stops location updates.
 */
package com.raldelio.map.mobile.mapengine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.GeoMap;
import com.raldelio.map.mobile.mapengine.GeoRect;
import com.raldelio.map.mobile.mapengine.NetTileLayer;
import com.raldelio.map.mobile.mapengine.R;
import com.raldelio.map.mobile.mapengine.RasterTileLayer;
import com.raldelio.map.mobile.mapengine.TileLayer2;
import com.raldelio.map.mobile.mapengine.constant.MapControlMode;
import com.raldelio.map.mobile.mapengine.constant.MapDisplayMode;
import com.raldelio.map.mobile.mapengine.inputhanding.TouchEventHandler;
import com.raldelio.map.mobile.mapengine.model.LonLat;
import com.raldelio.map.mobile.mapengine.overlay.MyLocationOverlay;
import com.raldelio.map.mobile.mapengine.utility.CoordConvert;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;

import java.io.FileOutputStream;

/**
 * MapView
 */
public class MapView extends ViewGroup 
{
	//MapView构造
	public MapView(Context context) {
		// Both constructors go through initMap, so the helpers, paint and GeoMap exist before any
		// setter can be called.
		super(context);
		initMap(context);
	}
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		initMap(context);
	}
	
	/**
	 * Receives every touch event in onTouchEvent, but its only callback, onFling, just returns the
	 * default result.
	 */
	private GestureDetector mGestureDetector;
	private MapZoomControls mapZoomControls; // 地图缩放控制器
	private MapScaleBar mapScaleBar; // 比例尺
	private TouchEventHandler touchEventHandler;

	
	//Y轴方向是否颠倒
	public boolean isYInvert = true;
	
	//地图比例尺
	private float mapScale = 1.0f;
	/**
	 * Zero means zoom applies no lower bound; setMapDisplayMode in LEVEL mode and fitMapToView
	 * overwrite it.
	 */
	private float minMapScale = 0;
	public boolean mEnableMaxScale = true;
	private float maxMapScale = 2.0f;
	/**
	 * Set by setMapDisplayFull and read by the next onDraw, which fits the whole extent and clears
	 * it; setMapScale and LEVEL mode also clear it.
	 */
	private boolean bIsFullMap = false;

	/**地图模式，1：比例尺模式；2：等级模式
	 */
	private int mDisplaMode = MapDisplayMode.NOLEVEL;
	
	/**地图级别对应的分别率
	 */
	public double[] resolutions = null;
	/**
	 * Index into resolutions, where a higher index means a smaller resolution and therefore a
	 * larger mapScale.
	 */
	private int level = 0;
	
	/**是否包括影像图层
	 */
	private boolean bIsHaveImageLayer = false;
	
	//虚拟像素点和物理像素点倍数关系
	public float mDensityFactor =1.0f;
	
	//缓冲
	public Bitmap cacheImage = null;
	/**
	 * Draws into cacheImage; stays null until the first onDraw, so getCanvas returns null before
	 * then and displayMyLocation checks for that.
	 */
	private Canvas canvasCacheImage = null;
	private Paint mPaint = null;

	private Context context = null;
	
	//地地图
	private GeoMap map = null;	
	
	/**地图左上角在屏幕上的位置
	 */
	public PointF locatePt;
	
	//是否使能GPS功能
	private boolean isEnableMyLocation= false;
	private MyLocationOverlay myLocationOverlay = null;
	private LocationManager locationManager = null;
	
	private Location lastLocation = null;
	private LocationListener myLocationListener = null;
	
	private OnMapScaleChangeListener mOnMapScaleChangeListener = null;
	private OnMapRefreshListener mOnMapRefreshListener = null;
	private OnMapClickListener mOnMapClickListener = null;
	
	/**地图缩放比例尺事件监听器
	 */
	public interface OnMapScaleChangeListener
	{
		public void OnMapScaleChange(float mapScale);
	}
	
	/**地图绘制更新完成事件监听器
	 */
	public interface OnMapRefreshListener
	{
		public void onMapRefresh();
	}
	
	/**触屏事件监听器
	 */
	public interface OnMapClickListener
	{
		public void onMapClick(MotionEvent event);
	}
	
	/**
	 * 设置地图缩放改变事件监听器
	 * @param onMapScaleChange
	 */
	public void setMapScaleChangeimpl(OnMapScaleChangeListener onMapScaleChange) 
	{
		mOnMapScaleChangeListener = onMapScaleChange;
	}
	
	/**
	 * 设置地图绘制完成事件监听器
	 * @param onMapRefresh
	 */
	public void setOnMapRefreshListener(OnMapRefreshListener onMapRefresh) 
	{
		mOnMapRefreshListener = onMapRefresh;
	}
	
	/**
	 * 设置触屏时间监听器
	 * @param onMapClick
	 */
	public void setOnMapClickListener(OnMapClickListener onMapClick) 
	{
		mOnMapClickListener = onMapClick;
	}
	
	/**获取地图触屏时间方法
	 * @return
	 */
	public OnMapClickListener getMapClickListener()
	{
		return mOnMapClickListener;
	}
	/**
	 * 初始化
	 * @param context
	 */
	private void initMap(Context context)
	{
		this.context = context;
		
		this.setFocusable(true);
		// a ViewGroup skips onDraw unless this is cleared, and the map is drawn there
		this.setWillNotDraw(false);
		// The zoom controls are this group's laid-out child, sized in onMeasure and placed in
		// onLayout.
		mapZoomControls = new MapZoomControls(context, this);
		mapScaleBar = new MapScaleBar(this);
		
		touchEventHandler = new TouchEventHandler(context,this);
		
		mGestureDetector= new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{	    	
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			        float velocityY) 
			{      
				
				return(super.onFling(e1, e2, velocityX, velocityY));
			}
			
		});
		
		this.mDensityFactor = DisplayUtility.getDensityFactor(context);
			
		locatePt = new PointF(0, 0);
		map = new GeoMap();
		
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(1);        
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setAntiAlias(true);
	}
	
	/**地图坐标x转屏幕坐标x
	 * @param x
	 * @return
	 */
	public float geoXToScreenX(float x)
	{
		// Example: extent left 100, mapScale 2, locatePt.x 10; map x 150 gives 10 + (150 - 100) *
		// 2 = 110.
		return this.locatePt.x + (x - this.map.getMapExtent().left) * this.mapScale;
	}
	
	public float geoYToScreenY(float y)
	{
		if(isYInvert)
		{
			// Flips y so larger map y values sit higher on screen. Example: top 0, height 100,
			// scale 2, locatePt.y 0; map y 100 gives 0 and map y 0 gives 200.
			return this.locatePt.y + (this.map.getMapExtent().getHeight() - (y - this.map.getMapExtent().top)) * this.mapScale;
		}
		else
		{
			return this.locatePt.y + (y - this.map.getMapExtent().top) * this.mapScale;
		}
			
	}
	
	public float screenXToGeoX(float x)
	{
		// Inverse of geoXToScreenX: with the same numbers, screen x 110 gives (110 - 10) / 2 + 100
		// = 150.
		return (x - this.locatePt.x) / this.mapScale + this.map.getMapExtent().left;
	}
	
	public float screenYToGeoY(float y)
	{
		if(isYInvert)
			return this.map.getMapExtent().getHeight() - (y - this.locatePt.y) / this.mapScale + this.map.getMapExtent().top;
		else
			return (y - this.locatePt.y) / this.mapScale + this.map.getMapExtent().top;
	}
	
	/**
	 * 获取地地图
	 * @return
	 */
	public GeoMap getMap() {
		return map;
	}
	
	/**获取缓存Canvas
	 * @return
	 */
	public Canvas getCanvas()
	{
		return canvasCacheImage;
	}
	
	/**获取画图画笔
	 * @return
	 */
	public Paint getPaint()
	{
		return mPaint;
	}
	
	/**设置抗锯齿模式
	 * @param isAntiAlias
	 */
	public void setAntiAlias(boolean isAntiAlias)
	{
		mPaint.setAntiAlias(isAntiAlias);
	}
	
	public void setMapDisplayMode(int mode, double[] dMapResolutions)
	{
		mDisplaMode = mode;
		if(mode == MapDisplayMode.LEVEL)
		{
			bIsFullMap = false;
			
			this.resolutions = dMapResolutions;
			
			// Resolutions must be non-null, non-empty and ordered from coarsest to finest. Index 0
			// sets the minimum scale and the last index sets the maximum. Modes other than LEVEL
			// only store the mode.
			this.mapScale = (float)(1.0 / resolutions[0]);
			this.level =0;
			
			minMapScale = (float)(1.0 / resolutions[0]);
			maxMapScale = (float)(1.0 / resolutions[resolutions.length -1]);
			
			//存在影像图层，按dpi缩放比例尺
			if(bIsHaveImageLayer)
			{
				// The density factor is applied only if a tile layer was added before this call,
				// because bIsHaveImageLayer is read here and nothing rescales later.
				mapScale = (float)(1.0 / resolutions[0]) * mDensityFactor;
				minMapScale = (float)(1.0 / resolutions[0]) * mDensityFactor;
				maxMapScale = (float)(1.0 / resolutions[resolutions.length -1]) * mDensityFactor;
			}
			
			mapZoomControls.setZoomScaleMax(maxMapScale);
			mapZoomControls.setZoomScaleMin(minMapScale);
		}
	}
	
	public int getMapDisplayMode()
	{
		return mDisplaMode;
	}
	
	/**添加地图图层
	 * @param layer
	 */
	public void addLayer(GeoLayer layer)
	{
		map.addLayer(layer);
		
		// Any of the three tile layer types sets the flag, and nothing in this class clears it,
		// not even clear().
		if(layer instanceof TileLayer2||layer instanceof RasterTileLayer||layer instanceof NetTileLayer)
			bIsHaveImageLayer = true;
	}
	
	/**清空所有的图层
	 */
	public void clear()
	{
		// Empties the layer list only: the extent, scale, level and image-layer flag stay as they
		// were.
		map.layers.clear();
	}

	/**地图初始化范围
	 * @param rect
	 */
	public void setMapExtent(GeoRect rect)
	{
		map.setMapExtent(rect);
	}
	
	/**最小比例尺
	 * @param mapScale
	 */
	public void setMinMapScale(float mapScale)
	{
		// Passing 0 turns off the lower clamp in zoom.
		minMapScale = mapScale;
		mapZoomControls.setZoomScaleMin(minMapScale);
	}
	
	public float getMinMapScale() {
		return minMapScale;
	}


	/**地图最大比例尺
	 * @param mapScale
	 */
	public void setMaxMapScale(float mapScale) {
		maxMapScale  = mapScale;
		mapZoomControls.setZoomScaleMax(maxMapScale);
	}
	/**获取地图最大比例尺
	 * @return
	 */
	public float getMaxMapScale()
	{
		return maxMapScale;
	} 
	/**
	 * 设置地图比例尺
	 * @param mapScale
	 */
	public void setMapScale(float mapScale) {
		bIsFullMap = false;
		
		this.mapScale = mapScale;
		if(mDisplaMode==MapDisplayMode.LEVEL)
		{
			// In LEVEL mode the requested value snaps to the scale of the nearest suitable level,
			// so getMapScale may differ from what was passed.
			level = getLevelfromMapScale(mapScale);
			this.mapScale = (float)(1.0 / resolutions[level]) * mDensityFactor;
		}
	}
	
	private int getLevelfromMapScale(float fMapScale)
	{
		// The density is removed first so the scale compares with the raw resolutions. The loop
		// picks the first, coarsest level whose resolution is not larger than the requested one,
		// falling back to the finest level. Example: resolutions {4, 2, 1}, density 1; scale 0.3
		// means resolution 3.33, giving level 1 (scale 0.5); scale 0.6 means 1.67, giving level 2.
		fMapScale = fMapScale / mDensityFactor;
		int level = resolutions.length-1;
		
		float mapResolution = 1.0f / fMapScale;
		
		for(int i = 0; i < resolutions.length; i++)
		{
			if(resolutions[i] <= mapResolution)
			{
				level = i;
				break;
			}
		}
		return level;
		
	}
	
	/**设置预先设定的等级
	 * @param level
	 */
	public void setLevel(int level){
		// Unlike setMapLevel, this does no null check, notifies no listener and requests no
		// redraw.
		this.level = level;
		this.mapScale = (float)(1.0 / resolutions[level]) * mDensityFactor;
	}
	
	/**
	 * 获取地图比例尺
	 * @return
	 */
	public float getMapScale() {
		return mapScale;
	}

	/**
	 * 返回地图的级别数
	 * @return int
	 */
	public int getMapLevelCount()
	{
		if(resolutions!=null)
			return resolutions.length;
		else
			return 0;
	}
	
	/**
	 * 设置地图的当前级别 ,从0开始
	 * @param level
	 */
	public void setMapLevel(int level){
		if(resolutions!=null){
			this.level = level;
			this.mapScale = (float)(1.0 / resolutions[this.level]) * mDensityFactor;
			
			if(mOnMapScaleChangeListener != null)
				mOnMapScaleChangeListener.OnMapScaleChange(mapScale);
		}
	}
	

	/**设置全图显示
	 */
	public void setMapDisplayFull()
	{
		// Fitting is left to onDraw because the view may not have a size yet.
		bIsFullMap = true;
	}		
	/**
	 * 地图居中显示
	 */
	public void displayMapToCenter(){
		displayRealPtInCenter(this.map.getMapExtent().getCenterPt());
	}

	/**
	 * 显示到一个地理点
	 * @param pt
	 */
	public void displayRealPtInCenter(final PointF pt){
		displayRealPtInCenter(pt,true);
	}
	/**
	 * 显示到一个地理点
	 * @param pt
	 * @param animto 是否在显示点时启用动画效果
	 */
	public void displayRealPtInCenter(final PointF pt,boolean animto){
		final int width = this.getWidth();
		final int height = this.getHeight();
			
		// Zero width means the view has not been laid out, so centering waits for the first layout
		// pass.
		if(width == 0)
		{		
			ViewTreeObserver observer = this.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				public void onGlobalLayout() 
				{
					// The listener removes itself so the centering happens once; this path neither
					// animates nor invalidates.
					MapView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					
					final int width = MapView.this.getWidth();
					final int height = MapView.this.getHeight();
					
				    float ptX = geoXToScreenX(pt.x);
					float ptY = geoYToScreenY(pt.y);
					
					// Moving locatePt by the point's offset from the view center puts the point in
					// the center. Example: width 400, point at screen x 300, so locatePt.x drops
					// by 100.
					locatePt.x -= ptX - width/2;
					locatePt.y -= ptY - height/2;
				}
			});
		}
		else
		{
			float ptX = geoXToScreenX(pt.x);
			float ptY = geoYToScreenY(pt.y);
			
			locatePt.x -= ptX-width/2;
			locatePt.y -= ptY-height/2;
			
			
			if(animto){
				//动画效果实现
				Animation an = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, (ptX-width/2)/width,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, (ptY-height/2)/height,
						TranslateAnimation.RELATIVE_TO_SELF, 0);
		        an.setDuration(500);
		        this.startAnimation(an);
			}else{
				this.postInvalidate();
			}
		}  
	}

	
	/* 地图复位			*/
	public void reset()
	{
		// Leaves level, zoom-control state and listeners untouched.
		this.map.reset();
		
		this.locatePt.set(0, 0);
		this.mapScale = 1;
	}
	public void zoom(float zoomRate)
	{
		zoom(zoomRate, new PointF(this.getWidth()/2,this.getHeight()/2));
	}
	/**
	 * 缩放地图（对窗口进行平移、缩放操作）
	 * @param zoomRate 放大（>1）或缩小（<1）的倍数
	 * @param ptFocus 焦点
	 */
	public void zoom(float zoomRate,PointF ptFocus)
	{
		// The focus is stored as a fraction of the drawn map's size so it can be kept under the
		// same screen point after rescaling. Example: locatePt.x 0, extent width 100, scale 2,
		// focus x 100 gives 0.5; at scale 4, locatePt.x becomes 100 - 400 * 0.5 = -100, so map x
		// 50 stays at screen x 100.
		float fFocusPctX = (ptFocus.x - this.locatePt.x) / (this.map.getMapExtent().getWidth() * this.mapScale);
		float fFocusPctY = (ptFocus.y - this.locatePt.y) / (this.map.getMapExtent().getHeight() * this.mapScale);
		
		// 地图模式
		if(getMapDisplayMode() == MapDisplayMode.NOLEVEL)
		{
			this.mapScale = this.mapScale * zoomRate;
		}
		
		// 等级模式
		else
		{
			// In LEVEL mode only the direction of zoomRate counts, moving one level per call; a
			// rate of exactly 1 takes the zoom-out branch.
			if(zoomRate > 1)
			{
				if(this.level < resolutions.length-1)
				{
					this.level += 1;
				}
			}
			else
			{
				if(this.level > 0)
				{
					this.level -= 1;
				}
			}
			this.mapScale = (float)(1.0 / resolutions[this.level]);
			
			// 存在影像图层，按dpi缩放比例尺
			if(bIsHaveImageLayer)
			{
				this.mapScale = (float)(1.0 / resolutions[this.level]) * mDensityFactor;
			}
		}
		
		// 设置了地图最大比例尺
		if(mEnableMaxScale && mapScale > this.getMaxMapScale())
		{
		    this.mapScale = this.getMaxMapScale();
		}
		
		// 设置了地图最小比例尺
		if(minMapScale != 0 && mapScale < this.getMinMapScale())
		{
			this.mapScale = this.getMinMapScale();
		}
		
		// Controls and listener receive the scale before locatePt is updated below.
		mapZoomControls.updateZoomControlsState(this.mapScale);
		if(mOnMapScaleChangeListener != null)
			mOnMapScaleChangeListener.OnMapScaleChange(mapScale);
		
		this.locatePt.x = ptFocus.x - (this.map.getMapExtent().getWidth() * this.mapScale) * fFocusPctX;
		this.locatePt.y = ptFocus.y - (this.map.getMapExtent().getHeight() * this.mapScale) * fFocusPctY;
	  
		this.postInvalidate();
	}
	
	/**获取地图缩放控制器
	 * @return
	 */
	public MapZoomControls getMapZoomControls() {
		return mapZoomControls;
	}
	/**
	 * 设置是否启用地地图按钮
	 * @param visible
	 */
	public void setBuiltInZoomControls(boolean visible){
		mapZoomControls.setShowMapZoomControls(visible);
	}
	
	/**获取比例尺
	 * @return
	 */
	public MapScaleBar getMapScaleBar()
	{
		return mapScaleBar;
	}
	
	/**
	 * 在主线程上刷新界面
	 */
	public void invalidateOnUiThread()
	{
		// invalidate must be called on the UI thread; location callbacks and other threads use
		// postInvalidate.
		if(Looper.getMainLooper().getThread() == Thread.currentThread())
			this.invalidate();
		else
			this.postInvalidate();
	}
	
	
	// synchronized with drawRealMap, which paints the same cache from another thread
	@Override
	protected synchronized void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		if(mPaint == null || map == null)
			return;
		
		/**显示地图
		 */
		if(bIsFullMap)
		{
			// Done here rather than in setMapDisplayFull because fitting needs the view's current
			// size.
			fitMapToView();
			bIsFullMap = false;
		}	

		// 新建缓存图片
		if(this.cacheImage == null || this.cacheImage.getWidth() != this.getWidth() || this.cacheImage.getHeight() != this.getHeight())
		{
			// The cache is made anew whenever the view's size differs from it.
			this.cacheImage = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
			this.canvasCacheImage = new Canvas(this.cacheImage);
		}
		
		// NONE repaints the whole map into the cache and shows it. DRAG and ZOOM only shift or
		// stretch the existing cache, so no map drawing happens during those modes.
		int touchMode = touchEventHandler.getTouchMode();
		if(touchMode == MapControlMode.NONE)
		{
			//白色背景
			canvasCacheImage.drawColor(Color.WHITE);
			// The view itself is passed so layers can use its coordinate conversions and canvas
			// while drawing.
			map.draw(this, canvasCacheImage, this.mPaint, this.locatePt, this.mapScale, this.getWidth(), this.getHeight(), context);
			
			// the location is drawn into the cache before the cache is shown
			if(isEnableMyLocation)
			{
				displayMyLocation();
			}
			canvas.drawBitmap(this.cacheImage, 0, 0, mPaint);
		}
		else if(touchMode == MapControlMode.DRAG)
		{
			if(this.cacheImage != null)
				canvas.drawBitmap(this.cacheImage, touchEventHandler.lastPt.x-touchEventHandler.moveStartPt.x, touchEventHandler.lastPt.y-touchEventHandler.moveStartPt.y, mPaint);
		}
		else if(touchMode == MapControlMode.ZOOM)
		{
			if(this.cacheImage != null)
			{
				Rect fromRect = new Rect(0, 0, this.cacheImage.getWidth(), this.cacheImage.getHeight());
				// Both lengths are measured from downPt, and fRate is their ratio. Example:
				// lastLen 100 and curLen 50 give fRate 2, so the cache is drawn at twice its size.
				double lastLen = Math.sqrt((touchEventHandler.lastPointerPt.x - touchEventHandler.downPt.x) * (touchEventHandler.lastPointerPt.x - touchEventHandler.downPt.x) + (touchEventHandler.lastPointerPt.y - touchEventHandler.downPt.y) * (touchEventHandler.lastPointerPt.y - touchEventHandler.downPt.y));
				double curLen = Math.sqrt((touchEventHandler.pointerPt.x - touchEventHandler.downPt.x) * (touchEventHandler.pointerPt.x - touchEventHandler.downPt.x) + (touchEventHandler.pointerPt.y - touchEventHandler.downPt.y) * (touchEventHandler.pointerPt.y - touchEventHandler.downPt.y));
				float fRate = (float)(lastLen / curLen);
				float lastImgW = this.cacheImage.getWidth() * fRate;
				float lastImgH = this.cacheImage.getHeight() * fRate;
				
				// The midpoint of downPt and pointerPt is the anchor, and the target rectangle
				// keeps that pixel fixed. Example: width 400, po_x 200, fRate 2 gives lastImgW 800
				// and left -200, and cache pixel 200 lands at -200 + 400 = 200.
				float po_x = (touchEventHandler.pointerPt.x + touchEventHandler.downPt.x) / 2;
				float po_y = (touchEventHandler.pointerPt.y + touchEventHandler.downPt.y) / 2;
				
				float lastImg_left = po_x - po_x / fromRect.width() * lastImgW;
				float lastImg_top = po_y - po_y / fromRect.height() * lastImgH;
				
				RectF toRect = new RectF(lastImg_left, lastImg_top, lastImg_left+lastImgW, lastImg_top+lastImgH);
				canvas.drawBitmap(this.cacheImage, fromRect, toRect, mPaint);
			}
		}
		
		/**显示比例尺
		 */
		if(mapScaleBar.isShowMapScaleBar())
		{
			// The scale bar goes on the view canvas, not the cache, so it is not shifted or
			// stretched with the map during gestures.
			mapScaleBar.redrawScaleBar();
			mapScaleBar.draw(canvas);
		}
		
		// Fires on every onDraw, including drag and pinch frames that paint no map.
		if(mOnMapRefreshListener != null)
			mOnMapRefreshListener.onMapRefresh();
	}
	
	public void drawRealMap()
	{
		// Repaints the cache on a new thread while holding the view's lock, then asks for a
		// redraw; canvasCacheImage exists only after the first onDraw, so this must run after
		// that.
		new Thread()
		{
			public void run()
			{
				synchronized(MapView.this)
				{
					canvasCacheImage.drawColor(Color.WHITE);
					map.draw(MapView.this, canvasCacheImage, mPaint, MapView.this.locatePt, MapView.this.mapScale, MapView.this.getWidth(), MapView.this.getHeight(), context);
				}
				postInvalidate();
			}
		}.start();
	}
	
	/**使能当前位置功能（需要先在Mainset开启GPS权限等）
	 */
	public void enabelMyLocation()
	{
		// The flag stops repeated calls from creating another overlay or registering a second
		// listener.
		if(isEnableMyLocation == false)
		{
			isEnableMyLocation = true;
			
			myLocationOverlay = new MyLocationOverlay();
			myLocationOverlay.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mylocation));
			
			//当前位置
			locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE); 
			myLocationListener = new LocationListener() 
			{
				@Override
				public void onLocationChanged(Location location)
				{
					lastLocation = location;
					// The marker is drawn into the current cache first, and the redraw then shows
					// it.
					displayMyLocation();
					invalidateOnUiThread();
				}

				@Override
				public void onProviderDisabled(String provider) {
					lastLocation = null;
					// redrawn without the marker
					invalidateOnUiThread();
				}

				@Override
				public void onProviderEnabled(String provider) {
					// getLastKnownLocation can return null, and displayMyLocation then returns
					// without drawing.
					lastLocation = locationManager.getLastKnownLocation(provider);
					displayMyLocation();
				}

				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
					
				}
			};
			// Asks for GPS fixes at most every 3000 ms with no minimum distance; the app needs
			// location permission for this call.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, myLocationListener);
		}
	}
	
	/**当前位置
	 */
	private void displayMyLocation()
	{
		if(myLocationOverlay != null)
		{
			double[] ptCoord;
			
			if(lastLocation == null)
			{
				// no fix yet, or GPS off: the marker is hidden
				return;
			}
			else
			{
				// CoordConvert turns the longitude and latitude into the pair stored in the
				// overlay's LonLat position.
				ptCoord = CoordConvert.lonLat2Mercator(lastLocation.getLongitude(), lastLocation.getLatitude());
			}
			
			// The overlay draws through this view, so it waits until the cache canvas exists.
			if(getCanvas() != null)
			{
				myLocationOverlay.setPosition(new LonLat(ptCoord[0], ptCoord[1]));
				myLocationOverlay.draw(this);
			}
		}
	}
	
	/* 触摸事件	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	
		// Every event reaches the gesture detector and the zoom controls first; the touch
		// handler's result decides whether the event is consumed.
		mGestureDetector.onTouchEvent(event);
		mapZoomControls.onMapViewTouchEvent(TouchEventHandler.getAction(event));
	
		return touchEventHandler.onTouchEvent(event);
	}
	
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// The child may use at most the space offered, and this view's size is never smaller than
		// the space offered or the child's size.
		mapZoomControls.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
								MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
	
		setMeasuredDimension(Math.max(MeasureSpec.getSize(widthMeasureSpec), mapZoomControls.getMeasuredWidth()),
							 Math.max(MeasureSpec.getSize(heightMeasureSpec), mapZoomControls.getMeasuredHeight()));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Only the zoom controls are laid out, and they receive this view's own bounds.
		mapZoomControls.onLayout(changed, l, t, r, b);
	}
	
	private void fitMapToView()
	{
		int w = this.getWidth();
		int h = this.getHeight();
		
		// The smaller ratio lets the whole extent fit, and it becomes the minimum scale. Example:
		// view 400x800, extent 200x200; ratios 2 and 4 give scale 2, a 400x400 image and locatePt
		// (0, 200).
		float mapScale1 = w / map.mapExtent.getWidth();
		float mapScale2 = h / map.mapExtent.getHeight();
		mapScale = mapScale1 < mapScale2 ? mapScale1 : mapScale2;
		minMapScale = mapScale;		
		
		float dMapImageWidth = map.mapExtent.getWidth() * this.mapScale;
		float dMapImageHeight = map.mapExtent.getHeight() * this.mapScale;
		locatePt.x = (w-dMapImageWidth) / 2;
		locatePt.y = (h-dMapImageHeight) / 2;
		
		if(mOnMapScaleChangeListener != null)
			mOnMapScaleChangeListener.OnMapScaleChange(mapScale);
	}
	
	 /**移动地图，并把locatePt限制在地图不移出屏幕中心的范围内
	 */
	public void move(float xStep, float yStep)
     {
		// Example: width 400, extent width 100, scale 2; the first clamp keeps locatePt.x at most
		// 200 and the second keeps it at least 200 - 200 = 0, so some map stays at the center
		// line.
		locatePt.x = locatePt.x + xStep;
		locatePt.y = locatePt.y + yStep;
		
		if(locatePt.x > this.getWidth() / 2)
		{
			locatePt.x = this.getWidth() / 2;
		}
		
		if(locatePt.y > this.getHeight() / 2)
		{
			locatePt.y = this.getHeight() / 2;
		}
		
		float curMapScale = mapScale;
		
         if(locatePt.x + map.getMapExtent().getWidth() * curMapScale < this.getWidth() / 2)
         {
        	 locatePt.x = this.getWidth() / 2 - map.getMapExtent().getWidth() * curMapScale;
         }
		
     	 if(locatePt.y + map.getMapExtent().getHeight() * curMapScale < this.getHeight() / 2)
     	 {
     		 locatePt.y = this.getHeight() / 2 - map.getMapExtent().getHeight() * curMapScale;
     	 }
     }
	
	/**
	 * 保存图片到手机
	 * @param bitmap
	 */
	private void saveImage(Bitmap bitmap) { 
		// Writes a JPEG at quality 100 into testImg under external storage, named by the current
		// time in milliseconds; any failure is only logged.
		String path = Environment.getExternalStorageDirectory() + "/testImg/" + String.valueOf(System.currentTimeMillis()) + ".jpg"; 
		 try {
		        FileOutputStream fos = new FileOutputStream(path);
		        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		        fos.close(); 
		    } catch (Exception e){
		        Log.v("raldelio",e.toString());
		    } 
	}
	
	public void destroy() 
	{
		// GPS stops with the map
		if(locationManager != null)
			locationManager.removeUpdates(myLocationListener);
		// Releasing the map comes after the location listener is removed.
		map.destroy();
	}
	
	public void setMapToCenter()
	{
	}
}
