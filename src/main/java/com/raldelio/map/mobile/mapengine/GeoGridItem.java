/*
 * A grid id with the edges of its box.
 */
package com.raldelio.map.mobile.mapengine;

public class GeoGridItem {
    public int gridID;// 此网格和外边框属于网格id
    public float left;
    public float top;
    public float right;
    public float bottom;
}
