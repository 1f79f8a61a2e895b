/*
 * Looks up Chinese administrative-division data in a local SQLite database and renders it for the
 * UI, with every method static and stateless. Six-digit division codes pick the level: a "0000"
 * tail is provincial, a "00" tail is prefecture, anything else is county, and "100000" is the
 * whole country. Each database method opens its own DataBaseAdapterNew, runs one or more GetData
 * queries, closes the cursors and then the adapter. displayDistrictInfo sends a code to one of
 * three builders, which fill parallel label and text arrays and hand them to either a plain
 * TextView writer or a TableLayout row builder. The list methods build DistrictListItemInfo lists
 * for browsing, pinyin search and keyword search, and rebuildList inserts letter headers into a
 * pinyin-ordered list.
 */
package com.raldelio.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.raldelio.emap2014.R;
import com.raldelio.emap2014.db.DataBaseAdapterNew;
import com.raldelio.emap2014.model.DistrictListItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的通用方法
 */
public class MyUtility {

	/** 获取数据基本路径 */
	public static String getDataRootPath(Context context) {
		// The external files directory is joined directly to the path_data resource string, with
		// no separator inserted between them.
		return context.getExternalFilesDir(null) + context.getResources().getString(R.string.path_data);
	}

	/** 获取数据路径 */
	public static String getDataPath(Context context) {
		// Depends on the root path ending in a separator, since "data/" is appended as is.
		return getDataRootPath(context) + "data/";
	}

	/** 是否是第一次运行 */
	public static boolean getIsFirstRun(Context context) {
		// Defaults to true, so a fresh install with no stored key counts as a first run until
		// setNoFirstRun is called.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IsFirstRun", true);
	}

	/** 设置非首次运行状态 */
	public static void setNoFirstRun(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("IsFirstRun", false);
		// commit writes synchronously, so the flag is on disk before this method returns.
		editor.commit();
	}

	/** 获取指定行政区划代码是否是直辖市 */
	public static boolean getIsMunicipality(String districtCode) {
		// Wrapping the code in commas makes only whole list entries match; for example "1100"
		// becomes ",1100," and matches nothing.
		String item = "," + districtCode + ",";
		String municipality = ",110000,120000,310000,500000,810000,";
		if (municipality.contains(item))
			return true;
		else
			return false;
	}

	/** 根据区划代码获取区划名称 */
	public static String getDistrictName(Context context, String districtCode) {

		// The national code has no database row, so its name is returned directly.
		if (districtCode.equals("100000"))
			return "中华人民共和国";

		String districtName = "";
		DataBaseAdapterNew DB = new DataBaseAdapterNew(context);
		if (DB.openDatabase() != null) {
			// Picks the table name from the trailing zeros: "340000" gives shengJi, "340800" gives
			// diJi, "340826" gives xianJi. Codes must be at least five characters long or
			// substring throws.
			String tableName = districtCode.substring(2).equals("0000") ? "shengJi" : districtCode.substring(4).equals(
					"00") ? "diJi" : "xianJi";
			String where = "quHuaDaiMa='" + districtCode + "'";
			Cursor cursor = DB.GetData("info", tableName, where, null);
			if (cursor != null && cursor.moveToFirst()) {
				districtName = cursor.getString(0);
			}
			if (cursor != null)
				cursor.close();
		}

		DB.close();
		// Returns "" when the database fails to open or no row matches.
		return districtName;
	}

	/** 根据坐标查找所在区域，返回“区划代码,省级” */
	public static String getProvinceCode(Context context, float x, float y) {
		DataBaseAdapterNew DB = new DataBaseAdapterNew(context);

		SQLiteDatabase db = DB.openDatabase();

		String distcitcode = "";
		if (db != null) {
			// Loads every stored region with its code, boundary text and provincial code, then
			// tests the point against each boundary in cursor order.
			Cursor cursor = DB.GetData("coordinate", "quHuaDaiMa,coordinate,shengJi", "", null);
			while (cursor != null && cursor.moveToNext()) {
				String quhuadaima = cursor.getString(0);
				String coordinate = cursor.getString(1);
				String provinceCode = cursor.getString(2);
				if (pointInPolygone(x, y, coordinate)) {
					// The first region whose boundary contains the point wins, so overlapping
					// boundaries resolve by row order.
					distcitcode = quhuadaima + "," + provinceCode;
					break;
				} else
					continue;
			}
			if (cursor != null)
				cursor.close();
		}
		DB.close();
		// null means no region contains the point, or the database could not be opened.
		if (!distcitcode.equals(""))
			return distcitcode;
		else
			return null;
	}

