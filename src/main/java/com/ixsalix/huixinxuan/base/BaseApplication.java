/*
 * Runs process-wide startup and holds state shared across screens. onCreate records the singleton
 * and creates a 10-thread pool, then sets up the activity manager, MMKV, the HTTP stack, the image
 * selector and ARouter. The X5 web core, the Alibaba trade SDK and the ad manager start only when
 * an MMKV flag stored under the package name is true; otherwise initThirdSDK must be called later.
 * Every EasyHttp request gets the access token from refreshTokenData as a header, so
 * setRefreshTokenData changes the header for all later requests. The remaining fields carry ad
 * data between screens.
 */
package com.ixsalix.huixinxuan.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.ixsalix.huixinxuan.ad.config.GMAdManagerHolder;
import com.ixsalix.huixinxuan.intercept.TokenRefreshIntercept;
import com.ixsalix.huixinxuan.manager.ActivityManager;
import com.ixsalix.huixinxuan.net.RequestHandler;
import com.ixsalix.huixinxuan.net.RequestServer;
import com.ixsalix.huixinxuan.net.api.ad.pop.data.AdData;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the Application object is created.
     */
    private static BaseApplication instance;
    private ExecutorService es;
    private RefreshTokenData refreshTokenData;
    private List<AdData> mainAdList;
    private AdData mineAd;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The fixed pool of 10 threads is handed out through getExecutor and is not shut down in
        // this class.
        es = Executors.newFixedThreadPool(10);
        ActivityManager.getInstance().init(instance);
        // MMKV must be initialized before the mmkvWithID call below.
        MMKV.initialize(this);
        initNet();
        initImageSelector();
        ARouter.init(this);
        String name = getPackageName();
        // The store is keyed by the package name, and the flag defaults to false, so a first
        // launch skips the third-party SDKs.
        MMKV mmkv = MMKV.mmkvWithID(name);
        boolean isShowed = mmkv.getBoolean("is_showed_agree_policy", false);
        if (isShowed) {
            initThirdSDK();
        }
    }

    /**
     * Public so that other code can start these SDKs after startup; onCreate calls it only when
     * the agreement flag is set, and each call runs all three initializations again.
     */
    public void initThirdSDK() {
        initX5WebCore();
        initAliBaiChuan();
        initAd();
    }

    private void initX5WebCore() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                Log.e("ZYN", "QbSdk.initX5Environment.onViewInitFinished: finished = " + finished);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // Lets the X5 core download over mobile data and asks for initialization on first run; the
        // callback only logs the outcome.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setNeedInitX5FirstTime(true);
        QbSdk.initX5Environment(this, cb);
    }

    private void initAd() {
        GMAdManagerHolder.init(this);
        Log.e("ZYN", "App-->onCreate-0<GMAdManagerHolder.init");
    }

    private void initAliBaiChuan() {
        // Debug and error logging of the trade SDK are switched off before its asynchronous init
        // starts.
        turnOffDebug();
        initSDK();
    }

    private void turnOnDebug() {
        AlibcTradeCommon.turnOnDebug();
        AlibcTradeCommon.openErrorLog();
        AlibcTradeBiz.turnOnDebug();
    }

    private void turnOffDebug() {
        AlibcTradeCommon.turnOffDebug();
        AlibcTradeCommon.closeErrorLog();
        AlibcTradeBiz.turnOffDebug();
    }

    private void initSDK() {
        // The init result is only logged, and no field records whether it succeeded; the empty map
        // sized 16 carries no init parameters.
        AlibcTradeSDK.asyncInit(this, new HashMap<>(16), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("ZYN", "阿里百川初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("ZYN", "阿里百川初始化失败：code:" + code + " message:" + msg);
            }
        });
    }

    private void initImageSelector() {
        // The image selector shows pictures by path through Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    private void initNet() {
        // The interceptor is added at the OkHttp level, so it sees every request that EasyHttp
        // sends through this client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenRefreshIntercept())
                .build();

        // Logging is off, and a failed request is retried once after a wait of 2000 ms.
        EasyConfig.with(okHttpClient)
                // 是否打印日志
                .setLogEnabled(false)
                // 设置服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求参数拦截器
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(IRequestApi api, HttpParams params, HttpHeaders headers) {
                        // The header is sent only after token data is set, and the field is read
                        // on each request, so a newly set token applies to the next call.
                        if (refreshTokenData != null) {
                            headers.put("X-ACCESS-TOKEN", refreshTokenData.getAccessToken());
                        }
                    }
                })
                // 设置请求重试机制（重试次数和重试时间）
                .setRetryCount(1).setRetryTime(2000)
                .into();

    }

    /**
     * The pool is shared; tasks submitted from any screen run on its 10 threads.
     */
    public ExecutorService getExecutor() {
        return es;
    }


    public RefreshTokenData getRefreshTokenData() {
        return refreshTokenData;
    }

    /**
     * Replacing this value, or clearing it with null, changes or removes the token header on the
     * next request.
     */
    public void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        this.refreshTokenData = refreshTokenData;
    }

    public List<AdData> getMainAdList() {
        return mainAdList;
    }

    /**
     * Stored by reference so the same list can be read from other screens through getMainAdList.
     */
    public void setMainAdList(List<AdData> mainAdList) {
        this.mainAdList = mainAdList;
    }

    public AdData getMineAd() {
        return mineAd;
    }

    public void setMineAd(AdData mineAd) {
        this.mineAd = mineAd;
    }
}
