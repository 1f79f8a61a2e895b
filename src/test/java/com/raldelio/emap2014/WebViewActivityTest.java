/*
 * Checks the web page screen. The htmlFileName and titleName extras choose an asset page and the
 * title text, the back icon finishes the activity, and blank extras end it with an error toast.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsAssetPageWithTitleAndBack() {
        Intent intent = new Intent().putExtra("htmlFileName", "maplegend.html").putExtra("titleName", "图例");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("图例", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = (WebView) page.findViewById(R.id.wv_main);
        assertEquals("file:///android_asset/maplegend.html", shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.iv_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyExtrasShowError() {
        // A single space counts as blank, as the empty title does, and either one must give the
        // 参数错误 toast and finish the activity.
        Intent intent = new Intent().putExtra("htmlFileName", " ").putExtra("titleName", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
