/*
 * Base activity for screens with a title bar: a subclass calls these after setContentView, since
 * both look their views up in the current layout.
 */
package com.raldelio.emap2014;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 带标题栏（iv_title_back、tv_title）的界面基类
 */
public class BaseActivity extends Activity {

	/** 标题栏返回按钮：关闭当前界面 */
	protected void initBackEvent() {
		findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 设置标题栏文字 */
	protected void setCustomTitleText(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}
}
