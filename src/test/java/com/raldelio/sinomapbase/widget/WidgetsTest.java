/*
 * Robolectric tests for the app's navigation bar and toast widgets. Each test builds a started
 * Activity, then creates the widget in it. The `navBar` helper supplies the title and back-icon
 * attributes, then makes the bar the activity's content. The nav bar tests check which back
 * control is shown, and that clicking it finishes the activity. The toast test reads back the last
 * shown toast.
 */
package com.raldelio.sinomapbase.widget;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldelio.sinomapbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * `isBackIcon` is passed as the string "true" or "false" because the attribute set builder
     * takes attribute values as strings.
     */
    private static MyNavBar navBar(Activity activity, String isBackIcon) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "区划信息")
                .addAttribute(R.attr.isBackIcon, isBackIcon)
                .build();
        MyNavBar bar = new MyNavBar(activity, attrs);
        activity.setContentView(bar);
        return bar;
    }

    @Test
    public void navBarShowsTitleAndBackIconFinishes() {
        // `setup()` drives the activity through create, start and resume, so `isFinishing()` is
        // false until a back control acts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNavBar bar = navBar(activity, "true");

        assertEquals("区划信息", ((TextView) bar.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.btnBack).getVisibility());
        bar.findViewById(R.id.imageViewBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navBarWithoutIconUsesBackButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNavBar bar = navBar(activity, "false");

        assertEquals(View.GONE, bar.findViewById(R.id.imageViewBack).getVisibility());
        // the button's word alone, not the icon's too
        assertEquals(View.GONE, bar.findViewById(R.id.textViewBack).getVisibility());
        // `performClick` returns false when no click listener is attached, so the hidden icon has
        // no handler in this mode.
        assertFalse(bar.findViewById(R.id.imageViewBack).performClick());
        assertFalse(activity.isFinishing());
        bar.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastShowsMessageInItsOwnLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MyToast(activity).show("数据已更新", Toast.LENGTH_LONG);

        // `ShadowToast` records the toast most recently shown, which here is the one `MyToast`
        // just displayed.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        // The message is read from the toast's custom view through `TextViewInfo`, not from a
        // default toast text.
        assertEquals("数据已更新", ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString());
    }
}
