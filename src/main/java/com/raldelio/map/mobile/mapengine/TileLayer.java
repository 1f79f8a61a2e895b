/*
 * Draws a tiled image map stored as files under a base folder, read from app assets when an
 * AssetManager is given or from the file system otherwise. initConfig reads config.xml for the
 * image type, encryption flag, map size and per-level resolutions. setLevel rebuilds a grid of
 * empty tile entries for a level, and draw picks the level from the map scale and asks each
 * on-screen tile to draw. A tile loads its bitmap on its first draw, from a plain image or a
 * DES-decrypted .dat file. A counter shared by all tiles clears every cached bitmap after 100
 * loads.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TileLayer extends GeoLayer {
	/**
	 * When null, tile and config paths are opened as file-system paths.
	 */
	private AssetManager am = null;
	private List<Tile> tiles;
	private String tileMapBasePath = null;
	private int level = -1;
	public double[] resolutions;
	public int tileMapWidth = 0;
	public int tileMapHeight = 0;
	/**
	 * Extension appended to each tile file name; ".dat" also switches loading to the decrypting
	 * path.
	 */
	public String imageFilter = ".jpg";
	/**
	 * Loads since the last cache clear, shared by every inner Tile.
	 */
	private int imageCount = 0;

	public TileLayer(AssetManager assetManager, String tileBasePath) {
		am = assetManager;
		tileMapBasePath = tileBasePath;
		// initConfig must come first because setLevel reads resolutions and the map size; the list
		// must exist before setLevel clears it.
		initConfig();
		tiles = new ArrayList<Tile>();
		this.setLevel(0);
	}
	
	public TileLayer(String filePath){
		tileMapBasePath = filePath;
		initConfig();
		tiles = new ArrayList<Tile>();
		this.setLevel(0);
	}
	private void initConfig(){
		try {
			InputStream fis;
			if (am != null) {
				// The base path is joined by plain concatenation, so it needs a trailing
				// separator.
				fis = am.open(tileMapBasePath + "config.xml");
			} else {
				fis = new FileInputStream(tileMapBasePath + "config.xml");
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.parse(fis);
			Element root = doc.getDocumentElement();
			// "image/png" switches to .png, otherwise .jpg stays; an encrypt value of "1" then
			// overrides either with .dat.
			if (root.getElementsByTagName("type").item(0).getTextContent()
					.equals("image/png")) {
				imageFilter = ".png";
			}
			if (root.getElementsByTagName("encrypt").getLength() > 0) {
				if (root.getElementsByTagName("encrypt").item(0)
						.getTextContent().equals("1")) {
					imageFilter = ".dat";
				}
			}
			// Only the third and fourth bound fields are used, as integer width and height; the
			// layer rect always starts at 0,0.
			String boundsString = root.getElementsByTagName("bound").item(0)
					.getTextContent();
			tileMapWidth = Integer.parseInt(boundsString.split(",")[2]);
			tileMapHeight = Integer.parseInt(boundsString.split(",")[3]);
			String[] resolutions_s = root.getElementsByTagName("resolutions")
					.item(0).getTextContent().split(",");

			resolutions = new double[resolutions_s.length];
			for (int i = 0; i < resolutions_s.length; i++) {
				resolutions[i] = Float.parseFloat(resolutions_s[i]);
			}
			fis.close();
		} catch (Exception e) {
			Log.v("TileLayer", e.toString());
			// Any failure (missing file, missing element, bad number) surfaces as
			// IllegalArgumentException naming the config path.
			throw new IllegalArgumentException("cannot read " + tileMapBasePath + "config.xml", e);
		}
	}

	private void setLevel(int level) {
		// Rebuilds only on a real level change, so repeated draws at one level keep cached
		// bitmaps; a change drops all tiles and their images.
		if (this.level != level) {
			tiles.clear();
			this.level = level;
			int columnCount = (int) Math.ceil(tileMapWidth
					/ (resolutions[level] * 256));
			int rowCount = (int) Math.ceil(tileMapHeight
					/ (resolutions[level] * 256));
			// Entries are added row by row; width 1000 and height 600 at resolution 2 give 2 rows
			// of 2 columns.
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					Tile tile = new Tile(i, j);
					tiles.add(tile);
				}
			}
		}

	}

	public GeoRect getLayerRect() {
		return new GeoRect(0, 0, tileMapWidth, tileMapHeight);
	}

	public float getMinScale() {
		// Scales are reciprocals of the first and last resolutions, e.g. resolution 4 gives 0.25.
		float res = (float) resolutions[0];
		return 1.0f / res;
	}

	public float getMaxScale() {
		float res = (float) resolutions[resolutions.length - 1];
		return 1.0f / res;
	}

	@Override
	public void draw(MapView mapView) {
		float mapScale = mapView.getMapScale();
		Paint mapPaint = mapView.getPaint();
		Canvas canvas = mapView.getCanvas();
		PointF locatePt = mapView.locatePt;
		int newLevel = getLevelfromMapScale(mapScale);
		setLevel(newLevel);
		for (Tile tile : tiles) {

			// Unlike RasterTileLayer, the scale here is not divided by display density.
			float resolution = (float) (mapScale * resolutions[this.level]);
			float screenX = locatePt.x + tile.column * 256 * resolution;
			float screenY = locatePt.y + tile.row * 256 * resolution;
			// Off-screen tiles are skipped, so their images are never loaded.
			if (getTileIsVisible(tile, screenX, screenY, mapView.getWidth(),
					mapView.getHeight(), resolution)) {
				tile.draw(canvas, mapPaint, mapScale, screenX, screenY,
						resolution);
			}

		}

	}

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

	/**
	 * A tile counts as visible unless it lies wholly left of, right of, above or below the screen;
	 * a tile touching an edge stays visible.
	 */
	private boolean getTileIsVisible(Tile t, float x, float y, int screenWidth,
			int screenHeight, float resolution) {
		boolean vibility = true;
		if (x + resolution * 256 < 0) {
			vibility = false;
		} else if (x > screenWidth) {
			vibility = false;
		} else if (y > screenHeight) {
			vibility = false;
		} else if (y + resolution * 256 < 0) {
			vibility = false;
		}
		return vibility;
	}

	private class Tile {
		private int row = 0;
		private int column = 0;
		public Bitmap image = null;

		public Tile(int row, int column) {
			this.row = row;
			this.column = column;
		}
		public void draw(Canvas canvas, Paint mapPaint, float mapScale,float screenX,
				float screenY, float resolution) {
			if (image == null) {
				// after 100 loaded images, drop every cached tile image
				if (imageCount == 100) {
					for (int j = 0; j < tiles.size(); j++) {
						Tile m = tiles.get(j);
						m.image = null;
					}
					imageCount = 0;
				}
				// Files are grouped into folders of 32x32 tiles: level 3, row 70, column 5 gives
				// "3/2_0/70_5" plus the extension.
				String tilePath = String.valueOf(row / 32) + "_"
						+ String.valueOf(column / 32);
				String filePath = tileMapBasePath + String.valueOf(level) + "/"
						+ tilePath + "/" + String.valueOf(row) + "_"
						+ String.valueOf(column) + imageFilter;

				if (!imageFilter.equals(".dat")) {
					try {
						InputStream is = am != null ? am
								.open(filePath) : new FileInputStream(filePath);
						image = BitmapFactory.decodeStream(is);
						is.close();
					} catch (IOException e) {

						e.printStackTrace();
					}
				} else {
					InputStream is = null;
					try {
						if (am != null) {
							is = am.open(filePath);
						} else {
							is = new FileInputStream(filePath);
						}

						// The whole file is read into one buffer because doFinal needs the
						// complete ciphertext.
						byte[] fileByte = new byte[is.available()];
						is.read(fileByte);
						is.close();

						// DES in CBC mode with PKCS5 padding, key and IV both taken from the same
						// ASCII literal; doFinal strips the padding.
						Cipher cp = Cipher
								.getInstance("DES/CBC/PKCS5Padding");
						DESKeySpec dks = new DESKeySpec("CHANGEME"
								.getBytes("ASCII"));
						SecretKey skey = SecretKeyFactory.getInstance("DES")
								.generateSecret(dks);
						AlgorithmParameterSpec iva = new IvParameterSpec(
								"CHANGEME".getBytes("ASCII"));
						cp.init(Cipher.DECRYPT_MODE, skey, iva);
						fileByte = cp.doFinal(fileByte);

						image = BitmapFactory.decodeByteArray(fileByte, 0,
								fileByte.length);
					} catch (Exception e) {
						// Failures are logged and leave image null, so the next draw tries again.
						e.printStackTrace();
						Log.v("TileLayer", e.toString());
					}

				}

				// The counter rises after every attempt, successful or not.
				imageCount = imageCount + 1;
			}
			android.graphics.Rect rect1 = new android.graphics.Rect(0, 0,
					256, 256);
			RectF rect2 = new RectF(screenX, screenY, screenX + 256
					* resolution, screenY + 256 * resolution);
			// With no image, the tile logs its row and column instead of drawing.
			if (image != null) {
				canvas.drawBitmap(image, rect1, rect2, mapPaint);
			} else {

				Log.v("TileLayer", "行:" + String.valueOf(row) + ",列:"
						+ String.valueOf(column));
			}
		}
	}
}
