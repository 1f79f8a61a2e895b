/*
 * Searches districts by keyword and opens the chosen result. Each text change calls displayResult
 * with isChanged true, which silently clears the list on empty input. The button calls it with
 * false, which shows a toast on empty input or when nothing is found. displayResult replaces
 * mSearchList with the utility's results and binds a new adapter, and the item click handler reads
 * that list by position to choose a map or a detail screen.
 */
package com.raldelio.emap2014;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.raldelio.emap2014.adapter.CommonAdapter;
import com.raldelio.emap2014.adapter.ViewHolder;
import com.raldelio.emap2014.model.DistrictListItemInfo;
import com.raldelio.utility.MyUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索
 */

public class DistrictSearchActivity extends BaseActivity {
    // 列表显示搜索返回的地点对象
    private ListView mListViewResult = null;
    private AutoCompleteTextView mTextViewKeyWord = null;

    /**
     * Results of the last search. Item clicks index into this list, so it must stay the list the
     * current adapter shows.
     */
    private List<DistrictListItemInfo> mSearchList = new ArrayList<DistrictListItemInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_district_search);

        initViews();
        initEvents();
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        mListViewResult = (ListView) findViewById(R.id.listViewResult);
        mTextViewKeyWord = (AutoCompleteTextView) findViewById(R.id.textView_KeyWord);
    }
    /**
     * 初始化事件
     */
    private void initEvents() {

        initBackEvent();

        Button mButton = (Button) findViewById(R.id.Button_District_Search);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displayResult(mTextViewKeyWord.getText().toString().trim(), false);
            }
        });

        mTextViewKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full trimmed text instead of the s argument, so extra leading
                // or trailing spaces give the same search.
                String str = mTextViewKeyWord.getText().toString().trim();

                displayResult(str, true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mListViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
                // Hides the soft keyboard for the focused view before leaving the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String districtCode = mSearchList.get(index).DistrictCode;
                // These three codes open the detail screen directly; every other code opens the
                // map activity.
                if (districtCode.equals("460300") || districtCode.equals("nansha") || districtCode.equals("xisha_")) {
                    Intent myIntent = new Intent(DistrictSearchActivity.this, DistrictInfoActivity.class);
                    myIntent.putExtra("code", districtCode);
                    startActivity(myIntent);
                } else {
                    Intent myIntent = new Intent(DistrictSearchActivity.this, DistrictMapActivity.class);
                    myIntent.putExtra("code", districtCode);
                    startActivity(myIntent);
                }

            }
        });
    }

    /**
     * isChanged separates live typing (true) from a button press (false). The two paths differ
     * only on empty input and on the no-results toast.
     */
    private void displayResult(String keyword, boolean isChanged) {
        if (!isChanged) {
            if (keyword.equals("")) {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.msg_input_null), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (keyword.equals("")) {
                mListViewResult.setAdapter(null);
                return;
            }
        }

        mSearchList.clear();
        // A fresh list from the utility replaces the field, and a new adapter is built for it on
        // every call.
        mSearchList = MyUtility.getDistrictSearchList(this, keyword);
        CommonAdapter<DistrictListItemInfo> mAdapter = new CommonAdapter<DistrictListItemInfo>(DistrictSearchActivity.this, mSearchList, R.layout.item_district_search) {

            @Override
            public void convert(ViewHolder holder, DistrictListItemInfo mPlaceItem) {
                holder.setText(R.id.item_district_name, mPlaceItem.DistrictName);
                String extraInfo = "";
                // Builds the secondary line: the pinyin in brackets if present, then the code in
                // brackets unless it is "nansha", "xisha_" or starts with 81 other than "810000",
                // then the province short name with no separator. For pinyin P, code "341100" and
                // short name S it reads " [P] [341100]S".
                if(mPlaceItem.PinYin!=null){
                    extraInfo = " [" + mPlaceItem.PinYin + "]";
                }
                if(!mPlaceItem.DistrictCode.equals("nansha") &&
                    !mPlaceItem.DistrictCode.equals("xisha_") &&
                        !(mPlaceItem.DistrictCode.startsWith("81")&& !mPlaceItem.DistrictCode.equals("810000"))){
                    extraInfo += " [" + mPlaceItem.DistrictCode + "]";
                }
                extraInfo +=  mPlaceItem.ProvinceShortName;
                holder.setText(R.id.item_district_moreinfo, extraInfo);
            }
        };
        mListViewResult.setAdapter(mAdapter);
        // The no-results toast appears only for button searches, never while typing.
        if (!isChanged)
            if (mSearchList.size() == 0)
                Toast.makeText(getBaseContext(), getResources().getString(R.string.msg_search_no_result), Toast.LENGTH_SHORT).show();
    }
}
