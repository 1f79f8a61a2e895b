/*
 * Draws a raster tile map whose tiles are fetched over HTTP from a base path. The constructor
 * downloads config.xml from that path and reads the layer id, image type, bounds and a list of
 * resolutions. Each draw call then picks a resolution level from the view's scale, works out which
 * tile columns and rows fall on screen, and fetches and paints each of them. All network work runs
 * synchronously on the calling thread: once in the constructor, then once per visible tile on
 * every draw. The optional in-memory cache stores tiles keyed by layer, level and tile index, but
 * draw still downloads every tile.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.cache.InMemoryTileCache;
import com.raldelio.map.mobile.mapengine.cache.TileCache;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NetTileLayer extends GeoLayer {
	private String layerId;
	private String tileMapBasePath;
	/**
	 * Map units covered by one tile pixel, one entry per level, in the order listed in config.xml;
	 * level indexes this array.
	 */
	public double[] resolutions;
	private GeoRect rect;
	private Context mContext;

	private static final int DEFAULT_TILE_CACHE_SIZE_FILE_SYSTEM = 200;

	private static final int DEFAULT_TILE_CACHE_SIZE_IN_MEMORY = 50;
	// tile cache using file system
	private TileCache fileSystemTileCache = null;

	// tile cache using memory
	private TileCache inMemoryTileCache = null;

	// if enable cache
	private boolean isEnableCache = false;
	/**
	 * Index into resolutions chosen by the last draw; -1 until the constructor sets it to 0.
	 */
	private int level = -1;
	private Bitmap blankImg = null;
	/**
	 * Extension appended to each tile URL; config.xml can only confirm ".png", and any other type
	 * leaves it as it is.
	 */
	public String imageFilter = ".png";

	public void setBlankImg(Bitmap blankImg) {
		this.blankImg = blankImg;
	}

	/**
	 * 初始化，设置地图源
	 * 
	 * @param mContext
	 */
	public NetTileLayer(Context mContext, String tileMapBasePath, Boolean enableCache) {
		this.mContext = mContext;
		this.isEnableCache = enableCache;
		this.tileMapBasePath = tileMapBasePath;
		// The memory cache exists only when caching is enabled, and destroy and draw touch it only
		// behind the same flag.
		if(enableCache){
			this.inMemoryTileCache = new InMemoryTileCache(DEFAULT_TILE_CACHE_SIZE_IN_MEMORY);
		}
		rect = new GeoRect(0, 0, 0, 0);
		// initConfig must run before any draw, because draw indexes resolutions and reads rect,
		// which only initConfig fills.
		this.initConfig();
		this.setLevel(0);
	}

	/**
	 * Retrieve configuration from config.xml.
	 */
	private void initConfig() {
		// load xml config file from net
		try {
			// Fetched on the calling thread with a 5 second connect timeout; the base path must
			// end with its separator, since the file name is appended directly.
			URL url = new URL(tileMapBasePath + "config.xml");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(5 * 1000);
			conn.connect();
			InputStream inStream = conn.getInputStream();

			// use the inStream
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			Document doc = dbf.newDocumentBuilder().parse(inStream);
			Element root = doc.getDocumentElement();

			NodeList layerIdLst = root.getElementsByTagName("id");
			this.layerId = layerIdLst.item(0).getTextContent();

			NodeList imageTypetLst = root.getElementsByTagName("type");
						
			String type = imageTypetLst.item(0).getTextContent();
			if(type.equals("image/png"))
				this.imageFilter = ".png";

			NodeList boundsLst = root.getElementsByTagName("bounds");
			String bounds = boundsLst.item(0).getTextContent();
			// bounds holds four comma-separated numbers in the order left, top, right, bottom,
			// e.g. "0,0,10000,8000"; fewer parts throw and end up in the catch below.
			this.rect.left = Float.parseFloat(bounds.split(",")[0]);
			this.rect.top = Float.parseFloat(bounds.split(",")[1]);
			this.rect.right = Float.parseFloat(bounds.split(",")[2]);
			this.rect.bottom = Float.parseFloat(bounds.split(",")[3]);

			NodeList resolutionsLst = root.getElementsByTagName("resolutions");
			String strResolutions = resolutionsLst.item(0).getTextContent();
			String[] arrayResolutions = strResolutions.split(",");
			int resolutionsSize = arrayResolutions.length;
			this.resolutions = new double[resolutionsSize];
			for (int i = 0; i < resolutionsSize; i++) {
				// Each value is parsed as a float and widened to double, so resolutions carry only
				// float precision.
				this.resolutions[i] = Float.parseFloat(arrayResolutions[i]);
			}
			inStream.close();
		} catch (Exception e) {
			Log.v("raldelio", e.toString());
			// Any failure, from the network to a missing tag, becomes an IllegalStateException, so
			// the constructor never returns a layer without configuration.
			throw new IllegalStateException("cannot load " + tileMapBasePath + "config.xml", e);
		}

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
	 * Dispose.
	 */
	@Override
	public void destroy() {
		if(this.isEnableCache){
			this.inMemoryTileCache.destroy();
		}
	}

	/**
	 * Draw map tile on device
	 */
	@Override
	public void draw(MapView mapView) {
		float mapScale = mapView.getMapScale();
		Paint mPaint = mapView.getPaint();
		Canvas mCanvas = mapView.getCanvas();

		PointF locatePt = mapView.locatePt;

		// The level is chosen from the scale divided by the density factor, while the on-screen
		// tile size below uses the undivided scale.
		this.setLevel(this.getLevelfromMapScale(mapScale / DisplayUtility.getDensityFactor(this.mContext)));

		// Tiles per row across the bounds at this level, each tile spanning 256 pixels times the
		// resolution; e.g. width 10000 at resolution 2 gives ceil(10000 / 512) = 20.
		int tile_num_x = (int) Math
				.ceil(rect.getWidth() / (this.resolutions[this.level] * 256));
		int tile_num_y = (int) Math.ceil(rect.getHeight()
				/ (this.resolutions[this.level] * 256));

		double tile_size_onScreen = mapScale * this.resolutions[this.level]
				* 256;
		
		// locatePt is the screen position of the layer's top-left corner, so the first visible
		// column counts the tiles left of the screen edge; e.g. locatePt.x -600 with 256-pixel
		// tiles gives floor(2.34) = 2.
		int xmin = (int) Math.floor((0 - locatePt.x) / tile_size_onScreen);
		if (xmin < 0)
			xmin = 0;

		// Last visible column, clamped to the grid; with width 1080 and the same numbers it is
		// ceil(1680 / 256) = 7.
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
		boolean isTileInCache = false;
		Bitmap bitmap_tile_map = null;
		
		
		for (int x = xmin; x <= xmax; x++)
			for (int y = ymin; y <= ymax; y++) {
				// check if tile exist in cache
				isTileInCache = false;
				// The cache is only checked for presence; the result decides whether the tile is
				// stored after drawing.
				if(this.isEnableCache){
					String tileFileName = this.layerId + "_" + level + "_" + x + "_" + y;
					// tile in cache
					if (inMemoryTileCache.containsKey(tileFileName)) {
						isTileInCache = true;
					} 
				}

				
				// retrieve tile from net
				bitmap_tile_map = this.getTileFromNet(x, y);
				if (bitmap_tile_map != null) { // get tile from net successfully
					double dx = locatePt.x + 256 * x * this.resolutions[this.level]
							* mapScale;
					double dy = locatePt.y + 256 * y * this.resolutions[this.level]
							* mapScale;
					mCanvas.drawBitmap(
							bitmap_tile_map,
							new Rect(0, 0, 256, 256),
							new RectF((float) dx, (float) dy, (float) (dx
									+ tile_size_onScreen), (float) (dy
									+ tile_size_onScreen)), mPaint);
					//if tile was found in cache, no need to re-save to cache again
					if(this.isEnableCache && !isTileInCache)
					{
							String tileFileName = this.layerId + "_" + level + "_" + x + "_" + y;
							inMemoryTileCache.put(tileFileName, bitmap_tile_map);
					} 
				}
			}
	}

	/**
	 * 下载网络图片
	 * 
	 * @param iw
	 * @param ih
	 * @return
	 */
	private Bitmap getTileFromNet(int iw, int ih) { 
		// Tiles sit in folders of 32 by 32, with the row written before the column; e.g. level 3,
		// column 70, row 5 gives 3/0_2/5_70.png.
		int subfolder_iw = iw / 32;
		int subfolder_ih = ih / 32;
		String subfolder = String.valueOf(subfolder_ih) + "_" + subfolder_iw;
		String durl = this.tileMapBasePath + String.valueOf(level) + "/"
				+ subfolder + "/" + String.valueOf(ih) + "_"
				+ String.valueOf(iw) + this.imageFilter;
		
		Bitmap bm = null;
		try {
			URL mURL = new URL(durl);
			HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
			conn.setDoInput(true); // 下載圖片
			conn.setConnectTimeout(5 * 1000);
			conn.connect();
			InputStream inStream = conn.getInputStream(); // 圖片
			bm = BitmapFactory.decodeStream(inStream);
			inStream.close();
			
			conn.disconnect();

		} catch (Exception e) {
			// On failure the URL is logged and null is returned, so draw skips that tile.
			Log.v("raldelio", durl);
			e.printStackTrace();
		}

		return bm;
	}

	// get the level from scale
	private int getLevelfromMapScale(float mapScale) {
		// Picks the first level whose resolution is at most 1 / scale, falling back to the last
		// index; e.g. resolutions 8,4,2,1 and scale 0.3 give 3.33, so index 2.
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

}
