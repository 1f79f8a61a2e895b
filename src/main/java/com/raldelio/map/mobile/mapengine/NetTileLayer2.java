/*
 * Draws a raster tile map from an HTTP base path, loading everything asynchronously through a
 * Volley request queue. setNetMapSource must be called first: it starts a queue and requests
 * config.xml, and the response fills the id, bounds and resolutions, notifies the optional
 * listener and sets bIsInit. Until then draw returns without painting. Each draw paints the
 * visible tiles already held in the in-memory cache, keyed by URL, and queues a request for each
 * missing one. An arriving tile is stored and the map view is invalidated, so the next draw finds
 * it.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.raldelio.map.mobile.mapengine.cache.InMemoryTileCache;
import com.raldelio.map.mobile.mapengine.cache.TileCache;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.volleyex.MyStringRequest;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class NetTileLayer2 extends GeoLayer {
	private String layerId;
	private String tileMapBasePath;
	public double[] resolutions;
	private GeoRect rect;
	private Context mContext;

	/**
	 * Index into resolutions; -1 until config.xml has loaded.
	 */
	private int level = -1;
	private Bitmap blankImg = null;
	public String imageFilter = ".png";
	private RequestQueue mRequestQueue;
	// tiles that have arrived, by URL
	private final TileCache tileCache = new InMemoryTileCache(50);
	/**
	 * Set only after config.xml has been parsed; draw checks it because resolutions and rect are
	 * not filled before then.
	 */
	private Boolean bIsInit = false;

	public void setBlankImg(Bitmap blankImg) {
		this.blankImg = blankImg;
	}

	/**
	 * 初始化
	 * 
	 * @param mContext
	 */
	public NetTileLayer2(Context mContext) {
		// Only stores the context; nothing loads until setNetMapSource is called.
		this.mContext = mContext;
	}

	/**
	 * 地图加载完成监听
	 */
	public ConfigLoadCompleteListener mConfigLoadCompleteListener;

	/**
	 * 地图加载完成监听 观察者设计模式
	 */
	public interface ConfigLoadCompleteListener {
		public void OnConfigLoadComplete();
	}

	/**
	 * 设置监听子
	 * 
	 * @param mConfigLoadCompleteListener
	 */
	public void setConfigLoadCompleteListener(
			ConfigLoadCompleteListener mConfigLoadCompleteListener) {
		this.mConfigLoadCompleteListener = mConfigLoadCompleteListener;
	}

	/**
	 * 设置地图资源 路径要写绝对路径
	 * 
	 * @param tileMapBasePath
	 */
	public void setNetMapSource(String tileMapBasePath) {
		// The base path must end with its separator, since file names are appended to it directly.
		this.tileMapBasePath = tileMapBasePath;
		rect = new GeoRect(0, 0, 0, 0);
		// Stopping the old queue keeps its dispatchers from running more requests for the previous
		// source, and a fresh queue then serves both config and tiles.
		if (mRequestQueue != null)
			mRequestQueue.stop();
		mRequestQueue = Volley.newRequestQueue(mContext);
		MyStringRequest stringRequest = new MyStringRequest(Request.Method.GET,
				this.tileMapBasePath + "config.xml",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						try {
							StringReader reader = new StringReader(s);
							InputSource source = new InputSource(reader);
							Element root = (new SAXBuilder()).build(source)
									.getRootElement();

							// getChildText reads only direct children of the root and returns null
							// for a missing one; a missing type, bounds or resolutions child then
							// throws into the catch, leaving bIsInit false.
							layerId = root.getChildText("id");

							String imageTypetLst = root.getChildText("type");

							if (imageTypetLst.equals("image/png"))
								imageFilter = ".png";

							String bounds = root.getChildText("bounds");
							// bounds is four comma-separated numbers: left, top, right, bottom.
							rect.left = Float.parseFloat(bounds.split(",")[0]);
							rect.top = Float.parseFloat(bounds.split(",")[1]);
							rect.right = Float.parseFloat(bounds.split(",")[2]);
							rect.bottom = Float.parseFloat(bounds.split(",")[3]);

							String strResolutions = root
									.getChildText("resolutions");
							String[] arrayResolutions = strResolutions
									.split(",");
							int resolutionsSize = arrayResolutions.length;
							resolutions = new double[resolutionsSize];
							for (int i = 0; i < resolutionsSize; i++) {
								// Parsed as float and widened to double, so resolutions carry only
								// float precision.
								resolutions[i] = Float
										.parseFloat(arrayResolutions[i]);
							}

							NetTileLayer2.this.setLevel(0);

							// The listener runs before bIsInit is set, so a draw called
							// synchronously from it still returns without painting.
							if (mConfigLoadCompleteListener != null)
								mConfigLoadCompleteListener
										.OnConfigLoadComplete();
							bIsInit = true;

						} catch (Exception e) {
							bIsInit = false;
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
					}
				});
		mRequestQueue.add(stringRequest);
	}

	/**
	 * set level of the layer image tile source
	 * 
	 * @param level
	 */
	private void setLevel(int level) {
		this.level = level;
	}

	/**
	 * draw map tile on the screen
	 */
	@Override
	public void draw(final MapView mapView) {
		if (!bIsInit)
			return;
		final float mapScale = mapView.getMapScale();
		final Paint mPaint = mapView.getPaint();
		final Canvas mCanvas = mapView.getCanvas();

		final PointF locatePt = mapView.locatePt;

		// The level is chosen from the scale divided by the density factor, while tile sizes below
		// use the undivided scale.
		this.setLevel(this.getLevelfromMapScale(mapScale / DisplayUtility.getDensityFactor(this.mContext)));

		int tile_num_x = (int) Math
				.ceil(rect.getWidth() / (this.resolutions[this.level] * 256));
		int tile_num_y = (int) Math.ceil(rect.getHeight()
				/ (this.resolutions[this.level] * 256));

		final double tile_size_onScreen = mapScale * this.resolutions[this.level]
				* 256;

		// Not clamped here; the loop below starts from zero when this is negative, e.g. locatePt.x
		// 300 with 256-pixel tiles gives floor(-1.17) = -2.
		int xmin = (int) Math.floor((0 - locatePt.x) / tile_size_onScreen);

		int xmax = (int) Math.ceil((mapView.getWidth() - locatePt.x)
				/ tile_size_onScreen);
		if (xmax > tile_num_x - 1)
			xmax = tile_num_x - 1;

		int ymin = (int) Math.floor((0 - locatePt.y) / tile_size_onScreen);
		if (ymin < 0)
			ymin = 0;

		int ymax = (int) Math.ceil((mapView.getHeight() - locatePt.y)
				/ tile_size_onScreen);
		if (ymax > tile_num_y - 1)
			ymax = tile_num_y - 1;

		// screen pixels per map unit at the current level
		final double factor = mapScale * this.resolutions[this.level];
		for (int x = xmin < 0 ? 0 : xmin; x <= xmax; x++)
			for (int y = ymin < 0 ? 0 : ymin; y <= ymax; y++) {
				final int iw = x;
				final int ih = y;

				// Tiles sit in folders of 32 by 32 with the row first, so column 70, row 5 at
				// level 3 maps to 3/0_2/5_70.png.
				int subfolder_iw = iw / 32;
				int subfolder_ih = ih / 32;
				String subfolder = String.valueOf(subfolder_ih) + "_" + subfolder_iw;
				String durl = NetTileLayer2.this.tileMapBasePath + String.valueOf(level) + "/"
						+ subfolder + "/" + String.valueOf(ih) + "_"
						+ String.valueOf(iw) + NetTileLayer2.this.imageFilter;

				// A tile that has arrived is drawn with the map; one that has not is asked for,
				// and its arrival redraws the map.
				Bitmap tile = tileCache.get(durl);
				if (tile != null) {
					// Screen position is the layer origin plus tile index times 256 times factor,
					// so tile (3, 1) with factor 0.5 lands 384 and 128 pixels from locatePt.
					double dx = locatePt.x + (256 * iw) * factor;
					double dy = locatePt.y + (256 * ih) * factor;
					Rect r1 = new Rect(0, 0, 256, 256);
					RectF r2 = new RectF((float) dx, (float) dy,
							(float) (dx + (factor * 256)),
							(float) (dy + (factor * 256)));
					mCanvas.drawBitmap(tile, r1, r2, mPaint);
					continue;
				}
				// Nothing records requests in flight, so each draw before a tile arrives queues
				// another request for it; 256 by 256 is the largest bitmap size asked of Volley.
				ImageRequest imageRequest = new ImageRequest(durl,
						new Response.Listener<Bitmap>() {
							@Override
							public void onResponse(Bitmap bitmap) {
								// 图片请求成功
								if (bitmap != null) {
									tileCache.put(durl, bitmap);
									// invalidateOnUiThread leads to another draw, which now finds
									// the bitmap under the same URL.
									mapView.invalidateOnUiThread();
								}
							}
						}, 256, 256, Bitmap.Config.ARGB_8888,
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								// 图片请求失败
							}
						});
				mRequestQueue.add(imageRequest);
			}
	}

	// get the level from scale
	private int getLevelfromMapScale(float mapScale) {
		// Picks the first level whose resolution is at most 1 / scale, else the last; e.g.
		// resolutions 8,4,2,1 and scale 0.3 give 3.33, so index 2.
		int size = this.resolutions.length;
		int levelIndex = size - 1;
		float resolution = 1/mapScale;
		for (int i = 0; i < this.resolutions.length; i++) {
			if (this.resolutions[i] <= resolution) {
				levelIndex = i;
				break;
			}
		}

		return levelIndex;
	}

	public double getMinScale() {
		return 1 / (resolutions[0]);
	}

	public double getMaxScale() {
		return 1 / (resolutions[resolutions.length - 1]);
	}

	@Override
	public GeoRect getLayerRect() {
		return this.rect;
	}

	/**
	 * Dispose.
	 */
	@Override
	public void destroy() {
	}
}
