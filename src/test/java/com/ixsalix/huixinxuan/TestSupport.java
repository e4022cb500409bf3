package com.ixsalix.huixinxuan;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.hjq.gson.factory.GsonFactory;
import com.google.gson.reflect.TypeToken;
import com.ixsalix.huixinxuan.backend.Backend;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.tencent.mmkv.MMKV;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Shadows;

/** The host's part for tests: the stub backend, a logged-in user, and the paused main looper. */
public final class TestSupport {
    static Backend backend;
    private static int users;

    /** Starts the stub backend once and points the app's host setting at it. */
    public static Backend backend() throws java.io.IOException {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("huixinxuan.host", backend.baseUrl());
        }
        return backend;
    }

    /** Logs a new user in as LoginActivity does and stores the tokens where the app reads them. */
    public static RefreshTokenData login() throws Exception {
        String mobile = "1380000" + String.format("%04d", ++users);
        String body = "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}";
        Request request = new Request.Builder().url(backend().baseUrl() + "/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        HttpData<RefreshTokenData> data = GsonFactory.getSingletonGson()
                .fromJson(json, new TypeToken<HttpData<RefreshTokenData>>() {}.getType());
        BaseApplication app = BaseApplication.getInstance();
        app.setRefreshTokenData(data.getData());
        MMKV.mmkvWithID(app.getPackageName()).putString("user_data", GsonFactory.getSingletonGson().toJson(data.getData()));
        return data.getData();
    }

    /** Runs the main looper until the condition holds; background requests finish meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 10 s");
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
