/*
 * A keyed store of tile bitmaps, with lookup, insert and destroy.
 */
package com.raldelio.map.mobile.mapengine.cache;

import android.graphics.Bitmap;

/**
 * 瓦片缓存
 */
public interface TileCache {

	boolean containsKey(String key);

	Bitmap get(String key);

	void put(String key, Bitmap bitmap);

	void destroy();
}
