/*
 * Intercepts each OkHttp response and, when a JSON body's envelope reports that the token has
 * timed out, renews the login and repeats the call. The request is always sent first. A JSON body
 * is read once, parsed into HttpData, and checked with isTokenOutTime. On timeout, refreshToken
 * posts the stored refresh token to "/user/login/token" through its own client. It saves the new
 * data both in BaseApplication and under the MMKV key "user_data". The original request is then
 * re-sent with the new access token in "X-ACCESS-TOKEN". Any other JSON response is handed on with
 * the same text.
 */
package com.ixsalix.huixinxuan.intercept;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.tencent.mmkv.MMKV;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRefreshIntercept implements Interceptor {
    /**
     * Key-value store named after the package; refreshToken reads its login data from the
     * "user_data" key here and writes it back here.
     */
    private MMKV mmkv = MMKV.mmkvWithID(BaseApplication.getInstance().getPackageName());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            ResponseBody body = response.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                // Bodies without a JSON content type are returned untouched, since a rebuilt body
                // needs that type and only JSON carries the envelope.
                if (mediaType != null && mediaType.subtype().contains("json")) {
                    // string() consumes the response stream, so every return below must build a
                    // new body from this text rather than reuse the old one.
                    String string = body.string();
                    HttpData<Object> httpData = GsonFactory.getSingletonGson().
                            fromJson(string, new TypeToken<HttpData<Object>>() {
                            }.getType());
                    if (httpData != null && httpData.isTokenOutTime()) {
                        Log.e("ZYN", "token timeout refresh");
                        if (refreshToken()) {
                            // header() replaces any existing value; the retried response is
                            // returned unchecked, so a second timeout goes straight to the caller.
                            Request newRequest = request.newBuilder()
                                    .header("X-ACCESS-TOKEN", BaseApplication.getInstance().getRefreshTokenData().getAccessToken())
                                    .build();
                            return chain.proceed(newRequest);
                        } else {
                            // On a failed refresh, every occurrence of "1001" anywhere in the raw
                            // text becomes "1000" before the response is passed on; it is a plain
                            // text replace, not a field edit.
                            String newStr = string.replace("1001", "1000");
                            ResponseBody newBody = ResponseBody.create(mediaType, newStr);
                            return response.newBuilder().body(newBody).build();
                        }
                    } else {
                        // Rebuilt with identical text, because the original body was already
                        // consumed above.
                        ResponseBody newBody = ResponseBody.create(mediaType, string);
                        return response.newBuilder().body(newBody).build();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        // Reached when there is no body or the content type is not JSON.
        return response;
    }


    /**
     * Runs synchronously on the interceptor's thread and returns true only when the server reports
     * success and the new data has been stored in memory and in MMKV.
     */
    private boolean refreshToken() {
        String user_data = mmkv.getString("user_data", "");
        RefreshTokenData refreshTokenData = GsonFactory.getSingletonGson().fromJson(user_data, RefreshTokenData.class);
        // No stored login data, nothing to refresh with
        if (refreshTokenData == null) {
            return false;
        }
        // A fresh client with no interceptors, so this request never passes back through this
        // class and cannot recurse; reads time out after 5 seconds.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends {"refreshToken": ..., "client": 1}; a JSONException is only logged, and
            // whatever fields were already put are still posted.
            jsonObject.put("refreshToken", refreshTokenData.getRefreshToken());
            jsonObject.put("client", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonObject));

        Request request = new Request.Builder().url(Constant.HOST + "/user/login/token").post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            HttpData<RefreshTokenData> httpData = GsonFactory.getSingletonGson()
                    .fromJson(response.body().string(), new TypeToken<HttpData<RefreshTokenData>>() {
            }.getType());
            Log.e("ZYN", "refresh token response received");

            // The in-memory copy must be set before returning, because intercept reads the new
            // access token from BaseApplication right afterwards; the MMKV copy serves later
            // refreshes.
            if (httpData != null && httpData.isRequestSucceed()) {
                BaseApplication.getInstance().setRefreshTokenData(httpData.getData());
                mmkv.putString("user_data", GsonFactory.getSingletonGson().toJson(httpData.getData()));
                return true;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
