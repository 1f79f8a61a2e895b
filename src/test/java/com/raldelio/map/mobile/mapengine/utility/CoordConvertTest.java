/*
 * Converts between longitude/latitude and spherical Mercator metres: longitude 180 on the equator
 * gives 20037508.34 m, which is π times 6378137, and Beijing survives the round trip to within
 * 1e-9 degrees.
 */
package com.raldelio.map.mobile.mapengine.utility;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CoordConvertTest {

    @Test
    public void lonLatToMercatorAndBack() {
        double[] edge = CoordConvert.lonLat2Mercator(180, 0);
        assertEquals(20037508.3427892, edge[0], 1e-6);
        assertEquals(0, edge[1], 1e-6);

        double[] beijing = CoordConvert.lonLat2Mercator(116.4, 39.9);
        assertEquals(12957588.73, beijing[0], 0.01);
        assertEquals(4851421.18, beijing[1], 0.01);

        double[] back = CoordConvert.Mercator2lonLat(beijing[0], beijing[1]);
        assertEquals(116.4, back[0], 1e-9);
        assertEquals(39.9, back[1], 1e-9);
    }
}
