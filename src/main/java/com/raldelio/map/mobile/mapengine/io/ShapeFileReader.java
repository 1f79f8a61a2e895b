/*
 * Reads an ESRI shapefile's main geometry stream into a VectorLayer as GeoMultiLine objects.
 * readData opens a file path and delegates to readDataFromStream, which parses the fixed 100-byte
 * header, sets the layer extent from its bounding box, then reads records until the stream ends.
 * Polyline and polygon records become objects whose parts are stored back to back, styled from the
 * layer's stroke colour, line width and fill colour. Both methods report any failure by returning
 * false.
 */
package com.raldelio.map.mobile.mapengine.io;

import android.util.Log;

import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.GeoMultiLine;
import com.raldelio.map.mobile.mapengine.GeoObject;
import com.raldelio.map.mobile.mapengine.VectorLayer;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * ESRI shapefile文件数据读取
 */

public class ShapeFileReader {


    public static boolean readData(String file, GeoLayer geoLayer) {

        // result stays false when opening or closing the file throws.
        boolean result = false;

        try (InputStream in = new FileInputStream(file)) {
            result = readDataFromStream(in, geoLayer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean readDataFromStream(InputStream instream, GeoLayer geoLayer) {
        try {
            // readIntBig reads the fields the shapefile standard stores big-endian (file code,
            // file length and record headers); readInt and readDouble read the little-endian rest.
            LEDataInputStream binInputStream = new LEDataInputStream(new BufferedInputStream(instream));

            GeoObject geoObject;

            Log.v("lyt", "读取成功");

            // 文件代码 (Big Endian)
            binInputStream.readIntBig();
            //丢掉五个域
            binInputStream.skipBytes(5 * 4);
            // 文件长度
            binInputStream.readIntBig();
            // 版本号
            binInputStream.readInt();
            // 几何类型(点线区)
            int shapeType = binInputStream.readInt();
            // 范围
            double xMin = binInputStream.readDouble();
            double yMin = binInputStream.readDouble();
            double xMax = binInputStream.readDouble();
            double yMax = binInputStream.readDouble();

            // Z、M范围
            binInputStream.readDouble();
            binInputStream.readDouble();
            binInputStream.readDouble();
            binInputStream.readDouble();

            ((VectorLayer) geoLayer).setLayerExtent((float) xMin, (float) xMax, (float) yMin, (float) yMax);

            // 读入点的情况
            if (shapeType == 1) {
                // Under the shapefile standard, type 1 records are points: after the 8-byte record
                // header come a shape type int and the x and y doubles.
                try {
                    // The loop has no record count: it ends when a read hits the end of the stream
                    // and throws EOFException, which is caught as normal termination.
                    while (true) {
                        int recordNum = binInputStream.readIntBig();
                        int contentLength = binInputStream.readIntBig();

                        System.out.println(recordNum + "," + contentLength);

                        binInputStream.readInt();

                        binInputStream.readDouble();
                        binInputStream.readDouble();
                    }
                } catch (EOFException e) {
                    Log.v("lyt", "读取文件结束。");
                }

            }

            // 读入线和多边形
            if (shapeType == 03 || shapeType == 05) {
                // Types 3 and 5 are polyline and polygon, which share one layout: record header,
                // shape type, bounding box of four doubles, part count, point count, part start
                // offsets, and then the points.
                try {
                    while (true) {
                        // The record number and content length are not needed, because the rest of
                        // the record is read field by field.
                        binInputStream.readIntBig();
                        binInputStream.readIntBig();
                        binInputStream.readInt();
                        geoObject = new GeoMultiLine();

                        // The box arrives in file order xmin, ymin, xmax, ymax and is passed to
                        // setBox in that same order.
                        double[] Box = new double[4];
                        for (int i = 0; i < Box.length; i++) {
                            Box[i] = binInputStream.readDouble();
                        }

                        ((GeoMultiLine) geoObject).setBox((float) Box[0], (float) Box[1], (float) Box[2], (float) Box[3]);

                        int numParts = binInputStream.readInt();

                        int numPoints = binInputStream.readInt();

                        // partsArray holds each part's starting index into the record's array of
                        // points.
                        int[] partsArray = new int[numParts];
                        for (int i = 0; i < partsArray.length; i++) {
                            partsArray[i] = binInputStream.readInt();
                        }

                        for (int i = 0; i < numParts; i++) {

                            int partNums;

                            // Part sizes are differences of start offsets: parts [0, 5] with 9
                            // points give 5 and 4. All parts go into one point list, and each
                            // part's start offset goes into islandIndex.
                            ((GeoMultiLine) geoObject).islandIndex.add(partsArray[i]);
                            if (i != numParts - 1) {
                                partNums = partsArray[i + 1] - partsArray[i];
                            } else {
                                partNums = numPoints - partsArray[i];
                            }

                            for (int j = 0; j < partNums; j++) {
                                double x = binInputStream.readDouble();
                                double y = binInputStream.readDouble();
                                ((GeoMultiLine) geoObject).addPoint((float) x, (float) y);
                            }
                        }

                        // A stroke colour of -1 on the layer turns the outline off; any other
                        // value gives the object that colour and the layer's line width.
                        int strokeColor = ((VectorLayer) geoLayer).getStrokeColor();

                        if (strokeColor != -1) {
                            geoObject.isOutline = true;
                            geoObject.strokeColor = strokeColor;
                            ((GeoMultiLine) geoObject).setLineWidth(((VectorLayer) geoLayer).getLineWidth());
                        } else {
                            geoObject.isOutline = false;
                        }

                        // Fill follows the same rule: -1 means no fill.
                        int fillColor = ((VectorLayer) geoLayer).getFillColor();
                        if (fillColor != -1) {
                            geoObject.isFill = true;
                            geoObject.fillColor = fillColor;
                        } else {
                            geoObject.isFill = false;
                        }

                        ((VectorLayer) geoLayer).addObject(geoObject);
                    }
                } catch (EOFException e) {
                    Log.v("lyt", "读取文件结束。");
                }
            }


            binInputStream.close();

        } catch (Exception e) {
            // Any exception, including a layer that is not a VectorLayer failing the cast, returns
            // false, and objects already added stay in the layer.
            return false;
        }
        return true;
    }
}
