/*
 * Reads the map's binary index and data files. Index readers use DataInputStream, so numbers are
 * big-endian and names are modified UTF-8 with a two-byte length prefix. Data readers memory-map
 * the part of a '.gis' file given by a position and size and parse features from it.
 * loadVisualGridsIndex takes its layer names and types from the list built by loadGridLayerInfo,
 * and loadGridData fills one resulting entry's object list. Most readers catch exceptions and keep
 * what was read so far, but loadVisualGridsIndex returns null instead.
 */
package com.raldelio.map.mobile.mapengine.io;

import android.content.Context;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.AnnoLayer;
import com.raldelio.map.mobile.mapengine.GeoAnno;
import com.raldelio.map.mobile.mapengine.GeoLabel;
import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.GeoMultiLine;
import com.raldelio.map.mobile.mapengine.GeoObject;
import com.raldelio.map.mobile.mapengine.GeoRect;
import com.raldelio.map.mobile.mapengine.LabelLayer;
import com.raldelio.map.mobile.mapengine.VectorLayer;
import com.raldelio.map.mobile.mapengine.db.DBUtility;
import com.raldelio.map.mobile.mapengine.index.GridItemInfo;
import com.raldelio.map.mobile.mapengine.index.LayerIndexInfo;
import com.raldelio.map.mobile.mapengine.index.SimpleLayerInfo;
import com.raldelio.map.mobile.mapengine.model.PoiInfo;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class IOUtility {

	/**
	 * Expected layout is four box floats (read and discarded), an int layer count, then for each
	 * layer a UTF name, an int position and an int size. Truncated input throws to the caller.
	 */
	public static List<LayerIndexInfo> loadLayersIndex(File indexFile) throws Exception {
		List<LayerIndexInfo> layerIndex = new ArrayList<LayerIndexInfo>();
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));

		//box
		in.readFloat();
		in.readFloat();
		in.readFloat();
		in.readFloat();
		
		//读取图层个数
		int layerCount = in.readInt();
		for (int i=0;i<layerCount;i++) {
			LayerIndexInfo index = new LayerIndexInfo();
			index.layerName = in.readUTF();
			index.position = in.readInt();
			index.size = in.readInt();
			layerIndex.add(index);
		}
		in.close();
		
		return layerIndex;
	}
	
	/**
	 * Expected layout is an int grid count, then for each grid its int number, four box floats in
	 * GeoRect constructor order and an int entry count. Each entry holds a UTF name, a type byte,
	 * an int position and an int size.
	 */
	public static List<GridItemInfo> loadGridsIndex(File indexFile) throws Exception {
		List<GridItemInfo> gridIndex = new ArrayList<GridItemInfo>();
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));

		//读取格网个数
		int gridCount = in.readInt();
		for (int i=0;i<gridCount;i++) {
			GridItemInfo item = new GridItemInfo();
			item.gridIndex = in.readInt();
			item.box = new GeoRect(in.readFloat(),in.readFloat(),in.readFloat(),in.readFloat());
			int indexCount = in.readInt();
			for (int k=0;k<indexCount;k++) {
				LayerIndexInfo index = new LayerIndexInfo();
				index.layerName = in.readUTF();
				index.layerType = in.readByte();
				index.position = in.readInt();
				index.size = in.readInt();
				item.layerIndexs.add(index);
			}
			gridIndex.add(item);
		}
		in.close();
		
		return gridIndex;
	}
	
	/**
	 * Reads the layer list at the start of '<pathAndName>.index': an int count, then a UTF name
	 * and a type byte for each layer. Any failure, including a missing file, is swallowed and the
	 * layers read so far are returned, which may be an empty list.
	 */
	public static List<SimpleLayerInfo> loadGridLayerInfo(String pathAndName) {
		List<SimpleLayerInfo> simpleLayers = new ArrayList<SimpleLayerInfo>();
		DataInputStream in;
		try {
			File indexFile = new File(pathAndName+".index");
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));
			
			int simpleLayerCount = in.readInt();
			for (int m=0;m<simpleLayerCount;m++) {
				SimpleLayerInfo simpleLayerInfo = new SimpleLayerInfo();
				simpleLayerInfo.layerName = in.readUTF();
				simpleLayerInfo.layerType = in.readByte();
				simpleLayers.add(simpleLayerInfo);
			}
			
			in.close();
		} catch (Exception e) {}
		
		
		return simpleLayers;
	}
	
	/**
	 * Finds one grid's block in two steps. '.index2' holds one int offset per grid, numbered from
	 * 1, so grid 3 skips 8 bytes. That offset is skipped in '.index', where the block gives the
	 * grid number, the box, a count, and a position and size per layer. Names and types come from
	 * simpleLayerInfo by position, so that list must be in the same order and at least count long.
	 */
	public static GridItemInfo loadVisualGridsIndex(int dataIndex,
			String pathAndName, List<SimpleLayerInfo> simpleLayerInfo) {
		GridItemInfo item = null;
		DataInputStream in;//读取可见的索引块
		try {
			long before = System.currentTimeMillis();
			File offsetSource = new File(pathAndName+".index2");
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(offsetSource)));
			in.skip((dataIndex-1)*4);
			int dataOffset= in.readInt();
			in.close();
			File source = new File(pathAndName+".index");
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(source)));
			in.skip(dataOffset);
			item = new GridItemInfo();
			item.gridIndex = in.readInt();
			item.box = new GeoRect(in.readFloat(),in.readFloat(),in.readFloat(),in.readFloat());
			int simpleLayerCount = in.readInt();
			for (int k=0;k<simpleLayerCount;k++){
					LayerIndexInfo index = new LayerIndexInfo();
					index.layerName = simpleLayerInfo.get(k).layerName;
					index.layerType = simpleLayerInfo.get(k).layerType;
					index.position = in.readInt();
					index.size = in.readInt();
					item.layerIndexs.add(index);
			}
			
			in.close();
			long after = System.currentTimeMillis();
			Log.v("raldelio","load grid index:"+dataIndex+",time:"+(after-before));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return item;
	}
	
	/**
	 * Reads a whole multi-line layer into layer, which must be a VectorLayer. Layout: a
	 * short-length UTF-8 name, one skipped byte, an int object count, then for each object an int
	 * id, a flag byte with an optional name, an int part count, and for each part an int point
	 * count followed by x,y float pairs.
	 */
	public static void loadLayerData(String fileName, int dataPossition, int layerSize, GeoLayer layer) {
		try {
			File sourceFile = new File(fileName+".gis");
			RandomAccessFile raf = new RandomAccessFile(sourceFile, "r");
			FileChannel chan = raf.getChannel();
			// Only the requested part of the file is mapped, so buffer offset 0 is file offset
			// dataPossition.
			MappedByteBuffer buff = chan.map(FileChannel.MapMode.READ_ONLY, dataPossition, layerSize);
			
			int len= buff.getShort();
			byte[] bytes = new byte[len];
			buff.get(bytes,0,len);
			layer.layerName = new String(bytes,"utf-8");
			buff.get();
			int objCount = buff.getInt();
			float x,y;
			for (int i=0;i<objCount;i++) {
				GeoObject obj = new GeoMultiLine();
				obj.id = buff.getInt();
				byte isNull = buff.get();
				if (isNull!=0) {
					len = buff.getShort();
					bytes = new byte[len];
					buff.get(bytes,0,len);
					obj.name = new String(bytes,"utf-8");
				}
				int border = buff.getInt();
				int pointCount=0;
				for (int k=0;k<border;k++) {
					int borderPointCount = buff.getInt();
					((GeoMultiLine) obj).islandIndex.add(pointCount);
					for (int m=0;m<borderPointCount;m++) {
						x = buff.getFloat();
						y = buff.getFloat();
						((GeoMultiLine) obj).addPoint(x,y);
						pointCount++;
					}
				}
				
				((GeoMultiLine) obj).setBox(((GeoMultiLine) obj).calculateBox());
				((VectorLayer) layer).addObject(obj);
			}
			
			raf.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same header as the vector reader, but the position and length come from the layer itself.
	 * Each object ends with an x,y float pair and two bytes for label location and alignment.
	 */
	public static void loadLayerData(LabelLayer layer) {
		try {
			File sourceFile = new File(layer.mFileName+".gis");
			RandomAccessFile raf = new RandomAccessFile(sourceFile, "r");
			FileChannel chan = raf.getChannel();
			MappedByteBuffer buff = chan.map(FileChannel.MapMode.READ_ONLY, layer.mDataPosition, layer.mLayerFileLength);
			
			int len= buff.getShort();
			byte[] bytes = new byte[len];
			buff.get(bytes,0,len);
			layer.layerName = new String(bytes,"utf-8");
			buff.get();
			int objCount = buff.getInt();
			float x,y;
			byte annoLocation, annoAlign;
			for (int i=0;i<objCount;i++) {
				GeoObject obj = new GeoLabel();
				obj.id = buff.getInt();
				byte isNull = buff.get();
				if (isNull!=0) {
					len = buff.getShort();
					bytes = new byte[len];
					buff.get(bytes,0,len);
					obj.name = new String(bytes,"utf-8");
				}
				x = buff.getFloat();
				y = buff.getFloat();
				annoLocation = buff.get();
				annoAlign = buff.get();
				((GeoLabel) obj).setX(x);
				((GeoLabel) obj).setY(y);
				((GeoLabel) obj).setAnnoLocation(annoLocation);
				((GeoLabel) obj).setAnnoAlignment(annoAlign);
				
				layer.addLabel((GeoLabel) obj);
			}
			
			raf.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like the label reader, but each object becomes a GeoAnno of text and x,y, and a name whose
	 * flag byte is 0 becomes an empty string.
	 */
	public static void loadLayerData(AnnoLayer layer) {
		try {
			File sourceFile = new File(layer.mFileName+".gis");
			RandomAccessFile raf = new RandomAccessFile(sourceFile, "r");
			FileChannel chan = raf.getChannel();
			MappedByteBuffer buff = chan.map(FileChannel.MapMode.READ_ONLY, layer.mDataPosition, layer.mLayerFileLength);
			
			int len= buff.getShort();
			byte[] bytes = new byte[len];
			buff.get(bytes,0,len);
			layer.layerName = new String(bytes,"utf-8");
			buff.get();
			int objCount = buff.getInt();
			int objId;
			float x,y;
			String txt;
			byte isNull;
			for (int i=0;i<objCount;i++) {
				objId = buff.getInt();
				isNull = buff.get();
				if (isNull!=0) {
					len = buff.getShort();
					bytes = new byte[len];
					buff.get(bytes,0,len);
					txt = new String(bytes,"utf-8");
				} else {
					txt = "";
				}
				x = buff.getFloat();
				y = buff.getFloat();
				GeoAnno anno = new GeoAnno(txt,x,y);
				anno.id = objId;
				
				layer.addAnno(anno);
			}
			
			raf.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fills index.objects with one grid's objects for one layer. The records have no name header,
	 * only an int count, and are parsed as labels, multi-lines or annotations according to
	 * layerType. For any other type no bytes are read and nothing is added.
	 */
	public static void loadGridData(String fileName, LayerIndexInfo index, GeoLayer layer, Context context) {
		File sourceFile = new File(fileName+".gis");
		try {
			RandomAccessFile raf = new RandomAccessFile(sourceFile, "r");
			FileChannel chan = raf.getChannel();
			MappedByteBuffer buff = chan.map(FileChannel.MapMode.READ_ONLY, index.position, index.size);
			
			int objCount = buff.getInt();
			float x,y;
			for (int i=0;i<objCount;i++) {
				// layer type 1: labels, 2/3: multi-lines, 5: annotations
				if (index.layerType == 1) {
					GeoObject obj = new GeoLabel();
					obj.id = buff.getInt();
					byte isNull = buff.get();
					if (isNull!=0) {
						int len = buff.getShort();
						byte[] bytes = new byte[len];
						buff.get(bytes,0,len);
						obj.name = new String(bytes,"utf-8");
					}
					x = buff.getFloat();
					y = buff.getFloat();
					((GeoLabel) obj).setX(x);
					((GeoLabel) obj).setY(y);
					((GeoLabel) obj).setAnnoLocation(buff.get());
					((GeoLabel) obj).setAnnoAlignment(buff.get());
					
					index.objects.add(obj);
				} else if (index.layerType == 2 || index.layerType == 3) {
					GeoObject obj = new GeoMultiLine();
					obj.id = buff.getInt();
					byte isNull = buff.get();
					if (isNull!=0) {
						int len = buff.getShort();
						byte[] bytes = new byte[len];
						buff.get(bytes,0,len);
						obj.name = new String(bytes,"utf-8");
					}
					int border = buff.getInt();
					int pointCount=0;
					for (int k=0;k<border;k++) {
						int borderPointCount = buff.getInt();
						((GeoMultiLine) obj).islandIndex.add(pointCount);
						for (int m=0;m<borderPointCount;m++) {
							x = buff.getFloat();
							y = buff.getFloat();
							((GeoMultiLine) obj).addPoint(x,y);
							pointCount++;
						}
					}
					
					((GeoMultiLine) obj).setBox(((GeoMultiLine) obj).calculateBox());
					index.objects.add(obj);
				} else if (index.layerType == 5) {
					int id = buff.getInt();
					String text = "";
					byte isNull = buff.get();
					if (isNull!=0) {
						int len = buff.getShort();
						byte[] bytes = new byte[len];
						buff.get(bytes,0,len);
						text = new String(bytes,"utf-8");
					}
					float px = buff.getFloat();
					float py = buff.getFloat();
					GeoAnno anno = new GeoAnno(text,px,py);
					anno.id = id;
					index.objects.add(anno);
				} 
			}
			
			chan.close();
			raf.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns POI rows of the given class into labels. A row matches when its longitude lies in
	 * box.left..box.right and its latitude in box.top..box.bottom, so box.top must be the smaller
	 * latitude. Each label is placed at the row's longitude and latitude, takes its name, location
	 * and alignment, and is added to index.objects.
	 */
	public static void loadGridDataPOI(Context context, String classId, GeoRect box, LayerIndexInfo index) {
		long start = System.currentTimeMillis();
		List<PoiInfo> poiList = DBUtility.getPoiList(context, "RegionID = 11000001 and ClassID = "+classId+" and Longitude >= "+box.left+" and Longitude<="+
						 box.right+" and Latitude>="+box.top+" and Latitude <="+box.bottom);
		for (int i=0;i<poiList.size();i++) {
			PoiInfo poi = poiList.get(i);
			GeoLabel t = new GeoLabel(poi.getLongitude(), poi.getLatitude());
			t.setName(poi.getPoiName());
			t.setAnnoLocation(poi.getLocation());
			t.setAnnoAlignment(poi.getAlignment());
			index.objects.add(t);
		}
		Log.v("raldelio","读取POI时间--"+classId+"--:"+(System.currentTimeMillis()-start));
		
	}

}
