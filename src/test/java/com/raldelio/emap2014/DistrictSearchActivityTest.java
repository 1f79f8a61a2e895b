/*
 * Robolectric tests of the district search screen. Typing into the AutoCompleteTextView fills the
 * result list, and a tap on a row starts the map or info activity for that district. setUp loads
 * the data, builds the activity and focuses the search box before any text is set. The button
 * search gives toasts for empty and unmatched input.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DistrictSearchActivityTest {

    private DistrictSearchActivity search;
    private AutoCompleteTextView keyWord;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AppRunner.installData();
        search = Robolectric.buildActivity(DistrictSearchActivity.class).setup().get();
        keyWord = (AutoCompleteTextView) search.findViewById(R.id.textView_KeyWord);
        list = (ListView) search.findViewById(R.id.listViewResult);
        // the user has tapped into the search box
        keyWord.requestFocus();
        shadowOf(search).setCurrentFocus(keyWord);
    }

    private List<String> results() {
        List<String> texts = AppRunner.texts(search);
        // lastIndexOf cuts everything up to the last 搜索 text, so only result rows remain. If that
        // text were missing, -1 + 1 = 0 would keep every text.
        return texts.subList(texts.lastIndexOf("搜索") + 1, texts.size());
    }

    private Intent tapResult(int index) {
        list.performItemClick(null, index, index);
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void typingShowsResultsAndTapOpensMap() {
        keyWord.setText("安");
        // Each row reads as the name, then the pinyin, the code and a one-character province
        // abbreviation. 安 matches the province 340000 and the city 340800.
        assertEquals("[安徽省,  [Anhui Sheng] [340000][皖], 安庆市,  [Anqing Shi] [340800][皖]]", results().toString());

        Intent intent = tapResult(1);
        assertEquals(DistrictMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("340800", intent.getStringExtra("code"));

        keyWord.setText("");
        // Clearing the box removes the adapter entirely rather than leaving an empty one.
        assertNull(list.getAdapter());
    }

    @Test
    public void sanshaAndIslandsOpenInfoPage() {
        keyWord.setText("沙");
        // The island rows carry no code, and every one of the three matches for 沙 opens
        // DistrictInfoActivity rather than a map.
        assertEquals("[三沙市,  [Sansha Shi] [460300][琼], 西沙群岛,  [Xisha Qundao][琼], 南沙群岛,  [Nansha Qundao][琼]]",
                results().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(DistrictInfoActivity.class.getName(), tapResult(i).getComponent().getClassName());
        }
    }

    @Test
    public void buttonSearchByCodeAndItsMessages() {
        search.findViewById(R.id.Button_District_Search).performClick();
        // An empty box gets a toast asking for a keyword. A keyword with no match gets a not-found
        // toast and an adapter with zero rows, unlike the null adapter after clearing the box.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        keyWord.setText("xyz");
        search.findViewById(R.id.Button_District_Search).performClick();
        assertEquals("没有找到相关的区划", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        // The button search also matches a full six-digit code, which gives the single county 宿松县.
        keyWord.setText("340826");
        search.findViewById(R.id.Button_District_Search).performClick();
        assertEquals("[宿松县,  [Susong Xian] [340826][皖]]", results().toString());
    }
}
