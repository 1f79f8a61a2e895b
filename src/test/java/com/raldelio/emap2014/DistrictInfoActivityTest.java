/*
 * Robolectric tests of the district info screen. Each test loads the district data through
 * AppRunner.installData, opens the activity with a district code in its "code" extra, and reads
 * back the title, the path line and the screen's texts. The last two of those texts are taken as
 * the tail of the subordinate list, and a click on a list row must start an activity carrying that
 * row's code.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DistrictInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.installData();
    }

    private static DistrictInfoActivity open(String code) {
        Intent intent = new Intent().putExtra("code", code);
        return Robolectric.buildActivity(DistrictInfoActivity.class, intent).setup().get();
    }

    private static String text(DistrictInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void prefectureShowsPathDetailsAndCounties() {
        DistrictInfoActivity info = open("340800");

        assertEquals("安庆市", text(info, R.id.tv_title));
        assertEquals("安徽省 >> 安庆市", text(info, R.id.tv_district_info_path));
        List<String> texts = AppRunner.texts(info);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("名称：", "安庆市", "驻地：", "迎江区", "区号：", "0556", "邮编：", "246000")));
        // Only the last two names are checked, so the assertion holds however many counties come
        // before them.
        assertEquals("[宿松县, 桐城市]", texts.subList(texts.size() - 2, texts.size()).toString());

        ListView list = (ListView) info.findViewById(R.id.ListView_CityInfo_Countrys);
        // A click on row 0 must start an activity whose "code" extra is the code of that row's
        // district, here 340826.
        list.performItemClick(null, 0, 0);
        assertEquals("340826", shadowOf(info).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void municipalityCountyPathSkipsTheCityLevelAndListsNoSubordinates() {
        DistrictInfoActivity info = open("110101");
        assertEquals("北京市 >> 东城区", text(info, R.id.tv_district_info_path));
        // For 110101 the path goes from the municipality straight to the district, and the
        // district has no subordinates, so the list reports zero rows.
        assertEquals(0, ((ListView) info.findViewById(R.id.ListView_CityInfo_Countrys)).getCount());
    }

    @Test
    public void sanshaListsItsIslands() {
        List<String> texts = AppRunner.texts(open("460300"));
        assertEquals("[西沙群岛, 南沙群岛]", texts.subList(texts.size() - 2, texts.size()).toString());
    }

    @Test
    public void provinceListsPrefecturesThenDirectCounties() {
        DistrictInfoActivity info = open("460000");
        List<String> texts = AppRunner.texts(info);
        // The summary line counts the province's divisions by kind, starting with its 3
        // prefecture-level cities.
        assertTrue(texts.toString(), texts.contains("3地级市 8市辖区 6县级市 4县 6自治县"));
        assertEquals("[三沙市, 五指山市]", texts.subList(texts.size() - 2, texts.size()).toString());
    }
}
