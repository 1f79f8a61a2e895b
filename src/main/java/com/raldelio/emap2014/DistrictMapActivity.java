/*
 * Shows a district's raster map with its place labels and a popup card, and moves between district
 * levels. onCreate sets up the MapView and loads styles, then calls displayMap. displayMap picks
 * the map to show from a district code, resets the layers, adds the background image, and calls
 * displayPlaces to fill the label layers from the database. Map taps go to dealChinaClick on the
 * national map or to dealMapClick elsewhere. Both build a PoiInfo and pass it to showInfoWindow,
 * which reuses a single popup view. mDistrictCode decides how taps are handled, and the popup's
 * tag holds the PoiInfo that refreshPopLocation and the popup click handler read back.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelio.emap2014.db.DataBaseAdapterNew;
import com.raldelio.emap2014.model.PoiInfo;
import com.raldelio.map.mobile.mapengine.AnnoLayer;
import com.raldelio.map.mobile.mapengine.GeoAnno;
import com.raldelio.map.mobile.mapengine.GeoLabel;
import com.raldelio.map.mobile.mapengine.GeoLayer;
import com.raldelio.map.mobile.mapengine.ImageLayer;
import com.raldelio.map.mobile.mapengine.LabelLayer;
import com.raldelio.map.mobile.mapengine.style.GeoStyle;
import com.raldelio.map.mobile.mapengine.style.handler.StyleController;
import com.raldelio.map.mobile.mapengine.widget.MapView;
import com.raldelio.utility.MyUtility;

import java.util.List;

public class DistrictMapActivity extends BaseActivity {

    /**
     * Code of the map currently shown. After displayMap it holds the normalized code, which can
     * differ from the code that was requested.
     */
    private String mDistrictCode;
    // 地图窗口
    private MapView mMapView;
    // 弹出特征属性窗口
    private LinearLayout popWin;
    // 存储矢量样式
    private List<GeoStyle> styles = null;

    /**
     * Frame over the map that the popup is added to, so the margins in its FrameLayout params
     * place the popup in screen pixels.
     */
    private FrameLayout overlayContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        // The code extra must be present and at least four characters long, because displayMap and
        // displayPlaces call substring on it.
        mDistrictCode = getIntent().getStringExtra("code");

        overlayContainer = (FrameLayout) findViewById(R.id.map_root);
        mMapView = (MapView) findViewById(R.id.mv_main);
        mMapView.isYInvert = false;
        mMapView.getMapScaleBar().setShowMapScaleBar(false);
        mMapView.setMaxMapScale(50.0F);

        // Styles must be loaded before displayMap runs, because displayPlaces looks up each
        // layer's style in this list by name.
        styles = StyleController.loadStyles("symbol/style.xml", this);
        displayMap(mDistrictCode);

        initEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new code reuses this activity: displayMap clears the layers and rebuilds everything
        // for that code.
        mDistrictCode = intent.getStringExtra("code");
        displayMap(mDistrictCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view after the base class has finished its teardown.
        mMapView.destroy();
    }

    /**
     * 初始化事件
     */
    private void initEvents() {

        ImageView mImageView_Search = (ImageView) findViewById(R.id.iv_map_search);
        mImageView_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(DistrictMapActivity.this, DistrictSearchActivity.class);
                startActivity(myIntent);
            }
        });

        ImageView mImageView_Home = (ImageView) findViewById(R.id.iv_home_go);
        mImageView_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(DistrictMapActivity.this, MainCategoryActivity.class);
                startActivity(myIntent);
            }
        });
    }

    /**
     * 地图显示
     *
     * @param districtCode 统计用区划代码
     */
    private void displayMap(String districtCode) {
        // Records the requested code. The lines below may replace it with a parent code when the
        // district has no map image of its own.
        mDistrictCode = districtCode;

        boolean hasOwnMap = true;

        // A code whose last two digits are not 00 gets its parent's map. For example "341102" ends
        // in 02 and its middle pair is not 90, so if "340000" is not a municipality the map
        // becomes "341100"; otherwise it becomes "340000".
        if (!districtCode.substring(4).equals("00")) {
            hasOwnMap = false;

            if (!districtCode.substring(2, 4).equals("90") && !MyUtility.getIsMunicipality(districtCode.substring(0, 2) + "0000")) {
                //不是直辖市县级，是普通县级，直接到上一级
                mDistrictCode = districtCode.substring(0, 4) + "00";
            } else {
                //是直辖市县级的某一区，需要直接到上上级
                mDistrictCode = districtCode.substring(0, 2) + "0000";
            }
        }
        // Removes every layer of the previous district, so the background image always becomes
        // layer 0, which dealMapClick relies on when it skips index 0.
        mMapView.clear();

        String mMapPath = MyUtility.getDataPath(this) + "/Map/" + mDistrictCode + ".png";

        // The national code uses a fixed image name instead of the code-based file name.
        if (mDistrictCode.equals("100000")) {
            mMapPath = MyUtility.getDataPath(this) + "/Map/ChinaMap.png";
        }

        GeoLayer bgLayer = new ImageLayer(mMapPath);
        mMapView.addLayer(bgLayer);
        // The map extent comes from the image bounds, and the view zooms to show it whole before
        // the label layers are added.
        mMapView.setMapExtent(bgLayer.getLayerRect());
        mMapView.setMapDisplayFull();

        setCustomTitleText(MyUtility.getDistrictName(this, mDistrictCode));
        // Label layers are stacked above the image here. The listeners are then registered again,
        // replacing those set for the previous code.
        displayPlaces(mDistrictCode);
        initMapEvent();
        mMapView.postInvalidate();
        // 县级地名在上级地图中弹出信息窗口
        if (!hasOwnMap) {
            // The original, unnormalized code is looked up among the loaded labels, so the popup
            // opens on the requested district inside its parent's map. If no label carries that
            // tag, no popup is shown.
            PoiInfo cityInfo = getPlaceObject(districtCode);
            if (cityInfo != null)
                showInfoWindow(cityInfo);
        }
    }

    /**
     * Scans the layers from the bottom up and returns a PoiInfo built from the first label or area
     * annotation whose tag equals the code, or null when none matches. The image layer is passed
     * over by the type checks.
     */
    private PoiInfo getPlaceObject(String code) {
        for (int i = 0; i < mMapView.getMap().layers.size(); i++) {
            GeoLayer curLayer = mMapView.getMap().layers.get(i);
            if (curLayer instanceof LabelLayer) {
                LabelLayer toplayer = (LabelLayer) curLayer;
                for (int j = 0; j < toplayer.getLabelCount(); j++) {
                    GeoLabel s = (GeoLabel) toplayer.getObjectAt(j);
                    if (s.tag.equals(code)) {
                        PoiInfo cityInfo = new PoiInfo();
                        cityInfo.setName(s.name);
                        cityInfo.setLon(s.getX());
                        cityInfo.setLat(s.getY());
                        cityInfo.setId(s.tag);
                        return cityInfo;
                    }
                }
            } else if (curLayer instanceof AnnoLayer) {
                AnnoLayer toplayer = (AnnoLayer) curLayer;
                for (int j = 0; j < toplayer.getObjectCount(); j++) {
                    GeoAnno s = toplayer.getObjectAt(j);
                    if (s.tag.equals(code)) {
                        PoiInfo cityInfo = new PoiInfo();
                        cityInfo.setName(s.name);
                        cityInfo.setLon(s.getX());
                        cityInfo.setLat(s.getY());
                        cityInfo.setId(s.tag);
                        return cityInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens the detail activity, passing the code in the same "code" extra that the map activity
     * uses.
     */
    private void goInfoActivity(String districtCode) {
        Intent myIntent = new Intent(DistrictMapActivity.this, DistrictInfoActivity.class);
        myIntent.putExtra("code", districtCode);
        startActivity(myIntent);
    }

    private void initMapEvent() {

        // 地图更新通知
        mMapView.setOnMapRefreshListener(new MapView.OnMapRefreshListener() {
            @Override
            public void onMapRefresh() {
                // On each map refresh an open popup is moved so it stays anchored to its
                // geographic point.
                if (popWin != null) {
                    refreshPopLocation();
                }
            }
        });

        // 地图点击事件
        mMapView.setOnMapClickListener(new MapView.OnMapClickListener() {
            @Override
            public void onMapClick(MotionEvent ev) {
                // Any tap first hides the popup; a hit found below shows it again with new
                // content.
                if (popWin != null) {
                    setPopWinVisible(false);
                }
                // On the national map, taps are resolved from coordinates by a province lookup
                // instead of by hit-testing labels.
                if (mDistrictCode.equals("100000")) {
                    //全国地图点击
                    dealChinaClick(ev);
                } else {
                    //点击行政中心
                    dealMapClick(ev);
                }
            }
        });
    }

    private void dealChinaClick(MotionEvent ev) {
        // Converts the tap to map coordinates for the lookup. The popup is then anchored at the
        // tapped point rather than at a label.
        float x = mMapView.screenXToGeoX(ev.getX());
        float y = mMapView.screenYToGeoY(ev.getY());
        String code = MyUtility.getProvinceCode(this, x, y);

        if (code == null)
            return;

        // The lookup result is a "code,name" string, split into the popup's id and its display
        // name.
        String codeStr = code.split(",")[0];
        String name = code.split(",")[1];

        PoiInfo cityInfo = new PoiInfo();
        cityInfo.setName(name);
        cityInfo.setLon(x);
        cityInfo.setLat(y);
        cityInfo.setId(codeStr);
        showInfoWindow(cityInfo);
    }

    private void dealMapClick(MotionEvent ev) {

        float densitiy = this.getResources().getDisplayMetrics().density;
        // Half the density is truncated to an int, and at least 1. For example, density 3.0 gives
        // 1, so the hit radius is 30 px; density 4.0 gives 2, so the radius is 60 px; density 1.0
        // or 1.5 gives 1.
        float hitFactor = Math.max(1, (int) (0.5F * densitiy));

        // 从上层往下查找，底图图层不参与
        for (int i = mMapView.getMap().layers.size() - 1; i > 0; i--) {
            // Walks from the last added layer down and stops before index 0. The area annotation
            // layer is tested first, then capital, province and so on, and the first label in
            // range wins.
            GeoLayer curLayer = mMapView.getMap().layers.get(i);
            if (curLayer instanceof LabelLayer) {
                LabelLayer toplayer = (LabelLayer) curLayer;
                float px0, py0;
                double r;
                for (int j = 0, n = toplayer.getLabelCount(); j < n; j++) {
                    GeoLabel s = (GeoLabel) toplayer.getObjectAt(j);
                    px0 = mMapView.geoXToScreenX(s.getX());
                    py0 = mMapView.geoYToScreenY(s.getY());
                    // Distance is measured in screen pixels between the tap and the label's
                    // projected point. With hitFactor 1, a tap 20 px right and 20 px down (r about
                    // 28.3) hits, while 25 and 25 (about 35.4) misses.
                    r = Math.sqrt((ev.getX() - px0) * (ev.getX() - px0) + (ev.getY() - py0) * (ev.getY() - py0));
                    if (r < hitFactor * 30) {
                        PoiInfo cityInfo = new PoiInfo();
                        cityInfo.setId(s.tag);
                        cityInfo.setName(s.name);
                        cityInfo.setLon(s.getX());
                        cityInfo.setLat(s.getY());
                        showInfoWindow(cityInfo);
                        return;
                    }
                }
            } else if (curLayer instanceof AnnoLayer) {
                AnnoLayer toplayer = (AnnoLayer) curLayer;
                float px0, py0;
                double r;
                for (int j = 0, n = toplayer.getObjectCount(); j < n; j++) {
                    GeoAnno s = toplayer.getObjectAt(j);
                    px0 = mMapView.geoXToScreenX(s.getX());
                    py0 = mMapView.geoYToScreenY(s.getY());
                    r = Math.sqrt((ev.getX() - px0) * (ev.getX() - px0) + (ev.getY() - py0) * (ev.getY() - py0));
                    if (r < hitFactor * 30) {
                        PoiInfo cityInfo = new PoiInfo();
                        cityInfo.setId(s.tag);
                        cityInfo.setName(s.name);
                        cityInfo.setLon(s.getX());
                        cityInfo.setLat(s.getY());
                        showInfoWindow(cityInfo);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 显示城镇,点类图层初始化
     */
    private void displayPlaces(String districtCode) {
        // One layer is created per display class. The order of the addLayer calls below sets the
        // drawing order, and dealMapClick tests hits in the reverse order.
        LabelLayer capitalLayer = new LabelLayer();// 首都
        LabelLayer provinceLayer = new LabelLayer();// 省级
        LabelLayer cityLayer = new LabelLayer();// 地级
        LabelLayer CountyLayer = new LabelLayer();// 县级市
        LabelLayer districtLayer = new LabelLayer();// 区县级
        LabelLayer autonomousPrefectureLayer = new LabelLayer();// 自治州
        LabelLayer autonomousCountyLayer = new LabelLayer();// 自治县
        AnnoLayer annoLayer = new AnnoLayer();// 面注记

        // getStyle returns null for a name missing from style.xml, in which case the layer gets no
        // style.
        capitalLayer.style = getStyle("首都");
        provinceLayer.style = getStyle("省级");
        cityLayer.style = getStyle("地级");
        CountyLayer.style = getStyle("县级市");
        districtLayer.style = getStyle("区县级");
        autonomousPrefectureLayer.style = getStyle("自治州");
        autonomousCountyLayer.style = getStyle("自治县");
        annoLayer.style = getStyle("面注记");

        // 把图层加载到容器里面
        mMapView.addLayer(autonomousCountyLayer);
        mMapView.addLayer(districtLayer);
        mMapView.addLayer(autonomousPrefectureLayer);
        mMapView.addLayer(CountyLayer);
        mMapView.addLayer(cityLayer);
        mMapView.addLayer(provinceLayer);
        mMapView.addLayer(capitalLayer);
        mMapView.addLayer(annoLayer);

        // Rows are read only if the database opens, but the helper is closed in either case.
        DataBaseAdapterNew mDbHelper = new DataBaseAdapterNew(this);
        //从数据库获取显示信息
        if (mDbHelper.openDatabase() != null) {
            Cursor c;
            String table = "zhuJiCoordinates";
            String columns = "id,name,x,y,loc,align,displayType";

            String selection = "";
            // Characters 3-4 equal to 00 mean province level; any other code is treated as a
            // prefecture. For a non-municipality "340000", the filter keeps ids starting with 34
            // that end in 00 or have 90 in positions 3-4. For "341100", it keeps ids starting with
            // 3411 that do not end in 00.
            if (districtCode.substring(2, 4).equals("00")) {// 省级
                // 直辖市显示所有下属区县，其他省份显示地级及省直辖县级
                boolean isDirectCity = MyUtility.getIsMunicipality(districtCode);
                if (!isDirectCity) {
                    selection = "substr(id,1,2)=" + "'" + districtCode.substring(0, 2) + "'" + " and "
                            + "(substr(id,5,2)='00' or substr(id,3,2)='90')";
                } else {
                    // For a municipality, every id in the province is kept except the province row
                    // itself.
                    selection = "substr(id,1,2)=" + "'" + districtCode.substring(0, 2) + "'" + " and "
                            + "substr(id,3,4)<>'0000'";
                }
            } else {// 地级 显示下属区县
                selection = "substr(id,1,4)=" + "'" + districtCode.substring(0, 4) + "'" + " and "
                        + "substr(id,5,2)<>'00'";
            }

            // A null cursor skips both the loop and the close below.
            c = mDbHelper.GetData(table, columns, selection, null);
            // 绘制点类要素
            while (c != null && c.moveToNext()) {
                // The seventh column picks the target layer. Values not matched below, such as 6,
                // add nothing, and a non-numeric value makes parseInt throw.
                int displayType = Integer.parseInt(c.getString(6));
                float x = c.getFloat(2);
                float y = c.getFloat(3);
                // For these two codes, every label is shifted by a fixed amount along y. Area
                // annotations are built from the raw columns, so they are not shifted.
                if (districtCode.equals("120000")) {
                    y += 9;
                }
                if (districtCode.equals("460000")) {
                    y += 12;
                }
                GeoLabel label = new GeoLabel(x, y);
                label.tag = c.getString(0);
                label.setName(c.getString(1));
                // The location and alignment columns are narrowed to bytes for the label's
                // placement settings.
                label.setAnnoLocation((byte) c.getInt(4));
                label.setAnnoAlignment((byte) c.getInt(5));
                if (displayType == 0) {// 首都
                    capitalLayer.addLabel(label);
                    Log.v("jdoe", label.toString());
                } else if (displayType == 1) {// 省级
                    provinceLayer.addLabel(label);
                } else if (displayType == 2) {// 地级
                    cityLayer.addLabel(label);
                } else if (displayType == 3) {// 面注记
                    // Type 3 rows become area annotations built from name and coordinates only,
                    // and the label built above is dropped.
                    GeoAnno anno = new GeoAnno(c.getString(1), c.getFloat(2), c.getFloat(3));
                    anno.tag = c.getString(0);
                    annoLayer.addAnno(anno);
                } else if (displayType == 4) {// 县级市
                    CountyLayer.addLabel(label);
                } else if (displayType == 5) {// 区县级
                    districtLayer.addLabel(label);
                } else if (displayType == 7) {// 自治州
                    autonomousPrefectureLayer.addLabel(label);
                } else if (displayType == 8) {// 自治县
                    autonomousCountyLayer.addLabel(label);
                }
            }
            if (c != null) {
                c.close();
            }
        }
        mDbHelper.close();

        provinceLayer.mDataIsLoad = true;
        cityLayer.mDataIsLoad = true;
        CountyLayer.mDataIsLoad = true;
        districtLayer.mDataIsLoad = true;
        annoLayer.mDataIsLoad = true;
    }

    /**
     * Linear search by name over the loaded styles; returns the first match, or null if there is
     * none.
     */
    private GeoStyle getStyle(String str) {
        for (GeoStyle style : styles) {
            if (style.getName().equals(str))
                return style;
        }
        return null;
    }

    /**
     * poi needs an id of at least four characters, because the popup click handler calls
     * substring(4) on it.
     */
    private void showInfoWindow(final PoiInfo poi) {

        if (poi == null)
            return;

        // The anchor is projected to screen pixels once here; refreshPopLocation repeats this on
        // each map refresh.
        PointF selectPoint = new PointF(poi.getLon(), poi.getLat());
        int px = (int) mMapView.geoXToScreenX(selectPoint.x);
        int py = (int) mMapView.geoYToScreenY(selectPoint.y);

        // 打开popWin窗口
        if (popWin == null) {
            // The popup is inflated and attached only once. Later calls show and refill the same
            // view, so one view serves every selection.
            popWin = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_district, null);
            overlayContainer.addView(popWin);
        } else {
            popWin.setVisibility(View.VISIBLE);
        }

        // PopWin复用后需要重新设置事件函数
        popWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the PoiInfo from the tag rather than the captured poi. Codes ending in 00,
                // except "460300", open another map activity at that code; all other codes open
                // the detail activity.
                PoiInfo cityInfo = (PoiInfo) popWin.getTag();
                String districtCode = cityInfo.getId();
                if (districtCode.substring(4).equals("00") && !districtCode.equals("460300")) {
                    Intent myIntent = new Intent(DistrictMapActivity.this, DistrictMapActivity.class);
                    myIntent.putExtra("code", cityInfo.getId());
                    startActivity(myIntent);
                } else {
                    goInfoActivity(districtCode);
                }
            }
        });
        popWin.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button always opens details for the poi captured by this call, even when
                // that code has its own map.
                goInfoActivity(poi.getId());
            }
        });

        TextView textView = (TextView) popWin.findViewById(R.id.PopWin_Text);
        String name = poi.getName();
        // For a few fixed ids, the displayed name is replaced by a fixed string instead of the
        // label's name.
        if (poi.getId().equals("654000")) {
            name = "伊犁哈萨克自治州☆";
        } else if (poi.getId().equals("652300")) {
            name = "昌吉回族自治州";
        } else if (poi.getId().equals("533100")) {
            name = "德宏傣族景颇族自治州";
        } else if (poi.getId().equals("533300")) {
            name = "怒江傈僳族自治州";
        } else if (poi.getId().equals("653000")) {
            name = "克孜勒苏柯尔克孜自治州";
        } else if (poi.getId().equals("350527")) {
            name = "金门县☆";
        }
        textView.setText(name);
        TextView tView = (TextView) popWin.findViewById(R.id.tv_info);

        // Fills the second text view with details for this id through the shared utility.
        MyUtility.displayDistrictInfo(this, null, tView, poi.getId());
        // The tag is set after the content, so the click and refresh handlers read the poi that is
        // now on display.
        popWin.setTag(poi);

        int widthSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the popup's natural size before any layout pass, so it
        // can be positioned right away.
        popWin.measure(widthSpec, heightSpec);
        textView.measure(widthSpec, heightSpec);

        int w = popWin.getMeasuredWidth();
        int h = popWin.getMeasuredHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Centers the popup horizontally on the point and puts its bottom 5 px above it. For px
        // 300, py 400, w 200 and h 80, the margins are 200 and 315.
        params.leftMargin = px - (w / 2);
        params.topMargin = py - h - 5;
        popWin.setLayoutParams(params);

        mMapView.postInvalidate();
    }

    // 设置popWin可见性
    private void setPopWinVisible(boolean isvisibal) {
        if (popWin == null)
            return;
        if (isvisibal) {
            popWin.setVisibility(View.VISIBLE);
        } else {
            // GONE is used rather than INVISIBLE, so the hidden popup takes no space in the frame.
            popWin.setVisibility(View.GONE);
        }
    }

    // 更新popWindow位置信息
    private void refreshPopLocation() {
        if (popWin == null)
            return;

        PoiInfo cityInfo = (PoiInfo) popWin.getTag();
        int px = (int) mMapView.geoXToScreenX(cityInfo.getLon());
        int py = (int) mMapView.geoYToScreenY(cityInfo.getLat());
        // Unlike showInfoWindow, this uses the laid-out size. It keeps the existing params and
        // changes only the margins, using the same formula.
        int w = popWin.getWidth();
        int h = popWin.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popWin.getLayoutParams();
        params.leftMargin = px - (w / 2);
        params.topMargin = py - h - 5;
        popWin.setLayoutParams(params);
    }
}
