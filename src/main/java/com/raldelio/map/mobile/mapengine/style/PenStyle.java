/*
 * Line patterns a style layer can use, set by name in GeoStyleLayer.
 */
package com.raldelio.map.mobile.mapengine.style;

public enum PenStyle {
    SOLID,
    DASH,
    DOT
}
