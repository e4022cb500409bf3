/*
 * Shows a web page in an in-app web view. startBrowserActivity puts the address in the launching
 * intent, and initData reads it back after the base class has bound web_view, then hands it to
 * load. Both the tv_back click and the system Back key end in onBackPressed, so each press first
 * steps back one page.
 */
package com.ixsalix.huixinxuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the web page of extra "url"; Back walks the page's history before it leaves.
 */
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.web_view)
    WebView web_view;

    public static void startBrowserActivity(BaseActivity activity, String url) {
        activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra("url", url));
    }

    /**
     * Keeps the page's links inside the view, so its history can be walked back.
     */
    public static void load(WebView webView, String url) {
        // Script is switched on before loadUrl, so the first page already loads with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        load(web_view, getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
