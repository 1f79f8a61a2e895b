/*
 * Keeps a map's layers, extent and scale levels, and draws them onto a Canvas through a MapView.
 * draw() is the entry point. On the grid path (mIsGridIndex and mIsInited both set), drawLevel
 * picks a level by scale and rebuilds the layers list from that level's configs, either as whole
 * layers or from the grids now in view, then draws geometry, annotations and the border. On the
 * other path, each visible layer's data is loaded once, then drawn, followed by annotations and,
 * if enabled, the border. lastGrids and lastLevelIndexInfo carry state between frames so data of
 * grids that leave the view is released.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.index.GridItemInfo;
import com.raldelio.map.mobile.mapengine.index.GridsIndexInfo;
import com.raldelio.map.mobile.mapengine.index.LayerIndexInfo;
import com.raldelio.map.mobile.mapengine.index.LayersIndexInfo;
import com.raldelio.map.mobile.mapengine.index.LevelIndexInfo;
import com.raldelio.map.mobile.mapengine.index.SimpleLayerInfo;
import com.raldelio.map.mobile.mapengine.io.IOUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.List;

public class GeoMap {
    private String mapId;
    /**
     * Only the non-grid path of draw checks this flag; drawLevel draws the border whatever its
     * value.
     */
    private boolean mIsShowBorder;
    public String mapName;
    public GeoRect mapExtent;
    public List<LevelIndexInfo> levelIndexInfos;
    /**
     * Selects the level-based drawing path in draw instead of drawing the layers list as it
     * stands.
     */
    public boolean mIsGridIndex;
    /**
     * On the grid path nothing is drawn until this is true, even when levels are present.
     */
    public boolean mIsInited;
    public List<LayerConfigInfo> layerCongfigs;
    /**
     * Draw order: earlier layers are drawn first and later ones over them. On the grid path
     * loadLayers or loadGrids rebuilds this list on every frame.
     */
    public List<GeoLayer> layers;
    /**
     * The grids that were in view at the last loadGrids call. getInScreenGrids compares them with
     * the new set to release data, and drawGridRect outlines them.
     */
    private List<GridItemInfo> lastGrids;
    /**
     * The level chosen by the previous drawLevel. getInScreenGrids uses it to tell whether the
     * level changed since the last frame.
     */
    private LevelIndexInfo lastLevelIndexInfo;

    /**
     * Lists start empty rather than null, so addLayer and draw work straight away. mapExtent stays
     * null until setMapExtent, and drawMapBorder skips drawing while it is null.
     */
    public GeoMap() {
        this.mapId = null;
        this.mIsShowBorder = false;
        this.mapName = null;
        this.levelIndexInfos = new ArrayList<LevelIndexInfo>();
        this.mIsGridIndex = false;
        this.mIsInited = false;
        this.layerCongfigs = new ArrayList<LayerConfigInfo>();
        this.mapExtent = null;
        this.mIsShowBorder = false;
        this.layers = new ArrayList<GeoLayer>();
    }

    public boolean isShowBorder() {
        return mIsShowBorder;
    }

    public void setShowBorder(boolean isShowBorder) {
        mIsShowBorder = isShowBorder;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public int getLayerCount() {
        return this.layers.size();
    }

    public GeoLayer getLayerAtIndex(int index) {
        return this.layers.get(index);
    }

    public void addLayer(GeoLayer layer) {
        this.layers.add(layer);
    }

    /**
     * Removes only the first layer whose name equals layerName, so duplicates after it stay. An
     * unknown name leaves the list unchanged.
     */
    public void removeLayer(String layerName) {
        for (int index = 0; index < this.layers.size(); index++) {
            GeoLayer layer = this.layers.get(index);
            if (layer.getLayerName() != "" && layer.getLayerName().equals(layerName)) {
                this.layers.remove(index);
                break;
            }
        }
    }

    /**
     * Clears only the layers and the map's identity and extent. levelIndexInfos, the flags and the
     * last-frame grid state are left as they are.
     */
    public void reset() {
        this.layers.clear();
        this.mapId = null;
        this.mapName = null;
        this.mapExtent = null;
    }

    public void setMapExtent(GeoRect extent) {
        mapExtent = extent;
    }

    public GeoRect getMapExtent() {
        return mapExtent;
    }

    private GeoRect getScreenRealExtent(MapView mapView, PointF referPoint, float scale, int width, int height) {
        // The extent in map units of the screen corners (0, 0) and (width, height), top below
        // bottom whichever way the view turns the y axis.
        GeoRect geoRect = new GeoRect();
        geoRect.left = mapView.screenXToGeoX(0);
        geoRect.top = mapView.screenYToGeoY(mapView.isYInvert ? height : 0);
        geoRect.right = mapView.screenXToGeoX(width);
        geoRect.bottom = mapView.screenYToGeoY(mapView.isYInvert ? 0 : height);

        return geoRect;
    }

    /**
     * Finds grids by arithmetic on a uniform rows-by-columns split of mapExtent, not by testing
     * boxes. Example: an extent 1000 wide with 10 columns gives gridWidth 100. A screen from
     * left+250 to left+480 gives startCol floor(2.5)=2 and endCol ceil(4.8)=5, so columns 2, 3 and
     * 4 are visited.
     */
    private List<GridItemInfo> getInScreenGrids2(LevelIndexInfo levelIndex, GeoRect screenRealRect) {
        List<SimpleLayerInfo> simpleLayerInfoList = IOUtility.loadGridLayerInfo(levelIndex.fileName);

        // The level must actually be a GridsIndexInfo, or this cast throws ClassCastException.
        GridsIndexInfo gridsIndex = (GridsIndexInfo) levelIndex;
        int rows = gridsIndex.rows; // True rows number
        int columns = gridsIndex.columns; // True columns number

        float gridWidth = mapExtent.getWidth() / columns;  // Grid box width.
        float gridHeight = (mapExtent.getHeight() / rows); // Grid box height.

        int startCol = (int) Math.floor((screenRealRect.left - mapExtent.left) / gridWidth);
        int endCol = (int) Math.ceil((screenRealRect.right - mapExtent.left) / gridWidth);
        int startRow = (int) Math.floor((screenRealRect.top - mapExtent.top) / gridHeight);
        int endRow = (int) Math.ceil((screenRealRect.bottom - mapExtent.top) / gridHeight);

        List<GridItemInfo> inScreenGrids = new ArrayList<GridItemInfo>();
        for (int i = startRow; i < endRow; i++) {
            for (int j = startCol; j < endCol; j++) {
                // Grid numbers are 1-based and row-major. With 10 columns, row 1 column 2 is
                // 1*10+2+1 = 13.
                int gridIdx = i * columns + j + 1;

                GridItemInfo gridItem = IOUtility.loadVisualGridsIndex(gridIdx, levelIndex.fileName, simpleLayerInfoList);
                // A grid that loadVisualGridsIndex cannot supply (null) is skipped, not added.
                if (gridItem != null) {
                    inScreenGrids.add(gridItem);
                }
            }
        }

        return inScreenGrids;
    }

    /**
     * Selects from the level's preloaded grid list those whose box satisfies
     * screenRealRect.contains. It then releases data from the previous frame, so a grid that later
     * comes back into view reloads its data in loadGrids.
     */
    private List<GridItemInfo> getInScreenGrids(LevelIndexInfo levelIndexInfo, GeoRect screenRealRect, float scale) {
        List<GridItemInfo> inScreenGrids = new ArrayList<GridItemInfo>();

        GridsIndexInfo gridsIndexInfo = (GridsIndexInfo) levelIndexInfo;
        List<GridItemInfo> gridIndexInfos = gridsIndexInfo.gridIndexInfos;

        for (GridItemInfo gridItem : gridIndexInfos) {
            if (screenRealRect.contains(gridItem.box)) {
                inScreenGrids.add(gridItem);
            }
        }

        // Go through the entire layer data and reset the new layer data.
        if (lastLevelIndexInfo == null || lastLevelIndexInfo.equals(levelIndexInfo)) {
            // Same level as before: only grids that left the view are released. Example: last
            // grids {4,5,6} and new grids {5,6,7} clear grid 4 only. Grids 5 and 6 keep their
            // loaded objects, and 7 is loaded later by loadGrids.
            if (lastGrids != null && lastGrids.size() != 0) {
                for (GridItemInfo lastGrid : lastGrids) {
                    boolean isContinue = false;
                    for (GridItemInfo inScreenGrid : inScreenGrids) {
                        // Grids are matched by gridIndex, not by object identity.
                        if (inScreenGrid.gridIndex == lastGrid.gridIndex) {
                            isContinue = true;
                            break;
                        }
                    }

                    // Clearing objects and resetting isDataLoad is what makes loadGrids read this
                    // grid's data again on its next visit.
                    if (!isContinue) {
                        for (LayerIndexInfo layerIndexInfo : lastGrid.layerIndexs) {
                            layerIndexInfo.objects.clear();
                            layerIndexInfo.isDataLoad = false;
                        }
                    }
                }
            }
        } else {
            // The level changed, so every grid of the previous frame is released whether or not it
            // overlaps the view.
            for (GridItemInfo grid : lastGrids) {
                for (LayerIndexInfo layerIndexInfo : grid.layerIndexs) {
                    layerIndexInfo.objects.clear();
                    layerIndexInfo.isDataLoad = false;
                }
            }
        }

        return inScreenGrids;
    }

    /**
     * Chooses one level by scale. It loads that level's data into the layers list, then draws
     * geometry, then annotations, then the border.
     */
    private void drawLevel(MapView mapView, Canvas canvas, Paint paint, PointF referPoint, float scale, int width, int height, Context context) {
        LevelIndexInfo currentLevelIndex = null;

        int levelSum = this.levelIndexInfos.size();
        if (levelSum == 1) {
            currentLevelIndex = this.levelIndexInfos.get(0);
        } else {
            // levelIndexInfos is read as ascending by minScale. Level i-1 wins when minScale[i-1]
            // <= scale < minScale[i]. Example: minScales 0, 1000, 5000. Scale 2000 picks level 1,
            // scale 500 picks level 0, and scale 8000 matches nothing.
            for (int i = 1; i < levelSum; i++) {
                if (scale >= this.levelIndexInfos.get(i - 1).minScale && scale < this.levelIndexInfos.get(i).minScale) {
                    currentLevelIndex = this.levelIndexInfos.get(i - 1);
                    break;
                }
            }

            // With no match the last level is used. This also covers a scale below the first
            // minScale, for example 50 when the minScales are 100 and 1000. An empty
            // levelIndexInfos makes this get(-1) throw.
            if (currentLevelIndex == null) {
                currentLevelIndex = this.levelIndexInfos.get(levelSum - 1);
            }
        }

        long l1 = System.currentTimeMillis();

        // Load the data.
        if (currentLevelIndex.type == 0) {
            loadLayers(currentLevelIndex, canvas, paint, referPoint, scale, width, height);
        } else if (currentLevelIndex.type == 1) {
            loadGrids(mapView, currentLevelIndex, canvas, paint, referPoint, scale, width, height, context);
        }

        // The time cost of loading data.
        long l2 = System.currentTimeMillis();
        long l = l2 - l1;
        Log.v("raldelio", "加载时间：" + l);
        // Must be recorded after loading, because getInScreenGrids compares the current level with
        // this value from the previous frame.
        lastLevelIndexInfo = currentLevelIndex;

        // Start to draw the map symbol.
        long timer1 = System.currentTimeMillis();
        int size = layers.size();
        GeoLayer geoLayer = null;
        for (int i = 0; i < size; i++) {
            geoLayer = layers.get(i);

            if (!geoLayer.getLayerIsVisible(scale)) {
                continue;
            }

            geoLayer.draw(mapView);
        }
        long timer2 = System.currentTimeMillis();
        long timer = timer2 - timer1;
        Log.v("raldelio", "显示图形时间：" + timer);

        // Start to draw the annotation symbol.
        long timer3 = System.currentTimeMillis();
        // A second pass after all geometry, so that annotations are painted above every layer's
        // shapes.
        for (int i = 0; i < size; i++) {
            GeoLayer layer = layers.get(i);

            if (layer.getLayerIsVisible(scale) == false) continue;
            if (layer.getLayerStyle().getAnnoIsVisible(scale) == false) continue;

            layers.get(i).drawAnno(mapView);
        }

        long timer4 = System.currentTimeMillis();
        long timerun = timer4 - timer3;
        Log.v("raldelio", "显示注记时间：" + timerun);

        // On this path the border is drawn regardless of mIsShowBorder.
        drawMapBorder(mapView, canvas, referPoint, scale);
    }

    /**
     * Rebuilds the layers list from scratch in the order of the level's layer configs. Configs
     * whose style gives no display at this scale are skipped.
     */
    private void loadLayers(LevelIndexInfo currentLevelIndex, Canvas canvas, Paint paint, PointF referPoint, float scale, int width, int height) {
        long timerl1 = System.currentTimeMillis();
        layers.clear();
        for (LayerConfigInfo lci : currentLevelIndex.layerConfigs) {
            GeoLayer layer = null;
            if (lci.style.getDisplay(scale) == null) continue;
            // The first selection is vector type.
            if (lci.layerType != 4) {
                layer = new VectorLayer();
                layer.layerName = lci.layerName;
                layer.style = lci.style;
                // Requires the level to be a LayersIndexInfo. The LayerIndexInfo whose name
                // matches gives the byte position and size of the layer in the level file.
                LayerIndexInfo lii = getLayerIndexInfo(((LayersIndexInfo) currentLevelIndex).layerIndexInfos, lci.layerName);
                IOUtility.loadLayerData(currentLevelIndex.fileName, lii.position, lii.size, layer);
            } else {
                // A type 4 layer copies a layer already added in this loop, named by lci.fileName.
                // So its source config must come earlier in the list; without it the config is
                // dropped.
                GeoLayer topLayer = getLayerWithLayerName(layers, lci.fileName);
                if (topLayer != null) {
                    layer = new CoverLayer((VectorLayer) topLayer);   // Copy data and mapConfig.

                    layer.layerName = lci.layerName;
                    layer.style = lci.style;
                }
            }

            if (layer != null)
                addLayer(layer);
        }

        long timerl2 = System.currentTimeMillis();
        long timerl = timerl2 - timerl1;
        Log.v("raldelio", "加载时间：" + timerl);
    }

    /**
     * Rebuilds the layers list from the grids in view, keeping layers of type 9 and placing the
     * new layers before them.
     */
    private void loadGrids(MapView mapView, LevelIndexInfo currentLevelIndex, Canvas canvas, Paint paint, PointF referPoint, float scale, int width, int height, Context context) {
        // Go through all layers and only keep the layer with layerType = 9.
        int tempLayerCount = 0;
        // Iterates backwards so that removing a layer does not shift entries still to be visited.
        // tempLayerCount counts the type 9 layers that stay.
        for (int i = layers.size() - 1; i >= 0; i--) {
            GeoLayer layer = layers.get(i);
            if (layer.layerType == 9) {
                tempLayerCount++;
                continue;
            }

            layers.remove(layer);
        }

        // Get the earth coordinates of the current screen.
        GeoRect screenRealRect = getScreenRealExtent(mapView, referPoint, scale, width, height);

        // Get the grids within the current screen.
        List<GridItemInfo> inScreenGrids = getInScreenGrids(currentLevelIndex, screenRealRect, scale);
        for (LayerConfigInfo layerConfig : currentLevelIndex.layerConfigs) {
            GeoLayer layer = null;

            if (layerConfig.style.getDisplay(scale) == null) {
                continue;
            }

            // Load the label layer.
            if (layerConfig.layerType == 1) {
                layer = new LabelLayer();
                for (GridItemInfo gridItem : inScreenGrids) {
                    // Each grid keeps its own LayerIndexInfo per layer name. isDataLoad caches its
                    // objects across frames until getInScreenGrids releases the grid.
                    LayerIndexInfo layerIndex = gridItem.getLayerIndexInfo(layerConfig.layerName);
                    if (!layerIndex.isDataLoad) {
                        // a POI layer (one with a class id) reads its points from the database
                        if (layerIndex.classId != null)
                            IOUtility.loadGridDataPOI(context, layerIndex.classId, gridItem.box, layerIndex);
                        else
                            IOUtility.loadGridData(currentLevelIndex.fileName, layerIndex, layer, context);
                        // Marked as loaded whichever branch loaded it. A POI layer therefore also
                        // queries the database only once per grid visit.
                        layerIndex.isDataLoad = true;
                    }

                    // Put the data into the layer.
                    for (GeoObject geoObj : layerIndex.objects) {
                        ((LabelLayer) layer).addLabel((GeoLabel) geoObj);
                    }
                }
            } else if (layerConfig.layerType == 2 || layerConfig.layerType == 3) {
                // The layer is new on every frame and collects the objects of every grid in view,
                // so it holds the union of those grids' objects.
                layer = new VectorLayer();

                for (GridItemInfo gridItem : inScreenGrids) {
                    LayerIndexInfo layerIndex = gridItem.getLayerIndexInfo(layerConfig.layerName);
                    if (!layerIndex.isDataLoad) {
                        IOUtility.loadGridData(currentLevelIndex.fileName, layerIndex, layer, context);
                        layerIndex.isDataLoad = true;
                    }

                    // Put the data into the layer.
                    for (GeoObject geoObj : layerIndex.objects) {
                        ((VectorLayer) layer).addObject(geoObj);
                    }
                }
            } else if (layerConfig.layerType == 4) {
                // The lookup covers layers built earlier in this loop and the kept type 9 layers.
                // If no source is found, the config is skipped.
                GeoLayer topLayer = getLayerWithLayerName(layers, layerConfig.fileName);
                if (topLayer == null) continue;
                layer = new CoverLayer((VectorLayer) topLayer);   // Copy data and mapConfig.
            } else if (layerConfig.layerType == 5) {
                layer = new AnnoLayer();
                for (GridItemInfo gridItem : inScreenGrids) {
                    LayerIndexInfo layerIndex = gridItem.getLayerIndexInfo(layerConfig.layerName);
                    if (!layerIndex.isDataLoad) {
                        IOUtility.loadGridData(currentLevelIndex.fileName, layerIndex, layer, context);
                        layerIndex.isDataLoad = true;
                    }

                    // Put the data into the layer.
                    for (GeoObject geoObj : layerIndex.objects) {
                        ((AnnoLayer) layer).addAnno((GeoAnno) geoObj);
                    }
                }

            }

            // A layerType other than 1 to 5 produces no layer. Name and style are set here for
            // every type, including cover layers.
            if (layer != null) {
                layer.layerName = layerConfig.layerName;
                layer.style = layerConfig.style;
                // Inserting at size - tempLayerCount keeps the type 9 layers last, in config
                // order. Example: [A9, B9] becomes [X, A9, B9] after X, then [X, Y, A9, B9] after
                // Y.
                layers.add(layers.size() - tempLayerCount, layer);
            }
        }

        // Saved so the next call can release grids that left the view.
        lastGrids = inScreenGrids;
    }

    /**
     * The grid path draws only when mIsInited is set. Otherwise the layers list is drawn as
     * configured, loading each visible layer's data on first use.
     */
    public void draw(MapView mapView, Canvas canvas, Paint paint, PointF referPoint, float scale, int width, int height, Context context) {
        // Draw the grid data.
        Log.v("raldelio", "当前比例尺：" + scale);
        if (this.mIsGridIndex) {
            if (this.mIsInited) {
                this.drawLevel(mapView, canvas, paint, referPoint, scale, width, height, context);
            }
        }

        // Draw the layer data.
        else {
            // This local has the same value as the mapExtent field it hides.
            GeoRect mapExtent = this.getMapExtent();
            int layerCount = layers.size();
            for (int i = 0; i < layerCount; i++) {
                GeoLayer layer = layers.get(i);
                if (layer.getLayerIsVisible(scale) == false) continue;

                if (layer instanceof VectorLayer) {
                    // mDataIsLoad is set only after loadLayerData returns without throwing. A
                    // failed load is printed and tried again on the next draw.
                    if (((VectorLayer) layer).mDataIsLoad == false) {
                        try {
                            IOUtility.loadLayerData(((VectorLayer) layer).mFileName, ((VectorLayer) layer).mDataPosition, ((VectorLayer) layer).mLayerFileLength, (VectorLayer) layer);
                            ((VectorLayer) layer).mDataIsLoad = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (layer instanceof LabelLayer) {
                    if (((LabelLayer) layer).mDataIsLoad == false) {
                        try {
                            IOUtility.loadLayerData((LabelLayer) layer);
                            ((LabelLayer) layer).mDataIsLoad = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (layer instanceof AnnoLayer) {
                    if (((AnnoLayer) layer).mDataIsLoad == false) {
                        try {
                            IOUtility.loadLayerData((AnnoLayer) layer);
                            ((AnnoLayer) layer).mDataIsLoad = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Layers of other types are drawn without any loading step.
                layer.draw(mapView);

            }

            // Runs after every layer's geometry, so annotations sit on top.
            drawAnno(mapView, canvas, paint, referPoint, scale, width, height, mapExtent, layers);

            if (isShowBorder()) {
                this.drawMapBorder(mapView, canvas, referPoint, scale);
            }
        }
    }

    /**
     * A layer's annotations are drawn when it has a style, the layer is visible at this scale, and
     * its style shows annotations at this scale. A VectorTileLayer failing those checks still
     * draws its annotations.
     */
    public void drawAnno(MapView mapView, Canvas canvas, Paint paint, PointF referPoint, float scale, int width, int height, GeoRect mapExtent, List<GeoLayer> layers) {
        // Check whether the geo-layers configration is in visible scaler range.
        for (int i = 0; i < layers.size(); i++) {
            GeoLayer layer = layers.get(i);
            if (layer.getLayerStyle() != null && layer.getLayerIsVisible(scale) && layer.getLayerStyle().getAnnoIsVisible(scale)) {
                layer.drawAnno(mapView);
            } else if (layer instanceof VectorTileLayer) {
                layer.drawAnno(mapView);
            }
        }
    }

    /**
     * Outlines mapExtent on screen with a 2-pixel gray stroke. The corners are converted with the
     * MapView's current transform, so the outline follows panning and zooming.
     */
    private void drawMapBorder(MapView mapView, Canvas canvas, PointF referPoint, float scale) {
        if (mapExtent == null) {
            return;
        }

        // The first point is the relative coordinate of the top left corner.
        float screenX = mapView.geoXToScreenX(mapExtent.left);
        float screenY = mapView.geoYToScreenY(mapExtent.top);
        float endX = mapView.geoXToScreenX(mapExtent.right);
        float endY = mapView.geoYToScreenY(mapExtent.bottom);

        Paint paint = new Paint();
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(Color.GRAY);

        // The RectF takes the screen y of the extent's bottom as its top and the screen y of its
        // top as its bottom.
        canvas.drawRect(new RectF(screenX, endY, endX, screenY), paint);
    }

    /**
     * Outlines each grid from the last loadGrids in red and writes its gridIndex at the box
     * centre. It reads lastGrids, which is set only by loadGrids.
     */
    private void drawGridRect(MapView mapView, Canvas canvas, PointF referPoint, float scale) {
        int size = lastGrids.size();
        for (int i = 0; i < size; i++) {
            GridItemInfo grid = lastGrids.get(i);
            GeoRect extent = grid.box;
            float screenX = mapView.geoXToScreenX(extent.left);
            float screenY = mapView.geoYToScreenY(extent.top);
            float endX = mapView.geoXToScreenX(extent.right);
            float endY = mapView.geoYToScreenY(extent.bottom);

            Paint paint = new Paint();
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(2.0f);
            paint.setColor(Color.RED);

            canvas.drawRect(new RectF(screenX, endY, endX, screenY), paint);
            canvas.drawText(grid.gridIndex + "", (screenX + endX) / 2, (screenY + endY) / 2, paint);
        }
    }

    /**
     * Returns the first entry whose name equals layerName, or null when none matches. loadLayers
     * uses the result without a null check.
     */
    private LayerIndexInfo getLayerIndexInfo(List<LayerIndexInfo> layerIndexInfos, String layerName) {
        for (LayerIndexInfo info : layerIndexInfos) {
            if (info.layerName.equals(layerName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the first layer whose layerName equals layerName, or null. Both loaders treat null
     * as no cover source.
     */
    private GeoLayer getLayerWithLayerName(List<GeoLayer> layerList, String layerName) {
        for (GeoLayer layer : layerList) {
            if (layer.layerName.equals(layerName)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Calls destroy on every layer but leaves them in the list, so draw would still visit them.
     */
    public void destroy() {
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).destroy();
        }
    }
}
