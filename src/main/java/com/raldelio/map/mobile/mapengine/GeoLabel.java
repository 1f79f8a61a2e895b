/*
 * Draws a point feature and its text label. draw returns early unless the label is visible at the
 * current scale and its point is on screen, then centres the style's symbol bitmap on the point,
 * enlarged by a density factor, or draws a 10px circle when there is no bitmap. drawAnno places
 * the name beside that symbol: annoLocation sets the paint alignment and a pixel offset sized from
 * the symbol, annoAlignment lays the space-separated words out as rows or columns, and an optional
 * rounded background is drawn before the text. Both methods change the view's shared Paint and do
 * not restore it.
 */
package com.raldelio.map.mobile.mapengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.GeoStyleAnno;
import com.raldelio.map.mobile.mapengine.utility.DisplayUtility;
import com.raldelio.map.mobile.mapengine.widget.MapView;

public class GeoLabel extends GeoObject {

    /**
     * 注记布局位置 1、Upleft-左上 2、Upcenter-上中 3、Upright-右上 4、Middleleft-左中
     * 6、Middleright-右中 7、Lowerleft-左下 8、Lowercenter-下中 9、Loweright-右下
     */
    private byte annoLocation = 6;
    /**
     * 注记排列方式： 1(左对齐)；2(居中对齐)；3(右对齐)；4(上对齐)；5(居中对齐)；6(下对齐)；其中(1、2、3)按行对齐；(4、5、6)按列对齐；
     */
    private byte annoAlignment = 1;

    /**
     * 注记在非0模式下的显示等级组号
     */
    private byte displayLevel = -1;

    private float longitude;

    private float latitude;

    public GeoLabel() {
    }

