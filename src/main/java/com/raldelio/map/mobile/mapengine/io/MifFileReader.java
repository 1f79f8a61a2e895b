/*
 * Converts MapInfo MIF/MID file pairs into map layers, and writes a map's layers out as a binary
 * .gis file with a companion .index file. Both readers walk the .mif geometry text line by line.
 * For each object they act on, they take exactly one row from the .mid attribute file, so the two
 * files must list objects in the same order. readAnnoLayer fills an AnnoLayer from polyline and
 * text objects, readData fills a VectorLayer or LabelLayer, and MergeFile serialises the vector,
 * label and annotation layers of a GeoMap. Every method returns false on any exception, and
 * objects added before the failure stay in the target layer.
 */
package com.raldelio.map.mobile.mapengine.io;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.AnnoLayer;
import com.raldelio.map.mobile.mapengine.GeoAnno;
import com.raldelio.map.mobile.mapengine.GeoLabel;
import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.GeoMap;
import com.raldelio.map.mobile.mapengine.GeoMultiLine;
import com.raldelio.map.mobile.mapengine.GeoObject;
import com.raldelio.map.mobile.mapengine.GeoRect;
import com.raldelio.map.mobile.mapengine.LabelLayer;
import com.raldelio.map.mobile.mapengine.VectorLayer;
import com.raldelio.map.mobile.mapengine.utility.Utility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * MapInfo MIF文件数据读取
 */
public class MifFileReader {

