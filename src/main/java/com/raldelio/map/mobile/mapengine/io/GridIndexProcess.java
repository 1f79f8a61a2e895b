/*
 * Builds a fixed grid spatial index for a map stored in a binary file. loadMap memory-maps the
 * source and reads the extent, then each label (type 1), line or polygon (types 2 and 3) and
 * annotation (type 5) layer into a GeoMap. CreateSpacitalIndex calls it and splits the extent into
 * gridcount by gridcount cells. For each cell in row-major order, exportGridFile writes that
 * cell's content into a .gis file, and the cell's byte offset and length go into a companion
 * .index file. Features that straddle a cell are cut to it: lines by an outcode segment clip
 * (lineClip with encode), and polygon rings by clipping against one rectangle side at a time
 * (clipSingleEdge), while clipPolygone2 offers a JTS intersection that treats the last ring as the
 * shell.
 */
package com.raldelio.map.mobile.mapengine.io;

import android.graphics.PointF;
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
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * 建立空间索引
 */
public class GridIndexProcess {
	
	/**从文件中读取数据, null when the file cannot be read**/
	public static GeoMap loadMap(File f){
		// The map is filled as the buffer is read; on an IOException the partly filled map is
		// dropped and null is returned.
		GeoMap gmap =new GeoMap();
		try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
			MappedByteBuffer mbb;
			// The whole file is mapped read-only, and a MappedByteBuffer reads big-endian by
			// default. Each value is read from the buffer's current position, so the order of
			// reads below is the file layout.
			mbb = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, raf.length());
			
