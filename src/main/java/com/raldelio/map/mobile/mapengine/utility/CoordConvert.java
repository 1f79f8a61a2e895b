/*
 * Converts between longitude/latitude degrees and spherical Mercator x/y, where WIDTH is the x
 * reached at longitude 180; the two methods are inverses.
 */
package com.raldelio.map.mobile.mapengine.utility;

public class CoordConvert {
	static double M_PI = 3.14159265358979323846;
	static double WIDTH = 20037508.3427892;
	
	/**
	 * 经纬度转Mercator坐标 
	 */
	public static double[] lonLat2Mercator(double lon,double lat){
		double[] d = new double[2];
		double x = lon * WIDTH / 180;
		// For example lat 0 gives log(tan 45°) = 0, so the equator maps to y = 0.
		double y = Math.log(Math.tan((90 + lat) * M_PI / 360)) / (M_PI / 180);
		y = y * WIDTH / 180;
		d[0] = x;
		d[1] = y;
		return d;
	}
	
	
	/**
	 * Mercator坐标转经纬度
	 */
	public static double[] Mercator2lonLat(double x,double y){
		double[] lonlat = new double[]{0,0};
		double lon = x/WIDTH*180;
		y = y/WIDTH*180;
		double lat = 180/M_PI*(2*Math.atan(Math.exp(y*M_PI/180))-M_PI/2);
		lonlat[0] = lon;
		lonlat[1] = lat;
		return lonlat;
	}
}
