/*
 * Holds a list of vector GeoObjects together with a stroke colour, fill colour, line width and an
 * annotation flag. draw and drawAnno hand each object to its own drawing method along with the
 * layer style. Drawing of geometry can be limited to a scale window, but each limit applies only
 * after its setter has been called. The layer extent is stored in four fields set through
 * setLayerExtent. calculateLayerExtent instead derives a box from the objects' own bounding boxes
 * and does not write it back to those fields.
 */
package com.raldelio.map.mobile.mapengine;

import android.graphics.Color;
import android.graphics.RectF;

import com.raldelio.map.mobile.mapengine.index.ObjectIndexInfo;
import com.raldelio.map.mobile.mapengine.widget.MapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VectorLayer extends GeoLayer {

    public int mDataPosition;// 读取数据的位置
    public int mLayerFileLength;
    public boolean mDataIsLoad = false;
    public String mFileName = null;
    public List<ObjectIndexInfo> objectIndexs = new ArrayList<ObjectIndexInfo>();
    private int strokeColor = Color.WHITE;
    private int fillColor = Color.WHITE;
    private float lineWidth = 1;
    public List<GeoObject> objects = new ArrayList<GeoObject>();
    public float minDisplayScale;
    public float maxDisplayScale;
    public boolean bIsDisplayAnno = true;
    public boolean isEnableMaxDisplayScale = false;
    public boolean isEnableMinDisplayScale = false;
    public float yMax = 0;
    public float yMin = 0;
    public float xMax = 0;
    public float xMin = 0;

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setIsDisplayAnno(boolean bIsDisplayAnno) {
        this.bIsDisplayAnno = bIsDisplayAnno;
    }

    public boolean getIsDisplayAnno() {
        return this.bIsDisplayAnno;
    }

    /**
     * 设置显示的最小比例
     *
     * @param displayScale 最小比例
     */
    public void setMinDisplayScale(float displayScale) {
        // Turning the flag on in the setter means an unset limit never filters anything, even
        // though minDisplayScale defaults to 0.
        this.isEnableMinDisplayScale = true;
        this.minDisplayScale = displayScale;
    }

    /**
     * 设置显示的最大比例
     *
     * @param displayScale 最大比例
     */
    public void setMaxDisplayScale(float displayScale) {
        this.isEnableMaxDisplayScale = true;
        this.maxDisplayScale = displayScale;

    }

    public void setLayerExtent(float minX, float maxX, float minY, float maxY) {
        this.xMin = minX;
        this.xMax = maxX;
        this.yMin = minY;
        this.yMax = maxY;
    }

    public RectF getLayerExtent() {
        // getLayerExtent and getLayerRect read the same four fields, so both reflect only the last
        // setLayerExtent call.
        return new RectF(this.xMin, this.yMin, this.xMax, this.yMax);
    }

    public void addObject(GeoObject object) {
        objects.add(object);
    }

    public int getObjectCount() {
        return objects.size();
    }

    public GeoObject getObjectAt(int index) {
        return objects.get(index);
    }

    @Override
    public GeoRect getLayerRect() {
        return new GeoRect(this.xMin, this.yMin, this.xMax, this.yMax);
    }

    public GeoRect calculateLayerExtent() {
        // Returns null for an empty layer rather than a zero-sized box.
        if (objects.size() == 0) {
            return null;
        }
        // Every object is cast to GeoMultiLine, so any other GeoObject subtype throws
        // ClassCastException here.
        GeoRect box = ((GeoMultiLine) objects.get(0))
                .calculateBox();
        for (int i = 1; i < objects.size(); i++) {
            GeoObject o = objects.get(i);
            GeoRect objBox = ((GeoMultiLine) o).calculateBox();
            // Grows the box to the union of all boxes. For example, (0,0,10,5) and (-2,3,8,9) give
            // (-2,0,10,9), with top taken as the smaller value and bottom as the larger.
            if (objBox.left < box.left) {
                box.left = objBox.left;
            }
            if (objBox.right > box.right) {
                box.right = objBox.right;
            }
            if (objBox.top < box.top) {
                box.top = objBox.top;
            }
            if (objBox.bottom > box.bottom) {
                box.bottom = objBox.bottom;
            }
        }
        return box;
    }

    @Override
    public void draw(MapView mapView) {
        float mapScale = mapView.getMapScale();
        // The limits are exclusive only on the outside, so a map scale exactly equal to a limit
        // still draws.
        if (this.isEnableMinDisplayScale) {
            if (mapScale < this.minDisplayScale)
                return;
        }
        if (this.isEnableMaxDisplayScale) {
            if (mapScale > this.maxDisplayScale) {
                return;
            }
        }

        for (Iterator<GeoObject> iter = objects.iterator(); iter.hasNext(); ) {
            GeoObject object = iter.next();
            object.draw(mapView, this.style);
        }
    }

    @Override
    public void drawAnno(MapView mapView) {
        // Annotations are drawn for every object in list order. The scale window and
        // bIsDisplayAnno are not checked in this method.
        for (Iterator<GeoObject> iter = objects.iterator(); iter.hasNext(); ) {
            GeoObject vop = iter.next();
            vop.drawAnno(mapView, this.style);
        }
    }
}
