/*
 * Checks the main menu: the screen's six texts appear in order, and clicking grid positions 0 to 4
 * starts the expected activity with the expected extras each time.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainCategoryActivity menu = Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
        GridView grid = (GridView) menu.findViewById(R.id.MainCategory_GridView_Menus);
        assertEquals(Arrays.asList("行政区划地图", "全国地图", "区划搜索", "区划信息", "拼音索引", "图例"), AppRunner.texts(menu));

        Class<?>[] screens = {DistrictMapActivity.class, DistrictSearchActivity.class, DistrictInfoActivity.class,
                DistrictIndexActivity.class, WebViewActivity.class};
        // Only the map and info screens get a "code" extra, 100000 for the whole country. The null
        // entries check that the other screens get none.
        String[] codes = {"100000", null, "100000", null, null};
        Intent intent = null;
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(codes[i], intent.getStringExtra("code"));
        }
        // After the loop, intent holds the one from position 4, whose extras name the legend page
        // and its title for WebViewActivity.
        assertEquals("maplegend.html", intent.getStringExtra("htmlFileName"));
        assertEquals("图例", intent.getStringExtra("titleName"));
    }
}
