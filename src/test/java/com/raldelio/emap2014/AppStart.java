/*
 * A Robolectric walk-through at xxhdpi with native graphics. It grants storage, starts
 * SplashActivity and runs the main looper until the splash starts the menu, answering yes to any
 * dialog on the way. It then clicks each grid cell in turn and starts the screen that cell asks
 * for. show prints every visible text and saves a PNG for each screen, so the run records the app
 * rather than asserting. The map screen also gets a tap and the search screen a typed key.
 */
package com.raldelio.emap2014;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README): launches SplashActivity, lets it set up its data, then
 * opens every main-menu entry and prints what each screen shows; PNGs go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        AppRunner.grantStorage();
        // setup runs create, start and resume, so the splash begins its work at once.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash);
        Intent menuIntent = null;
        // Up to 300 rounds; if the splash never starts the menu, menuIntent is still null when
        // passed to AppRunner.start.
        for (int i = 0; i < 300 && menuIntent == null; i++) {
            // with a download server that has newer data, the user answers yes to its dialog
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getMessage() + " -> 是");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // The real sleep lets work on other threads move on; idleFor then advances the looper
            // clock 100 ms and runs what is due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Read after idling, so an intent fired during this round is seen now.
            menuIntent = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash status: " + ((TextView) splash.findViewById(R.id.tv_info)).getText());
        Activity menu = AppRunner.start(menuIntent);
        show("MainCategoryActivity", menu);
        GridView grid = (GridView) menu.findViewById(R.id.MainCategory_GridView_Menus);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A click at position i goes to openModule(i), which starts exactly one activity, read
            // back next.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            Activity screen = AppRunner.start(intent);
            shadowOf(Looper.getMainLooper()).idle();
            // For a class in the app package the short name starts with a dot, which substring(1)
            // drops, giving names such as DistrictMapActivity_0.
            String name = intent.getComponent().getShortClassName().substring(1) + "_" + i;
            show(name, screen);
            if (screen instanceof DistrictMapActivity) {
                // a tap on Anhui on the national map pops the province up
                MapView mapView = (MapView) screen.findViewById(R.id.mv_main);
                // The MapView turns the geo coordinates into screen pixels, so the tap lands on
                // the same map spot at any zoom.
                float x = mapView.geoXToScreenX(355);
                float y = mapView.geoYToScreenY(225);
                // A down then an up at the same point forms a tap, with event times and meta state
                // all 0.
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
                }
                show(name + "_tap", screen);
            } else if (screen instanceof DistrictSearchActivity) {
                ((EditText) screen.findViewById(R.id.textView_KeyWord)).setText("安");
                show(name + "_typed", screen);
            }
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        // Runs queued main-thread work first, so texts and the picture show the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + name + " ===");
        for (String text : AppRunner.texts(activity)) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        // savePng skips a window not yet laid out, whose width is 0.
        AppRunner.savePng(activity, name);
    }
}
