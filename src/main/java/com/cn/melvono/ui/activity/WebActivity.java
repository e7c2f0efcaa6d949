/*
 * Full-screen page viewer. start() passes a URL in the "url" extra, and initData loads it into the
 * bound WebView. The chrome client sends load progress to the progress bar and the page title to
 * the title bar. Back steps through the WebView's history before the activity closes.
 */
package com.cn.melvono.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.hjq.bar.TitleBar;

/**
 * Shows a web page under a title bar that takes the page's title; links open in place.
 */
public class WebActivity extends MyActivity {

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    WebView mWebView;

    /**
     * The URL travels under the key "url", which initData reads back, so both sides must use the
     * same key.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.titlebar);
        // A plain WebViewClient makes link taps load inside this WebView instead of leaving the
        // app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar stays visible while progress is under 100 and leaves the layout once
                // loading ends; 60 shows it and 100 hides it.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and the activity closes only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
