package com.ixsalix.huixinxuan.fragment;

import android.view.View;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.utils.Constant;
import com.tencent.smtt.sdk.WebView;

/**
 * The 赚赚 tab: the earning web page of Constant.H5_URL.
 */
public class ZhuanZhuanFragment extends BaseFragment {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhuan;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(1, "zhuan", "赚赚", R.drawable.zhuan_selector);
    }

    @Override
    protected void initData() {
        // The layout's root is the web view.
        webView = (WebView) getView();
        BrowserActivity.load(webView, Constant.H5_URL);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Goes back one page and returns false; returns true when the page has no history.
     */
    public boolean urlBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }
}
