package com.raldelio.map.mobile.mapengine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.raldelio.map.mobile.mapengine.widget.MapView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** A MapView as a caller builds it in code, in an activity, and its frames. */
public class MapHost {

    public static MapView create(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return mapView;
    }

    /** One frame, drawn through the parent as the window draws its views. */
    public static Bitmap draw(MapView mapView) {
        Bitmap screen = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        ((View) mapView.getParent()).draw(new Canvas(screen));
        return screen;
    }
}
