/*
 * Pairs a layer name with its type byte.
 */
package com.raldelio.map.mobile.mapengine.index;

public class SimpleLayerInfo {

    public String layerName;

    public byte layerType;

}
