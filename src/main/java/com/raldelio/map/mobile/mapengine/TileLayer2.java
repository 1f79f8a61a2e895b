/*
 * Draws a raster tile pyramid described by a config.xml that sits under a base path, read either
 * from the app's assets or from the file system. The constructor parses that file once to get the
 * layer id, the tile file extension, the layer bounds and the per-level resolution list. Each draw
 * call picks a level from the map scale, adjusted by screen density, and works out which 256-pixel
 * tiles overlap the view. It then loads each of those tiles from a folder grouped by blocks of 32
 * tiles, decrypting .dat tiles with DES, and stretches it onto the canvas. An optional in-memory
 * cache records the loaded bitmaps.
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
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TileLayer2 extends GeoLayer {
    private TileCache inMemoryTileCache = null;
    public double[] resolutions;
    private String tileMapBasePath;
    private boolean bIsAssets = true;
    private Context mContext = null;
    private boolean isEnableCache = false;
    private int level = -1;
    public String imageFilter = ".png";
    private GeoRect rect;

    private float mDensityFactor;
    private String layerId;
    /**
     * Capacity handed to InMemoryTileCache when caching is enabled; the cache is created only in
     * that case, so destroy() and draw() test isEnableCache before touching it.
     */
    private static final int DEFAULT_TILE_CACHE_SIZE_IN_MEMORY = 50;//缓存大小

    public TileLayer2(String tileMapBasePath, Context context, Boolean isEnableCache, Boolean bIsAssets) {
        this.tileMapBasePath = tileMapBasePath;
        this.isEnableCache = isEnableCache;
        this.bIsAssets = bIsAssets;
        this.mContext = context;
        // Normalises density against 1.5, so a density of 3.0 gives a factor of 2.0, which halves
        // the scale used to choose a level.
        mDensityFactor = mContext.getResources().getDisplayMetrics().density / 1.5f;
        if (isEnableCache) {
            inMemoryTileCache = new InMemoryTileCache(
                    DEFAULT_TILE_CACHE_SIZE_IN_MEMORY);
        }
        rect = new GeoRect(0, 0, 0, 0);
        // Must run before setLevel and draw, because both rely on resolutions, rect and
        // imageFilter being filled in.
        initConfig();
        setLevel(0);
    }

    /**
     * 初始化配置文件
     */
    private void initConfig() {
        try {
            InputStream is = null;

            if (bIsAssets) {
                is = mContext.getAssets().open(
                        this.tileMapBasePath + "config.xml");
            } else {
                is = new FileInputStream(new File(this.tileMapBasePath
                        + "config.xml"));
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(is);

            // 获取根元素
            Element root = dom.getDocumentElement();
            // 获取根下id标签的值
            NodeList idList = root.getElementsByTagName("id");
            // A missing id, type, bounds or resolutions tag makes item(0) return null. The catch
            // below turns that into an IllegalArgumentException.
            this.layerId = idList.item(0).getTextContent();
            NodeList tyList = root.getElementsByTagName("type");
            String type = tyList.item(0).getTextContent();
            if (type.equals("image/png")) {
                this.imageFilter = ".png";
            }
            // The extension becomes .dat only when the encrypt tag holds exactly "1". Otherwise it
            // stays at the .png default.
            if (root.getElementsByTagName("encrypt").getLength() > 0) {
                String encrypt = root.getElementsByTagName("encrypt").item(0)
                        .getTextContent();
                if (encrypt.equals("1")) {
                    this.imageFilter = ".dat";
                }
            }
            NodeList boundsList = root.getElementsByTagName("bounds");

            String bounds = boundsList.item(0).getTextContent();
            // Bounds are four comma-separated numbers in the order left, top, right, bottom.
            this.rect.left = Float.parseFloat(bounds.split(",")[0]);
            this.rect.top = Float.parseFloat(bounds.split(",")[1]);
            this.rect.right = Float.parseFloat(bounds.split(",")[2]);
            this.rect.bottom = Float.parseFloat(bounds.split(",")[3]);

            NodeList rsList = root.getElementsByTagName("resolutions");

            String strResolutions = rsList.item(0).getTextContent();
            String[] arrStr = strResolutions.split(",");
            this.resolutions = new double[arrStr.length];
            for (int i = 0; i < arrStr.length; i++) {
                // Values are parsed as float before being widened to double, so they carry only
                // float precision.
                this.resolutions[i] = Float.parseFloat(arrStr[i]);
            }

            is.close();
        } catch (Exception e) {
            Log.v("raldelio", e.toString());
            throw new IllegalArgumentException("cannot read " + tileMapBasePath + "config.xml", e);
        }
    }

    /**
     * 设置级别
     */
    private void setLevel(int level) {
        this.level = level;
    }

    @Override
    public GeoRect getLayerRect() {
        return rect;
    }

    public double getMinScale() {
        // Uses the first and last entries as the extremes, which assumes the list is ordered from
        // coarsest to finest resolution.
        return 1.0 / resolutions[0];
    }

    public double getMaxScale() {
        return 1.0 / resolutions[resolutions.length - 1];
    }

    @Override
    public void destroy() {
        if (isEnableCache) {
            inMemoryTileCache.destroy();
        }
    }

    @Override
    public void draw(MapView mapView) {
        float mapScale = mapView.getMapScale();
        Paint paint = mapView.getPaint();
        Canvas canvas = mapView.getCanvas();
        PointF pt = mapView.locatePt;
        // For example, a map scale of 0.6 with a density factor of 2.0 asks for the level that
        // suits a scale of 0.3.
        setLevel(getLevelfromMapScale(mapScale / this.mDensityFactor));

        // Number of tile columns that cover the bounds at this level. With a width of 5120 and a
        // resolution of 10, that is 5120 / 2560 = 2 columns.
        int tileXCount = (int) Math.ceil(rect.getWidth()
                / (this.resolutions[this.level] * 256));

        int tileYCount = (int) Math.ceil(rect.getHeight()
                / (this.resolutions[this.level] * 256));

        // Screen pixels per tile pixel. A tile is drawn 256 * dsc pixels wide.
        double dsc = mapScale * this.resolutions[this.level];

        // Uses the map origin offset pt to find the first visible tile. With pt.x = -600 and dsc =
        // 1, floor(600/256) = 2. Indices are then clamped to the layer's tile grid.
        int startX = (int) Math.floor((0 - pt.x) / (dsc * 256));
        if (startX < 0) {
            startX = 0;
        }
        // With a view 1080 wide and pt.x = -600, ceil(1680/256) = 7. This is capped at tileXCount
        // - 1.
        int endX = (int) Math.ceil((mapView.getWidth() - pt.x) / (dsc * 256));
        if (endX > tileXCount - 1) {
            endX = tileXCount - 1;
        }
        int startY = (int) Math.floor((0 - pt.y) / (dsc * 256));
        if (startY < 0) {
            startY = 0;
        }
        int endY = (int) Math.ceil((mapView.getHeight() - pt.y) / (dsc * 256));
        if (endY > tileYCount - 1) {
            endY = tileYCount - 1;
        }

        for (int i = startX; i <= endX; i++)
            for (int j = startY; j <= endY; j++) {
                boolean isInCache = false;
                String strTileKey = "";
                if (isEnableCache) {
                    strTileKey = this.layerId + "_" + this.level + "_" + i + "_" + j;
                    // The membership check happens before loading, so put below runs only for
                    // tiles that were not already stored under this key.
                    isInCache = inMemoryTileCache.containsKey(strTileKey);
                }
                // Returns null when the file is missing or cannot be decoded. In that case nothing
                // is drawn for this cell.
                Bitmap bitmap = this.getTileFromDisk(i, j);

                if (bitmap != null) {
                    double left = pt.x + i * 256 * dsc;
                    double top = pt.y + j * 256 * dsc;
                    canvas.drawBitmap(bitmap, new Rect(0, 0, 256, 256),
                            new RectF((float) (left), (float) (top), (float) (left + 256 * dsc),
                                    (float) (top + 256 * dsc)), paint);
                    if (isEnableCache) {
                        strTileKey = this.layerId + "_" + this.level + "_" + i + "_" + j;
                        if (!isInCache) {
                            inMemoryTileCache.put(strTileKey, bitmap);
                        }
                    }
                }
            }
    }

    /**
     * 获取瓦片图
     */
    private Bitmap getTileFromDisk(int x, int y) {
        // Tiles are grouped into folders of 32 by 32. For example, at level 3 the tile x=70, y=5
        // resolves to base + "3/0_2/5_70" + imageFilter.
        String path = String.valueOf(y / 32) + "_" + String.valueOf(x / 32);
        String tileMapImageFilePathNameString = this.tileMapBasePath
                + String.valueOf(this.level) + "/" + path + "/"
                + String.valueOf(y) + "_" + String.valueOf(x) + this.imageFilter;

        Bitmap bitmap = null;

        try {
            if (!this.imageFilter.equals(".dat")) {
                if (bIsAssets) {
                    InputStream is;
                    is = mContext.getAssets().open(
                            tileMapImageFilePathNameString);
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } else {
                    bitmap = BitmapFactory.decodeFile(tileMapImageFilePathNameString);
                }
            } else {
                InputStream is;
                if (bIsAssets) {
                    is = mContext.getAssets().open(
                            tileMapImageFilePathNameString);
                } else {
                    is = new FileInputStream(tileMapImageFilePathNameString);
                }
                // The whole stream is read into one buffer, sized by available(), before
                // decryption.
                int size = is.available();
                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // decrypt
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                DESKeySpec deskeyspec = new DESKeySpec("KEY_HERE".getBytes("ASCII"));
                SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyfactory.generateSecret(deskeyspec);
                IvParameterSpec iv = new IvParameterSpec("KEY_HERE".getBytes("ASCII"));
                cipher.init(Cipher.DECRYPT_MODE, key, iv);
                byte[] imageData = cipher.doFinal(buffer);

                bitmap = BitmapFactory.decodeByteArray(imageData, 0,
                        imageData.length);
            }
        } catch (Exception e) {
            // Any read, decrypt or decode failure is only printed, and the tile comes back as
            // null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据比例获取级别
     */
    private int getLevelfromMapScale(float scale) {
        // Returns the first index whose resolution is no larger than 1/scale. With resolutions
        // [10, 5, 2.5] and a scale of 0.3, res is 3.33 and level 2 is chosen. If no entry
        // qualifies, the last (finest) level is used.
        int level = resolutions.length - 1;
        float res = 1 / scale;
        for (int i = 0; i < resolutions.length; i++) {
            if (this.resolutions[i] <= res) {
                level = i;
                return level;
            }
        }
        return level;
    }
}
