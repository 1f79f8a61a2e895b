/*
 * Builds the main menu grid from two parallel resource arrays, names and icons, and starts a
 * screen when a cell is tapped. The adapter items are only the indices 0 to n-1 into those arrays.
 * openModule maps the same position to a target screen, so the order of main_module_names must
 * follow the switch cases. Positions 0 and 2 start the map and the info screen with code 100000.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raldelio.emap2014.adapter.CommonAdapter;
import com.raldelio.emap2014.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主菜单：全国地图、区划搜索、区划信息、拼音索引、图例
 */
public class MainCategoryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final String[] names = getResources().getStringArray(R.array.main_module_names);
		// Icons are read by index alongside names; an entry that is not a resource reference gives
		// id 0.
		TypedArray icons = getResources().obtainTypedArray(R.array.main_module_icons);
		List<Integer> modules = new ArrayList<Integer>();
		// Ids are copied out here because the TypedArray is recycled below and can't be read after
		// that.
		final int[] iconIds = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// The items are the indices themselves; convert looks up each cell's name and icon
			// with them.
			modules.add(i);
			iconIds[i] = icons.getResourceId(i, 0);
		}
		icons.recycle();

		GridView gridView = (GridView) findViewById(R.id.MainCategory_GridView_Menus);
		gridView.setAdapter(new CommonAdapter<Integer>(this, modules, R.layout.item_gridview_main) {
			@Override
			public void convert(ViewHolder holder, Integer index) {
				holder.setText(R.id.Itemtext, names[index]);
				holder.setImageResource(R.id.ItemImage, iconIds[index]);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position equals the module index, because the items are 0 to n-1 in
				// order.
				openModule(position);
			}
		});
	}

	/** 按菜单顺序打开模块 */
	private void openModule(int position) {
		Intent intent;
		switch (position) {
			case 0:
				intent = new Intent(this, DistrictMapActivity.class);
				intent.putExtra("code", "100000");
				break;
			case 1:
				intent = new Intent(this, DistrictSearchActivity.class);
				break;
			case 2:
				intent = new Intent(this, DistrictInfoActivity.class);
				intent.putExtra("code", "100000");
				break;
			case 3:
				intent = new Intent(this, DistrictIndexActivity.class);
				break;
			// Every position from 4 upward, not only 4, opens the legend page.
			default:
				intent = new Intent(this, WebViewActivity.class);
				// WebViewActivity gets two extras: the page file name and the title text.
				intent.putExtra("htmlFileName", "maplegend.html");
				intent.putExtra("titleName", getResources().getString(R.string.title_maplegend));
				break;
		}
		startActivity(intent);
	}
}
