/*
 * Fields shared by every level index: type, level number, file name, minimum scale and layer
 * configs. GridsIndexInfo and LayersIndexInfo extend it.
 */
package com.raldelio.map.mobile.mapengine.index;

import com.raldelio.map.mobile.mapengine.LayerConfigInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class LevelIndexInfo {

	public byte              type;

	public int               levelNumber;

	public String            fileName;

	public float            minScale;

	public List<LayerConfigInfo> layerConfigs = new ArrayList<LayerConfigInfo>();

}
