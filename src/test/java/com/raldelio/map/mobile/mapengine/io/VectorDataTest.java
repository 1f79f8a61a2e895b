/*
 * Builds shapefiles, MIF/MID pairs and plain-text configuration files in the test storage
 * directory. It reads them through ShapeFileReader, MifFileReader and GridIndexProcess into
 * layers, then draws those layers offscreen to check colours at chosen map points. setUp writes
 * and loads one style sheet; style() looks styles up by name and named() attaches one to each new
 * layer. readMifMap yields four layers in a fixed order (lakes, roads, towns, annos), and the
 * merge and grid tests depend on that order for index positions. Colour checks go through show()
 * and at(), which fix the extent and convert map points to pixels.
 */
package com.raldelio.map.mobile.mapengine.io;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;

import com.raldelio.map.mobile.mapengine.AnnoLayer;
import com.raldelio.map.mobile.mapengine.GeoLabel;
import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.GeoMap;
import com.raldelio.map.mobile.mapengine.GeoMultiLine;
import com.raldelio.map.mobile.mapengine.GeoRect;
import com.raldelio.map.mobile.mapengine.LabelLayer;
import com.raldelio.map.mobile.mapengine.MapHost;
import com.raldelio.map.mobile.mapengine.VectorLayer;
import com.raldelio.map.mobile.mapengine.VectorTileLayer;
import com.raldelio.map.mobile.mapengine.index.LayerIndexInfo;
import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.handler.StyleController;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Vector data read from shapefiles and MIF files into layers that draw in MapView, merged into a
 * .gis file that loads back, and cut into grid files that VectorTileLayer draws. The map is
 * 100x100 units in a 200x200 view (2 px a unit, y up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorDataTest {

    /**
     * Exact colours the sheet gives the line style (255,0,0) and the polygon fill (0,0,255); pixel
     * checks compare against them with no tolerance.
     */
    private static final int RED = Color.rgb(255, 0, 0);
    private static final int BLUE = Color.rgb(0, 0, 255);

    /**
     * Storage directory from Environment; the inputs and outputs of these tests are written here
     * and readers receive paths built from it.
     */
    private File dir;
    /**
     * Styles parsed in setUp; style() searches this list by name, and VectorTileLayer receives the
     * whole list.
     */
    private List<GeoStyle> styles;

    /**
     * Writes a five-style sheet as UTF-8, since the names are Chinese. It holds a red line style 4
     * wide, a blue-filled polygon style, a marker style using the capital symbol with size-10
     * black labels, a size-10 black annotation style, and a size-20 annotation style with a green
     * background for the column label test.
     */
    @Before
    public void setUp() throws Exception {
        dir = Environment.getExternalStorageDirectory();
        File styleFile = new File(dir, "style.xml");
        Files.write(styleFile.toPath(), ("<styles>"
                + "<style name=\"道路\" type=\"line\"><display><layer><prop k=\"color\" v=\"255,0,0\"/><prop k=\"width\" v=\"4\"/></layer></display></style>"
                + "<style name=\"面\" type=\"polygon\"><display><layer><prop k=\"color_fill\" v=\"0,0,255\"/><prop k=\"color\" v=\"0,0,255\"/></layer></display></style>"
                + "<style name=\"点\" type=\"marker\" symbol=\"capital\"><display/><anno isEnableAnno=\"1\" annoSize=\"10\" annoColor=\"0,0,0\" hScale=\"1\"/></style>"
                + "<style name=\"注记\" type=\"anno\"><display/><anno isEnableAnno=\"1\" annoSize=\"10\" annoColor=\"0,0,0\" hScale=\"1\"/></style>"
                + "<style name=\"框\" type=\"anno\"><display/><anno isEnableAnno=\"1\" annoSize=\"20\" annoColor=\"0,0,0\" hScale=\"1\" backColor=\"0,255,0\"/></style>"
                + "</styles>").getBytes("UTF-8"));
        styles = StyleController.loadStylesInSDCard(styleFile.getPath(), RuntimeEnvironment.getApplication());
    }

    /**
     * Lookup is by name in the loaded list, so names passed here must match the sheet written in
     * setUp character for character.
     */
    private GeoStyle style(String name) {
        return GeoStyle.getStyleWithStyleName(name, styles);
    }

    /**
     * Sets the public name and style on the layer and returns the same instance, typed as the
     * caller's subclass so it can be assigned without a cast.
     */
    private static <T extends GeoLayer> T named(T layer, String name, GeoStyle style) {
        layer.layerName = name;
        layer.style = style;
        return layer;
    }

    /** Colour at map point (x, y). */
    private static int at(Bitmap screen, MapView mapView, float x, float y) {
        // Both conversions are truncated to int; with 2 px a unit and y up, map point (30, 30)
        // lands at pixel (60, 140).
        return screen.getPixel((int) mapView.geoXToScreenX(x), (int) mapView.geoYToScreenY(y));
    }

    /**
     * Fits the 0..100 extent to the view and draws twice, returning only the second frame; only
     * layers added before the call are drawn.
     */
    private static Bitmap show(MapView mapView) {
        mapView.setMapExtent(new GeoRect(0, 0, 100, 100));
        mapView.setMapDisplayFull();
        MapHost.draw(mapView);
        return MapHost.draw(mapView);
    }

    // ---- shapefiles ----

    private static byte[] le(int size) {
        // Zero-filled padding; shapefile() uses it for the 20 unused header bytes between the file
        // code and the file length.
        return new byte[size];
    }

    /** A .shp of one shape type holding records of parts, each part a list of x,y pairs. */
    private static File shapefile(File file, int type, double[][]... records) throws Exception {
        // Follows the ESRI layout. Each record holds a big-endian record number and a content
        // length in 16-bit words. Then come, little-endian, the shape type, a box fixed at
        // 0,0,100,100 whatever the points are, part count, point count, part start offsets and the
        // points.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int number = 1;
        for (double[][] parts : records) {
            int points = 0;
            for (double[] part : parts) points += part.length / 2;
            // Record size in bytes: 8 header, 4 type, 32 box, 8 for the two counts, 4 per part, 16
            // per point. The two-part road record with four points takes 8+4+32+8+8+64 = 124
            // bytes, so its content length is (124-8)/2 = 58 words.
            ByteBuffer rec = ByteBuffer.allocate(8 + 4 + 32 + 8 + 4 * parts.length + 16 * points).order(ByteOrder.LITTLE_ENDIAN);
            // order() switches the buffer in place, so the record number and length go in
            // big-endian and every later field reverts to little-endian.
            rec.order(ByteOrder.BIG_ENDIAN).putInt(number++).putInt((rec.capacity() - 8) / 2).order(ByteOrder.LITTLE_ENDIAN);
            rec.putInt(type).putDouble(0).putDouble(0).putDouble(100).putDouble(100).putInt(parts.length).putInt(points);
            // Part starts are cumulative point offsets; the road's two 2-point parts start at 0
            // and 2, the islandIndex the test expects.
            int start = 0;
            for (double[] part : parts) {
                rec.putInt(start);
                start += part.length / 2;
            }
            // Coordinates follow all part offsets, written as given, x then y.
            for (double[] part : parts) for (double v : part) rec.putDouble(v);
            body.write(rec.array());
        }
        // A fresh ByteBuffer is big-endian, so the file code 9994 and the file length (total bytes
        // over 2, the 100 header bytes included) are big-endian. Version 1000, shape type and box
        // follow little-endian, and the z and m ranges stay zero.
        ByteBuffer head = ByteBuffer.allocate(100);
        head.putInt(9994).put(le(20)).putInt((100 + body.size()) / 2).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(1000).putInt(type).putDouble(0).putDouble(0).putDouble(100).putDouble(100);
        // Header first, records appended, so the file is exactly 100 header bytes followed by the
        // records.
        Files.write(file.toPath(), head.array());
        Files.write(file.toPath(), body.toByteArray(), java.nio.file.StandardOpenOption.APPEND);
        return file;
    }

    @Test
    public void shapefileLinesAndPolygonsDraw() throws Exception {
        VectorLayer areas = named(new VectorLayer(), "areas", style("面"));
        // Shape type 5 is a polygon: one closed ring, the square from 20 to 40.
        assertTrue(ShapeFileReader.readData(shapefile(new File(dir, "areas.shp"), 5,
                new double[][]{{20, 20, 40, 20, 40, 40, 20, 40, 20, 20}}).getPath(), areas));
        VectorLayer roads = named(new VectorLayer(), "roads", style("道路"));
        // Shape type 3 is a polyline: one record with two parts, at y 60 and y 80, each from x 10
        // to 90.
        assertTrue(ShapeFileReader.readData(shapefile(new File(dir, "roads.shp"), 3,
                new double[][]{{10, 60, 90, 60}, {10, 80, 90, 80}}).getPath(), roads));

        // Both parts stay in one object, with their start offsets kept as islandIndex.
        assertEquals(1, roads.getObjectCount());
        assertEquals(Arrays.asList(0, 2), ((GeoMultiLine) roads.getObjectAt(0)).islandIndex);
        // The layer extent matches the 0..100 box written in the file rather than the points' own
        // spread of 10..90 by 60..80.
        assertEquals(new GeoRect(0, 0, 100, 100).toString(), roads.getLayerRect().toString());

        // read in memory, so not to be loaded from a .gis, as DistrictMapActivity marks its layers
        areas.mDataIsLoad = roads.mDataIsLoad = true;
        MapView mapView = MapHost.create(200, 200);
        mapView.addLayer(areas);
        mapView.addLayer(roads);
        Bitmap screen = show(mapView);
        // (30, 30) is inside the filled square, (50, 60) and (50, 80) lie on the two road parts,
        // and (50, 70) falls in the gap where the white background shows.
        assertEquals(BLUE, at(screen, mapView, 30, 30));
        assertEquals(RED, at(screen, mapView, 50, 60));
        assertEquals(RED, at(screen, mapView, 50, 80));
        assertEquals(Color.WHITE, at(screen, mapView, 50, 70));
    }

    @Test
    public void truncatedShapefileFails() throws Exception {
        // A 40-byte file is shorter than the 100-byte header, and the second path has no file
        // behind it; readData returns false for both rather than throwing.
        File file = new File(dir, "cut.shp");
        Files.write(file.toPath(), new byte[40]);
        assertEquals(false, ShapeFileReader.readData(file.getPath(), new VectorLayer()));
        assertEquals(false, ShapeFileReader.readData(new File(dir, "none.shp").getPath(), new VectorLayer()));
    }

    // ---- MIF/MID, the merged .gis and the grid index ----

    private void mif(String name, String mif, String mid) throws Exception {
        // MIF and MID share a base name, and readers get the path without extension; text is
        // encoded in GB2312 to match the simplified Chinese charset the MIF header declares.
        Charset gb = Charset.forName("GB2312");
        Files.write(new File(dir, name + ".mif").toPath(), mif.getBytes(gb));
        Files.write(new File(dir, name + ".mid").toPath(), mid.getBytes(gb));
    }

    /** Lakes (a region with an island), a road, two towns and two annotations, read from MIF. */
    private GeoMap readMifMap() throws Exception {
        // Shared MIF header: version, charset, comma delimiter, the two attribute columns ID and
        // Name, then the Data section that the objects follow.
        String head = "Version 300\nCharset \"WindowsSimpChinese\"\nDelimiter \",\"\nColumns 2\n  ID Integer\n  Name Char(20)\nData\n\n";
        // One region of two 5-point rings: the outer square 20..60 and the inner square 30..40,
        // which becomes a hole.
        mif("lakes", head + "Region 2\n  5\n20 20\n60 20\n60 60\n20 60\n20 20\n  5\n30 30\n40 30\n40 40\n30 40\n30 30\n    Pen (1,2,0)\n",
                "1,\"湖\"\n");
        // Three-point polyline along y 80.
        mif("roads", head + "PLine 3\n10 80\n50 80\n90 80\n    Pen (1,2,0)\n", "1,\"长江路\"\n");
        // The first point has its coordinates on the Point line and the second on the next line;
        // the test reads the second's x back as 80.
        mif("towns", head + "Point 70 30\n    Symbol (35,0,12)\nPoint\n80 40\n    Symbol (35,0,12)\n",
                "1,\"甲镇\",3,1\n2,\"乙镇\",6,1\n");
        // A Text object whose box spans y 70 to 74, then a two-point polyline whose label is two
        // space-separated characters; readAnnoLayer turns these into three annotation objects.
        mif("annos", head + "Text\n    \"东湖\"\n60 70 80 74\n    Font (\"宋体\",0,12,0)\nPLine 2\n10 90\n90 90\n",
                "1,\"东湖\"\n2,\"北 京\"\n");

        GeoMap map = new GeoMap();
        map.setMapExtent(new GeoRect(0, 0, 100, 100));
        VectorLayer lakes = named(new VectorLayer(), "lakes", style("面"));
        VectorLayer roads = named(new VectorLayer(), "roads", style("道路"));
        LabelLayer towns = named(new LabelLayer(), "towns", style("点"));
        AnnoLayer annos = named(new AnnoLayer(), "annos", style("注记"));
        assertTrue(MifFileReader.readData(new File(dir, "lakes").getPath(), lakes, null));
        assertTrue(MifFileReader.readData(new File(dir, "roads").getPath(), roads, null));
        assertTrue(MifFileReader.readData(new File(dir, "towns").getPath(), towns, null));
        assertTrue(MifFileReader.readAnnoLayer(new File(dir, "annos").getPath(), annos, null));
        // Adding order fixes layer indexes 0 to 3, which the tests use with getLayerAtIndex and in
        // the merged index entries.
        for (GeoLayer layer : Arrays.asList(lakes, roads, towns, annos)) map.addLayer(layer);
        return map;
    }

    @Test
    public void mifLayersReadAndDraw() throws Exception {
        GeoMap map = readMifMap();
        VectorLayer lakes = (VectorLayer) map.getLayerAtIndex(0);
        LabelLayer towns = (LabelLayer) map.getLayerAtIndex(2);
        AnnoLayer annos = (AnnoLayer) map.getLayerAtIndex(3);

        // The hole starts at point 5, right after the outer ring's five points.
        assertEquals(Arrays.asList(0, 5), ((GeoMultiLine) lakes.getObjectAt(0)).islandIndex);
        assertEquals("湖", lakes.getObjectAt(0).name);
        assertEquals("乙镇", towns.getObjectAt(1).name);
        assertEquals(80f, ((com.raldelio.map.mobile.mapengine.GeoLabel) towns.getObjectAt(1)).getX(), 0);
        assertEquals(3, annos.getObjectCount());
        assertEquals("东湖", annos.getObjectAt(0).name);
        // Text y is the middle of its box: (70 + 74) / 2 = 72.
        assertEquals(72f, annos.getObjectAt(0).getY(), 0);
        // The polyline label is split at the space: entry 1 holds the first character, entry 2 the
        // second.
        assertEquals("京", annos.getObjectAt(2).name);

        lakes.mDataIsLoad = ((VectorLayer) map.getLayerAtIndex(1)).mDataIsLoad = true;
        towns.mDataIsLoad = annos.mDataIsLoad = true;
        MapView mapView = MapHost.create(200, 200);
        for (GeoLayer layer : map.layers) mapView.addLayer(layer);
        Bitmap screen = show(mapView);
        // (25, 50) is inside the outer ring but outside the hole, (35, 35) is in the hole, and
        // (70, 80) is on the road.
        assertEquals(BLUE, at(screen, mapView, 25, 50));
        assertEquals(Color.WHITE, at(screen, mapView, 35, 35));
        assertEquals(RED, at(screen, mapView, 70, 80));
        // the town's symbol (capital.png) at density 1
        assertEquals(Color.rgb(0xD3, 0x2F, 0x2F), at(screen, mapView, 70, 30));
    }

    @Test
    public void annotationTextEndingInASpaceReads() throws Exception {
        // Minimal header and a label ending in a space; the test expects one object with the space
        // dropped, not an extra empty piece.
        mif("trail", "Version 300\nData\n\nPLine 2\n10 90\n90 90\n", "1,\"京 \"\n");
        AnnoLayer annos = new AnnoLayer();
        assertTrue(MifFileReader.readAnnoLayer(new File(dir, "trail").getPath(), annos, null));
        assertEquals(1, annos.getObjectCount());
        assertEquals("京", annos.getObjectAt(0).name);
    }

    @Test
    public void columnLabelBackgroundCoversEveryColumn() {
        // three one-character columns centred under the point (location 2, alignment 5)
        GeoLabel label = new GeoLabel(50, 50);
        // Space-separated characters are laid out as columns, one per character.
        label.setName("甲 乙 丙");
        label.setAnnoLocation((byte) 2);
        label.setAnnoAlignment((byte) 5);
        // The size-20 style with the green background the scan looks for.
        LabelLayer layer = named(new LabelLayer(), "boxed", style("框"));
        layer.addLabel(label);
        layer.mDataIsLoad = true;
        MapView mapView = MapHost.create(200, 200);
        mapView.addLayer(layer);
        Bitmap screen = show(mapView);

        Paint paint = new Paint();
        paint.setTextSize(20);
        paint.setTypeface(Typeface.SANS_SERIF);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Column width is taken as three quarters of the line height at size 20 in the sans-serif
        // face; the scanned range depends on this estimate.
        float column = (fm.bottom - fm.top) * 0.75f;
        // Screen x of the label point; map x 50 sits at pixel 100.
        int x = (int) mapView.geoXToScreenX(50);
        // Counts exactly green pixels from 1.8 to 2.5 column widths right of the point, in rows 50
        // to 99; with a 20 px column that is x 136 to 149. Any green there means the background
        // reaches the third column.
        int green = 0;
        // the right part of the third column, centred at x + 2 columns
        for (int sx = x + (int) (1.8f * column); sx < x + 2.5f * column; sx++)
            for (int sy = 50; sy < 100; sy++)
                if (screen.getPixel(sx, sy) == Color.GREEN) green++;
        assertTrue(green > 0);
    }

    @Test
    public void mergedGisLoadsBackEachLayerOnce() throws Exception {
        GeoMap map = readMifMap();
        // Writes merged.gis and merged.index into the storage directory from the four layers read
        // from MIF.
        MifFileReader.MergeFile(map, "merged");

        List<LayerIndexInfo> index = IOUtility.loadLayersIndex(new File(dir, "merged.index"));
        // One entry per layer in map order; the first layer's data starts at byte 20 of the merged
        // file.
        assertEquals(4, index.size());
        assertEquals("lakes", index.get(0).layerName);
        assertEquals(20, index.get(0).position);

        MapView mapView = MapHost.create(200, 200);
        // Layers are given the merged path without extension.
        String file = new File(dir, "merged").getPath();
        VectorLayer lakes = named(new VectorLayer(), "lakes", style("面"));
        VectorLayer roads = named(new VectorLayer(), "roads", style("道路"));
        LabelLayer towns = named(new LabelLayer(), "towns", style("点"));
        AnnoLayer annos = named(new AnnoLayer(), "annos", style("注记"));
        // Each layer takes the file, its data offset and its byte length from its own index entry;
        // mDataIsLoad stays unset, so the data is read from the merged file when drawn.
        for (VectorLayer layer : Arrays.asList(lakes, roads)) {
            LayerIndexInfo entry = index.get(layer == lakes ? 0 : 1);
            layer.mFileName = file;
            layer.mDataPosition = entry.position;
            layer.mLayerFileLength = entry.size;
        }
        towns.mFileName = annos.mFileName = file;
        towns.mDataPosition = index.get(2).position;
        towns.mLayerFileLength = index.get(2).size;
        annos.mDataPosition = index.get(3).position;
        annos.mLayerFileLength = index.get(3).size;
        for (GeoLayer layer : Arrays.asList(lakes, roads, towns, annos)) mapView.addLayer(layer);

        // Drawing is what reads the layers, so counts are checked only after show().
        Bitmap screen = show(mapView);
        assertEquals(Arrays.asList(0, 5), ((GeoMultiLine) lakes.getObjectAt(0)).islandIndex);
        assertEquals(1, roads.getObjectCount());
        assertEquals(2, towns.getLabelCount());
        assertEquals(3, annos.getObjectCount());
        // The split annotation character keeps its position through the round trip.
        assertEquals("北", annos.getObjectAt(1).name);
        assertEquals(BLUE, at(screen, mapView, 25, 50));
        assertEquals(RED, at(screen, mapView, 70, 80));

        // a folder that isn't there: nothing is written
        assertFalse(MifFileReader.MergeFile(readMifMap(), "none/merged"));
    }

    @Test
    public void gridIndexFilesDrawThroughVectorTileLayer() throws Exception {
        MifFileReader.MergeFile(readMifMap(), "merged");
        // Builds the grid index from merged.gis with output base "merged" and the numeric
        // arguments 0 and 2, producing merged_grid_0.index.
        assertTrue(GridIndexProcess.CreateSpacitalIndex(new File(dir, "merged.gis"), "merged", 0, 2));
        // Expected length is written as four times eight bytes.
        assertEquals(4 * 8, new File(dir, "merged_grid_0.index").length());
        // A missing source file and an output folder that does not exist both give false.
        assertFalse(GridIndexProcess.CreateSpacitalIndex(new File(dir, "none.gis"), "none", 0, 2));
        assertFalse(GridIndexProcess.CreateSpacitalIndex(new File(dir, "merged.gis"), "none/merged", 0, 2));

        // Grid configuration: the first line is the extent the tile layer reports as its rect, and
        // the last line refers to layers.cfg and the merged_grid_0 base name.
        Files.write(new File(dir, "config_index.xml").toPath(),
                "0,0,100,100\n0\n1\n0,0,2,2,layers.cfg,merged_grid_0\n".getBytes("UTF-8"));
        // Layer table: after the header row and the "-" line, one row per layer with name, type,
        // file name, style name and display flag.
        Files.write(new File(dir, "layers.cfg").toPath(),
                "start\nname,type,file,style,display\n-\nlakes,3,lakes,面,1\nroads,2,roads,道路,1\ntowns,1,towns,点,1\n".getBytes("UTF-8"));
        // The storage path is passed with a trailing slash, and the style list supplies the styles
        // named in layers.cfg.
        VectorTileLayer tiles = new VectorTileLayer(RuntimeEnvironment.getApplication(), dir.getPath() + "/", styles);
        assertEquals(new GeoRect(0, 0, 100, 100).toString(), tiles.getLayerRect().toString());

        MapView mapView = MapHost.create(200, 200);
        mapView.addLayer(tiles);
        Bitmap screen = show(mapView);
        // Samples lie on both sides of x 50 and y 50: the lake ring at (25, 45) and (55, 55), the
        // hole at (35, 35), the road at x 30 and 70.
        assertEquals(BLUE, at(screen, mapView, 25, 45));
        assertEquals(BLUE, at(screen, mapView, 55, 55));
        assertEquals(Color.WHITE, at(screen, mapView, 35, 35));
        assertEquals(RED, at(screen, mapView, 30, 80));
        assertEquals(RED, at(screen, mapView, 70, 80));

        // roads flagged 0: not drawn
        Files.write(new File(dir, "layers.cfg").toPath(),
                "start\nname,type,file,style,display\n-\nlakes,3,lakes,面,1\nroads,2,roads,道路,0\n".getBytes("UTF-8"));
        // A new tile layer reads the rewritten table, where roads has display 0 and towns has no
        // row; the lake still draws and the road point turns white.
        mapView = MapHost.create(200, 200);
        mapView.addLayer(new VectorTileLayer(RuntimeEnvironment.getApplication(), dir.getPath() + "/", styles));
        screen = show(mapView);
        assertEquals(BLUE, at(screen, mapView, 25, 45));
        assertEquals(Color.WHITE, at(screen, mapView, 30, 80));
    }
}
