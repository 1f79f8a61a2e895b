/*
 * Points every kind of tile layer at the same three tiles, stored as plain files, DES-encrypted
 * files, SQLite rows or files served over local HTTP. Each layer must show the red and green tiles
 * at scale 1 and the blue tile once zoomed out. setUp builds a 512x256 MapView, which a test
 * rebuilds before a second layer, and tearDown stops any FileServer a test started. The network
 * layers load their configuration on their own schedule, so those tests poll the main looper until
 * the extent or the expected pixels arrive.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import stub.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tile layers over a 512x256 map with resolutions 2 and 1: level 1 has a red and a green tile
 * side by side, level 0 one blue tile. Tile paths are level/row/32_column/32/row_column.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileLayersTest {

    /**
     * %s takes the encrypt element or nothing. Bound and bounds both cover 0,0,512,256, and
     * resolutions 2,1 give two levels.
     */
    private static final String CONFIG = "<map><id>t</id><type>image/png</type>%s<bound>0,0,512,256</bound>"
            + "<bounds>0,0,512,256</bounds><resolutions>2,1</resolutions></map>";

    private File base;
    private MapView mapView;
    private FileServer server;

    @Before
    public void setUp() {
        base = new File(Environment.getExternalStorageDirectory(), "tiles");
        mapView = MapHost.create(512, 256);
        mapView.isYInvert = false;
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop();
    }

    private static byte[] png(int color) {
        // Each tile is a 256x256 PNG of one color. PNG compression ignores the quality value of
        // 100.
        Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        tile.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tile.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] des(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The key's bytes serve as both the DES key and the CBC IV. DESKeySpec uses the first 8
        // bytes, and PKCS5 padding rounds the PNG up to a multiple of 8 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("ASCII"))),
                new IvParameterSpec(key.getBytes("ASCII")));
        return cipher.doFinal(data);
    }

    private void write(String path, byte[] data) throws Exception {
        File file = new File(base, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    /** config.xml and the three tiles; with a key, tiles are DES-encrypted .dat files. */
    private String makeTiles(String key) throws Exception {
        // Only the encrypted case fills %s with <encrypt>1</encrypt>.
        write("config.xml", String.format(CONFIG, key == null ? "" : "<encrypt>1</encrypt>").getBytes(StandardCharsets.UTF_8));
        String ext = key == null ? ".png" : ".dat";
        int[][] tiles = {{1, 0, Color.RED}, {1, 1, Color.GREEN}, {0, 0, Color.BLUE}};
        for (int[] t : tiles) {
            byte[] data = png(t[2]);
            // Paths are level/0_0/0_column plus the extension. For example {1, 1, GREEN} writes
            // 1/0_0/0_1.png, the tile in column 1 of level 1.
            write(t[0] + "/0_0/0_" + t[1] + ext, key == null ? data : des(data, key));
        }
        // The directory path is returned with a trailing slash, the form each layer constructor
        // here receives.
        return base.getPath() + "/";
    }

    private Bitmap show(GeoLayer layer) {
        mapView.addLayer(layer);
        // The extent is the layer's own 512 by 256 rectangle, which fills the 512x256 view at
        // scale 1.
        mapView.setMapExtent(layer.getLayerRect());
        mapView.setMapDisplayFull();
        return MapHost.draw(mapView);
    }

    /** At scale 1 the level-1 tiles fill the view; at the given smaller scale the level-0 tile shows. */
    private void assertLevels(GeoLayer layer, float outScale) {
        Bitmap screen = show(layer);
        // At scale 1, pixel (100, 100) lies in the left 256 px tile and (400, 100) in the right
        // one.
        assertEquals(Color.RED, screen.getPixel(100, 100));
        assertEquals(Color.GREEN, screen.getPixel(400, 100));

        // At the smaller scale the level with resolution 2 is used, and its single blue tile
        // covers pixel (10, 10).
        mapView.setMapScale(outScale);
        screen = MapHost.draw(mapView);
        assertEquals(Color.BLUE, screen.getPixel(10, 10));
    }

    @Test
    public void tileLayerFromFilesPlainAndEncrypted() throws Exception {
        assertLevels(new TileLayer(makeTiles(null)), 0.5f);

        mapView = MapHost.create(512, 256);
        mapView.isYInvert = false;
        // A fresh view leaves out the first layer, and the key passed here makes the tiles
        // encrypted .dat files.
        assertLevels(new TileLayer(makeTiles("CHANGEME")), 0.5f);
    }

    @Test
    public void tileLayer2FromFilesWithCacheAndEncrypted() throws Exception {
        // its levels follow the scale divided by density / 1.5
        assertLevels(new TileLayer2(makeTiles(null), RuntimeEnvironment.getApplication(), true, false), 0.25f);

        mapView = MapHost.create(512, 256);
        mapView.isYInvert = false;
        assertLevels(new TileLayer2(makeTiles("KEY_HERE"), RuntimeEnvironment.getApplication(), false, false), 0.25f);
    }

    @Test
    public void rasterTileLayerFromSqlite() {
        File file = new File(Environment.getExternalStorageDirectory(), "tiles.sqlite");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
        // The metadata rows give the same bounds and resolutions as config.xml, so the same
        // assertions apply.
        db.execSQL("INSERT INTO metadata VALUES ('bounds', '0,0,512,256'), ('resolutions', '2,1')");
        int[][] tiles = {{1, 0, Color.RED}, {1, 1, Color.GREEN}, {0, 0, Color.BLUE}};
        for (int[] t : tiles) {
            ContentValues row = new ContentValues();
            row.put("zoom_level", t[0]);
            row.put("tile_column", t[1]);
            // Every tile is in row 0, while zoom_level and tile_column carry the level and the
            // column.
            row.put("tile_row", 0);
            row.put("tile_data", png(t[2]));
            db.insert("tiles", null, row);
        }
        db.close();

        assertLevels(new RasterTileLayer(RuntimeEnvironment.getApplication(), file.getPath()), 0.5f);
    }

    @Test
    public void netTileLayerFromServer() throws Exception {
        makeTiles(null);
        // The FileServer serves the files under base on port 18765, where the layer's URL points.
        server = new FileServer(base, 18765);
        assertLevels(new NetTileLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:18765/", false), 0.5f);
    }

    @Test
    public void netTileLayer2TilesArriveAndReachTheScreen() throws Exception {
        makeTiles(null);
        server = new FileServer(base, 18765);
        NetTileLayer2 layer = new NetTileLayer2(RuntimeEnvironment.getApplication());
        final boolean[] configured = {false};
        // The listener sets the flag once the layer's configuration has arrived.
        layer.setConfigLoadCompleteListener(() -> configured[0] = true);
        layer.setNetMapSource("http://127.0.0.1:18765/");
        // Up to 200 rounds 20 ms apart (about 4 s), each running main-looper tasks so the callback
        // can be delivered.
        for (int i = 0; i < 200 && !configured[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extents are compared through their toString form.
        assertEquals(new GeoRect(0, 0, 512, 256).toString(), layer.getLayerRect().toString());

        Bitmap screen = show(layer);
        // Tiles have not arrived by the first frame, so the view still shows white at (100, 100).
        assertEquals(Color.WHITE, screen.getPixel(100, 100));
        assertTilesArrive(screen);
    }

    private void assertTilesArrive(Bitmap screen) throws Exception {
        // Redraws up to 200 times, 20 ms apart, until both tile colors show, then asserts them, so
        // a timeout fails on the last frame drawn.
        for (int i = 0; i < 200 && (screen.getPixel(100, 100) != Color.RED || screen.getPixel(400, 100) != Color.GREEN); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            screen = MapHost.draw(mapView);
        }
        assertEquals(Color.RED, screen.getPixel(100, 100));
        assertEquals(Color.GREEN, screen.getPixel(400, 100));
    }

    @Test
    public void netTileLayer2DrawsWithoutAConfigListener() throws Exception {
        makeTiles(null);
        server = new FileServer(base, 18765);
        NetTileLayer2 layer = new NetTileLayer2(RuntimeEnvironment.getApplication());
        layer.setNetMapSource("http://127.0.0.1:18765/");
        // Without a listener, a non-zero extent width is the sign that the configuration has
        // loaded.
        for (int i = 0; i < 200 && layer.getLayerRect().getWidth() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTilesArrive(show(layer));
    }

    @Test
    public void missingConfigFailsTheConstructor() {
        // A directory with no config.xml makes TileLayer2's constructor throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new TileLayer2(base.getPath() + "/none/", RuntimeEnvironment.getApplication(), false, false));
        // no server
        assertThrows(IllegalStateException.class,
                () -> new NetTileLayer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:18765/", false));
    }
}
