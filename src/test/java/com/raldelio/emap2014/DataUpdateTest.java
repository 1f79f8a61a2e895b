/*
 * Tests the splash screen's update check against a local FileServer on port 18765 that serves a
 * temporary folder, where config.json announces version 20150101 with data2015.zip. Each case
 * starts the splash, waits for its dialog and answers it, then checks the files in the data folder
 * and that the next screen is the main menu. A yes installs the zip's contents with a
 * 20150101.version marker. A broken zip or a no leaves the bundled data.sqlite and
 * 20140601.version. With no server started, the splash still goes on to the menu.
 */
package com.raldelio.emap2014;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.raldelio.utility.MyUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen's data update from the download server (the stand-in in stubs/). */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so each test's
     * served files start from setUp.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created only in startAndWaitForDialog, so it stays null in the server-down test and tearDown
     * skips it.
     */
    private FileServer server;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        AppRunner.grantStorage();
        File download = folder.newFolder("download");
        // size is passed through as text; the dialog message checked below quotes it as 1KB.
        Files.write(new File(download, "config.json").toPath(),
                "{\"version\":\"20150101\",\"path\":\"data2015.zip\",\"size\":\"1KB\"}".getBytes(StandardCharsets.UTF_8));
        // try-with-resources closes the zip, which writes its directory before the server can
        // serve it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(download, "data2015.zip")))) {
            // One entry with known bytes, so the yes case can read it back from the data folder.
            zip.putNextEntry(new ZipEntry("Map/340000.png"));
            zip.write("new map".getBytes(StandardCharsets.UTF_8));
        }
    }

    @After
    public void tearDown() {
        if (server != null)
            server.stop();
    }

    private AlertDialog startAndWaitForDialog() throws Exception {
        // Started before the splash so that its update check finds the server.
        server = new FileServer(folder.getRoot(), 18765);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 200 rounds of a 20 ms sleep plus a looper idle, about four seconds of real time,
        // until a dialog appears.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The size 1KB from config.json appearing in the message shows the config was read.
        assertEquals("数据有更新（1KB），需要下载吗？", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void newerServerDataIsDownloadedOnYes() throws Exception {
        // BUTTON_POSITIVE is the yes answer.
        startAndWaitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppRunner.waitForNextActivity(splash);

        // Paths are built by plain concatenation, so these checks rely on getDataPath ending in a
        // separator.
        String dataPath = MyUtility.getDataPath(splash);
        // The bytes written in setUp come back, which shows the zip was unpacked into the data
        // folder.
        assertEquals("new map", new String(Files.readAllBytes(new File(dataPath + "Map/340000.png").toPath()), StandardCharsets.UTF_8));
        // The marker is named after the config's version and records which data is installed.
        assertTrue(new File(dataPath + "20150101.version").isFile());
        // After yes, the bundled data.sqlite must be gone, leaving only what the download brought.
        assertFalse(new File(dataPath + "data.sqlite").exists());
        // Whatever the answer or outcome, the splash ends by starting the main menu.
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void brokenDownloadPutsBundledDataBack() throws Exception {
        // Replaces the zip from setUp with bytes that aren't a zip, so unpacking fails after yes.
        Files.write(new File(folder.getRoot(), "download/data2015.zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        startAndWaitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppRunner.waitForNextActivity(splash);

        String dataPath = MyUtility.getDataPath(splash);
        // A failed update must leave the bundled data: data.sqlite and the 20140601 marker are
        // present and no 20150101 marker remains.
        assertTrue(new File(dataPath + "data.sqlite").isFile());
        assertTrue(new File(dataPath + "20140601.version").isFile());
        assertFalse(new File(dataPath + "20150101.version").exists());
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void answerNoKeepsBundledData() throws Exception {
        // BUTTON_NEGATIVE declines the download.
        startAndWaitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = AppRunner.waitForNextActivity(splash);

        String dataPath = MyUtility.getDataPath(splash);
        assertTrue(new File(dataPath + "data.sqlite").isFile());
        assertTrue(new File(dataPath + "20140601.version").isFile());
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverDownGoesOnToMainMenu() throws Exception {
        // No FileServer is started here, so nothing answers on the port and the splash must still
        // move on.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRunner.waitForNextActivity(splash);

        assertTrue(new File(MyUtility.getDataPath(splash) + "data.sqlite").isFile());
        assertEquals(MainCategoryActivity.class.getName(), next.getComponent().getClassName());
    }
}
