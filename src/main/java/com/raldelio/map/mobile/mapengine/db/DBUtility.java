/*
 * Loads rows of the POI table into PoiInfo objects. getPoiList opens a DataBaseAdapter, queries
 * the fixed column list with the caller's where clause, turns each row into a model through
 * getPoiModel, then closes the cursor and the database.
 */
package com.raldelio.map.mobile.mapengine.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.raldelio.map.mobile.mapengine.model.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class DBUtility {

    public static List<PoiInfo> getPoiList(Context context, String where) {
        List<PoiInfo> poiList = new ArrayList<PoiInfo>();
        DataBaseAdapter db = new DataBaseAdapter(context);
        if (db.openDatabase() == null) {
            Log.v("lyt2", "db error");
            // Returns null, not an empty list, when the database cannot be opened, so callers have
            // to tell the two cases apart.
            return null;
        }
        Cursor cursor = db.GetData("POI" , "_id,POIName,ClassID,Latitude,Longitude,RegionID,Location,Alignment" , where , "");

        // A null cursor leaves the list empty instead of failing.
        while (cursor != null && cursor.moveToNext()) {
            poiList.add(getPoiModel(cursor));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        db.close();

        return poiList;
    }

    /**
     * Reads columns by position, so the order here must match the column list passed to GetData in
     * getPoiList.
     */
    private static PoiInfo getPoiModel(final Cursor cursor) {
        PoiInfo model = new PoiInfo();

        int index = 0;
        model.setId(cursor.getInt(index++));
        // A null POIName skips the setter and leaves the model's default name.
        if(!cursor.isNull(index)){
            model.setPoiName(cursor.getString(index));
        }
        // The index moves on even when the name is skipped, which keeps the later columns aligned.
        index++;

        model.setClassId(cursor.getInt(index++));
        model.setLatitude(cursor.getFloat(index++));
        model.setLongitude(cursor.getFloat(index++));
        model.setRegionId(cursor.getInt(index++));
        // The byte cast keeps only the low 8 bits, so a stored 300 becomes 44.
        model.setLocation((byte) cursor.getInt(index++));
        model.setAlignment((byte) cursor.getInt(index++));

        return model;
    }


}
