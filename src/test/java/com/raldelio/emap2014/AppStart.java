package com.raldelio.emap2014;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("SplashActivity", splash);
        Intent menuIntent = AppRunner.waitForNextActivity(splash);
        System.out.println("splash status: " + ((TextView) splash.findViewById(R.id.tv_info)).getText());
        Activity menu = AppRunner.start(menuIntent);
        show("MainCategoryActivity", menu);
        GridView grid = (GridView) menu.findViewById(R.id.MainCategory_GridView_Menus);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            Intent intent = shadowOf(menu).getNextStartedActivity();
            Activity screen = AppRunner.start(intent);
            shadowOf(Looper.getMainLooper()).idle();
            show(intent.getComponent().getShortClassName().substring(1) + "_" + i, screen);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("=== " + name + " ===");
        for (String text : AppRunner.texts(activity)) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        AppRunner.savePng(activity, name);
    }
}