	private static boolean pointInPolygone(float x, float y, String strCoordinate) {
		int i;
		boolean c = false;
		// Keeps the text from two characters after the first "C" up to two characters before the
		// end; what remains must be space-separated "x,y" pairs or parseDouble throws.
		strCoordinate = strCoordinate.substring(strCoordinate.indexOf("C") + 2, strCoordinate.length() - 2);
		String[] spoin = strCoordinate.split(" ");
		ArrayList<Double> pointx = new ArrayList<Double>();
		ArrayList<Double> pointy = new ArrayList<Double>();
		for (i = 0; i < spoin.length; i++) {
			spoin[i] = spoin[i].trim();
			// Each coordinate is multiplied by 8 before the test, so the x and y passed in must
			// use the same scaled units.
			pointx.add(Double.parseDouble(spoin[i].split(",")[0]) * 8);
			pointy.add(Double.parseDouble(spoin[i].split(",")[1]) * 8);
			// The first vertex is stored twice. For "1,2 3,4 5,6" the x list becomes 8, 8, 24, 40,
			// and the closing step below appends 8 again.
			if (i == 0) {
				pointx.add(Double.parseDouble(spoin[i].split(",")[0]) * 8);
				pointy.add(Double.parseDouble(spoin[i].split(",")[1]) * 8);
			}
		}

		// Repeats the first vertex at the end so the polygon is closed before it is passed to
		// MathUtility.
		pointx.add(pointx.get(0));
		pointy.add(pointy.get(0));
		c = MathUtility.isPolygonContainsPoint2(x, y, pointx, pointy);
		return c;
	}

	/**
	 * 根据区划代码获取完整路径名称，比如安徽 >> 安庆 >> 宿松
	 */
	public static String getAreaPath(Context context, String districtCode) {
		if (districtCode.equals("100000"))
			return "中华人民共和国";

		String path = "";
		// The code must be at least six characters, because substring(4, 6) is read
		// unconditionally.
		int level = 1; // 级别,例如1为省级，2为地级，3为县级
		if (districtCode.substring(4, 6).equals("00")) { // 地级和省级
			if (districtCode.substring(2, 4).equals("00")) { // 省级
				level = 1;
			} else { // 地级
				level = 2;
			}
		} else { // 县级
			level = 3;
		}

		DataBaseAdapterNew db = new DataBaseAdapterNew(context);

		if (db.openDatabase() != null) {

			// Builds the path from the top down: i = 0 reads the province (first two digits +
			// "0000"), i = 1 the prefecture (first four digits + "00"), i = 2 the county itself.
			// For "340826" that is 340000, 340800, then 340826.
			for (int i = 0; i < level; i++) {
				Cursor cursor;
				String table = "";
				String where = "";
				if (i == 2) {
					table = "xianji";
					where = "quHuaDaiMa = '" + districtCode + "'";
				} else if (i == 1) {
					table = "diji";
					where = "quHuaDaiMa = '" + districtCode.substring(0, 4) + "00'";
				} else if (i == 0) {
					table = "shengji";
					where = "quHuaDaiMa = '" + districtCode.substring(0, 2) + "0000'";
				}

				// The table name is also passed as the second argument, the slot other queries use
				// for the column list, so each level reads a column named after its table.
				cursor = db.GetData(table, table, where, null);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// 不显示[直辖市]XX市了
					if (i == 1 && (level == 3 || level == 2)) {
						String provinceCode = districtCode.substring(0, 2) + "0000";
						if ("110000,120000,310000,500000".contains(provinceCode)) {
							cursor.close();
							continue;
						}
					}

					path += cursor.getString(0);
					// " >> " is appended after every level except the last one the loop will
					// reach, so the path has no trailing arrow when each level is found.
					if (i != level - 1) {
						path += " >> ";
					}
				}
				cursor.close();
			}
		}
		db.close();

