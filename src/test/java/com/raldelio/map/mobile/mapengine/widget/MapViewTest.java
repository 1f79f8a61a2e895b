/*
 * Drives MapView offscreen through MapHost, sending synthetic MotionEvents through
 * dispatchTouchEvent, clicking the built-in ZoomControls and feeding locations through
 * Robolectric's LocationManager shadow. setUp registers listeners that record scale changes,
 * refreshes and clicks, so a test can assert how many of each a step raised. Image tests call
 * showImage() first: the 200x100 image in a 400x400 view fits at scale 2, filling x 0..399 and
 * rows 100..299. Location tests instead set a Mercator extent around real coordinates.
 */
package com.raldelio.map.mobile.mapengine.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ZoomControls;

import com.raldelio.map.mobile.mapengine.GeoRect;
import com.raldelio.map.mobile.mapengine.ImageLayer;
import com.raldelio.map.mobile.mapengine.MapHost;
import com.raldelio.map.mobile.mapengine.constant.MapDisplayMode;
import com.raldelio.map.mobile.mapengine.core.GeoPoint;
import com.raldelio.map.mobile.mapengine.core.MapPosition;
import com.raldelio.map.mobile.mapengine.utility.CoordConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MapView as a caller builds it in code: a 400x400 view over a 200x100 red image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapViewTest {

    private MapView mapView;
    private Bitmap screen;
    /**
     * Scales passed to the scale listener, in order.
     */
    private final List<Float> scales = new ArrayList<>();
    /**
     * Events passed to the click listener.
     */
    private final List<MotionEvent> clicks = new ArrayList<>();
    /**
     * Calls to the refresh listener.
     */
    private int refreshes;

    @Before
    public void setUp() {
        mapView = MapHost.create(400, 400);
        mapView.setMapScaleChangeimpl(scale -> scales.add(scale));
        mapView.setOnMapRefreshListener(() -> refreshes++);
        mapView.setOnMapClickListener(event -> clicks.add(event));
    }

    private void showImage() {
        // The image is encoded to PNG and read back through ImageLayer's stream constructor, so
        // the layer decodes it as it would a file.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageLayer layer = new ImageLayer(new ByteArrayInputStream(png.toByteArray()));
        // image rows run down the screen
        mapView.isYInvert = false;
        mapView.addLayer(layer);
        // The extent is the image's own rect, so the full view fits the whole image.
        mapView.setMapExtent(layer.getLayerRect());
        mapView.setMapDisplayFull();
        draw();
    }

    private void draw() {
        screen = MapHost.draw(mapView);
    }

    private void touch(int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1, ...; the action may carry a pointer index, as
        // in the pinch test.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all zero, and
        // both precisions are 1.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private ZoomControls zoomControls() {
        // The zoom controls are the view's first child; as the tests show, child 1 raises the
        // scale and child 0 lowers it.
        return (ZoomControls) mapView.getChildAt(0);
    }

    @Test
    public void drawsWithoutBackgroundFittedToTheView() {
        showImage();

        // The centre pixel is on the image; row 50 is above it, where the background is white.
        assertEquals(Color.RED, screen.getPixel(200, 200));
        assertEquals(Color.WHITE, screen.getPixel(200, 50));
        assertEquals(2f, mapView.getMapScale(), 0.0001);
        // The image top sits 100 px down: (400 - 100 * 2) / 2.
        assertEquals(100f, mapView.locatePt.y, 0.0001);
        // Fitting raised exactly one scale change and one refresh.
        assertEquals("[2.0]", scales.toString());
        assertEquals(1, refreshes);
        assertEquals(150f, mapView.screenXToGeoX(mapView.geoXToScreenX(150f)), 0.001);
    }

    @Test
    public void dragPansAndTapClicks() {
        showImage();
        // A 60 px drag to the left in 10 px steps pans the view and must not count as a click.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        for (int x = 190; x >= 140; x -= 10) {
            touch(MotionEvent.ACTION_MOVE, x, 200);
        }
        touch(MotionEvent.ACTION_UP, 140, 200);
        assertEquals(-30f, mapView.locatePt.x, 0.0001);
        assertTrue(clicks.isEmpty());

        // Down and up at the same spot is a tap, delivered with its screen position.
        touch(MotionEvent.ACTION_DOWN, 50, 60);
        touch(MotionEvent.ACTION_UP, 50, 60);
        assertEquals(1, clicks.size());
        assertEquals(50f, clicks.get(0).getX(), 0.0001);
    }

    @Test
    public void pinchZoomsAroundTheFingers() {
        showImage();
        // Raises the limit so that doubling to 4 is not clamped.
        mapView.setMaxMapScale(10f);
        // Map x under screen x 150, the midpoint of the fingers' starting positions.
        float geoX = mapView.screenXToGeoX(150);

        touch(MotionEvent.ACTION_DOWN, 100, 200);
        // The second pointer goes down as index 1. The fingers start 100 px apart and the move
        // spreads them to 200 px, so the scale doubles from 2 to 4 and the point that was between
        // them stays at x 150.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 100, 200, 300, 200);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);

        assertEquals(4f, mapView.getMapScale(), 0.0001);
        assertEquals(150f, mapView.geoXToScreenX(geoX), 0.01);
    }

    @Test
    public void zoomButtonsStopAtMaximumAndMinimumScale() {
        showImage();
        // With maximum 3, the first zoom-in reaches 3 and the second changes nothing, after which
        // zoom-in is disabled.
        mapView.setMaxMapScale(3f);
        zoomControls().getChildAt(1).performClick();
        assertEquals(3f, mapView.getMapScale(), 0.0001);
        zoomControls().getChildAt(1).performClick();
        assertEquals(3f, mapView.getMapScale(), 0.0001);
        assertFalse(zoomControls().getChildAt(1).isEnabled());

        // Three zoom-outs from 3 stop at 2, the fitted scale, and zoom-in is enabled again.
        for (int i = 0; i < 3; i++) {
            zoomControls().getChildAt(0).performClick();
        }
        assertEquals(2f, mapView.getMapScale(), 0.0001);
        assertTrue(zoomControls().getChildAt(1).isEnabled());
    }

    @Test
    public void zoomOutUndoesZoomIn() {
        showImage();
        mapView.setMaxMapScale(10f);
        // One step in goes from 2 to 3, and one step out returns exactly to 2.
        zoomControls().getChildAt(1).performClick();
        assertEquals(3f, mapView.getMapScale(), 0.0001);
        zoomControls().getChildAt(0).performClick();
        assertEquals(2f, mapView.getMapScale(), 0.0001);
    }

    @Test
    public void cacheFollowsTheViewSize() {
        showImage();
        // Changing the layout height and idling the main looper runs the layout pass; the next
        // frame is 460 tall, and row 430, below the image, is white.
        mapView.getLayoutParams().height = 460;
        mapView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        draw();
        assertEquals(460, screen.getHeight());
        assertEquals(Color.WHITE, screen.getPixel(200, 430));
    }

    @Test
    public void equalPositionsShareAHashCode() {
        // The HashSet lookup needs equal positions to share a hash code, not only to be equal.
        Set<MapPosition> seen = new HashSet<>();
        seen.add(new MapPosition(new GeoPoint(1, 2), 3f));
        assertTrue(seen.contains(new MapPosition(new GeoPoint(1, 2), 3f)));
    }

    @Test
    public void moveKeepsTheMapOverTheViewCentre() {
        showImage();
        // Large moves are clamped so the image still reaches the view centre. After moving left
        // and up, its 400 px right edge and 200 px bottom edge sit at 200, giving offsets 200 -
        // 400 and 200 - 200; after moving right and down, its top-left corner sits at (200, 200).
        mapView.move(-10000, -10000);
        assertEquals(200 - 400f, mapView.locatePt.x, 0.0001);
        assertEquals(200 - 200f, mapView.locatePt.y, 0.0001);
        mapView.move(10000, 10000);
        assertEquals(200f, mapView.locatePt.x, 0.0001);
        assertEquals(200f, mapView.locatePt.y, 0.0001);
    }

    @Test
    public void levelModeStepsOneLevel() {
        showImage();
        // With levels 4, 2 and 1 the mode starts at 0.25, and one zoom call moves one level, to
        // 0.5, whatever its factor; two zoom-outs return to 0.25 and go no lower.
        mapView.setMapDisplayMode(MapDisplayMode.LEVEL, new double[]{4, 2, 1});
        assertEquals(0.25f, mapView.getMapScale(), 0.0001);
        mapView.zoom(5f);
        assertEquals(0.5f, mapView.getMapScale(), 0.0001);
        mapView.zoom(0.1f);
        mapView.zoom(0.1f);
        assertEquals(0.25f, mapView.getMapScale(), 0.0001);
    }

    @Test
    public void scaleBarShowsARoundDistance() {
        showImage();
        // 2 px a metre: 100 px at most give 50 m, drawn 100 px long from x 10 at the bottom
        assertEquals(Color.BLACK, screen.getPixel(60, 390));
        assertEquals(Color.BLACK, screen.getPixel(109, 390));
        // x 130 lies past the bar's last column at 109.
        assertEquals(Color.WHITE, screen.getPixel(130, 390));

        mapView.getMapScaleBar().setShowMapScaleBar(false);
        draw();
        // Hiding the bar leaves the background.
        assertEquals(Color.WHITE, screen.getPixel(60, 390));

        // 200 px a metre: the bar stands for half a metre and says so
        List<String> texts = new ArrayList<>();
        mapView.setMapScale(200f);
        mapView.getMapScaleBar().redrawScaleBar();
        // The anonymous Canvas records each text instead of drawing it, so the label string itself
        // can be checked.
        mapView.getMapScaleBar().draw(new Canvas(screen) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertEquals("[0.5 m]", texts.toString());
    }

    /**
     * Counts pixels of the exact marker colour over the whole screen.
     */
    private int markerPixels() {
        int count = 0;
        for (int x = 0; x < screen.getWidth(); x++)
            for (int y = 0; y < screen.getHeight(); y++)
                if (screen.getPixel(x, y) == Color.rgb(0x1E, 0x88, 0xE5)) count++;
        return count;
    }

    @Test
    public void myLocationIsHiddenWithoutAFixAndStopsWithTheMap() {
        // Granting the permission through the shadow lets enabelMyLocation register for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // lon 110..130, lat 35..55
        double[] min = CoordConvert.lonLat2Mercator(110, 35);
        double[] max = CoordConvert.lonLat2Mercator(130, 55);
        // Extent in Mercator metres from the converted corners.
        mapView.setMapExtent(new GeoRect((float) min[0], (float) min[1], (float) max[0], (float) max[1]));
        mapView.setMapDisplayFull();
        mapView.enabelMyLocation();
        draw();
        // With no fix yet, the marker colour appears nowhere.
        assertEquals(0, markerPixels());

        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Exactly one location listener is registered, and destroy() removes it.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        mapView.destroy();
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void myLocationIsDrawnAtTheGpsFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        double[] beijing = CoordConvert.lonLat2Mercator(116.4, 39.9);
        float x = (float) beijing[0];
        float y = (float) beijing[1];
        // A 2000 m square centred on the Mercator point, so that point is drawn at the view centre
        // (200, 200).
        mapView.setMapExtent(new GeoRect(x - 1000, y - 1000, x + 1000, y + 1000));
        mapView.setMapDisplayFull();
        mapView.enabelMyLocation();
        draw();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Simulates the fix and idles the main looper so it is delivered before the next draw.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        draw();

        // The marker colour is at the centre but not at (300, 300), 100 px away on both axes.
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), screen.getPixel(200, 200));
        assertNotEquals(Color.rgb(0x1E, 0x88, 0xE5), screen.getPixel(300, 300));
    }
}
