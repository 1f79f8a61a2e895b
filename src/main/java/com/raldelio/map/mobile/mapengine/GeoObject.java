/*
 * Base type for map objects: layers call draw with a style to render the object, then drawAnno for
 * its label, which does nothing unless a subclass overrides it. The public fields hold identity
 * and color settings that subclasses share.
 */
package com.raldelio.map.mobile.mapengine;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.widget.MapView;

/*
 * 所有对象的基类。<br>
 */
public abstract class GeoObject {

	/** 对象ID */
	public int id = 0;

	/** 对象所保存的一些标志信息 */
	public String tag = null;

	/** 对象名称 */
	public String name = null;

	/** 是否需要绘制边缘 */
	public boolean isOutline = true;

	/** 是否需要填充内部 */
	public boolean isFill = true;

	/** 边缘线的颜色 */
	public int strokeColor = 0;

	/** 填充的颜色 */
	public int fillColor = 0;

	/**
	 * 绘制图形方法
	 */
	public abstract void draw(MapView mapview, GeoStyle style);

	public void drawAnno(MapView mapview, GeoStyle style) {

	}

}
