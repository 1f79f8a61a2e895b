/*
 * Level index kept as a flat list of layers rather than a grid.
 */
package com.raldelio.map.mobile.mapengine.index;

import java.util.List;

public class LayersIndexInfo extends LevelIndexInfo {

	public List<LayerIndexInfo> layerIndexInfos = null;

}
