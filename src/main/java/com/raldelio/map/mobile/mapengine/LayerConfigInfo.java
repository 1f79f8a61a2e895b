package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;

/**
 * 图层配置信息
 * 
 * 
 */
public class LayerConfigInfo {

	public byte layerType; // 层类型
	public String layerName; // 层名称 重要
	public String fileName; // 文件名称 重要
	public String styleName; // 样式名称 重要
	/**
	 * Defaults to false, so a layer stays hidden until it is selected.
	 */
	public boolean isDiaplay = false; // 是否被选中,显示 重要
	public GeoStyle style; // 样式
}
