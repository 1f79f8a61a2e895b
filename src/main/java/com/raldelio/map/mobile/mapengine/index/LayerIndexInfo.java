/*
 * Index record for one named layer that holds its object index entries, a GeoObject list,
 * position, size, count and a load flag that starts false.
 */
package com.raldelio.map.mobile.mapengine.index;

import com.raldelio.map.mobile.mapengine.GeoObject;

import java.util.ArrayList;
import java.util.List;

public class LayerIndexInfo {

	public String layerName;
	
	/**
	 * Defaults to 2 unless it is set.
	 */
	public byte layerType = 2;

	public List<ObjectIndexInfo> objectIndexs = new ArrayList<ObjectIndexInfo>();

	public List<GeoObject> objects = new ArrayList<>();
	
	public String classId;
	
	public int position;
	
	public int size;
	
	public int objectCount;

	public boolean isDataLoad = false;

}
