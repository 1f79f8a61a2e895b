/*
 * Draws one location point on the map view's canvas. Setters store a position and an optional
 * bitmap, and draw turns the position into screen coordinates. It then paints either the bitmap
 * centred there or a fallback circle.
 */
package com.raldelio.map.mobile.mapengine.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.raldelio.map.mobile.mapengine.Overlay;
import com.raldelio.map.mobile.mapengine.model.LonLat;
import com.raldelio.map.mobile.mapengine.widget.MapView;

public class MyLocationOverlay extends Overlay {
    private LonLat position;
    private String title;
    private Bitmap icon;

    public void setPosition(LonLat position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * The position must be set before draw runs, since its fields are read without a null check.
     */
    @Override
    public void draw(MapView mapView) {

        Canvas canvas = mapView.getCanvas();
        Paint paint = mapView.getPaint();

        // 地理坐标转屏幕坐标
        float x = mapView.geoXToScreenX((float) position.longitude);
        float y = mapView.geoYToScreenY((float) position.latitude);

        // 绘制定位点
        if (icon != null) {
            Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            float w = icon.getWidth();
            float h = icon.getHeight();
            // Half the bitmap size is subtracted so the image centre lands on the point; a 32x32
            // icon at (100,200) fills x 84 to 116 and y 184 to 216.
            float left = x - (w / 2);
            float top = y - (h / 2);
            RectF dst = new RectF(left, top, left + w, top + h);
            canvas.drawBitmap(icon, src, dst, paint);
        } else {
            // With no icon, a circle of radius 10 is drawn using the view's shared paint.
            canvas.drawCircle(x, y, 10, paint);
        }
    }
}
