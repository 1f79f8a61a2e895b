/*
 * Checks that StyleController parses style XML from an app asset and from a file path into
 * GeoStyle objects, then reads back a style's scale-limited display, annotation colour and
 * annotation visibility; a missing file gives null.
 */
package com.raldelio.map.mobile.mapengine.style.handler;

import android.graphics.Color;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StyleControllerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stylesFromAssetAndFileReadTheSameXml() throws Exception {
        // The asset sheet holds eight styles, and the first has its symbol image loaded.
        List<GeoStyle> assets = StyleController.loadStyles("symbol/style.xml", RuntimeEnvironment.getApplication());
        assertEquals(8, assets.size());
        assertEquals("首都", assets.get(0).getName());
        assertNotNull(assets.get(0).getSymbolImg());

        File file = folder.newFile("style.xml");
        // maxScale 2 limits the display, so getDisplay returns it at scale 1 and null at 3; the
        // annotation colour is parsed from the r,g,b text.
        Files.write(file.toPath(), ("<styles><style name=\"河流\" type=\"line\"><display maxScale=\"2\">"
                + "<layer><prop k=\"color\" v=\"0,0,255\"/><prop k=\"width\" v=\"3\"/></layer></display>"
                + "<anno isEnableAnno=\"1\" annoColor=\"10,20,30\"/></style></styles>").getBytes(StandardCharsets.UTF_8));
        List<GeoStyle> styles = StyleController.loadStylesInSDCard(file.getPath(), RuntimeEnvironment.getApplication());

        GeoStyle river = styles.get(0);
        assertEquals("河流", river.getName());
        assertNotNull(river.getDisplay(1f));
        assertNull(river.getDisplay(3f));
        assertEquals(Color.rgb(10, 20, 30), river.getGeoStyleAnno().getAnnoColor());
        assertTrue(river.getAnnoIsVisible(1f));
    }

    @Test
    public void missingFileGivesNull() {
        // A path with no file returns null, not an empty list.
        assertNull(StyleController.loadStylesInSDCard(folder.getRoot() + "/none.xml", RuntimeEnvironment.getApplication()));
    }
}