		return path;
	}

	/**
	 * 显示行政区划详细信息，支持列表显示和TextView显示方式
	 */
	public static void displayDistrictInfo(Context context, TableLayout resultTable, TextView resultView,
			String districtCode) {
		// Chooses by trailing zeros the same way as getDistrictName; the special "100000" case
		// must be checked first, because its tail is also zeros.
		if (districtCode.equals("100000"))
			_displayGuoJiaInfo(context, resultTable, resultView, districtCode); // 国家
		else if (districtCode.substring(2).equals("0000"))
			_displayShengJiInfo(context, resultTable, resultView, districtCode); // 省级
		else if (districtCode.substring(4).equals("00"))
			_displayDiJiAndXianJiInfo(context, resultTable, resultView, districtCode, "diJi"); // 地级
		else
			_displayDiJiAndXianJiInfo(context, resultTable, resultView, districtCode, "xianJi"); // 县级
	}

	private static void _displayGuoJiaInfo(Context context, TableLayout resultTable, TextView resultView,
			String districtCode) {
		// 中国
		String[] labels = new String[] { "地名：", "简称：", "首都：", "辖区：" };
		// Default texts shown when the chinaInfo query returns nothing; only texts[3] can be
		// replaced from the database.
		String[] texts = new String[] {
				"中华人民共和国",
				"中国",
				"北京",
				"293地级市 8地区 30自治州 3盟 945市辖区 361县级市 1374县 117自治县 49旗 3自治旗 1特区 1林区" };
		// "辖区：" is listed as spanning, so the table shows it as a label row followed by a
		// full-width value row, and the TextView output omits it.
		String[] spanLabels = new String[] { "辖区：", };
		DataBaseAdapterNew db = new DataBaseAdapterNew(context);
		if (db.openDatabase() != null) {
			Cursor cursor;
			cursor = db.GetData("chinaInfo", "info", "", null);
			// 数据库中有辖区信息时替换默认值
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				texts[3] = cursor.getString(0);
				cursor.close();
			}
		}
		db.close();

		// Passing a non-null resultView selects plain-text output; otherwise resultTable must be
		// non-null.
		if (resultView != null) {
			displayTextView(resultView, labels, texts, spanLabels);
		} else {
			_displayTable(context, resultTable, labels, texts, spanLabels);
		}
	}

	private static void displayTextView(TextView textView, String[] labels, String[] texts, String[] spanLabels) {
		String content = "";
		// Starts at index 1, so the first entry (the place name) is never written into the
		// TextView.
		for (int i = 1; i < labels.length; i++) {
			if (!_getColunmIsSpan(labels[i], spanLabels)) { // 不另起一行的数据
				// Empty values and the literal text "NULL" are skipped, so missing fields leave no
				// blank lines.
				if (texts[i] == null || texts[i].equals("") || texts[i].equals("NULL")) {
					continue;
				}

				// A "☆" label marks a note whose text already carries the star, so only the text
				// is written.
				if (!labels[i].equals("☆")) {
					content += labels[i] + texts[i];
				} else {
					content += texts[i];
				}
				content += "\n";
			}
		}

		// 去掉最后一个\n
		if (content.endsWith("\n")) {
			// Drops the trailing newline left by the last entry.
			content = content.substring(0, content.length() - 1);
		}

		textView.setText(content);
	}

	private static void _displayShengJiInfo(Context context, TableLayout resultTable, TextView resultView,
			String districtCode) {
		// 省级信息

		if (districtCode.equals("710000")) {
			if (resultView != null) {
				// This code gets a fixed message instead of a database lookup, in whichever output
				// mode was requested.
				resultView.setText("资料暂缺");
			} else {
				TextView textView = new TextView(context);
				textView.setText("资料暂缺");
				_setTableTextStyle(context, textView, true);

				TableRow row = new TableRow(context);
				row.addView(textView);

				resultTable.addView(row);
			}

			return;
		}

		String[] labels = new String[] { "地名：", "拼音：", "驻地：", "人口（万人）：", "面积（平方千米）：", "行政区划代码：", "辖区：" };
		// Queried columns line up with labels by index (seven of each), so reordering either list
		// misaligns the output.
		String[] texts = new String[labels.length];
		// No label equals "", so none of these rows span.
		String[] spanLabels = new String[] { "" };

		DataBaseAdapterNew db = new DataBaseAdapterNew(context);
		if (db.openDatabase() != null) {
			Cursor cursor;
			cursor = db.GetData("info", "shengJi,pinYin,zhuDi,renKou,mianJi,quHuaDaiMa,xiaXiaQingKuang", "quHuaDaiMa='"
					+ districtCode + "'", null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < labels.length; i++) {
					String text = cursor.getString(i);
					// Null columns become "", which both output modes treat as absent.
					if (text == null)
						text = "";
					texts[i] = text;
				}
				cursor.close();
			}
		}
		db.close();

		if (resultView != null) {
			displayTextView(resultView, labels, texts, spanLabels);
		} else {
			_displayTable(context, resultTable, labels, texts, spanLabels);
		}
	}

	private static void _displayDiJiAndXianJiInfo(Context context, TableLayout resultTable, TextView resultView,
			String districtCode, String type) {
		// 地级或县级信息

		String[] labels = new String[] { "名称：", "拼音：", "驻地：", "人口（万人）：", "面积（平方千米）：", "行政区划代码：", "区号：", "邮编：", "☆" };
		String[] texts = new String[labels.length];
		String[] spanLabels = new String[] { "" };

		DataBaseAdapterNew db = new DataBaseAdapterNew(context);
		if (db.openDatabase() != null) {
			Cursor cursor;
			// The type argument ("diJi" or "xianJi") is used as the name column, so one query
			// serves both levels.
			cursor = db.GetData("info", type + ",pinYin,zhuDi,renKou,mianJi,quHuaDaiMa,quHao,youBian", "quHuaDaiMa='"
					+ districtCode + "'", null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				for (int i = 0; i < labels.length - 1; i++) {
					String text = cursor.getString(i);
					if (i == 1 && text != null) {
						// Index 1 is the pinyin column; a "v" in it is shown as "ü".
						text = text.replace("v", "ü"); // 修复v的问题
					}
					if (text == null) {
						text = "";
					}
					texts[i] = text;
				}

				cursor.close();
			}
		}
		db.close();

		// Fixed footnotes for three codes fill the "☆" slot and show as a full-width row.
		if (districtCode.equals("654000")) {
			texts[8] = "☆伊犁哈萨克自治州人口、面积数据包括塔城地区和阿泰勒地区。";
		} else if (districtCode.equals("350527")) {
			texts[8] = "☆金门县资料暂缺。";
		} else if (districtCode.equals("632800")) {
			texts[8] = "☆海西蒙古族藏族自治州面积数字包括自治州直辖部分；海西蒙古族藏族自治州格尔木市面积数字包括格尔木市代管的玉树藏族自治州唐古拉山地区4.78万平方公里。";
		}

		if (resultView != null) {
			displayTextView(resultView, labels, texts, spanLabels);
		} else {
			_displayTable(context, resultTable, labels, texts, spanLabels);
		}
	}

	private static void _displayTable(Context context, TableLayout resultTable, String[] labels, String[] texts,
			String[] spanLabels) {
		for (int i = 0; i < labels.length; i++) {

			// Worked out before the empty check, though only used for rows that pass it.
			boolean isLabelSpan = _getColunmIsSpan(labels[i], spanLabels); // 该列是否另起一行显示（自动合并下一列）

			if (texts[i] == null || texts[i].equals("") || texts[i].equals("NULL")) {
				continue;
			}
			// 西沙、南沙的行政区划代码不显示
			if (labels[i].equals("行政区划代码：") && (texts[i].equals("xisha_") || texts[i].equals("nansha"))) {
				continue;
			}
			// 香港下属区划的行政区划代码不显示
			if (labels[i].equals("行政区划代码：") && texts[i].startsWith("81") && !texts[i].equals("810000")) {
				continue;
			}

			TextView cell2 = new TextView(context);
			cell2.setText(texts[i]);

			// A "☆" entry becomes one full-width cell holding only the text.
			if (labels[i].equals("☆")) {
				_setTableTextStyle(context, cell2, true);

				TableRow row = new TableRow(context);
				row.addView(cell2);

				resultTable.addView(row);

				// 增加分割线
				_addTableSplit(context, resultTable);
			} else {
				TextView cell1 = new TextView(context);
				cell1.setText(labels[i]);
				// Normal entries put label and value side by side in one row; spanning entries get
				// two full-width rows, label first.
				if (!isLabelSpan) {
					_setTableTextStyle(context, cell1, false);
					_setTableTextStyle(context, cell2, false);

					TableRow row = new TableRow(context);
					row.addView(cell1);
					row.addView(cell2);

					resultTable.addView(row);

					// 增加分割线
					_addTableSplit(context, resultTable);
				} else {
					_setTableTextStyle(context, cell1, true);
					_setTableTextStyle(context, cell2, true);

					TableRow row1 = new TableRow(context);
					row1.addView(cell1);

					resultTable.addView(row1);

					TableRow row2 = new TableRow(context);
					row2.addView(cell2);

					resultTable.addView(row2);

					// 增加分割线
					_addTableSplit(context, resultTable);
				}
			}
		}

	}

	/**
	 * Exact string match against each spanning label; an empty array never matches.
	 */
	private static boolean _getColunmIsSpan(String columnText, String[] spanLabels) {
		for (int j = 0; j < spanLabels.length; j++) {
			if (spanLabels[j].equals(columnText))
				return true;
		}

		return false;
	}

	private static void _setTableTextStyle(Context context, TextView textView, Boolean isSpan) {
		// 设置文字字号
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// 设置文字颜色
		textView.setTextColor(Color.parseColor("#333333"));
		// 设置文字行距
		textView.setLineSpacing(0, 1.3f);
		// 设置 layout 布局
		TableRow.LayoutParams parms = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);

		// 设置外边距
		int paddingH = Utility.dip2px(context, 10);
		// Margins are converted from dp to pixels by Utility.dip2px (10 horizontal, 5 vertical) so
		// spacing follows screen density.
		int paddingV = Utility.dip2px(context, 5);
		// These are layout margins around the cell, not padding inside the TextView.
		parms.setMargins(paddingH, paddingV, paddingH, paddingV);
		// 设置合并列
		if (isSpan)
			parms.span = 2;

		// A span of 2 lets one cell cover both columns of the two-column label/value table.
		textView.setLayoutParams(parms);
	}

	private static void _addTableSplit(Context context, TableLayout resultTable) {
		View split = new View(context);
		// A 0.5 dp line converted by Utility.dip2px; added after every content row.
		int splitHeight = Utility.dip2px(context, 0.5f);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				splitHeight);
		split.setLayoutParams(parms);
		split.setBackgroundColor(Color.parseColor("#EEEEEE"));
		resultTable.addView(split);
	}

	/**
	 * 获取下级行政区划列表，从数据库中获取
	 */
	public static List<DistrictListItemInfo> getDistrictList(Context context, String districtCode) {

		// Returns the children of the given code, sorted by xingZhengCode.
		List<DistrictListItemInfo> districtList = new ArrayList<DistrictListItemInfo>();

		String districtLevelTbName;
		String where;
		// Country lists provinces; province lists its prefectures by first two digits; prefecture
		// lists its counties by first four digits.
		if (districtCode.equals("100000")) {// 国家级
			districtLevelTbName = "shengji";
			where = "";
		} else if (districtCode.substring(2).equals("0000")) {// 省级
			districtLevelTbName = "diJi";
			where = "substr(quhuadaima,1,2)='" + districtCode.substring(0, 2) + "'";
		} else {// 地级市
			where = "substr(quhuadaima,1,4)='" + districtCode.substring(0, 4) + "'";
			districtLevelTbName = "xianJi";

			// 三沙市：显示西沙和南沙
			if (districtCode.equals("460300")) {
				where = "quhuadaima='xisha_' or quhuadaima='nansha'";
			}
		}

		// 直辖市直接显示县级
		if (getIsMunicipality(districtCode)) {
			districtLevelTbName = "xianJi";
			where = "substr(quhuadaima,1,2)='" + districtCode.substring(0, 2) + "'";
		}
		DataBaseAdapterNew DB = new DataBaseAdapterNew(context);
		if (DB.openDatabase() != null) {

			Cursor cursor = DB.GetData(districtLevelTbName, "quHuaDaiMa," + districtLevelTbName + ",xingZhengCode",
					where, "xingZhengCode ASC");
			while (cursor != null && cursor.moveToNext()) {
				DistrictListItemInfo item = new DistrictListItemInfo();
				item.DistrictCode = cursor.getString(0);
				item.DistrictName = cursor.getString(1);
				item.XingZhengCode = cursor.getString(2);
				districtList.add(item);
			}
			if (cursor != null)
				cursor.close();

			// Province codes also run this second query, which appends counties whose code has
			// "90" in digits three and four, for example 4290xx under 420000.
			if (districtCode.substring(2).equals("0000")) {// 省级

				// 追加省直辖的县级区划（代码第3、4位为90）
				cursor = DB.GetData("xianji", "quHuaDaiMa,xianji,xingZhengCode",
						"substr(quhuadaima,1,4)='" + districtCode.substring(0, 2) + "90'", "xingZhengCode ASC");
				while (cursor != null && cursor.moveToNext()) {
					DistrictListItemInfo item = new DistrictListItemInfo();
					item.DistrictCode = cursor.getString(0);
					item.DistrictName = cursor.getString(1);
					item.XingZhengCode = cursor.getString(2);
					districtList.add(item);
				}

				if (cursor != null)
					cursor.close();

			}
		}

		DB.close();

		// 按照行政区划代码排序
		Collections.sort(districtList, new Comparator<DistrictListItemInfo>() {
			@Override
			public int compare(DistrictListItemInfo item1, DistrictListItemInfo item2) {
				// String comparison of xingZhengCode; every row needs a non-null value or the sort
				// throws NullPointerException.
				return item1.XingZhengCode.compareTo(item2.XingZhengCode);
			}
		});

		return districtList;
	}

	/** 获取行政区划（省地县）列表 */
	public static List<DistrictListItemInfo> getDistrictList(Context context) {

		List<DistrictListItemInfo> districtList = new ArrayList<DistrictListItemInfo>();

		DataBaseAdapterNew DB = new DataBaseAdapterNew(context);
		if (DB.openDatabase() != null) {
			String tbName = "view_district";
			String fields = "quHuaDaiMa,name,pinYin,quanPin,jianPin";
			// Rows with no pinYin are left out, and the rest come back ordered by quanPin, the
			// order rebuildList relies on.
			String where = "pinYin is not null";
			Cursor cursor = DB.GetData(tbName, fields, where, "quanPin");
			while (cursor != null && cursor.moveToNext()) {
				DistrictListItemInfo item = new DistrictListItemInfo();
				item.DistrictCode = cursor.getString(0);
				item.DistrictName = cursor.getString(1);
				item.PinYin = cursor.getString(2);
				if (item.PinYin != null)
					item.PinYin = item.PinYin.replace("v", "ü"); // 修复v的问题
				item.QuanPin = cursor.getString(3);
				item.JianPin = cursor.getString(4);
				districtList.add(item);
			}
			if (cursor != null)
				cursor.close();
		}
		DB.close();

		return districtList;
	}

	/** 根据搜索数据重新重建行政区划列表 */
	public static List<DistrictListItemInfo> rebuildList(List<DistrictListItemInfo> listData, String input) {
		// "#" starts the tracking so the first match always gets a header.
		String last = "#";
		List<DistrictListItemInfo> list = new ArrayList<DistrictListItemInfo>();
		for (DistrictListItemInfo item : listData) {
			// Case-insensitive substring match on either the full pinyin or the initials; an empty
			// input matches every item.
			if (item.QuanPin.toLowerCase().contains(input.toLowerCase())
					|| item.JianPin.toLowerCase().contains(input.toLowerCase())) {
				// A header is inserted whenever the first character of QuanPin differs from the
				// previous match's. With quanPin-ordered input each letter gets one header;
				// unordered input can repeat headers.
				String current = item.QuanPin.substring(0, 1);
				if (!current.equals(last)) {
					list.add(addDistrictIndex(current, item.PinYin));
					last = current;
				}
				list.add(item);
			}
		}

		return list;
	}

	/** 向行政区划列表中增加分组标记项 */
	public static DistrictListItemInfo addDistrictIndex(String name, String pinyin) {
		DistrictListItemInfo item = new DistrictListItemInfo();
		// Header items get code "000000" and a "-" before the pinyin.
		item.DistrictCode = "000000";
		item.DistrictName = name;
		item.PinYin = "-" + pinyin;

		return item;
	}

	/**
	 * 根据关键字查询
	 */
	public static List<DistrictListItemInfo> getDistrictSearchList(Context context, String searchKys) {
		List<DistrictListItemInfo> list = new ArrayList<DistrictListItemInfo>();

		DataBaseAdapterNew DB = new DataBaseAdapterNew(context);
		if (DB.openDatabase() != null) {
			String tbName = "view_district";
			String fields = "quHuaDaiMa,name,pinYin";
			// 转义单引号，避免拼接SQL出错
			String keys = searchKys == null ? null : searchKys.replace("'", "''");
			// The same text is matched as a substring of name, pinYin and jianPin, or exactly
			// against the code.
			String where = "name like '%" + keys + "%' or quHuaDaiMa = '" + keys + "' or pinYin like '%"
					+ keys + "%' or jianPin like '%" + keys + "%'";
			Cursor cursor = DB.GetData(tbName, fields, where, null);
			while (cursor != null && cursor.moveToNext()) {
				DistrictListItemInfo item = new DistrictListItemInfo();
				item.DistrictCode = cursor.getString(0);
				item.DistrictName = cursor.getString(1);

				String shortName = getDistrictShortProvinceNameWithCode(item.DistrictCode);

				// Only non-empty short names are bracketed, so unmatched codes leave
				// ProvinceShortName as "".
				if (!shortName.equals("")) {
					shortName = "[" + shortName + "]";
				}

				item.ProvinceShortName = shortName;

				item.PinYin = cursor.getString(2);
				if (item.PinYin != null)
					item.PinYin = item.PinYin.replace("v", "ü"); // 修复v的问题

				list.add(item);
			}
			if (cursor != null)
				cursor.close();
		}
		DB.close();

		return list;
	}

	/** 获取区划代码的省级简称 */
	private static String getDistrictShortProvinceNameWithCode(String code) {

		// Parallel arrays of 33 entries each: the short name at index i belongs to the code at
		// index i.
		String[] PROVINCENAMES = { "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁",
				"豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "港", "澳" };
		String[] PROVINCECODES = { "110000", "120000", "130000", "140000", "150000", "210000", "220000", "230000",
				"310000", "320000", "330000", "340000", "350000", "360000", "370000", "410000", "420000", "430000",
				"440000", "450000", "460000", "500000", "510000", "520000", "530000", "540000", "610000", "620000",
				"630000", "640000", "650000", "810000", "820000" };

		// 逐个对比
		for (int i = 0; i < PROVINCECODES.length; i++) {
			// Only the first two characters are compared, so "340826" matches "340000" and returns
			// the entry at index 11. Codes shorter than two characters make substring throw.
			if (code.substring(0, 2).equals(PROVINCECODES[i].substring(0, 2))) {
				return PROVINCENAMES[i];
			}
		}

		// 遍历完了还是没有就是南沙 西沙返回琼
		if (code.equals("nansha") || code.equals("xisha_"))
			return "琼";

		return "";
	}
}
