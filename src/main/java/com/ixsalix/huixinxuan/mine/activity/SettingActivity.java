/*
 * Provides the settings screen, reachable through the "/mine/setting" route or
 * startSettingActivity. Its view fields are filled by SettingActivity_ViewBinding. initListener
 * makes this activity the click handler for six views, and onClick dispatches on view id. The
 * cache-size label is filled in initData and refreshed after each clear. Logout calls the server
 * first and drops the local session only after it succeeds.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.LoginActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.net.api.mine.LogoutApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.CacheDataManager;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.XToastUtils;

@Route(path = "/mine/setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.rl_agreement)
    RelativeLayout rl_agreement;
    @BindView(R.id.rl_secret)
    RelativeLayout rl_secret;
    @BindView(R.id.rl_cancellation)
    RelativeLayout rl_cancellation;


    /**
     * Plain explicit intent with no extras.
     */
    public static void startSettingActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initListener() {
        // Each clickable view routes to this activity's onClick, so a new row must be registered
        // here and handled in the switch there.
        iv_back.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_agreement.setOnClickListener(this);
        rl_secret.setOnClickListener(this);
        rl_cancellation.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_logout:
                logoutAction();
                break;
            case R.id.rl_clear_cache:
                // The size is recomputed after clearing so the label shows what remains.
                CacheDataManager.clearAllCache(this);
                XToastUtils.toast("清理完成");
                loadCacheSize();
                break;
            case R.id.rl_agreement:
                // The agreement, privacy and cancellation rows all open BrowserActivity with a
                // fixed URL from Constant.
                BrowserActivity.startBrowserActivity(this, Constant.AGREEMENT_URL);
                break;
            case R.id.rl_secret:
                BrowserActivity.startBrowserActivity(this, Constant.SECRET_URL);
                break;
            case R.id.rl_cancellation:
                BrowserActivity.startBrowserActivity(this, Constant.CANCELL_URL);
                break;
        }
    }

    /**
     * Posts LogoutApi; the local session is cleared only on success, so on failure the user stays
     * logged in and sees the error message as a toast.
     */
    private void logoutAction() {
        EasyHttp.post(this)
                .api(new LogoutApi())
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Both copies are cleared because TokenRefreshIntercept reads the
                        // in-memory data for the header and the "user_data" entry for refreshing.
                        BaseApplication.getInstance().setRefreshTokenData(null);
                        mmkv.remove("user_data");
                        // This activity is not finished here, so it stays on the back stack under
                        // the login screen.
                        LoginActivity.startLoginActivity(SettingActivity.this);
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Any exception while computing the size is logged, and the label keeps its previous text.
     */
    private void loadCacheSize() {
        try {
            tv_cache_size.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
