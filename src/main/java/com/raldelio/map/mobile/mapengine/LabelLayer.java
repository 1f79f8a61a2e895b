/*
 * Holds an ordered list of text labels and draws them in insertion order with the layer's shared
 * style, first through draw and then, in a separate pass, through drawAnno. The layer reports no
 * extent, returning null from getLayerRect.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LabelLayer 文字图层　<br>
 * 主要显示文本注记<br>
 * 
 * 
 */
public class LabelLayer extends GeoLayer {

	/** 对象存放数组 */
	private List<GeoLabel> labels;

	/**
	 * 数据是否已加载
	 */
	public boolean mDataIsLoad = false;

	public int mLayerFileLength;
	
	/**
	 * 数据所在的文件名称
	 * 
	 */
	public String mFileName = null;
	
	/**
	 * 对象的位置
	 * 
	 */
	public int mDataPosition = 0;

	/**
	 * 创建LabelLayer
	 */
	public LabelLayer() {
		labels = new ArrayList<GeoLabel>();
	}

	/**
	 * 向图层中增加一个GeoLabel
	 * 
	 * @param object
	 *            GeoLabel对象
	 */
	public void addLabel(GeoLabel object) {
		labels.add(object);
	}

	/**
	 * 绘制本图层上的所有对象
	 */
	@Override
	public void draw(MapView mapview) {

		// 绘制本图层所包含的各个文字对象
		Iterator<GeoLabel> i = labels.iterator();
		while (i.hasNext()) {
			GeoObject obj = i.next();

			obj.draw(mapview, style);
		}
	}

	@Override
	public void drawAnno(MapView mapview) {
		Iterator<GeoLabel> i = labels.iterator();
		while (i.hasNext()) {
			GeoObject obj = i.next();

			obj.drawAnno(mapview, style);
		}

	}

	/**
	 * 返回此图层中的GeoLabel对象的个数
	 * 
	 * @return GeoLabel对象的个数
	 */
	public int getLabelCount() {
		return labels.size();
	}

	/**
	 * Indexes follow insertion order; an index outside 0 to getLabelCount() - 1 throws
	 * IndexOutOfBoundsException.
	 */
	public GeoObject getObjectAt(int serialNumber) {
		return labels.get(serialNumber);
	}

	@Override
	public GeoRect getLayerRect() {
		return null;
	}

}