    /**
     * 读入注记层数据
     */
    public static boolean readAnnoLayer(String path, AnnoLayer annoLayer, Context context) {

        try {
            float x, y;
            String annoStr;
            String[] coordDatas;

            // The path is passed without an extension: ".mif" and ".mid" are appended, and both
            // files are decoded as GB2312.
            File mifFile = new File(path + ".mif");

            InputStream instream = new FileInputStream(mifFile);

            BufferedReader mif = new BufferedReader(new InputStreamReader(instream, "gb2312"));
            File midFile = new File(path + ".mid");

            InputStream instream1 = new FileInputStream(midFile);
            BufferedReader mid = new BufferedReader(new InputStreamReader(instream1, "gb2312"));

            String line;
            String[] temp;

            // Only lines starting with "PLine" or "Text" are acted on here; every other line,
            // including the lines of other object kinds, is read and passed over.
            while ((line = mif.readLine()) != null) {

                if (line.startsWith("PLine")) {
                    // The annotation text is the second comma-separated field of the matching .mid
                    // row, with quotes removed; a row with no comma, or no row at all, throws and
                    // the method returns false.
                    temp = mid.readLine().split(",");
                    annoStr = temp[1].replace("\"", "");

                    String[] segmentTemps = line.split(" ");
                    // The header "PLine n" announces n following vertex lines, each holding "x y".
                    int count = Integer.parseInt(segmentTemps[1]);

                    // index walks through annoStr, handing each vertex one character, or one run
                    // of characters that pass Utility.isCharactorLetterOrDigit.
                    int index = 0;
                    for (int i = 0; i < count; i++) {

                        // The coordinate line is read for every vertex, even after the text has
                        // run out, so the reader ends up on the line after the polyline.
                        line = mif.readLine();
                        coordDatas = line.split(" ");


                        x = Float.parseFloat(coordDatas[0]);
                        y = Float.parseFloat(coordDatas[1]);


                        String temp1 = "";

                        // Once index passes the end of the text, the remaining vertices get no
                        // annotation. Example: "中 AB路" on three vertices, where the check holds
                        // for A and B only, gives "中"; then "AB", because the space is skipped and
                        // the run is absorbed; then "路".
                        if (index < annoStr.length()) {

                            int next = index + 1;

                            // 取出字符
                            temp1 = annoStr.substring(index, next);

                            // 若是空格，则继续读取下一个
                            if (temp1.equals(" ")) {

                                // A space that ends the text leaves this vertex empty.
                                if (next == annoStr.length()) {
                                    index = next;
                                    continue;
                                }
                                temp1 = annoStr.substring(next, next + 1);

                                // 若仍为空格，则表示是无名要素
                                if (temp1.equals(" ")) {
                                    // Only one space is consumed, so the next vertex starts on the
                                    // second space.
                                    index = next;
                                    continue;
                                }
                                // index now points at the non-space character already copied into
                                // temp1.
                                index = next;
                            }

                            // 判断是否是西文字符，如为西文字符，则继续读取下面也为西文字符的字符

                            if (Utility.isCharactorLetterOrDigit(annoStr.charAt(index))) {
                                // Each following character that passes the check is appended,
                                // which leaves index on the last character of the run.
                                while (index + 1 < annoStr.length() && Utility.isCharactorLetterOrDigit(annoStr.charAt(index + 1))) {
                                    temp1 = temp1 + annoStr.substring(index + 1, index + 2);
                                    index = index + 1;
                                }
                            }
                            annoLayer.addAnno(new GeoAnno(temp1, x, y));
                            // Step past the last character used, ready for the next vertex.
                            index++;
                        }
                    }
                } else if (line.startsWith("Text")) {

                    // When "Text" stands alone, the string sits on the next line and is skipped;
                    // the text actually stored comes from the .mid row.
                    if (line.trim().toLowerCase().equals("text"))
                        mif.readLine();

                    line = mif.readLine();

                    // This line holds the two corners of the text box as x1 y1 x2 y2.
                    temp = line.split(" ");

                    float x1 = Float.parseFloat(temp[0]);
                    float y1 = Float.parseFloat(temp[1]);
                    float x2 = Float.parseFloat(temp[2]);
                    float y2 = Float.parseFloat(temp[3]);

                    // The annotation is anchored at the box centre: corners (10, 20) and (30, 40)
                    // give (20, 30).
                    x = (x1 + x2) / 2;
                    y = (y1 + y2) / 2;

                    // The line after the box is read and discarded.
                    line = mif.readLine();

                    temp = mid.readLine().split(",");

                    annoStr = temp[1].replace("\"", "");

                    annoLayer.addAnno(new GeoAnno(annoStr, x, y));
                }
            }

            mif.close();
            mid.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 读入数据
     */
    public static boolean readData(String path, GeoLayer geoLayer, Context context) {

        try {
            GeoObject geoObject;

            /* mif.readLine 为从MIF文件中拿到一行数据，如PLine          */
            /* line.split(" ") 分割读到的一行数据                       */
            /* mid.readLine().split(",") 分割从MID文件中拿到的一行数据， */
            /* 其中temp[2]为注记点的位置，temp[3]为注记的对齐方式        */

            File mifFile = new File(path + ".mif");

            InputStream instream = new FileInputStream(mifFile);

            BufferedReader mif = new BufferedReader(new InputStreamReader(instream, "gb2312"));
            File midFile = new File(path + ".mid");

            InputStream instream1 = new FileInputStream(midFile);
            BufferedReader mid = new BufferedReader(new InputStreamReader(instream1, "gb2312"));

            String line;

            // Each branch consumes its object's .mif lines plus one .mid row. Lines and regions
            // need a VectorLayer and points need a LabelLayer; any other layer type fails the cast
            // and the method returns false.
            while ((line = mif.readLine()) != null) {
                if (line.startsWith("PLine")) {
                    geoObject = new GeoMultiLine();

                    String[] segmentTemps = line.split(" ");

                    // "PLine n" is followed by n lines of "x y", which are stored as a single part
                    // starting at offset 0.
                    int NumOfPoints = Integer.parseInt(segmentTemps[1]);

                    float x, y;
                    for (int i = 0; i < NumOfPoints; i++) {

                        line = mif.readLine();

                        x = Float.parseFloat(line.split(" ")[0]);
                        y = Float.parseFloat(line.split(" ")[1]);


                        ((GeoMultiLine) geoObject).addPoint(x, y);
                    }

                    // The second field of the .mid row is the object name; the last field may
                    // carry a colour.
                    String[] detail = mid.readLine().split(",");
                    geoObject.name = detail[1].replace("\"", "");

                    ((GeoMultiLine) geoObject).islandIndex.add(0);

                    ((GeoMultiLine) geoObject).setBox(((GeoMultiLine) geoObject).calculateBox());

                    ((VectorLayer) geoLayer).addObject(geoObject);

                    // Only for paths containing "ditie" is the last .mid field read as red, green
                    // and blue separated by spaces: "255 0 0" becomes Color.rgb(255, 0, 0). Any
                    // other token count leaves the stroke colour unchanged.
                    if (path.contains("ditie")) {
                        String strColor = detail[detail.length - 1];
                        String[] rgb = strColor.split(" ");
                        if (rgb.length == 3) {
                            int color = Color.rgb(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
                            geoObject.strokeColor = color;
                        }
                    }
                }
                if (line.startsWith("Region")) {
                    geoObject = new GeoMultiLine();

                    // Region nums
                    String numTemps = line.split(" ")[1];
                    // "Region n" is followed by n rings; each ring is a line with its point count,
                    // then that many "x y" lines.
                    int regionNum = Integer.parseInt(numTemps);

                    // indexCount counts the points added so far, so each islandIndex entry is the
                    // offset where a ring starts: rings of 4 and 3 points give islandIndex [0, 4]
                    // over 7 points.
                    int indexCount = 0;

                    for (int i = 0; i < regionNum; i++) {

                        ((GeoMultiLine) geoObject).islandIndex.add(indexCount);

                        // trim() lets the point-count line carry surrounding spaces.
                        int temp2 = Integer.parseInt(mif.readLine().trim());

                        float x, y;
                        for (int j = 0; j < temp2; j++) {
                            line = mif.readLine();

                            x = Float.parseFloat(line.split(" ")[0]);
                            y = Float.parseFloat(line.split(" ")[1]);

                            ((GeoMultiLine) geoObject).addPoint(x, y);
                            indexCount++;
                        }
                    }
                    // The region's name is the second field of its .mid row, with quotes removed.
                    geoObject.name = mid.readLine().split(",")[1].replace("\"", "");
                    ((GeoMultiLine) geoObject).setBox(((GeoMultiLine) geoObject).calculateBox());

                    ((VectorLayer) geoLayer).addObject(geoObject);
                }
                if (line.startsWith("Point")) {

                    float x, y;
                    String[] temp1 = line.split(" ");

                    // 判断是否换行
                    if (temp1.length > 1) {
                        // In the one-line form "Point x y", the coordinates are the second and
                        // third tokens.
                        x = Float.parseFloat(line.split(" ")[1]);
                        y = Float.parseFloat(line.split(" ")[2]);

                    } else {
                        line = mif.readLine();
                        x = Float.parseFloat(line.split(" ")[0]);
                        y = Float.parseFloat(line.split(" ")[1]);
                    }
                    // 直接读取当前点的下一行
                    line = mif.readLine();

                    // Location and alignment must parse as Byte values from -128 to 127, or
                    // parsing throws and the method returns false.
                    line = mid.readLine();

                    String[] temp2 = line.split(",");
                    GeoLabel geoLabel = new GeoLabel(x, y);
                    geoLabel.setName(temp2[1].replace("\"", ""));
                    geoLabel.setAnnoLocation(Byte.parseByte(temp2[2]));
                    geoLabel.setAnnoAlignment(Byte.parseByte(temp2[3]));
                    ((LabelLayer) geoLayer).addLabel(geoLabel);
                }
            }

            // After all objects are added, the layer extent is recomputed from them and stored in
            // the order left, right, top, bottom.
            if (geoLayer instanceof VectorLayer) {
                GeoRect geoRect = ((VectorLayer) geoLayer).calculateLayerExtent();
                ((VectorLayer) geoLayer).setLayerExtent(geoRect.left, geoRect.right, geoRect.top, geoRect.bottom);
            }

            mif.close();
            mid.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("lyt2", e.toString());
            return false;
        }
        return true;
    }


    /**
     * 合并地图各图层数据为一个.gis文件,同时产生相应的.index文件
     */
    public static boolean MergeFile(GeoMap geoMap, String fileName) {

        try {
            // 产生新数据文件
            File newGisFile = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + ".gis");
            // 产生索引文件
            File indexFile = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + ".index");

            // Both files are created in the root of external storage, and FileOutputStream
            // overwrites any existing file of the same name.
            DataOutputStream newDataStream = new DataOutputStream(new FileOutputStream(newGisFile));
            DataOutputStream indexDataStream = new DataOutputStream(new FileOutputStream(indexFile));

            // 以下读入全部数据，并写到新文件中
            GeoLayer geoLayer;
            GeoObject geoObject;
            GeoRect geoRect;

            String layerName;
            float x, y;
            int NumOfLines;
            int count = 0;
            int chkpoint1;

            // 图层总数,只统计矢量、标注和注记图层
            int totalLayers = geoMap.getLayerCount();
            int totalLayers1 = 0;
            // Only vector, label and annotation layers are counted, which matches the layers that
            // get a section below, so the count in the header agrees with the sections that
            // follow.
            for (int i = 0; i < totalLayers; i++) {
                geoLayer = geoMap.getLayerAtIndex(i);
                if (geoLayer instanceof VectorLayer || geoLayer instanceof LabelLayer || geoLayer instanceof AnnoLayer)
                    totalLayers1++;
            }
            geoRect = geoMap.getMapExtent();

            // Both files start with the same header: the map extent as four floats (left, top,
            // right, bottom) and the layer count. That is 20 bytes, so the first layer section
            // begins at offset 20.
            newDataStream.writeFloat(geoRect.left);
            newDataStream.writeFloat(geoRect.top);
            newDataStream.writeFloat(geoRect.right);
            newDataStream.writeFloat(geoRect.bottom);
            newDataStream.writeInt(totalLayers1);

            indexDataStream.writeFloat(geoRect.left);
            indexDataStream.writeFloat(geoRect.top);
            indexDataStream.writeFloat(geoRect.right);
            indexDataStream.writeFloat(geoRect.bottom);
            indexDataStream.writeInt(totalLayers1);

            int totalObjects = 0;

            // 依次循环图层，将图层信息和图层内要素信息写到文件
            for (int i = 0; i < totalLayers; i++) {
                geoLayer = geoMap.getLayerAtIndex(i);

                if (geoLayer instanceof VectorLayer) {

                    layerName = geoLayer.getLayerName();
                    indexDataStream.writeUTF(layerName);

                    // size() is the number of bytes written to the .gis file so far, which is
                    // where this layer's section begins. The index records the name, this offset
                    // and, once the section is done, its length, so a reader can seek straight to
                    // a layer.
                    int preChk = newDataStream.size();
                    indexDataStream.writeInt(preChk);

                    newDataStream.writeUTF(layerName);

                    // The type byte is 2 for a vector layer whose style type is "line" and 3 for
                    // any other vector layer; label sections write 1 and annotation sections write
                    // 5.
                    if (geoLayer.style.getType().equals("line"))
                        newDataStream.writeByte(2);
                    else
                        newDataStream.writeByte(3);

                    VectorLayer vector = (VectorLayer) geoLayer;
                    totalObjects = vector.getObjectCount();
                    newDataStream.writeInt(totalObjects);

                    for (int j = 0; j < totalObjects; j++) {

                        GeoMultiLine geoMultiLine;

                        // count is one running id across all objects of all layers: ids start at 1
                        // and keep increasing from one layer to the next.
                        count++;
                        newDataStream.writeInt(count);

                        geoObject = vector.getObjectAt(j);
                        // A boolean flag tells whether a name follows; null or blank names write
                        // only false. writeUTF throws for strings longer than 65535 encoded bytes,
                        // which ends the method with false.
                        if (geoObject.name == null || geoObject.name.trim().equals("")) {
                            newDataStream.writeBoolean(false);
                        } else {
                            newDataStream.writeBoolean(true);
                            newDataStream.writeUTF(geoObject.name);
                        }

                        // Objects that are not GeoMultiLine write only their id and name.
                        if (geoObject instanceof GeoMultiLine) {
                            geoMultiLine = (GeoMultiLine) geoObject;
                            // Each islandIndex entry starts one part, so the number of parts is
                            // the list's size.
                            NumOfLines = geoMultiLine.islandIndex.size();
                            newDataStream.writeInt(NumOfLines);

                            int islandsSize = geoMultiLine.islandIndex.size();

                            int pointsSize = geoMultiLine.points.size();

                            for (int k = 0; k < islandsSize; k++) {

                                chkpoint1 = geoMultiLine.islandIndex.get(k);

                                // A part runs from its start offset to one before the next part's
                                // start, and the last part runs to the final point: islandIndex
                                // [0, 4] over 7 points writes parts of 4 and 3 points.
                                int pointToEnd = pointsSize - 1;
                                if (k != islandsSize - 1) {
                                    pointToEnd = geoMultiLine.islandIndex.get(k + 1) - 1;
                                }

                                newDataStream.writeInt(pointToEnd - chkpoint1 + 1);

                                for (int i1 = chkpoint1; i1 <= pointToEnd; i1++) {

                                    x = geoMultiLine.points.get(i1).x;
                                    y = geoMultiLine.points.get(i1).y;

                                    newDataStream.writeFloat(x);
                                    newDataStream.writeFloat(y);
                                }
                            }
                        }
                    }
                    // The section length is how many bytes the .gis file grew since preChk.
                    indexDataStream.writeInt(newDataStream.size() - preChk);
                } else if (geoLayer instanceof LabelLayer) {
                    layerName = geoLayer.getLayerName();
                    indexDataStream.writeUTF(layerName);

                    int preChk = newDataStream.size();
                    indexDataStream.writeInt(preChk);

                    newDataStream.writeUTF(layerName);
                    newDataStream.writeByte(1);

                    LabelLayer label = (LabelLayer) geoLayer;
                    totalObjects = label.getLabelCount();
                    newDataStream.writeInt(totalObjects);

                    for (int j = 0; j < totalObjects; j++) {
                        count++;
                        newDataStream.writeInt(count);

                        geoObject = label.getObjectAt(j);
                        if (geoObject.name == null || geoObject.name.trim().equals("")) {
                            newDataStream.writeBoolean(false);
                        } else {
                            newDataStream.writeBoolean(true);
                            newDataStream.writeUTF(geoObject.name);
                        }

                        // Label records add x and y as floats, followed by the location and
                        // alignment bytes.
                        if (geoObject instanceof GeoLabel) {
                            GeoLabel anno = (GeoLabel) geoObject;
                            newDataStream.writeFloat(anno.getX());
                            newDataStream.writeFloat(anno.getY());
                            newDataStream.writeByte(anno.getAnnoLocation());
                            newDataStream.writeByte(anno.getAnnoAlignment());
                        }
                    }
                    indexDataStream.writeInt(newDataStream.size() - preChk);
                } else if (geoLayer instanceof AnnoLayer) {
                    layerName = geoLayer.getLayerName();
                    indexDataStream.writeUTF(layerName);

                    int preChk = newDataStream.size();
                    indexDataStream.writeInt(preChk);

                    newDataStream.writeUTF(layerName);
                    newDataStream.writeByte(5);

                    // Anno
                    AnnoLayer anno = (AnnoLayer) geoLayer;
                    totalObjects = anno.getObjectCount();
                    newDataStream.writeInt(totalObjects);

                    for (int j = 0; j < totalObjects; j++) {
                        count++;
                        newDataStream.writeInt(count);
                        geoObject = anno.getObjectAt(j);

                        if (geoObject.name == null || geoObject.name.trim().equals("")) {
                            newDataStream.writeBoolean(false);
                        } else {
                            newDataStream.writeBoolean(true);
                            newDataStream.writeUTF(geoObject.name);
                        }

                        // Annotation records add only x and y.
                        if (geoObject instanceof GeoAnno) {
                            GeoAnno anno2 = (GeoAnno) geoObject;
                            newDataStream.writeFloat(anno2.getX());
                            newDataStream.writeFloat(anno2.getY());
                        }
                    }
                    indexDataStream.writeInt(newDataStream.size() - preChk);
                }
            }

            // The streams are flushed and closed only after every layer has been written.
            newDataStream.close();
            indexDataStream.close();
            Log.v("raldelio", "OK");
        } catch (Exception e) {
            // A failure logs the exception and returns false; files already created keep whatever
            // was written before it.
            Log.v("raldelio", e.toString());
            return false;
        }
        return true;
    }
}
