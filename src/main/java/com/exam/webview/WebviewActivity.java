/*
 * Loads one page named by the intent into a WebView and keeps browsing inside it: setting a plain
 * WebViewClient makes followed links load in the view instead of being handed to another app. Back
 * walks the view's history first and leaves the screen only when there is nothing left to go back
 * to. The toolbar's up arrow bypasses that history and finishes at once.
 */
package com.exam.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.exam.spardhapariksha.R;

/**
 * Shows the page in "weburl" under the title in "title"; with "isPost" the page is requested by
 * POST. Links followed on the page open in the same view.
 */
public class WebviewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));

        String url = getIntent().getStringExtra("weburl");
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getBooleanExtra("isPost", false)) {
            // The POST body is empty, so any parameters the page needs must already be in the url.
            webView.postUrl(url, new byte[0]);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is assigned in onCreate, so back always finds it here.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish skips the page history that the back key would walk through first.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
