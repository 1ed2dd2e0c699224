/*
 * Opens a web page inside the app. The title bar is moved below the status bar, the title comes
 * from the intent extra "adver_title", the back image finishes the activity, and the WebView loads
 * the extra "adver_url".
 */
package com.lantator.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.utils.AppUtils;

/**
 * Shows the page of the extra "adver_url" under the title of the extra "adver_title".
 */
public class WebViewLoadActivity extends BaseCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_load;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top margin equals the status bar height, which is 0 when the system dimension is not
        // found.
        AppUtils.setMargins(findViewById(R.id.screen_titlebar_ll), 0, AppUtils.getStatusBarHeight(), 0, 0);
        ((TextView) findViewById(R.id.title_content)).setText(getIntent().getStringExtra("adver_title"));
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links clicked on the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("adver_url"));
    }
}
