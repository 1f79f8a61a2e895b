/*
 * Lists every district from MyUtility.getDistrictList and filters it through MyUtility.rebuildList
 * on each change to the key box. mAllList is loaded once. mShowList is replaced on every filter,
 * and both the adapter and the click handler index into it, so it must always be the list behind
 * the current adapter. Rows with code 000000 are group headers: they show their name upper-cased
 * and ignore taps. Any other row opens DistrictInfoActivity with its code.
 */
package com.raldelio.emap2014;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.raldelio.emap2014.adapter.CommonAdapter;
import com.raldelio.emap2014.adapter.ViewHolder;
import com.raldelio.emap2014.model.DistrictListItemInfo;
import com.raldelio.utility.MyUtility;

import java.util.List;

/**
 * 拼音索引：全部区划按拼音排列，按首字母分组，可按全拼或简拼过滤
 */
public class DistrictIndexActivity extends BaseActivity {

	/**
	 * Loaded once in onCreate; every filter is rebuilt from this list.
	 */
	private List<DistrictListItemInfo> mAllList;
	/**
	 * The list now shown, replaced by each showList call; onItemClick reads rows here, so
	 * positions always match the adapter in place.
	 */
	private List<DistrictListItemInfo> mShowList;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_district);
		initBackEvent();

		mAllList = MyUtility.getDistrictList(this);
		mListView = (ListView) findViewById(R.id.PhoneticSort_ListView_Index);
		// An empty key gives the first, unfiltered fill before the watcher is attached.
		showList("");

		EditText etKey = (EditText) findViewById(R.id.et_district_list_key);
		etKey.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimmed so leading or trailing spaces don't change the filter; every edit
				// rebuilds the list and sets a new adapter.
				showList(s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 分组标记项（代码000000）不可点击，其余打开区划信息
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DistrictListItemInfo item = mShowList.get(position);
				// Header rows carry no district, so a tap on one starts nothing.
				if (item.DistrictCode.equals("000000"))
					return;
				Intent intent = new Intent(DistrictIndexActivity.this, DistrictInfoActivity.class);
				// DistrictInfoActivity reads the district from this code extra.
				intent.putExtra("code", item.DistrictCode);
				startActivity(intent);
			}
		});
	}

	private void showList(String input) {
		// A new adapter is set rather than notifying the old one, because mShowList itself is a
		// new list.
		mShowList = MyUtility.rebuildList(mAllList, input);
		mListView.setAdapter(new CommonAdapter<DistrictListItemInfo>(this, mShowList, R.layout.item_index_district_phonetic) {
			@Override
			public void convert(ViewHolder holder, DistrictListItemInfo item) {
				boolean isIndex = item.DistrictCode.equals("000000");
				// The header view and the content view are toggled as a pair so one row shows only
				// one of them; both calls run on every row in case a row view is reused.
				holder.setVisible(R.id.TextView_Item_Group_Title, isIndex ? View.VISIBLE : View.GONE);
				holder.setVisible(R.id.TextView_Item_Content_Title, isIndex ? View.GONE : View.VISIBLE);
				// Both texts are filled on every row; the hidden one simply doesn't show.
				holder.setText(R.id.TextView_Item_Group_Title, item.DistrictName.toUpperCase());
				holder.setText(R.id.TextView_Item_Content_Title, item.DistrictName + " [" + item.PinYin + "]");
			}
		});
	}
}
