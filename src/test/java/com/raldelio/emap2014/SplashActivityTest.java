/*
 * Covers the start-up paths of the splash screen. With storage permission granted and no network,
 * a first start unpacks the bundled data into MyUtility's data path and then opens the main menu.
 * A version file newer than the bundle stops the unpacking. A refused permission or a failed
 * storage check ends the activity with a toast.
 */
package com.raldelio.emap2014;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.raldelio.utility.MyUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the connectivity service report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstStartUnzipsBundledDataThenOpensMainMenu() throws Exception {
        AppRunner.grantStorage();
        networkOff();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start-up is not over when setup returns, so the test waits through AppRunner for the
        // next started intent before checking the files.
        Intent next = AppRunner.waitForNextActivity(splash);

        String dataPath = MyUtility.getDataPath(splash);
        assertTrue(new File(dataPath + "data.sqlite").isFile());
        assertTrue(new File(dataPath + "Map/ChinaMap.png").isFile());
        // A marker file, named after R.string.data_version with a .version suffix, records which
        // bundled data was unpacked.
        assertTrue(new File(dataPath + splash.getString(R.string.data_version) + ".version").isFile());
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerLocalDataIsKept() throws Exception {
        AppRunner.grantStorage();
        networkOff();
        String dataPath = MyUtility.getDataPath(RuntimeEnvironment.getApplication());
        new File(dataPath).mkdirs();
        // createNewFile returns false if the file already exists, which fails the test on leftover
        // state. The file's name counts as newer than the bundled version, so data.sqlite must
        // never appear.
        assertTrue(new File(dataPath + "29991231.version").createNewFile());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRunner.waitForNextActivity(splash);

        assertFalse(new File(dataPath + "data.sqlite").exists());
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedStoragePermissionEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a grant the splash asks for WRITE_EXTERNAL_STORAGE at once, and that permission
        // must be the first one requested.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The denial is delivered by hand with request code 1. It must produce the
        // storage-permission toast and finish the activity.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("未授予存储权限，程序终止。", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noExternalStorageEnds() throws Exception {
        // With the permission granted, start-up goes on to the storage check, whose failure gives
        // the no-SD-card toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 100 times, 20 ms apart (about 2 s), running queued main-looper tasks until a
        // toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        assertEquals("没有检测到SD卡，程序退出。", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
