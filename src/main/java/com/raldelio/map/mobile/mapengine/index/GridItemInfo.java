/*
 * Index entry for one grid cell that holds its per-layer object indexes, object count, file
 * position and bounds. Both lookups scan layerIndexs in order and return the first layer whose
 * name matches, or null.
 */
package com.raldelio.map.mobile.mapengine.index;

import com.raldelio.map.mobile.mapengine.GeoRect;

import java.util.ArrayList;
import java.util.List;

public class GridItemInfo {

     public int gridIndex;

	 public List<LayerIndexInfo> layerIndexs = new ArrayList<LayerIndexInfo>();

	 public int objectNums;

	 public long position;

	 public GeoRect box;

	 public List<ObjectIndexInfo> getObjectIndexsWithLayerName(String layerName){
		 for(LayerIndexInfo info : layerIndexs){
			 if(info.layerName.equals(layerName)){
				 // Returns the stored list itself, so changes made by the caller show up in this
				 // cell.
				 return info.objectIndexs;
			 }
		 }

		 return null;

	 }

	 public LayerIndexInfo getLayerIndexInfo(String layerName){
		 for(LayerIndexInfo info : layerIndexs){
			 if(info.layerName.equals(layerName)){
				 return info;
			 }
		 }

		 return null;
	 }
}
