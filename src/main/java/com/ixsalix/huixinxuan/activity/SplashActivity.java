/*
 * Runs app startup. After a three-second wait, it asks for policy consent on first run; on later
 * runs it tries a splash ad, whose end, skip or failure starts the login check. The login check
 * refreshes the stored token, then chains three requests through their onEnd callbacks: web URL,
 * main-screen ad list, then sign ad. Each runs whether the one before succeeded or failed, and the
 * last opens MainActivity. With no stored user, or when the refresh fails, login opens instead,
 * and onRestart repeats the check once it has started.
 */
package com.ixsalix.huixinxuan.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.ad.manager.AdSplashManager;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.manager.ActivityManager;
import com.ixsalix.huixinxuan.net.api.GetWebUrlApi;
import com.ixsalix.huixinxuan.net.api.ad.GetAdDataApi;
import com.ixsalix.huixinxuan.net.api.ad.pop.RewardPopApi;
import com.ixsalix.huixinxuan.net.api.ad.pop.SignPopApi;
import com.ixsalix.huixinxuan.net.api.ad.pop.data.AdData;
import com.ixsalix.huixinxuan.net.api.mine.RefreshTokenApi;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.PolicyDialog;

import java.util.List;

import okhttp3.Call;

/**
 * @description: 闪屏页
 **/
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout splash_container;

    /**
     * Created in loadAd and destroyed in onDestroy, so the ad is released together with this
     * screen.
     */
    private AdSplashManager mAdSplashManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // The 3000 ms wait runs on the application's executor; the check itself runs on the UI thread.
        BaseApplication.getInstance().getExecutor().execute(() -> {
            SystemClock.sleep(3000);
            runOnUiThread(this::checkIsShowPolicy);
        });
    }

    private void checkIsShowPolicy() {
        // Agreeing stores the flag, starts the third-party SDKs and goes straight to the login
        // check, so no splash ad is shown on that first run. Exit finishes every activity.
        if (!mmkv.getBoolean("is_showed_agree_policy", false)) {
            PolicyDialog dialog = new PolicyDialog(new PolicyDialog.OnPolicyDialogClickListener() {
                @Override
                public void onExitClick() {
                    ActivityManager.getInstance().finishAllActivities();
                }

                @Override
                public void onAgreeClick() {
                    mmkv.putBoolean("is_showed_agree_policy", true);
                    BaseApplication.getInstance().initThirdSDK();
                    checkLoginStatus();
                }
            });
            // Not cancelable, so the dialog can only be left through its two buttons.
            dialog.setCancelable(false);
            // Allows state loss so that a user who left within the wait sees the dialog on return.
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        } else {
            showSplAd();
        }
    }

    /**
     * Set once the login check begins. Returning from LoginActivity then passes through onRestart
     * and runs the check again with the newly stored user data.
     */
    private boolean isCheckLogin = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isCheckLogin) {
            checkLoginStatus();
        }
    }

    private void checkLoginStatus() {
        isCheckLogin = true;
        // The ad container is hidden, so a finished or skipped ad does not stay on screen while
        // the requests run.
        splash_container.setVisibility(View.GONE);
        String userDataStr = mmkv.getString("user_data", "");
        // The text null is rejected as well as an empty string, because Gson writes a null object
        // as null, which the success path below would store if the refresh returned no data.
        if (userDataStr != null && !userDataStr.isEmpty() && !userDataStr.equals("null")) {
            RefreshTokenData data = GsonFactory.getSingletonGson().fromJson(userDataStr, RefreshTokenData.class);
            EasyHttp.post(SplashActivity.this)
                    .api(new RefreshTokenApi()
                            .setRefreshToken(data.getRefreshToken())
                            .setClient(1)
                    )
                    .request(new OnHttpListener<HttpData<RefreshTokenData>>() {
                        @Override
                        public void onSucceed(HttpData<RefreshTokenData> result) {
                            // The refreshed data becomes the session that MainActivity's tab
                            // switch checks, and it is saved as the stored user for the next
                            // launch.
                            BaseApplication.getInstance().setRefreshTokenData(result.getData());
                            mmkv.putString("user_data", GsonFactory.getSingletonGson().toJson(result.getData()));
                            getWebUrlData();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // The user logs in again, and onRestart then repeats the check.
                            XToastUtils.toast(e.getMessage());
                            LoginActivity.startLoginActivity(SplashActivity.this);
                        }
                    });
        } else {
            LoginActivity.startLoginActivity(SplashActivity.this);
        }
    }

    private void getWebUrlData() {
        EasyHttp.get(SplashActivity.this)
                .api(GetWebUrlApi.class)
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // On success the URL is kept in Constant and in storage. On failure the
                        // last stored URL is used if one exists; otherwise Constant keeps its
                        // current value.
                        Constant.H5_URL = result.getData();
                        mmkv.putString("h5_url", result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        String h5Url = mmkv.getString("h5_url", "");
                        if (!h5Url.equals("")) {
                            Constant.H5_URL = h5Url;
                        }
                    }

                    // onEnd runs after both success and failure, so the chain always moves on to
                    // the main-screen ad list.
                    @Override
                    public void onEnd(Call call) {
                        getMainPopData();
                    }
                });
    }

    private void getMainPopData() {
        EasyHttp.get(SplashActivity.this)
                .api(RewardPopApi.class)
                .request(new OnHttpListener<HttpData<List<AdData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<AdData>> result) {
                        // The list is replaced only on success; a failure leaves whatever list the
                        // application already held for MainActivity to show.
                        BaseApplication.getInstance().setMainAdList(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onEnd(Call call) {
                        getMinePopData();
                    }
                });
    }

    private void getMinePopData() {
        EasyHttp.get(SplashActivity.this)
                .api(SignPopApi.class)
                .request(new OnHttpListener<HttpData<AdData>>() {
                    @Override
                    public void onSucceed(HttpData<AdData> result) {
                        // Stored only on success, in the same way as the main-screen list.
                        BaseApplication.getInstance().setMineAd(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Last step of the chain. startMainActivity also finishes this activity.
                        MainActivity.startMainActivity(SplashActivity.this);
                    }
                });
    }

    /**
     * Asks for the splash ad settings with code type 1. No data or a failed request skips the ad
     * and goes straight to the login check.
     */
    private void showSplAd() {
        EasyHttp.get(SplashActivity.this)
                .api(new GetAdDataApi()
                        .setCodeType("1")
                )
                .request(new OnHttpListener<HttpData<GetAdDataApi.AdData>>() {
                    @Override
                    public void onSucceed(HttpData<GetAdDataApi.AdData> result) {
                        if (result.getData() != null) {
                            loadAd(result.getData().getCode(), result.getData().getTimeout());
                        } else {
                            checkLoginStatus();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        checkLoginStatus();
                    }
                });
    }

    /**
     * Builds the manager with the server's timeout, then loads the ad by its code. A loaded ad is
     * shown in splash_container, and a load failure, a show failure, a skip or a dismiss each
     * start the login check.
     */
    private void loadAd(String codeId, int timeout) {
        mAdSplashManager = new AdSplashManager(this, timeout, false,
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadSuccess() {
                        Log.e("ZYN", "load splash ad success ");
                        splash_container.setVisibility(View.VISIBLE);
                        // The container is made visible first, because the login check hides it
                        // when the ad ends.
                        mAdSplashManager.getSplashAd().showAd(splash_container);
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        Log.e("ZYN", adError.message);
                        checkLoginStatus();
                    }

                    @Override
                    public void onAdLoadTimeout() {
                    }
                },
                new GMSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.e("ZYN", "onAdClicked");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e("ZYN", "onAdShow");
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        Log.e("ZYN", "onAdShowFail");
                        checkLoginStatus();
                    }

                    @Override
                    public void onAdSkip() {
                        Log.e("ZYN", "onAdSkip");
                        checkLoginStatus();
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.e("ZYN", "onAdDismiss");
                        checkLoginStatus();
                    }
                });

        if (mAdSplashManager != null) {
            mAdSplashManager.loadSplashAd(codeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdSplashManager != null) {
            mAdSplashManager.destroy();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
