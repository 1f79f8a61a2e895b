/*
 * Draws a tiled vector map whose tiles are read from binary files for the level that matches the
 * current map scale. The constructor parses a comma-separated index file that gives the data
 * extent, an optional start center and, for each level, a scale threshold, grid size, tile file
 * base name and layer configuration file. On each draw, the scale picks a level and the visible
 * geographic extent picks grid cells. Each cell's record is found through an .index file of
 * offset/size pairs and decoded from a memory-mapped .gis file into label, vector and annotation
 * layers. Layers are drawn in configuration order with their configured styles, and drawAnno
 * reuses the level and tiles stored by the last draw, so draw must run first.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class VectorTileLayer extends GeoLayer {
	private Context mContext = null;
	private GeoRect mBounds;
	private List<LevelIndexInfo> mLevelIndexInfos = new ArrayList<VectorTileLayer.LevelIndexInfo>();
	private LevelIndexInfo mCurLevelIndexInfo = null;	
	private List<Tile> mCurTiles = null;
	private String mDataFolder;
	private List<GeoStyle> mStyles;
	private PointF mStartCenterPt = null;
	
	/**
	 * Paths are built by plain concatenation, so the data folder must end with a separator. Line
	 * one holds four floats passed in order to GeoRect; line two holds a flag, and only "1" sets a
	 * start center from the next two fields; line three holds the level count. Each level line
	 * gives the scale at field 1, rows at 2, columns at 3, the layer config file at 4 and the tile
	 * base name at 5, and any parse or read error becomes an IllegalArgumentException.
	 */
	public VectorTileLayer(Context context, String dataFodler, List<GeoStyle> styles){
		mContext = context;
		mDataFolder = dataFodler;
		mStyles = styles;
		try (FileInputStream fis = new FileInputStream(mDataFolder+"config_index.xml");
			BufferedReader buffer = new BufferedReader(new InputStreamReader(fis))) {
			
			String read = buffer.readLine();
			mBounds = new GeoRect(Float.parseFloat(read.split(",")[0]),Float.parseFloat(read.split(",")[1]),
					Float.parseFloat(read.split(",")[2]),Float.parseFloat(read.split(",")[3]));
			
			read = buffer.readLine();
			if(read.split(",")[0].equals("1")){
				mStartCenterPt = new PointF(Float.parseFloat(read.split(",")[1]), Float.parseFloat(read.split(",")[2]));
			}
			
			int levelCount = Integer.parseInt(buffer.readLine());
			
			float densityFactor = DisplayUtility.getDensityFactor(mContext);
			
			for(int i=0; i<levelCount; i++){
				read = buffer.readLine();
				
				LevelIndexInfo temp = new LevelIndexInfo();
				temp.levelNumber = i;
				temp.fileName = mDataFolder + read.split(",")[5];
				// The threshold is scaled by the display density, so a file value of 1000 with a
				// factor of 2 is compared against map scales as 2000.
				temp.minScale = Float.parseFloat(read.split(",")[1])*densityFactor;
				temp.rows = Integer.parseInt(read.split(",")[2]);
				temp.columns = Integer.parseInt(read.split(",")[3]);
				// loadLayerConfig catches its own errors, so a bad config file leaves this level
				// with no layers instead of failing construction.
				loadLayerConfig(read.split(",")[4], temp.layerConfigs);

				mLevelIndexInfos.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("cannot read " + mDataFolder + "config_index.xml", e);
		} 
	}
	
	@Override
	public GeoRect getLayerRect() {
		return mBounds;
	}
    
    /**
     * Returns the first level's threshold, or 1 when no level was read.
     */
    public float getMinScale(){
    	if(mLevelIndexInfos.size()>0){
    		return mLevelIndexInfos.get(0).minScale;
    	}
    	else {
			return 1;
		}
    }
    
    public PointF getStartCenterPt() {
		return mStartCenterPt;
	}
	@Override
	public void draw(MapView mapview) {
		mCurLevelIndexInfo = getCurLevelIndexInfo(mapview.getMapScale());		
		GeoRect curExtent = getScreenRealExtent(mapview);
		mCurTiles = getInScreenTiles(mCurLevelIndexInfo, curExtent);
		
		// Configs form the outer loop, so each configured layer is drawn across all tiles before
		// the next one, and the config file order decides the stacking. Each tile draws only its
		// first layer with a matching name and gets its style just before drawing.
		for(LayerConfigInfo layerConfig:mCurLevelIndexInfo.layerConfigs){
			for(Tile t:mCurTiles){
				for(GeoLayer layer:t.layers){
					if(layer.layerName.equals(layerConfig.layerName)){
						layer.style = layerConfig.style;
						layer.draw(mapview);
						break;
					}
				}
			}
		}
		
		// Tile outlines and their row/column text are drawn over the features of every loaded
		// tile.
		drawGridRect(mapview);
	}
	
	@Override
	public void drawAnno(MapView mapview) {
		super.drawAnno(mapview);
		float scale = mapview.getMapScale();
		
		// Unlike draw there is no break, so every matching layer in a tile is drawn, but only when
		// it has a style and both the layer and its annotations are visible at the current scale.
		for(LayerConfigInfo layerConfig:mCurLevelIndexInfo.layerConfigs){
			for(Tile t:mCurTiles){
				for(GeoLayer layer:t.layers){
					if(layer.layerName.equals(layerConfig.layerName)){
						if(layer.getLayerStyle()!=null&&layer.getLayerIsVisible(scale)&&layer.getLayerStyle().getAnnoIsVisible(scale)){
							layer.drawAnno(mapview);
						}
					}
				}
			}
		}
	}
	
	private void drawGridRect(final MapView mapview){
		Canvas canvas = mapview.getCanvas();
		for(Tile tile:mCurTiles){
			GeoRect bound = tile.bound;
			float left = mapview.geoXToScreenX(bound.left);
			float top = mapview.geoYToScreenY(bound.top);
			float right = mapview.geoXToScreenX(bound.right);
			float bottom = mapview.geoYToScreenY(bound.bottom);
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.RED);
			paint.setTextSize(DisplayUtility.sp2px(mContext, 12));
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			float fontHeight = fontMetrics.bottom - fontMetrics.top;
			canvas.drawRect(new RectF(left,bottom,right,top), paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setFakeBoldText(true);
			// The text sits 20 pixels right of the tile's left edge and one font height plus 10
			// pixels below the screen y of its bottom bound.
			canvas.drawText("行列号： "+tile.row+", "+tile.column, left+20, bottom+10+fontHeight, paint);
		}
	}

	/**
	 * Assumes thresholds ascend and picks level i-1 when its threshold is at or below the scale
	 * and the next one is above it. With thresholds 1000, 2000 and 4000, a scale of 2500 gives
	 * level 1, while both 5000 and 500 match no pair and fall back to the last level.
	 */
	private LevelIndexInfo getCurLevelIndexInfo(float mapScale){
		LevelIndexInfo item = null;
		int count = mLevelIndexInfos.size();
		if(count!=1){
			for(int i=1;i<count;i++){
				if(mapScale>=mLevelIndexInfos.get(i-1).minScale&&
						mapScale<mLevelIndexInfos.get(i).minScale){
					item = mLevelIndexInfos.get(i-1);
					break;
				}
			}
			if(item==null){
				item = mLevelIndexInfos.get(count-1);
			}
		}
		else {
			item = mLevelIndexInfos.get(0);
		}
		return item;
	}
	
	private void loadLayerConfig(String fileName,List<LayerConfigInfo> layerConfig){
		try (FileInputStream fis = new FileInputStream(mDataFolder+fileName);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(fis))) {
			
			String read = null;
			while((read = buffer.readLine())!=null){
				// Lines up to and including "start" are header and are discarded.
				if(read.equals("start")){
					break;
				}
			}
			
			// The two lines after "start" are skipped. Each remaining line gives name, type, file,
			// style name and a display flag; only layers whose flag is "1" are kept, so only they
			// are drawn.
			read = buffer.readLine();
			read = buffer.readLine(); 
			while((read = buffer.readLine())!=null){
				LayerConfigInfo temp = new LayerConfigInfo();
				temp.layerName = read.split(",")[0];
				temp.layerType = Byte.parseByte(read.split(",")[1]);
				temp.fileName = read.split(",")[2];
				temp.styleName = read.split(",")[3];
				temp.isDiaplay = read.split(",")[4].equals("1");
				temp.style = getStyleWithStyleName(temp.styleName);
				// A missing style is only logged; the layer is still kept with a null style, which
				// makes drawAnno skip it.
				if(temp.style==null){
					Log.v("raldelio", temp.layerName);
				}
				if(temp.isDiaplay)
					layerConfig.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first style whose name matches exactly, or null if none does.
	 */
	private GeoStyle getStyleWithStyleName(String name){
		GeoStyle result = null;
		
		for(GeoStyle style:mStyles){
			if(style.getName().equals(name)){
				result = style;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Converts the screen corners (0,0) and (width,height) to map coordinates. isYInvert decides
	 * whether screen y 0 becomes the geographic top or bottom.
	 */
	private GeoRect getScreenRealExtent(MapView mapview){
		GeoRect result = new GeoRect();
		
		result.left = mapview.screenXToGeoX(0);
		if(mapview.isYInvert){
			result.bottom = mapview.screenYToGeoY(0);
		}
		else {
			result.top = mapview.screenYToGeoY(0);
		}
		
		result.right = mapview.screenXToGeoX(mapview.getWidth());

		if(mapview.isYInvert){
			result.top = mapview.screenYToGeoY(mapview.getHeight());	
		}
		else {
			result.bottom = mapview.screenYToGeoY(mapview.getHeight());	
		}
		
		
		return result;
	}
	
	private List<Tile> getInScreenTiles(LevelIndexInfo levelIndexInfo,GeoRect screenRealRect) {
	  int row1,row2,column1,column2;
	  // With a bounds width of 100 and 4 columns each cell is 25 wide. A view from 30 to 80 gives
	  // column1 = floor(30/25) = 1 and column2 = ceil(80/25) = 4, so columns 1 to 3 are read,
	  // since the upper limit is exclusive. Both limits are clamped to the grid, and rows are
	  // counted the same way from the bounds top.
	  float xWidthOfCell = mBounds.getWidth()/levelIndexInfo.columns;
	  float yHeightOfCell = mBounds.getHeight()/levelIndexInfo.rows;

	  column1 = (int)Math.floor((screenRealRect.left-mBounds.left)/xWidthOfCell);
	  column2 = (int)Math.ceil((screenRealRect.right-mBounds.left)/xWidthOfCell);
	  if(column1<0) column1 = 0;
	  if(column2>levelIndexInfo.columns) column2 = levelIndexInfo.columns;
	  
	  row1 = (int)Math.floor((screenRealRect.top-mBounds.top)/yHeightOfCell);
	  row2 = (int)Math.ceil((screenRealRect.bottom-mBounds.top)/yHeightOfCell);
	  if(row1<0) row1 = 0;
	  if(row2>levelIndexInfo.rows) row2 = levelIndexInfo.rows;

	  List<Tile> tiles = new ArrayList<VectorTileLayer.Tile>();
	  
	  try {
		  File indexFile = new File(levelIndexInfo.fileName+".index");
		  File gisFile = new File(levelIndexInfo.fileName+".gis");
		  
		  RandomAccessFile indexRandomAccessFile = new RandomAccessFile(indexFile, "r");
		  RandomAccessFile gisRandomAccessFile = new RandomAccessFile(gisFile, "r");
		  
		  FileChannel gisFileChannel = gisRandomAccessFile.getChannel();
		  
		  for(int i=row1;i<row2;i++){
			  for(int j=column1;j<column2;j++){
				  Tile tile = new Tile();
				  tile.row = i;
				  tile.column = j;
				  
				  // Cells are stored row by row, with 8 bytes per index entry: an int offset and
				  // an int size. For 4 columns, row 2 column 1 gives pos 9 and a seek to byte 72.
				  int pos = levelIndexInfo.columns*i + j;
				  indexRandomAccessFile.seek(pos*8);	
				  
				  int offset = indexRandomAccessFile.readInt();
				  int size = indexRandomAccessFile.readInt();
				  
				  
				  // Only the cell's own record is mapped, so the decoder starts reading at the
				  // record's first byte.
				  MappedByteBuffer map = gisFileChannel.map(FileChannel.MapMode.READ_ONLY, offset, size);
				 
				  loadGridData(map, tile);
				  
				  tiles.add(tile);
			  }
		  }
		  gisFileChannel.close();
		  gisRandomAccessFile.close();
		  indexRandomAccessFile.close();
	  } catch (Exception e) {
		// Any error stops loading, and the tiles decoded before it are still returned.
		e.printStackTrace();
	  }
	  return tiles;
	}
	
	/**
	 * A record holds row and column ints, which replace the values set by the caller, then four
	 * bound floats, a layer count, and for each layer a short-prefixed UTF-8 name and a type byte.
	 * Type 1 is labels, types 2 and 3 are multi-lines and type 5 is annotations. Any other type
	 * adds no layer and reads nothing further for it.
	 */
	private void loadGridData(MappedByteBuffer mappedByteBuffer,Tile tile) throws UnsupportedEncodingException{
		//row and column
		tile.row = mappedByteBuffer.getInt();
		tile.column = mappedByteBuffer.getInt();
		
		//bound
		tile.bound = new GeoRect(mappedByteBuffer.getFloat(),mappedByteBuffer.getFloat(),mappedByteBuffer.getFloat(),mappedByteBuffer.getFloat());
		
		//layer count
		int layerCount = mappedByteBuffer.getInt();
		
		//layer
		for(int i=0;i<layerCount;i++){
			//layer name
			short length = mappedByteBuffer.getShort();
			byte[] bytes = new byte[length];
			mappedByteBuffer.get(bytes, 0, length);
			
			//layer type
			byte type = mappedByteBuffer.get();
			if(type==1){//label
				GeoLayer layer = new LabelLayer();
				layer.layerName = new String(bytes,"utf-8");
				
				int objCount = mappedByteBuffer.getInt();
				for(int a=0;a<objCount;a++){
					GeoObject obj = new GeoLabel();
					
					obj.id = mappedByteBuffer.getInt();
					
					// A nonzero flag means a short length followed by that many UTF-8 bytes of
					// name follows; otherwise the name stays unset.
					byte hasName = mappedByteBuffer.get();
					if(hasName!=0){
						short nameLength = mappedByteBuffer.getShort();
						byte[] nameBytes = new byte[nameLength];
						mappedByteBuffer.get(nameBytes, 0, nameLength);
						obj.name = new String(nameBytes,"utf-8");
					}
				

					((GeoLabel)obj).setX(mappedByteBuffer.getFloat());
					((GeoLabel)obj).setY(mappedByteBuffer.getFloat());
					((GeoLabel)obj).setAnnoLocation(mappedByteBuffer.get());
					((GeoLabel)obj).setAnnoAlignment(mappedByteBuffer.get());
					
					((LabelLayer)layer).addLabel(((GeoLabel)obj));
				}
				
				tile.layers.add(layer);
			}
			else if(type==2||type==3){
				GeoLayer layer = new VectorLayer();
				layer.layerName = new String(bytes,"utf-8");
				
				int objCount = mappedByteBuffer.getInt();
				for(int a=0;a<objCount;a++){
					GeoObject obj = new GeoMultiLine();
					
					obj.id = mappedByteBuffer.getInt();
					
					byte hasName = mappedByteBuffer.get();
					if(hasName!=0){
						short nameLength = mappedByteBuffer.getShort();
						byte[] nameBytes = new byte[nameLength];
						mappedByteBuffer.get(nameBytes, 0, nameLength);
						obj.name = new String(nameBytes,"utf-8");
					}
				
					int islandCount = mappedByteBuffer.getInt();
					
					int pointIndex = 0;
					
					// islandIndex records where each island starts in the flat point list, so
					// islands of 3 and 4 points give starts 0 and 3.
					for(int b=0;b<islandCount;b++){
						int pointCount = mappedByteBuffer.getInt();
						
						((GeoMultiLine)obj).islandIndex.add(pointIndex);
						
						for(int c=0;c<pointCount;c++){
							((GeoMultiLine)obj).addPoint(mappedByteBuffer.getFloat(), mappedByteBuffer.getFloat());
							pointIndex++;
						}
					}
					
					((GeoMultiLine)obj).setBox(((GeoMultiLine)obj).calculateBox());
					
					((VectorLayer)layer).addObject(obj);
				}
				
				tile.layers.add(layer);
			}
			else if(type==5){ //anno
				GeoLayer layer = new AnnoLayer();
				layer.layerName = new String(bytes,"utf-8");
				
				int objCount = mappedByteBuffer.getInt();
				for(int a=0;a<objCount;a++){
					int annoId = mappedByteBuffer.getInt();
					
					String annoText;
					byte textIsNotNull = mappedByteBuffer.get();
					if(textIsNotNull!=0){
						short textBytesLength = mappedByteBuffer.getShort();
						byte[] textBytes = new byte[textBytesLength];
						mappedByteBuffer.get(textBytes, 0, textBytesLength);
						annoText = new String(textBytes,"utf-8");
					}
					else {
						// Annotations without text get an empty string, so GeoAnno always receives
						// a non-null text.
						annoText = "";
					}

					float annoX = mappedByteBuffer.getFloat();
					float annoY = mappedByteBuffer.getFloat();
					
					GeoAnno geoAnno = new GeoAnno(annoText, annoX, annoY);
					geoAnno.id = annoId;
					
					((AnnoLayer)layer).addAnno(geoAnno);
				}
				
				tile.layers.add(layer);
			}
		}
	}
	
	/**
	 * One decoded grid cell, rebuilt on every draw for each visible cell.
	 */
	private class Tile {
		public int row;
		public int column;
		public GeoRect bound;
		public List<GeoLayer> layers = new ArrayList<GeoLayer>();
	}
	
	/**
	 * One zoom level as read from the index file; fileName is the base path that gets the .index
	 * and .gis suffixes.
	 */
	private class LevelIndexInfo{
		public int levelNumber;
		public String fileName;
		public int rows;
		public int columns;
		public float minScale;
		public List<LayerConfigInfo> layerConfigs = new ArrayList<VectorTileLayer.LayerConfigInfo>();
	}
	
	/**
	 * One displayed layer from a level's config file; drawing matches tile layers to it by
	 * layerName only.
	 */
	private class LayerConfigInfo{
		public String layerName;
		public byte layerType;
		public String fileName;
		public String styleName;
		public GeoStyle style;
		public boolean isDiaplay;
	}
}
