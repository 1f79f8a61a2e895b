/*
 * Tests two engine paths against hand-made data. DBUtility.getPoiList reads rows from a SQLite POI
 * table. A grid-indexed GeoMap reads only the grids in view from a .gis data file, located through
 * a .index file, at the level chosen by the scale. setUp writes the POI table before each test and
 * tearDown deletes it. The grid test writes its style, data and index files to external storage,
 * sets the map's level list and flags directly, then fits and draws the view and checks layer
 * counts and pixels.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.raldelio.map.mobile.mapengine.db.DBUtility;
import com.raldelio.map.mobile.mapengine.index.GridItemInfo;
import com.raldelio.map.mobile.mapengine.index.GridsIndexInfo;
import com.raldelio.map.mobile.mapengine.io.IOUtility;
import com.raldelio.map.mobile.mapengine.model.PoiInfo;
import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.handler.StyleController;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * POIs from the engine's database (sinomap.db in the app's databases folder) and a grid-indexed
 * GeoMap over a 100x100 map cut into 2 x 2 grids, roads in the upper row and towns in the lower,
 * drawn in a 200x200 view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoiAndGridMapTest {

    // where DataBaseAdapter keeps the database it copies from the app's assets
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The path is built from the context's package name, so a context reporting another package
     * looks in another folder, which the no-database case relies on.
     */
    private final File databases = new File("/data/data/" + context.getPackageName() + "/databases");

    @Before
    public void setUp() {
        databases.mkdirs();
        // Opening the database creates the file, so the folder must exist first. The table is
        // rebuilt on every run because tearDown deletes the file.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(databases, "sinomap.db"), null);
        db.execSQL("CREATE TABLE POI (_id INTEGER, POIName TEXT, ClassID INTEGER, Latitude REAL, Longitude REAL,"
                + " RegionID INTEGER, Location INTEGER, Alignment INTEGER)");
        // Rows 1, 2 and 4 have ClassID 5, and row 2 has a NULL name. Latitude comes before
        // Longitude, so row 1 sits at longitude 20, latitude 30.
        db.execSQL("INSERT INTO POI VALUES (1, '医院', 5, 30, 20, 11000001, 3, 1), (2, NULL, 5, 40, 80, 12000001, 6, 2),"
                + " (3, '学校', 7, 50, 50, 11000001, 3, 1), (4, '车站', 5, 60, 70, 11000001, 3, 1)");
        db.close();
    }

    @After
    public void tearDown() {
        new File(databases, "sinomap.db").delete();
    }

    @Test
    public void poisMatchingTheConditionComeFromTheDatabase() {
        // The condition is used as a SQL WHERE clause. Three rows match, and the first one
        // returned is row 1.
        List<PoiInfo> pois = DBUtility.getPoiList(context, "ClassID = 5");
        assertEquals(3, pois.size());
        PoiInfo first = pois.get(0);
        assertEquals("医院", first.getPoiName());
        assertEquals(20f, first.getLongitude(), 0);
        assertEquals(30f, first.getLatitude(), 0);
        assertEquals(3, first.getLocation());
        // A NULL POIName stays null in the PoiInfo rather than becoming an empty string.
        assertNull(pois.get(1).getPoiName());

        // A context whose package has no sinomap.db makes getPoiList return null rather than an
        // empty list.
        Context noDatabase = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.raldelio.emap2014.none";
            }
        };
        assertNull(DBUtility.getPoiList(noDatabase, "ClassID = 5"));
        // The other package's databases folder is removed before its parent, because File.delete
        // only removes empty directories.
        new File("/data/data/com.raldelio.emap2014.none/databases").delete();
        new File("/data/data/com.raldelio.emap2014.none").delete();
    }

    // ---- the grid-indexed map ----

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    /** A road from (x1, 80) to (x2, 80) as one grid block of the .gis file; returns {position, size}. */
    private int[] roadBlock(int id, float x1, float x2) throws Exception {
        // Each block starts at the current end of the shared buffer, so blocks written in turn sit
        // back to back in grid.gis.
        int position = data.size();
        DataOutputStream out = new DataOutputStream(data);
        // After the count 1, the id and a false flag come the ints 1 and 2, then x1, 80, x2 and
        // 80. In DataOutputStream's big-endian form that is 4+4+1+4+4+16 = 33 bytes.
        out.writeInt(1);
        out.writeInt(id);
        out.writeBoolean(false);
        out.writeInt(1);
        out.writeInt(2);
        out.writeFloat(x1);
        out.writeFloat(80);
        out.writeFloat(x2);
        out.writeFloat(80);
        // The start and length are what the index file records for a grid's layer.
        return new int[]{position, data.size() - position};
    }

    /**
     * A town block has a true flag, the name in writeUTF form (a 2-byte length plus its bytes),
     * the point and the bytes 3 and 1. For 甲, 3 bytes in UTF-8, that is 4+4+1+5+8+2 = 24 bytes.
     */
    private int[] townBlock(String name, float x, float y) throws Exception {
        int position = data.size();
        DataOutputStream out = new DataOutputStream(data);
        out.writeInt(1);
        out.writeInt(9);
        out.writeBoolean(true);
        out.writeUTF(name);
        out.writeFloat(x);
        out.writeFloat(y);
        out.writeByte(3);
        out.writeByte(1);
        return new int[]{position, data.size() - position};
    }

    /**
     * Only the name, type byte and style are set. Below, roads use type 2 and the two point layers
     * type 1.
     */
    private static LayerConfigInfo config(String name, int type, GeoStyle style) {
        LayerConfigInfo info = new LayerConfigInfo();
        info.layerName = name;
        info.layerType = (byte) type;
        info.style = style;
        return info;
    }

    /**
     * Both levels read the same index file, so they share one grid layout and data file and differ
     * only in minScale and configured layers. Every grid's pois entry gets class id 5, matching
     * the POIs drawn.
     */
    private GridsIndexInfo level(File index, String fileName, float minScale, List<LayerConfigInfo> configs) throws Exception {
        GridsIndexInfo level = new GridsIndexInfo();
        level.type = 1;
        level.fileName = fileName;
        level.minScale = minScale;
        level.rows = 2;
        level.columns = 2;
        level.gridIndexInfos = IOUtility.loadGridsIndex(index);
        level.layerConfigs = configs;
        for (GridItemInfo grid : level.gridIndexInfos) {
            grid.getLayerIndexInfo("pois").classId = "5";
        }
        return level;
    }

    private static List<String> names(GeoMap map) {
        List<String> out = new ArrayList<>();
        for (GeoLayer layer : map.layers) {
            // Every layer built here is either a VectorLayer or a LabelLayer, and each one is
            // reported as name:count, for example roads:2.
            int count = layer instanceof VectorLayer ? ((VectorLayer) layer).getObjectCount() : ((LabelLayer) layer).getLabelCount();
            out.add(layer.layerName + ":" + count);
        }
        return out;
    }

    @Test
    public void gridMapDrawsTheGridsInViewAtTheLevelOfTheScale() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        File style = new File(dir, "style.xml");
        // The style file defines 路, a line with color 255,0,0 and width 4, and 点, a marker with
        // symbol capital. It is read from this file path on storage.
        Files.write(style.toPath(), ("<styles><style name=\"路\" type=\"line\"><display><layer><prop k=\"color\" v=\"255,0,0\"/>"
                + "<prop k=\"width\" v=\"4\"/></layer></display></style><style name=\"点\" type=\"marker\" symbol=\"capital\"><display/></style>"
                + "</styles>").getBytes("UTF-8"));
        List<GeoStyle> styles = StyleController.loadStylesInSDCard(style.getPath(), context);
        GeoStyle line = GeoStyle.getStyleWithStyleName("路", styles);
        GeoStyle marker = GeoStyle.getStyleWithStyleName("点", styles);

        // per column: the upper grid's road, the lower grid's town; an empty block for the rest
        int[][] blocks = {roadBlock(1, 10, 40), townBlock("甲", 20, 20), roadBlock(2, 60, 90), townBlock("乙", 70, 20)};
        // The shared empty block is a lone int 0, 4 bytes long, and it serves every grid slot that
        // has no data.
        int empty = data.size();
        new DataOutputStream(data).writeInt(0);
        Files.write(new File(dir, "grid.gis").toPath(), data.toByteArray());
        File index = new File(dir, "grid.index");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(index))) {
            // The index starts with the grid count 4. Each grid then has an id, its box as minX,
            // minY, maxX, maxY, and 3 layer entries of name, type byte, block position and block
            // size.
            out.writeInt(4);
            for (int g = 0; g < 4; g++) {
                // Grid g sits in column g % 2 and row g / 2, so g = 3 is column 1, row 1, with a
                // box from 50 to 100 on both axes.
                int column = g % 2;
                int row = g / 2;
                out.writeInt(g + 1);
                out.writeFloat(50 * column);
                out.writeFloat(50 * row);
                out.writeFloat(50 * column + 50);
                out.writeFloat(50 * row + 50);
                out.writeInt(3);
                String[] layers = {"roads", "towns", "pois"};
                for (int k = 0; k < 3; k++) {
                    out.writeUTF(layers[k]);
                    out.writeByte(k == 0 ? 2 : 1);
                    // Roads fill row 1, towns fill row 0, and pois are never filled. blocks[2 *
                    // column + k] picks the column's road for k = 0 and its town for k = 1: column
                    // 1 with k = 1 gives blocks[3], town 乙 at (70, 20). For pois the index is
                    // never evaluated.
                    boolean filled = k == 0 ? row == 1 : k == 1 && row == 0;
                    out.writeInt(filled ? blocks[2 * column + k][0] : empty);
                    out.writeInt(filled ? blocks[2 * column + k][1] : 4);
                }
            }
        }

        MapView mapView = MapHost.create(200, 200);
        GeoMap map = mapView.getMap();
        String fileName = new File(dir, "grid").getPath();
        List<LayerConfigInfo> all = new ArrayList<>();
        all.add(config("roads", 2, line));
        all.add(config("towns", 1, marker));
        all.add(config("pois", 1, marker));
        List<LayerConfigInfo> roadsOnly = new ArrayList<>();
        roadsOnly.add(config("roads", 2, line));
        // The two levels start at minScale 0 and minScale 3.
        map.levelIndexInfos.add(level(index, fileName, 0, all));
        map.levelIndexInfos.add(level(index, fileName, 3, roadsOnly));
        // The map is marked grid-indexed and initialised through its fields, since no map file is
        // loaded here.
        map.mIsGridIndex = true;
        map.mIsInited = true;
        mapView.setMapExtent(new GeoRect(0, 0, 100, 100));
        // Fitting the 100-unit extent into the 200 px view gives a scale of 2.
        mapView.setMapDisplayFull();

        // scale 2: level 0, all four grids, the POIs of class 5 in each grid's box
        Bitmap screen = MapHost.draw(mapView);
        assertEquals("[roads:2, towns:2, pois:2]", names(map).toString());
        // Layer 2 holds the POIs, and its first label is row 1, at x 20 (its Longitude) and y 30
        // (its Latitude).
        LabelLayer pois = (LabelLayer) map.layers.get(2);
        assertEquals(20f, ((GeoLabel) pois.getObjectAt(0)).getX(), 0);
        assertEquals(30f, ((GeoLabel) pois.getObjectAt(0)).getY(), 0);
        // The road at y 80 runs from x 10 to 40 in red, so the pixel under map point (30, 80) must
        // be pure red.
        assertEquals(Color.RED, screen.getPixel((int) mapView.geoXToScreenX(30), (int) mapView.geoYToScreenY(80)));

        // scale 4 showing x 55 to 105, y 55 to 105: the last level, the upper right grid only
        mapView.setMapScale(4f);
        // The offsets are -4 · 55 = -220 for x and -4 · (100 - 105) = 20 for y, which give the
        // 50-unit window above on the 200 px view at scale 4.
        mapView.locatePt.x = -4 * 55;
        mapView.locatePt.y = -4 * (100 - 105);
        screen = MapHost.draw(mapView);
        // Only the upper right grid meets that window, and the level for scale 4 configures roads
        // alone. That leaves one road, from x 60 to 90.
        assertEquals("[roads:1]", names(map).toString());
        assertEquals(Color.RED, screen.getPixel((int) mapView.geoXToScreenX(80), (int) mapView.geoYToScreenY(80)));
    }
}
