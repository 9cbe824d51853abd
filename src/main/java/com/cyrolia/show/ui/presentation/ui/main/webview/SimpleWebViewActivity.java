/*
 * Loads one address into a WebView with JavaScript and DOM storage on. The address first goes
 * through SourceFactory.wrapPath. The chrome client drives the progress bar and replaces the
 * heading with each page's title. Both the toolbar back and the system back go through
 * onBackPressed, which steps back through the page history before closing. onDestroy destroys the
 * WebView.
 */
package com.cyrolia.show.ui.presentation.ui.main.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * Shows one web page (rules, help, agreements, banners' links) under the page's own title; back
 * goes back in the page's history before it closes.
 */
public class SimpleWebViewActivity extends BaseActivity {

    /**
     * createIntent and onCreate must agree on this key.
     */
    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, SimpleWebViewActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_webview);
        // These are final so the anonymous chrome client below can use them.
        final TextView title = (TextView) findViewById(R.id.tv_title);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.web_progress);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls onBackPressed rather than finish, so the toolbar's back also steps
                // back through page history first.
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links load inside this WebView instead of going to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Progress runs from 0 to 100: at 40 the bar shows 40 and stays visible, and at
                // 100 it is hidden.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        // a path the app or the backend gives without its host is on the app's host
        webView.loadUrl(SourceFactory.wrapPath(getIntent().getStringExtra(EXTRA_URL)));
    }

    @Override
    public void onBackPressed() {
        // For example, after following one link, the first back returns to the first page and the
        // second closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super so its resources are freed with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
