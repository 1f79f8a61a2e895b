/*
 * Keeps tile bitmaps in memory by key, up to a fixed count, and evicts the least recently used.
 * Every method is synchronized on the cache object.
 */
package com.raldelio.map.mobile.mapengine.cache;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存瓦片缓存，超出容量时丢弃最久未用的瓦片
 */
public class InMemoryTileCache implements TileCache {

	private final LinkedHashMap<String, Bitmap> map;

	public InMemoryTileCache(final int capacity) {
		// The true flag selects access order, so get and put move an entry to the end. For
		// example, with capacity 2: put A, put B, get A, put C drops B.
		this.map = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
				// Runs after each put, so the cache never holds more than capacity entries.
				return size() > capacity;
			}
		};
	}

	@Override
	public synchronized boolean containsKey(String key) {
		return map.containsKey(key);
	}

	@Override
	public synchronized Bitmap get(String key) {
		return map.get(key);
	}

	@Override
	public synchronized void put(String key, Bitmap bitmap) {
		map.put(key, bitmap);
	}

	@Override
	public synchronized void destroy() {
		map.clear();
	}
}
