/*
 * Robolectric tests of the district map screen, driven by real touch events and drawn frames.
 * open() builds the activity for a code, keeps its MapView and draws one frame. tapAt turns map
 * coordinates into screen points through the view's current scale and offset, so taps keep hitting
 * the same place after a drag or zoom. The popup's text views are then read to see which district
 * was selected, and the intents the activity starts show where a popup click, the info icon or the
 * toolbar buttons lead.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * xxhdpi gives a density of 3, and NATIVE graphics mode makes Canvas drawing real, so layout and
 * scale come out as on a device with a 960 px wide view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistrictMapActivityTest {

    private DistrictMapActivity map;
    private MapView mapView;

    @Before
    public void setUp() throws Exception {
        AppRunner.installData();
    }

    private void open(String code) {
        map = Robolectric.buildActivity(DistrictMapActivity.class, new Intent().putExtra("code", code)).setup().get();
        mapView = (MapView) map.findViewById(R.id.mv_main);
        // A frame is drawn before any tap, so the view has laid out and painted once, as it would
        // have before a user could touch it.
        draw();
    }

    /** One frame of the screen, as the device would draw it. */
    private void draw() {
        View root = map.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws on a width or
        // height of zero, so this helper is only called after setup.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, meta state is 0, and the event goes straight
        // to the map view rather than through the window.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at map coordinates (x, y); taps wait out the double-tap zoom. */
    private void tapAt(float x, float y) throws InterruptedException {
        // The 350 ms wait is longer than Android's default double-tap timeout of 300 ms.
        Thread.sleep(350);
        float sx = mapView.geoXToScreenX(x);
        float sy = mapView.geoYToScreenY(y);
        touch(MotionEvent.ACTION_DOWN, sx, sy);
        touch(MotionEvent.ACTION_UP, sx, sy);
    }

    private View popup() {
        View text = map.findViewById(R.id.PopWin_Text);
        // The popup container is the grandparent of its text view. While no popup has been
        // inflated, the lookup finds nothing and null is returned.
        return text == null ? null : (View) text.getParent().getParent();
    }

    private String popupText(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((TextView) map.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void provinceMapFitsImageAndLabelTapOpensPopupAndDeeperMap() throws Exception {
        open("340000");
        assertEquals("安徽省", title());
        // the 400x400 image fitted to the 960 px wide view
        assertEquals(960f / 400, mapView.getMapScale(), 0.001);
        assertEquals(9, mapView.getMap().layers.size());

        // Map point (150, 290) must select 安庆市, and the popup's info text shows its seat.
        tapAt(150, 290);
        assertEquals(View.VISIBLE, popup().getVisibility());
        assertEquals("安庆市", popupText(R.id.PopWin_Text));
        assertTrue(popupText(R.id.tv_info).contains("驻地：迎江区"));

        // A click on the popup opens another DistrictMapActivity one level deeper, for 340800,
        // while the more icon opens the info page for the same code.
        popup().performClick();
        Intent deeper = shadowOf(map).getNextStartedActivity();
        assertEquals(DistrictMapActivity.class.getName(), deeper.getComponent().getClassName());
        assertEquals("340800", deeper.getStringExtra("code"));

        map.findViewById(R.id.iv_more).performClick();
        Intent info = shadowOf(map).getNextStartedActivity();
        assertEquals(DistrictInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("340800", info.getStringExtra("code"));

        // A tap at (10, 10) selects nothing, and the popup is then hidden as GONE rather than
        // removed, so popup() still finds it.
        tapAt(10, 10);
        assertEquals(View.GONE, popup().getVisibility());
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void labelTapOpensPopupAtDensityOne() throws Exception {
        open("340000");
        tapAt(150, 290);
        assertEquals("安庆市", popupText(R.id.PopWin_Text));
    }

    @Test
    public void popupOfCountyOrSanshaOpensInfoPage() throws Exception {
        open("460000");
        // Both taps add 12 to the map y value. For 三沙市 and for the county-level 五指山市, a popup
        // click starts DistrictInfoActivity rather than a deeper map.
        tapAt(300, 320 + 12);
        assertEquals("三沙市", popupText(R.id.PopWin_Text));
        popup().performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(DistrictInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("460300", intent.getStringExtra("code"));

        tapAt(180, 190 + 12);
        assertEquals("五指山市", popupText(R.id.PopWin_Text));
        popup().performClick();
        assertEquals(DistrictInfoActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countyCodeOpensParentMapWithCountyPoppedUp() {
        // A county code opens its parent's map with the county already in the popup: 340826 shows
        // the 安庆市 map with 宿松县, and 110101 shows the 北京市 map with 东城区.
        open("340826");
        assertEquals("安庆市", title());
        assertEquals("宿松县", popupText(R.id.PopWin_Text));

        open("110101");
        assertEquals("北京市", title());
        assertEquals("东城区", popupText(R.id.PopWin_Text));
    }

    @Test
    public void nationalMapHitsProvincePolygon() throws Exception {
        // On the national map for 100000, the tap at (355, 225) selects 安徽省, and the one at (100,
        // 100) selects nothing and hides the popup.
        open("100000");
        assertEquals("中华人民共和国", title());

        tapAt(355, 225);
        assertEquals("安徽省", popupText(R.id.PopWin_Text));
        popup().performClick();
        assertEquals("340000", shadowOf(map).getNextStartedActivity().getStringExtra("code"));

        tapAt(100, 100);
        assertEquals(View.GONE, popup().getVisibility());
    }

    @Test
    public void dragAndZoomMoveTheMapAndThePopupFollows() throws Exception {
        open("340000");
        tapAt(150, 290);
        draw();
        // The popup's left margin and the screen x of map point 150 are recorded before the drag,
        // so both shifts can be compared afterwards.
        int left = ((FrameLayout.LayoutParams) popup().getLayoutParams()).leftMargin;
        float x0 = mapView.geoXToScreenX(150);

        // The pause keeps the drag's down event from pairing with the previous tap as a double
        // tap.
        Thread.sleep(350);
        touch(MotionEvent.ACTION_DOWN, 500, 600);
        // Twelve moves of 10 px take the finger from x 500 to 380, so the map pans left and point
        // 150 ends up at a smaller screen x.
        for (int i = 1; i <= 12; i++) {
            touch(MotionEvent.ACTION_MOVE, 500 - 10 * i, 600);
        }
        touch(MotionEvent.ACTION_UP, 380, 600);
        draw();
        float x1 = mapView.geoXToScreenX(150);
        assertTrue(x1 < x0);
        // The popup must move by the same number of pixels as the map point, within 1 px for the
        // truncation to int.
        assertEquals(left + (int) (x1 - x0), ((FrameLayout.LayoutParams) popup().getLayoutParams()).leftMargin, 1);

        float scale = mapView.getMapScale();
        // zoom(2f) must double the scale, for example from 2.4 to 4.8, since the drag leaves the
        // scale alone, and it must move point 150 on screen.
        mapView.zoom(2f);
        draw();
        assertEquals(scale * 2, mapView.getMapScale(), 0.001);
        assertNotEquals(x1, mapView.geoXToScreenX(150));
    }

    @Test
    public void searchAndHomeButtonsOpenTheirScreens() {
        open("340000");
        map.findViewById(R.id.iv_map_search).performClick();
        assertEquals(DistrictSearchActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        map.findViewById(R.id.iv_home_go).performClick();
        assertEquals(MainCategoryActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }
}
