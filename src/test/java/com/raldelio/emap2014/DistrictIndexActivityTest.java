/*
 * Unpacks the bundled data, opens the pinyin index and checks its first rows, the rows left after
 * typing ss, and that a tap on a header starts nothing while a tap on a district starts a screen
 * with its code.
 */
package com.raldelio.emap2014;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DistrictIndexActivityTest {

    @Test
    public void allDistrictsByPinyinWithLetterHeadersAndFilter() throws Exception {
        AppRunner.installData();
        DistrictIndexActivity index = Robolectric.buildActivity(DistrictIndexActivity.class).setup().get();
        List<String> texts = AppRunner.texts(index);
        // The first two texts come from the title bar; letter headers then alternate with their
        // districts.
        assertEquals("[返回, 拼音索引, A, 安徽省 [Anhui Sheng], 安庆市 [Anqing Shi], B, 北京市 [Beijing Shi], D]",
                texts.subList(0, 8).toString());

        ((EditText) index.findViewById(R.id.et_district_list_key)).setText("ss");
        // setText runs the watcher at once, so the list is already rebuilt when the texts are
        // read.
        List<String> filtered = AppRunner.texts(index);
        // The sublist starts at 3 to skip the back label, the title and the typed ss, which now
        // shows as the edit box's text.
        assertEquals("[S, 三沙市 [Sansha Shi], 宿松县 [Susong Xian], W, 五指山市 [Wuzhishan Shi]]",
                filtered.subList(3, filtered.size()).toString());

        ListView list = (ListView) index.findViewById(R.id.PhoneticSort_ListView_Index);
        // Position 0 is the S header, with code 000000, so nothing starts.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(index).getNextStartedActivity());
        // Position 2 is 宿松县, whose code 340826 goes out as the code extra.
        list.performItemClick(null, 2, 2);
        assertEquals("340826", shadowOf(index).getNextStartedActivity().getStringExtra("code"));
    }
}