    public GeoLabel(float longitude, float latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * name must not be null. The replace makes one pass over non-overlapping pairs, so "A   B"
     * with three spaces becomes "A  B" with two, and drawAnno's split then yields an empty middle
     * word.
     */
    public void setName(String name) {
        // 名称中的双空格合并为单个空格，避免注记无法居中
        this.name = name.replace("  ", " ");
    }

    public void setAnnoLocation(byte value) {
        annoLocation = value;
    }

    public byte getAnnoLocation() {
        return annoLocation;
    }

    public void setAnnoAlignment(byte annoAlignment) {
        this.annoAlignment = annoAlignment;
    }

    public byte getAnnoAlignment() {
        return annoAlignment;
    }

    public float getX() {
        return longitude;
    }

    public float getY() {
        return latitude;
    }

    public void setX(float longitude) {
        this.longitude = longitude;
    }

    public void setY(float latitude) {
        this.latitude = latitude;
    }

    public byte getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(byte value) {
        displayLevel = value;
    }

    /**
     * 注记是否显示
     *
     * @return
     */
    public boolean getLableIsVisible(float scale) {
        // A level of -1 or 1 is always shown. Any other level is hidden at scales up to 7999.9995;
        // for example, level 2 is hidden at scale 5000 and shown at 10000.
        if (displayLevel != -1) {
            if (displayLevel == 1)
                return true;

            if (scale <= 7999.9995f)
                return false;
        }
        return true;
    }

    /**
     * 根据注记布局位置获取文字对齐方式
     *
     * @return
     */
    private Paint.Align getTextAlignStyle() {
        Paint.Align textAlign = Paint.Align.LEFT;
        // Location 5, and any value not listed, keeps LEFT.
        switch (annoLocation) {
            case 1: // 左上 , 文字右边对齐
                textAlign = Paint.Align.RIGHT;
                break;
            case 2: // 上 居中对齐
                textAlign = Paint.Align.CENTER;
                break;
            case 3:// 右上： 文字 从坐标点开始 左对齐
                textAlign = Paint.Align.LEFT;
                break;
            case 4:// 左 坐标点为文字右下角
                textAlign = Paint.Align.RIGHT;
                break;
            case 6:// 右 坐标点为文字左下角
                textAlign = Paint.Align.LEFT;
                break;
            case 7:// 左下 ： 文字 必须右边 对齐
                textAlign = Paint.Align.RIGHT;
                break;
            case 8: // 下 ， 文字 居中对齐
                textAlign = Paint.Align.CENTER;
                break;
            case 9: // 右下 ， 文字 左边 对齐
                textAlign = Paint.Align.LEFT;
                break;
        }
        return textAlign;
    }

    @Override
    public void draw(MapView view, GeoStyle style) {

        float scale = view.getMapScale();

        Paint p = view.getPaint();
        Canvas canvas = view.getCanvas();

        // Visibility is checked before the point is projected, so a hidden label never reaches the
        // screen conversion.
        if (!getLableIsVisible(scale)) {
            return;
        }

        float x = view.geoXToScreenX(longitude);
        float y = view.geoYToScreenY(latitude);

        // An off-screen anchor skips the whole symbol, even when part of an enlarged bitmap would
        // reach the screen.
        if (x > view.getWidth() || x < 0 || y > view.getHeight() || y < 0) {
            return;
        }

        Bitmap img = style.getSymbolImg();
        if (img != null) {

            float density = view.getContext().getResources().getDisplayMetrics().density;

            // The factor is truncated to a whole number, and at least 1. For example, density 3.0
            // gives 1.5, which becomes 1, density 4.0 gives 2, and density 1.0 or 1.5 gives 1.
            // getDrawDeltaPoint uses the same factor, so label offsets match the drawn symbol size.
            float symbolFactor = Math.max(1, (int) (density * (0.5f)));

            Log.v("longyuntao", "densityFactor:" + symbolFactor);

            Rect rectSrc = new Rect(0, 0, img.getWidth(), img.getHeight());
            float destImgWidth = img.getWidth() * symbolFactor;
            float destImgHeight = img.getHeight() * symbolFactor;

            // The bitmap is centred on the point; a 20x20 image at factor 1 spans x-10 to x+10 and
            // y-10 to y+10.
            float fDestLeft = x - destImgWidth / 2;
            float fDestYTop = y - destImgHeight / 2;
            float fDestXRight = fDestLeft + destImgWidth;
            float fDestYBottom = fDestYTop + destImgHeight;

            RectF rectDest = new RectF(fDestLeft, fDestYTop, fDestXRight,
                    fDestYBottom);
            canvas.drawBitmap(img, rectSrc, rectDest, p);
        } else {
            // Without a symbol bitmap, the circle uses whatever colour and style the shared paint
            // currently holds.
            canvas.drawCircle(x, y, 10, p);
        }
    }

    @Override
    public void drawAnno(MapView view, GeoStyle style) {
        super.drawAnno(view, style);

        Paint p = view.getPaint();
        Canvas canvas = view.getCanvas();

        // Null or blank names draw nothing, and the test runs before any paint settings change.
        if (this.name == null || this.name.trim().equals("")) {
            return;
        }

        float x = view.geoXToScreenX(longitude);
        float y = view.geoYToScreenY(latitude);

        if (x > view.getWidth() || x < 0 || y > view.getHeight() || y < 0) {
            return;
        }

        p.setStyle(Paint.Style.FILL);

        p.setTypeface(Typeface.SANS_SERIF);

        GeoStyleAnno styleAnno = style.getGeoStyleAnno();

        p.setTextSize(styleAnno.getAnnoSize());
        p.setTextSkewX(styleAnno.getSkewX());
        float lfWidth = styleAnno.gethScale();
        p.setTextScaleX(lfWidth);
        p.setUnderlineText(styleAnno.isbIsUnderline());

        Paint.Align textAlign = getTextAlignStyle();
        p.setTextAlign(textAlign);

        int colorfill = styleAnno.getAnnoColor();
        int colorStroke = styleAnno.getAnnoBorderColor();

        // The offset moves the text anchor away from the symbol according to annoLocation; it is
        // zero when there is no symbol bitmap.
        Point drawDeltaPoint = getDrawDeltaPoint(view.getContext(), style);
        x += drawDeltaPoint.x;
        y += drawDeltaPoint.y;

        Paint.FontMetrics fm = p.getFontMetrics();
        float oneRow = fm.bottom - fm.top;
        // Estimated width of one character: three quarters of the row height times the horizontal
        // scale. It serves as the column spacing and the per-character width of the background
        // box.
        float fixWidth = oneRow * 0.75f * lfWidth;

        final float FONT_LINE_HEIGHT = 3f; // 行距比字高少的像素数
        // Lines step by the row height minus 3px; a 40px row gives a 37px step.
        float lfTXTimeInOneRow = oneRow - FONT_LINE_HEIGHT;

        // Each space-separated part becomes one row in alignments 1-3 or one vertical column in
        // 4-6. nTxtCountMax is the character count of the longest part.
        String[] texts = name.split(" ");

        int nTxtCountMax = texts[0].length();
        for (int i = 1; i < texts.length; i++) {
            if (texts[i].length() > nTxtCountMax) {
                nTxtCountMax = texts[i].length();
            }
        }
        float lfTXX = x;
        float lfTXY = y;

        // In cases 1-3 the calculation is the same: the horizontal alignment comes from textAlign,
        // which is set by annoLocation. For the upper locations 1-3, the block moves up by all
        // rows but the first, so the last row sits on the anchor; 3 rows with a 37px step move up
        // 74px.
        switch (annoAlignment) {
            case 1: // 按行左对齐
                if (annoLocation == 1 || annoLocation == 2 || annoLocation == 3) {
                    lfTXY -= (texts.length - 1) * lfTXTimeInOneRow;
                }

                break;
            case 2: // 按行居中对齐
                if (annoLocation == 1 || annoLocation == 2 || annoLocation == 3) {
                    lfTXY -= (texts.length - 1) * lfTXTimeInOneRow;
                }
                break;
            case 3:// 按行右对齐
                if (annoLocation == 1 || annoLocation == 2 || annoLocation == 3) {
                    lfTXY -= (texts.length - 1) * lfTXTimeInOneRow;
                }
                break;
            // The left-hand locations 1, 4 and 7 shift the block left by all columns but the
            // first, so the last column ends at the anchor. Case 4 then lifts the block so the
            // longest column ends at the anchor, while case 5 lifts it by half that column's
            // length; with 4 characters and a 37px step, case 4 lifts it 111px and case 5 lifts it
            // 74px. Case 6 leaves the first character on the anchor.
            case 4:// 按列上对齐
                if (annoLocation == 1 || annoLocation == 4 || annoLocation == 7) {
                    lfTXX -= (texts.length - 1) * fixWidth;
                }
                lfTXY -= (nTxtCountMax - 1) * lfTXTimeInOneRow;
                break;
            case 5:// 按列居中对齐
                if (annoLocation == 1 || annoLocation == 4 || annoLocation == 7) {
                    lfTXX -= (texts.length - 1) * fixWidth;
                }
                lfTXY -= nTxtCountMax * lfTXTimeInOneRow / 2;
                break;
            case 6:// 按列下对齐
                if (annoLocation == 1 || annoLocation == 4 || annoLocation == 7) {
                    lfTXX -= (texts.length - 1) * fixWidth;
                }
                break;
        }

        // The background is only drawn when the fill colour is non-zero, and it is drawn before
        // the text, so the text stays on top.
        int fillColor = styleAnno.getBackColor();

        if (fillColor != 0) {

            // The box top sits three quarters of a step above the first baseline, plus 1px more.
            float fTop = lfTXY - 0.75f * lfTXTimeInOneRow - 1;
            float fLeft;
            float lfRows = texts.length * lfTXTimeInOneRow;
            float lfCols = nTxtCountMax * fixWidth;

            // Column layouts swap the box dimensions: height comes from the longest column and
            // width from the number of columns.
            if (annoAlignment > 3) {

                lfRows = nTxtCountMax * lfTXTimeInOneRow;
                lfCols = texts.length * fixWidth;

            }

            // Rows are aligned as a whole. Columns run rightwards from lfTXX, each aligned on its
            // own x, so the box moves by one column only.
            float lfAlignWidth = annoAlignment > 3 ? fixWidth : lfCols;
            if (textAlign == Paint.Align.CENTER) {
                fLeft = lfTXX - lfAlignWidth / 2;
            } else if (textAlign == Paint.Align.RIGHT) {
                fLeft = lfTXX - lfAlignWidth;
            } else {
                fLeft = lfTXX;
            }

            // The box moves a quarter character left and is half a character wider than the text,
            // giving a quarter character of padding on each side. For example, with centred rows,
            // a longest part of 5 characters and fixWidth 30, the box is 165 wide and its left
            // edge is at x-82.5.
            fLeft -= fixWidth / 4;

            RectF rect = new RectF(fLeft, fTop, fLeft + (lfCols + fixWidth / 2),
                    fTop + lfRows);
            p.setColor(fillColor);
            float cornerRadius = DisplayUtility.dip2px(view.getContext(), 3.0f);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);

            fillColor = styleAnno.getBackBorderColor();

            if (fillColor != 0) {
                p.setStyle(Paint.Style.STROKE);
                p.setColor(fillColor);
                p.setStrokeWidth(styleAnno.getBackBorderWidth());
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, p);
            }
        }
        for (int i = 0; i < texts.length; i++) {
            String sText = texts[i];

            // Column mode draws each character separately, with column i at lfTXX + i*fixWidth;
            // row mode draws each part whole, one step below the previous part.
            if (annoAlignment > 3) {
                float colX = lfTXX + i * fixWidth;
                for (int j = 0; j < sText.length(); j++) {
                    String charAt = sText.substring(j, j + 1);
                    GeoUtility.drawBorderText(charAt, canvas, p, colX, lfTXY
                                    + (j * lfTXTimeInOneRow), colorfill, colorStroke
                    );
                }
            } else {
                GeoUtility
                        .drawBorderText(sText, canvas, p, lfTXX, lfTXY + i * lfTXTimeInOneRow, colorfill, colorStroke
                        );
            }
        }
    }

    /**
     * 根据注记布局位置计算注记相对符号点的偏移
     *
     * @param context
     * @param style
     * @return
     */
    private Point getDrawDeltaPoint(Context context, GeoStyle style) {
        // Without a symbol, the offset stays zero, so the text anchors on the point itself.
        Point ptShift = new Point(0, 0);

        Bitmap bitmap = style.getSymbolImg();
        if (bitmap == null) {
            return ptShift;
        }

        float densityFactor = context.getResources().getDisplayMetrics().density;

        float symbolFactor = Math.max(1, (int) (densityFactor * (0.5f)));


        int nMeasureWidth = (int) (bitmap.getWidth() * symbolFactor);
        int nMeasureHeight = (int) (bitmap.getHeight() * symbolFactor);

        // The int casts truncate toward zero. For a 20x20 bitmap at factor 1, location 6 shifts by
        // (+15, +10) and location 8 shifts down 40; location 5 and any unlisted value give no
        // shift.
        switch (annoLocation) {
            case 1: // 左上
                ptShift.x = -(int) (nMeasureWidth * (+0.5f));
                ptShift.y = -(int) (nMeasureHeight * (+0.5f));
                break;
            case 2: // 上
                ptShift.x = 0;
                ptShift.y = -(int) (nMeasureHeight * (+1f));
                break;
            case 3:// 右上：
                ptShift.x = (int) (nMeasureWidth * 0.5f);
                ptShift.y = -(int) (nMeasureHeight * 0.5f);
                break;
            case 4:// 左 坐标点为文字右下角
                ptShift.x = -(int) (nMeasureWidth * (0.75f));
                ptShift.y = (int) (nMeasureHeight * (0.5f));
                break;
            case 6:// 右 坐标点为文字左下角
                ptShift.x = (int) (nMeasureWidth * (0.75f));
                ptShift.y = (int) (nMeasureHeight * (0.5f));
                break;
            case 7:// 左下 ： 文字 必须右边 对齐
                ptShift.x = -(int) (nMeasureWidth * (+0.5f));
                ptShift.y = (int) (nMeasureHeight * (+1.5f));
                break;
            case 8: // 下 ， 文字 居中对齐
                ptShift.x = 0;
                ptShift.y = (int) (nMeasureHeight * (2.0f));
                break;
            case 9: // 右下 ， 文字 左边 对齐
                ptShift.x = (int) (nMeasureWidth * (+0.5f));
                ptShift.y = (int) (nMeasureHeight * (+1.5f));
                break;
        }

        return ptShift;
    }

}
