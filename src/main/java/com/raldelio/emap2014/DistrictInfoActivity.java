/*
 * Shows one district, whose code arrives in the code extra: its name as the title, its area path,
 * a detail table filled by MyUtility.displayDistrictInfo, and a list of its child districts. A tap
 * on a child opens another instance of this same screen with the child's code, so the user walks
 * down the hierarchy and Back steps up again.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.raldelio.emap2014.adapter.CommonAdapter;
import com.raldelio.emap2014.adapter.ViewHolder;
import com.raldelio.emap2014.model.DistrictListItemInfo;
import com.raldelio.utility.MyUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 区划信息：标题、所属路径、详细信息表、下级区划列表
 */
public class DistrictInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_district_info);

		// The code needs at least four characters: substring(4) below reads what follows them, so
		// 340000 yields 00 and 340826 yields 26.
		String districtCode = getIntent().getStringExtra("code");

		initBackEvent();
		setCustomTitleText(MyUtility.getDistrictName(this, districtCode));

		TextView tvPath = (TextView) findViewById(R.id.tv_district_info_path);
		tvPath.setText(MyUtility.getAreaPath(this, districtCode));

		TableLayout table = (TableLayout) findViewById(R.id.table_district_info);
		MyUtility.displayDistrictInfo(this, table, null, districtCode);

		// 下级区划（县级没有），点击查看其信息
		final List<DistrictListItemInfo> list = districtCode.substring(4).equals("00")
				? MyUtility.getDistrictList(this, districtCode) : new ArrayList<DistrictListItemInfo>();
		// The list is chosen above: a code ending in 00, such as 340000, loads its children, while
		// one like 340826 gets an empty list and the ListView shows no rows.
		ListView listView = (ListView) findViewById(R.id.ListView_CityInfo_Countrys);
		listView.setAdapter(new CommonAdapter<DistrictListItemInfo>(this, list, R.layout.item_list_district) {
			@Override
			public void convert(ViewHolder holder, DistrictListItemInfo item) {
				holder.setText(R.id.item_district_name, item.DistrictName);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Starts a new copy of this activity on top, so Back returns to the parent
				// district's screen.
				Intent intent = new Intent(DistrictInfoActivity.this, DistrictInfoActivity.class);
				// list is final and isn't changed after the adapter is set, so the tapped position
				// maps straight to it.
				intent.putExtra("code", list.get(position).DistrictCode);
				startActivity(intent);
			}
		});
	}
}
