/*
 * Shows one HTML page in a WebView under a custom title, loading it from the app's assets or from
 * a local file as chosen by the isAsset extra, which defaults to true. Links open inside the same
 * WebView, a progress bar is hidden when loading reaches 100, and the back key walks the WebView
 * history before closing the activity.
 */
package com.raldelio.emap2014;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends BaseActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        //获取传递参数
        boolean isAsset = getIntent().getBooleanExtra("isAsset", true);
        // Both extras are expected; values that are blank after trimming show msg_error and close
        // the activity.
        String htmlFileName = getIntent().getStringExtra("htmlFileName").trim();
        String titleName = getIntent().getStringExtra("titleName").trim();
        if (htmlFileName.equals("") || titleName.equals("")) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.msg_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //初始化返回按钮事件(BaseActivity)
        this.initBackEvent();

        //设置标题
        setCustomTitleText(titleName);

        //进度条
        mProgressBar = (ProgressBar) this.findViewById(R.id.pb_webview_title);
        mProgressBar.setIndeterminate(false);

        //加载html
        mWebView = (WebView) findViewById(R.id.wv_main);
        //保持后续跳转在当前WebView内
        mWebView.setWebViewClient( new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        } );

        //设置加载进度条
        mWebView.setWebChromeClient( new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible once before the first load and is hidden here when
                // progress reaches 100.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(ProgressBar.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        } );

        //开始加载
        mProgressBar.setVisibility(ProgressBar.VISIBLE);

        String url;
        if (isAsset) {
            //加载assets下面的html
            url = "file:///android_asset/" + htmlFileName;
        } else {
            //本地加载html
            url = "file:///" + htmlFileName;
        }
        mWebView.loadUrl(url);
    }

    //重写返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();  //调用自定义返回方法
            return true;  //表示事件已完全处理，不再往上级或者系统传递
        }

        return super.onKeyDown(keyCode, event);
    }

    //自定义返回方法
    private void goBack() {
        // Steps back through page history first and finishes only when there is nothing left to go
        // back to.
        if (mWebView.canGoBack()) { //能返回时，就webView内返回
            mWebView.goBack();
        } else {  //webView已经到头时，直接跳出webView
            finish();
        }
    }
}
