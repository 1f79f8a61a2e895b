/*
 * Links an original layer's name to its cover layer and draw slot.
 */
package com.raldelio.map.mobile.mapengine;

public class CoverLayerInfo {
    public String originLayerName;// 原始图层名称
    public String coverLayerName;// 蒙版图层名称
    public int drawIndex;// 蒙版图层在显示图层索引列表中的位置
}
