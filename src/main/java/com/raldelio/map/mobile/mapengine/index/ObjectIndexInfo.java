/*
 * Index entry that locates one map object by its type, id, position and bounding box.
 */
package com.raldelio.map.mobile.mapengine.index;

import com.raldelio.map.mobile.mapengine.GeoRect;

public class ObjectIndexInfo {

          public int objectType;
          public int position;
          public int objectId;
          public GeoRect box;

}