			float l,t,r,b; //left,top,right,bottom;
			l = mbb.getFloat();
			t = mbb.getFloat();
			r = mbb.getFloat();
			b = mbb.getFloat();
			gmap.setMapExtent(new GeoRect(l,t,r,b));			
			// After the 16-byte extent comes the layer count; each layer then starts with a short
			// byte length, that many UTF-8 name bytes and a one-byte type.
			int layercount = mbb.getInt();
			for (int i = 0; i < layercount; i++) {
				short length = mbb.getShort();
				byte[] namearr=new byte[length];
				mbb.get(namearr,0,length);
				String layername = new String(namearr,"utf-8");
				byte layertype = mbb.get();
				// glayer stays null for any type other than 1, 2, 3 or 5, and such a layer is not
				// added to the map.
				GeoLayer glayer = null;
				if(layertype==1){
					glayer = new LabelLayer();
					glayer.layerName = layername;
					glayer.layerType = layertype;
					// Label record: int id, one flag byte (nonzero means a name follows as a short
					// length plus UTF-8 bytes), then float x, float y and one byte each for
					// location and alignment.
					int labelcount = mbb.getInt();
					for(int j=0;j<labelcount;j++){
						GeoObject glabel = new GeoLabel();
						glabel.id = mbb.getInt();
						boolean hasName = mbb.get()==0?false:true;
						if(hasName){
							short lenname = mbb.getShort();
							byte[] bnamelabel =new byte[lenname];
							mbb.get(bnamelabel, 0, lenname);
							glabel.name = new String(bnamelabel,"utf-8");
							}
						((GeoLabel)glabel).setX(mbb.getFloat());
						((GeoLabel)glabel).setY(mbb.getFloat());
						((GeoLabel)glabel).setAnnoLocation(mbb.get());
						((GeoLabel)glabel).setAnnoAlignment(mbb.get());
						((LabelLayer)glayer).addLabel((GeoLabel)glabel);
					}
				}else if(layertype==2
						|| layertype==3){
					glayer = new VectorLayer();
					glayer.layerName = layername;
					glayer.layerType = layertype;
					int objcount = mbb.getInt();
					for(int j=0;j<objcount;j++){
						//------------------------读取多线数据
						GeoObject ml = new GeoMultiLine();
						//---------------------------建立索引数组---------------------------------
						((GeoMultiLine)ml).positionInFile = mbb.position();
						ml.id = mbb.getInt();
						boolean hasName = mbb.get()==0?false:true;
						if(hasName){
							short lenname = mbb.getShort();
							byte[] bnamelabel =new byte[lenname];
							mbb.get(bnamelabel, 0, lenname);
							ml.name = new String(bnamelabel,"utf-8");
							}
						// Each island is an int point count followed by that many x,y float pairs.
						// All islands go into one flat point list, and islandIndex holds where
						// each one begins; e.g. islands of 5 and 3 points give islandIndex [0, 5]
						// and 8 points.
						int islandcount = mbb.getInt();
						int pts = 0;
						for(int k=0;k<islandcount;k++){
							int ptscount = mbb.getInt();
							((GeoMultiLine) ml).islandIndex.add(pts);
							for(int m=0;m<ptscount;m++){
								float x = mbb.getFloat();
								float y = mbb.getFloat();
								((GeoMultiLine) ml).addPoint(x, y);
								pts += 1;
							}
						}
						//----------------------------自动计算外包矩形------------------
						((GeoMultiLine)ml).setBox(((GeoMultiLine)ml).calculateBox());
						((VectorLayer)glayer).addObject(ml);
						//------------------------读取多线数据结束
					
					}
				}else if(layertype==5){
					glayer = new AnnoLayer();
					glayer.layerName = layername;
					glayer.layerType = layertype;
					// Annotation record: int id, name flag with optional name, then float x and y;
					// an absent name becomes an empty string rather than null.
					int cnt = mbb.getInt();
					for(int i2 = 0;i2<cnt;i2++){
						String annoname = "";
						int id = mbb.getInt();
						boolean hasName = mbb.get()==0?false:true;
						if(hasName){
							short lenname = mbb.getShort();
							byte[] bnamelabel =new byte[lenname];
							mbb.get(bnamelabel, 0, lenname);
							annoname = new String(bnamelabel,"utf-8");
							}
						float x = mbb.getFloat();
						float y = mbb.getFloat();
						GeoAnno anno = new GeoAnno(annoname, x, y);
						anno.id = id;
						((AnnoLayer)glayer).addAnno(anno);
						
					}
				}
				if(glayer!=null)  gmap.addLayer(glayer);
				}
			Log.v("raldelio", "源数据读入内存完成。");
		}catch(IOException e){
			Log.v("raldelio", "建立索引出现错误。");
			e.printStackTrace();
			return null;
		}
		return gmap;
	}
	
	/**
	 * 建立空间索引
	 * @param f 从该文件中读取数据内容
	 * @param targetfilename 在SDCARD目录下输出的目标文件，目标文件包含索引和数据两个文件
	 * @param targetlevel 索引层级
	 * @param gridcount 每行、每列的网格数
	 * @return true once both files are written; false when the source can't be read or a write fails
	 * @throws ParseException
	 */
	public static boolean CreateSpacitalIndex(File f,String targetfilename,int targetlevel,int gridcount) throws ParseException{
		// A source that cannot be read stops the work before any output file is created.
		GeoMap gmap = loadMap(f);
		if(gmap == null) return false;
		GeoRect rect = gmap.getMapExtent();
		float l,t,r,b; //左上角，右下角
		l = rect.left;
		t = rect.top;
		r = rect.right;
		b = rect.bottom;
		try {
			// Both outputs go to the external storage root and share the prefix plus the level,
			// e.g. prefix roads at level 3 gives roads_grid_3.index and roads_grid_3.gis; existing
			// files are overwritten.
			File fidx = new File(Environment.getExternalStorageDirectory() + File.separator + targetfilename + "_grid_" + targetlevel + ".index");
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(fidx));
			
			File fgrid = new File(Environment.getExternalStorageDirectory() + File.separator + targetfilename + "_grid_" + targetlevel +".gis");
			DataOutputStream dosgrid = new DataOutputStream(new FileOutputStream(fgrid));
			
			// The extent is divided evenly; e.g. a width of 100 with gridcount 4 gives gw 25, so
			// column j=2 spans l+50 to l+75. With gridcount 0 the loops do not run and both files
			// stay empty.
			float gw = (r - l )/gridcount;
			float gh = (b - t)/gridcount;

			// Cells are visited row by row, so cell (i, j) owns the index entry at byte
			// 8*(i*gridcount+j): an int offset into the .gis file and then an int length.
			for (int i = 0; i < gridcount; i++) { //第i+1行
				for(int j = 0;j<gridcount;j++){ //第j+1列
					// DataOutputStream.size() counts the bytes written so far, so it is this
					// cell's offset. The difference taken after the export is the cell's length,
					// which covers the row, the column and all exported content.
					int pos = dosgrid.size();
					dos.writeInt(pos);
					dosgrid.writeInt(i); //行
					dosgrid.writeInt(j); //列
					GeoRect curgrid = new GeoRect(l+j*gw,t+i*gh,l+(j+1)*gw,t+(i+1)*gh);
					exportGridFile(gmap,dosgrid,curgrid);
					dos.writeInt(dosgrid.size()-pos);
					// Progress is cells done over the total; e.g. gridcount 4, i=1, j=2 gives
					// 7/16, which is 43.75%.
					Log.v("raldelio","进度："+fgrid.getName()+ "---"+  (100f*(i*gridcount+j+1)/(gridcount*gridcount))+"%"  );
				}
			}
			// The streams are closed only on this path; an exception returns false, leaving
			// whatever had been written so far.
			dosgrid.close();
			dos.close();
			Log.v("raldelio","建立索引完成。");
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 把数据导出到独立的文件中
	 * @param gmap 内存数据
	 * @param dosgrid 目标文件
	 * @param grid 范围
	 * @throws IOException
	 */
	private static void exportGridFile(GeoMap gmap, DataOutputStream dosgrid,
			GeoRect grid) throws IOException {
		// Cell layout: the four bounds and the map's layer count, then for each layer a writeUTF
		// name (two-byte length plus modified UTF-8) and one type byte, followed by that layer's
		// records.
		dosgrid.writeFloat(grid.left);
		dosgrid.writeFloat(grid.top);
		dosgrid.writeFloat(grid.right);
		dosgrid.writeFloat(grid.bottom);
		int layercount = gmap.getLayerCount();
		dosgrid.writeInt(layercount);
		
		for (int i = 0; i < layercount; i++) {
			GeoLayer gl = gmap.getLayerAtIndex(i);
			if(gl instanceof VectorLayer){
				dosgrid.writeUTF(gl.getLayerName());
				dosgrid.writeByte(gl.layerType);
				VectorLayer vl = (VectorLayer) gl;
				int gmlcount = vl.getObjectCount(); //多线的总数
				List<GeoMultiLine> ls = new ArrayList<GeoMultiLine>();
				for(int j=0;j<gmlcount;j++){
					// Selection uses the bounding box computed at load. Boxes wholly outside the
					// cell are skipped and those wholly inside are written unchanged. The rest are
					// cut by layer type: a line may become several pieces, a polygon one
					// multi-ring object or nothing.
					GeoMultiLine ml = (GeoMultiLine) vl.getObjectAt(j);
					GeoRect bound = ml.getBox();
					if(!bound.isOutside(grid)){
						if(bound.isInside(grid)){//------整体在网格内
							ls.add(ml);
						}else{
							if(gl.layerType ==2){
								//多段线条和多线
								List<GeoMultiLine> tls = clipPolyline(ml,grid); 
								ls.addAll(tls);
							}else if(gl.layerType == 3){//多边形
								GeoMultiLine glgn = clipPolygone(ml,grid);
								if(glgn!=null){
									ls.add(glgn);
								}
							}
						}
					}
				}
				// The count is of the selected or clipped objects, not of the layer's objects, so
				// a reader needs it to know how many records follow.
				dosgrid.writeInt(ls.size());
				for(int j = 0;j<ls.size();j++){
					GeoObject go = ls.get(j);
					dosgrid.writeInt(go.id);
					//是否有名称
					if(go.name!=null && !go.name.trim().equals("")){
						dosgrid.writeBoolean(true);
						dosgrid.writeUTF(go.name);
					}else{
						dosgrid.writeBoolean(false);
					}
					if(go instanceof GeoMultiLine){
						//把GeoMultiLine写入文件
						GeoMultiLine gmlj = (GeoMultiLine) go;
						
						// islandIndex holds each island's first point, so an island ends one
						// before the next start and the last island ends at the final point; e.g.
						// starts [0, 5] with 8 points give islands of 5 and 3 points.
						int islandcount = gmlj.islandIndex.size();
						dosgrid.writeInt(islandcount);
						int totalPntCount = gmlj.points.size();
						for(int m=0;m<islandcount;m++){
							
							int start_idx = gmlj.islandIndex.get(m);
							int end_idx = 0;
							if(m!= islandcount-1)
								end_idx = gmlj.islandIndex.get(m+1)-1;
							else{
								end_idx = totalPntCount-1;
							}
							
							dosgrid.writeInt(end_idx-start_idx+1);
							for(;start_idx<=end_idx;start_idx++){
								float fx = gmlj.points.get(start_idx).x;
								float fy = gmlj.points.get(start_idx).y;
								dosgrid.writeFloat(fx);
								dosgrid.writeFloat(fy);
							}
						}
					}
				}
			}else if(gl instanceof LabelLayer){
				LabelLayer ll = (LabelLayer) gl;
				dosgrid.writeUTF(gl.getLayerName());
				dosgrid.writeByte(gl.layerType);
				int labelcount= ll.getLabelCount();
				
				//把要写出的标注存入列表
				List<GeoLabel> outlabels = new ArrayList<GeoLabel>();
				for(int ii=0;ii<labelcount;ii++){
					// Labels are points, so each is kept or dropped whole depending on whether the
					// cell contains it; nothing is clipped.
					GeoLabel l = (GeoLabel) ll.getObjectAt(ii);
					if(grid.contains(l.getX(),l.getY()))
						outlabels.add(l);
				}
				
				dosgrid.writeInt(outlabels.size());
				for(int ii=0; ii<outlabels.size(); ii++){
					GeoLabel geolabel = outlabels.get(ii);
					dosgrid.writeInt(geolabel.id);
					if(geolabel.name!=null && !geolabel.name.trim().equals("")){
						dosgrid.writeBoolean(true);
						dosgrid.writeUTF(geolabel.name);
					}else{
						dosgrid.writeBoolean(false);
					}
					if(geolabel instanceof GeoLabel){
						dosgrid.writeFloat(geolabel.getX());
						dosgrid.writeFloat(geolabel.getY());
						// After the name, label records follow the source layout: x, y, then the
						// location and alignment bytes.
						dosgrid.writeByte(geolabel.getAnnoLocation());
				        dosgrid.writeByte(geolabel.getAnnoAlignment());
				        
					}
				}
			}else if(gl instanceof AnnoLayer){
				AnnoLayer ll = (AnnoLayer) gl;
				dosgrid.writeUTF(gl.getLayerName());
				dosgrid.writeByte(gl.layerType);
				int labelcount= ll.getObjectCount();
				//把要写出的标注存入列表
				List<GeoAnno> outlabels = new ArrayList<GeoAnno>();
				for(int ii=0;ii<labelcount;ii++){
					GeoAnno l = ll.getObjectAt(ii);
					// Annotations are filtered the same way, and their records end after x and y.
					if(grid.contains(l.getX(),l.getY()))
						outlabels.add(l);
				}
				dosgrid.writeInt(outlabels.size());
				for(int ii=0; ii<outlabels.size(); ii++){
					GeoAnno geolabel = outlabels.get(ii);
					dosgrid.writeInt(geolabel.id);
					if(geolabel.name!=null && !geolabel.name.trim().equals("")){
						dosgrid.writeBoolean(true);
						dosgrid.writeUTF(geolabel.name);
					}else{
						dosgrid.writeBoolean(false);
					}
					if(geolabel instanceof GeoAnno){
						dosgrid.writeFloat(geolabel.getX());
						dosgrid.writeFloat(geolabel.getY());
					}
				}
			}
		}
	}
		
		/**
		 * 裁剪线要素（非多线）
		 */
		private static List<GeoMultiLine> clipPolyline(GeoMultiLine ml,GeoRect grid){
			List<GeoMultiLine> ls = new ArrayList<GeoMultiLine>();
			// Only single-island lines are cut; a line with more than one island is passed through
			// whole even where it reaches past the cell.
			if(ml.islandIndex.size()>1){
				//多段线有岛或者是多线
				ls.add(ml);
				Log.v("raldelio", "多边线有岛:"+ml.toString());
			}else{
				// The island's points, from its start to the end of the list, feed the segment
				// clipper. It fills cliptmp with the kept points and idx with the position in
				// cliptmp where each piece ends.
				int start_i = ml.islandIndex.get(0);
				int end_i = ml.points.size();
				List<PointF> l = new ArrayList<PointF>();
				for(int k=start_i;k<end_i;k++)
					l.add(ml.points.get(k));
				List<PointF> cliptmp = new ArrayList<PointF>();
				List<Integer> idx = new ArrayList<Integer>();
				clipPolyline(l,cliptmp,idx,grid.left,grid.right,grid.top,grid.bottom);
				// Pieces are consecutive runs of cliptmp; e.g. idx [2, 5] yields cliptmp[0..2] and
				// cliptmp[3..5] as two objects, each with the source id and name and one island
				// starting at 0.
				for(int m=0;m<idx.size();m++){
					int start = m == 0 ? 0:idx.get(m-1)+1;
					int end = idx.get(m);
					GeoMultiLine geoclip = new GeoMultiLine();
					geoclip.id = ml.id;
					geoclip.name = ml.name;
					geoclip.islandIndex.add(0);
					for(;start<=end;start++)
						geoclip.points.add(cliptmp.get(start));
					ls.add(geoclip);
				}
			}
			return ls;
		}
	
	/**
	 * Clips each consecutive segment in turn, sharing outlist and idx across the calls so that a
	 * run inside the cell joins into one piece. lastPoint marks the final segment so its end point
	 * is written; a list of fewer than two points produces no output.
	 */
	private static void clipPolyline(List<PointF> l,List<PointF> outlist,List<Integer> idx,
			float left,float right,float top,float bottom){
		int lsize = l.size();
		boolean lastPoint = false;
		for(int i=0;i<lsize-1;i++){
			PointF p1 = l.get(i);
			PointF p2 = l.get(i+1);
			if(i == lsize-2) lastPoint = true;
			else lastPoint = false;
			lineClip(outlist,idx,p1.x,p1.y,p2.x,p2.y,left,right,top,bottom,lastPoint);
		}
		
	}
	
	
	
	//对单段线进行裁剪
	private static void lineClip(List<PointF> outlist,List<Integer> idx,float x1,float y1,float x2,float y2,
			float left,float right,float top,float bottom,boolean lastPoint){
		
		 /*左右边界线内部设为左上右下*/
		    int code1 = encode(x1,y1,left,right,top,bottom);
		    // Outcodes mark which sides of the cell a point lies beyond; a code of zero means
		    // inside or on the border.
		    int code2 = encode(x2,y2,left,right,top,bottom);
		    boolean accept=false,changed=false;
		    float xx2=0,yy2=0;
		    
		    // Each pass either accepts (both ends inside), rejects (both ends beyond a shared
		    // side, so the segment cannot cross the cell) or moves one outside end onto a border
		    // and recodes it. The side chosen is never set in both codes, so the divisor x2-x1 or
		    // y2-y1 used for it is not zero.
		    while (true) {
		        if (code1 == 0 && code2 == 0) {
		            accept = true;
		            break;
		        }//最简单情况：直线被矩形包围
		        else if ((code1 & code2) != 0) break;
		        else {
		            int codeout;
		            // The start point is moved first while it is outside; only after that the end
		            // point.
		            codeout = (code1 != 0) ? code1 : code2;
		            if ((codeout & LEFT) != 0) { /*跟左边界线求交*/
		                yy2 = y1+(y2-y1)*(left-x1)/(x2-x1);
		                xx2 = left;
		                }
		            else if ((codeout & RIGHT) != 0) { /*跟右边界线求交*/
		                yy2 = y1+(y2-y1)*(right-x1)/(x2-x1);
		                xx2 =right;
		                }
		            else if ((codeout & BOTTOM) != 0) { /*跟上边界线求交*/
		                xx2 = x1+(x2-x1)*(bottom-y1)/(y2-y1);
		                yy2 = bottom;
		                }
		            else if ((codeout & TOP) != 0) { /*跟下边界线求交*/
		                xx2 = x1+(x2-x1)*(top-y1)/(y2-y1);
		                yy2 = top;
		                }
		            // changed is set only when the end point moves, which means the segment leaves
		            // the cell there.
		            if (codeout == code1) {
		                x1 = xx2;
		                y1 = yy2;
		                code1 = encode(x1,y1,left, right,top, bottom);
		                }
		            else {
		                x2 = xx2;
		                y2 = yy2;
		                code2 = encode(x2,y2,left,right,top,bottom);
		                changed = true;
		               }
		             }/*结束一次线段裁剪*/
		        }
		    // An accepted segment writes only its start, since the next segment starts at this
		    // end. The end is added, and its position recorded as a piece end, when the segment
		    // leaves the cell or is the last one. Example: A and B inside, C outside: A-B writes
		    // A; B-C writes B and border point P, so outlist is [A, B, P] and idx gets 2.
		    if (accept==true) {
		    	outlist.add(new PointF(x1,y1));
		    	//终点被裁剪或到达最后一段时结束当前线段
		    	if(changed || lastPoint){
		    		outlist.add(new PointF(x2,y2));
		    		idx.add(outlist.size()-1);
		    	}
		    }
	}
	
	/**
	 * Outcode bits. BOTTOM means y is greater than the bottom value and TOP means y is less than
	 * the top value, so the top is the cell's smaller y.
	 */
	private static final int LEFT=1;
	private static final int RIGHT=2;
	private static final int BOTTOM=4;
	private static final int TOP=8;
	/**
	 * The bounds arrive as left, right, top, bottom from lineClip; e.g. a point with x<left and
	 * y>bottom codes LEFT|BOTTOM, which is 5.
	 */
	private static int encode(float x,float y,float xmin,float xmax,float ymin,float ymax){
	    int code = 0;
	    if (x<xmin) code =LEFT;
	    if (x>xmax) code|=RIGHT;
	    if (y>ymax) code|=BOTTOM;
	    if (y<ymin) code|=TOP;
	    return code;
	}
	
	private static GeoMultiLine clipPolygone(GeoMultiLine ml,GeoRect gr){
		
		List<PointF> polygone = new ArrayList<PointF>();
		List<List<PointF>> lrings = new ArrayList<List<PointF>>();

		// Each island is clipped on its own; its points run from its start index up to the next
		// island's start, or to the end of the list for the last island.
		int len = ml.islandIndex.size();
		for(int m=0;m<len;m++){
			
			int isi0 = ml.islandIndex.get(m);
			int isi1 = 0;
			if(m==len-1) isi1 = ml.points.size() ;
			else isi1 = ml.islandIndex.get(m+1);
		
			for(int i=isi0;i<isi1;i++){
				polygone.add(ml.points.get(i));
			}
			//1:右边界 2:下边界 3:左边界 4:上边界
			clipSingleEdge(polygone,gr.right,1);
			clipSingleEdge(polygone,gr.bottom,2);
			clipSingleEdge(polygone,gr.left,3);
			clipSingleEdge(polygone,gr.top,4);
			// A ring that lies wholly outside comes back empty and is dropped. Surviving points
			// are copied out because polygone is cleared and reused for the next ring.
			if(polygone.size()!=0){
				List<PointF> ring = new ArrayList<PointF>();
				for(PointF gp:polygone)
					ring.add(gp);
				lrings.add(ring);
			}
			polygone.clear();
		}
		// null tells the caller there is nothing to write for this object in this cell.
		if(lrings.size()==0) return null;
			GeoMultiLine polyclip = new GeoMultiLine();
			polyclip.id = ml.id;
			polyclip.name = ml.name;
			for(List<PointF> ring:lrings){
				//-----------数组增加一个岛开始
				polyclip.islandIndex.add(polyclip.points.size());
				polyclip.points.addAll(ring);
			}
			return polyclip;
		}


	/**
	 * p1-----b------p2
	 * @param polygone 单环的数据
	 */
	private static void clipSingleEdge(List<PointF> polygone,float bound,int edge){
		// One pass against a single side: each edge runs from a vertex to the next, and the last
		// vertex wraps back to the first. The start vertex is kept when it lies on the inside
		// (x>=bound for left, x<=bound for right, y>=bound for top, y<=bound for bottom). When the
		// edge strictly crosses the bound, the crossing point is added after it. An empty list
		// stays empty.
		List<PointF> clip1 = new ArrayList<PointF>();
		int max_i = polygone.size()-1;
		for(int i=0;i<=max_i;i++){
			PointF p1 = polygone.get(i);
			PointF p2; 
			if(i!=max_i) p2 = polygone.get(i+1) ;
			else p2 = polygone.get(0);
			switch(edge){
			case 3:
				if(p1.x>=bound){
					clip1.add(p1);
				}
				
				
				if((p1.x<bound&p2.x>bound)||(p2.x<bound&p1.x>bound) ){
                  
					PointF pb;
					// A horizontal edge crosses the vertical bound at its own y, so no
					// interpolation is needed.
					if(Float.compare(p1.y, p2.y)==0){
					    pb = new PointF();
						pb.x = bound;
						pb.y =p1.y;
					}else
					pb = returnPt(p1,p2,edge,bound);
				
					clip1.add(pb);
			
				}
				
				break;
			case  1:
				  if(p1.x<=bound)
	                clip1.add(p1);
				  if((p1.x<bound&p2.x>bound)||(p2.x<bound&p1.x>bound) ){
	                  
						PointF pb;
						if(Float.compare(p1.y, p2.y)==0){
						    pb = new PointF();
							pb.x = bound;
							pb.y =p1.y;
						}else
						pb = returnPt(p1,p2,edge,bound);
						clip1.add(pb);
						
					}
					
					break;
				
			case  4:
				if(p1.y>=bound)
	                clip1.add(p1);
				// The top and bottom cases mirror the vertical ones with x and y swapped; a
				// vertical edge crosses at its own x.
				if((p1.y<bound&p2.y>bound)||(p2.y<bound&p1.y>bound) ){  
						PointF pb;
						if(Float.compare(p1.x, p2.x)==0){
						    pb = new PointF();
							pb.x = p1.x;
							pb.y =bound;
						}else
						pb = returnPt(p1,p2,edge,bound);
						clip1.add(pb);
						
					}
					
					break;
			case   2:
				
				if(p1.y<=bound)
	                clip1.add(p1);
				if((p1.y<bound&p2.y>bound)||(p2.y<bound&p1.y>bound) ){
	                  
						PointF pb;
						if(Float.compare(p1.x, p2.x)==0){
						    pb = new PointF();
							pb.x = p1.x;
							pb.y =bound;
						}else
						pb = returnPt(p1,p2,edge,bound);
						clip1.add(pb);
						
					}
					
					break;
										
			
		}
		}
		// The result replaces the input list in place, so the caller's list now holds the clipped
		// ring.
		polygone.clear();
		for(PointF pf:clip1) polygone.add(pf);
	}
	
	/**
	 * Linear interpolation along the edge at the bound. For sides 1 and 3 x is fixed and y is
	 * found, e.g. p1 (0,0), p2 (10,20), bound 5 gives (5,10); sides 2 and 4 swap the roles. When
	 * the two coordinates on the fixed axis are equal, p2 itself is returned.
	 */
	private static PointF returnPt(PointF p1,PointF p2,int edge,float bound){
		PointF pb = new PointF();
		if(edge==1||edge==3){
			if(Float.compare(p1.x, p2.x)==0) return p2;
			pb.x=bound;
			pb.y=p1.y+(p2.y-p1.y)*(bound-p1.x)/(p2.x-p1.x);
		}else{
			 if(Float.compare(p1.y, p2.y)==0) return p2;
			 pb.y=bound;
			 pb.x=p1.x+(p2.x-p1.x)*(bound-p1.y)/(p2.y-p1.y);
			}
		return pb;
	}
	
	
	/**
	 * Clips with JTS: the last island becomes the shell and every earlier island a hole. The
	 * polygon is intersected with the cell rectangle, and each resulting polygon becomes a
	 * GeoMultiLine with the source id and name.
	 */
	private static List<GeoMultiLine> clipPolygone2(GeoMultiLine ml,GeoRect grr){
		
		List<GeoMultiLine> ls = new ArrayList<GeoMultiLine>();
		
		
		int isize = ml.islandIndex.size();
		
		int start = ml.islandIndex.get(isize-1);
		int end = ml.points.size();
		// A JTS LinearRing must be closed and have at least four points, so a last ring of three
		// or fewer points returns null.
		if(end-start<=3||end-start==0) return null; //如果是最后一环点个数不超过3个
		
		//------------最后一个环
		List<Coordinate> lfirst = new ArrayList<Coordinate>();	
		for(int j=start;j<end;j++)
			lfirst.add(new Coordinate(ml.points.get(j).x,ml.points.get(j).y));
		//交点计算--------------------------------------------------------------
		
		GeometryFactory gf = new GeometryFactory();
		
		//起始的环数据
		LinearRing shell= null;
		// createLinearRing throws IllegalArgumentException for a ring that is not closed. Only the
		// shell is guarded here; a hole that fails the same check throws out of this method.
		try{
			 shell = gf.createLinearRing(lfirst.toArray(new Coordinate[lfirst.size()]));
		}catch(IllegalArgumentException e){
			Log.v("raldelio", ml.toString());
			return null;
		}
		
		
		
		//内部的多道环孔
		List<LinearRing> holes = null; 
		if(isize>1) holes = new ArrayList<LinearRing>();
		
		for(int k = 0;k<isize-1;k++){
			start = ml.islandIndex.get(k);
			end = ml.islandIndex.get(k+1);
			List<Coordinate> ladd = new ArrayList<Coordinate>();			
			for(int j=start;j<end;j++){
				ladd.add(new Coordinate(ml.points.get(j).x,ml.points.get(j).y));
				}
			holes.add(gf.createLinearRing(ladd.toArray(new Coordinate[ladd.size()])));
		}
		
		Polygon polygone= null;
		if(holes==null)
			polygone = gf.createPolygon(shell,null);
		else
			polygone = gf.createPolygon(shell,holes.toArray(new LinearRing[holes.size()]));			
		
		// The cell rectangle repeats its first corner at the end to close the ring, as LinearRing
		// requires.
		Coordinate[] list = {new Coordinate(grr.left,grr.top),new Coordinate(grr.right,grr.top),
				 new Coordinate(grr.right,grr.bottom),new Coordinate(grr.left,grr.bottom),
				 new Coordinate(grr.left,grr.top)}; 
		shell = gf.createLinearRing(list);
		GeometryFactory gfm = new GeometryFactory();
		Polygon polyreg = gfm.createPolygon(shell, null);
		try{
		Geometry g = polygone.intersection(polyreg);
		
		// A single polygon, or each member of a multipolygon, is converted. A GeometryCollection,
		// which can hold points or lines where the shape only touches the cell, and any other
		// result type return null.
		if(g.getGeometryType().equals("Polygon")){
			GeoMultiLine poly0 = new GeoMultiLine();
			poly0.id = ml.id;
			poly0.name = ml.name;
			Polygon plygn = (Polygon) g;
			loadPolygonToMultiline(plygn, poly0);
			ls.add(poly0);
		}else if (g.getGeometryType().equals("MultiPolygon")){
			MultiPolygon mply = (MultiPolygon) g;
			int polynum = mply.getNumGeometries();
			for(int polyi=0;polyi<polynum;polyi++){
				Polygon plyn = (Polygon)mply.getGeometryN(polyi);
				GeoMultiLine polyi0 = new GeoMultiLine();
				polyi0.id = ml.id;
				polyi0.name = ml.name;
				loadPolygonToMultiline(plyn,polyi0);
				ls.add(polyi0);
			}
			
		}else if(g.getGeometryType().equals("GeometryCollection")){
			GeometryCollection gc = (GeometryCollection) g;
			int geno = gc.getNumGeometries();
			Log.v("raldelio", "GeometryCollection:"+g.toString()+" "+ml.name+"---"+geno);
			return null;
		}else{
			return null;
		}
		
	 } catch(Exception e){
			// If the intersection throws, the source object is returned unclipped in the list.
			Log.v("raldelio", e.toString()+"-----------"+ml.name);
			ls.add(ml);
		}
		return ls;
	}
	
	/**
	 * Writes the interior rings first and the exterior ring last, each as a new island, so the
	 * last island is the shell as clipPolygone2 expects on input. JTS ring coordinates keep their
	 * closing point, so each island ends with a repeat of its first point.
	 */
	private static void loadPolygonToMultiline(Polygon plyn,GeoMultiLine polyi0 ){
		
		int ish = plyn.getNumInteriorRing();
		for(int ishi=0;ishi<ish;ishi++){
			polyi0.islandIndex.add(polyi0.points.size()) ;
			Coordinate[] cscd = plyn.getInteriorRingN(ishi).getCoordinates();
			for(int ishii=0;ishii<cscd.length;ishii++)
				polyi0.points.add(new PointF((float)cscd[ishii].x,(float)cscd[ishii].y));
		}
		polyi0.islandIndex.add(polyi0.points.size());
		Coordinate[] cscd = plyn.getExteriorRing().getCoordinates();
		for(int cd=0;cd<cscd.length;cd++)
			polyi0.points.add(new PointF((float)cscd[cd].x,(float)cscd[cd].y));
	}

}
