/*
 * Level index laid out as a grid of rows by columns, with each cell described by a GridItemInfo.
 */
package com.raldelio.map.mobile.mapengine.index;

import java.util.List;

public class GridsIndexInfo extends LevelIndexInfo {

      public int rows;

      public int columns;

      /**
       * Stays null until it is filled.
       */
      public List<GridItemInfo> gridIndexInfos = null;

}
