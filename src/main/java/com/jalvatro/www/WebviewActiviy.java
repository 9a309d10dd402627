/*
 * Opens the page named by the 'url' extra in a WebView, showing the 'title' extra in a text view
 * above it.
 */
package com.jalvatro.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class WebviewActiviy extends Activity {
   WebView info_webview;
   String url;
    TextView tvTitle;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_acticity);
        initView();
        seturlToWebview();


    }

    private void initView() {
        info_webview = (WebView) findViewById(R.id.info_webview);
        tvTitle = (TextView) findViewById(R.id.tvWebView);
    }

    private void seturlToWebview() {
        Intent it = getIntent();
        url = it.getStringExtra("url");
        title = it.getStringExtra("title");
        tvTitle.setText(title);
        // Page scripts are allowed to run, and the plain WebViewClient keeps followed links inside
        // this WebView instead of opening a browser.
        info_webview.getSettings().setJavaScriptEnabled(true);
        info_webview.setWebViewClient(new WebViewClient());
        info_webview.loadUrl(url);
    }
}
