// Stand-in for EasyHttp's request base: sends the api object's fields through EasyConfig's client and answers on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * When the owner is destroyed, this stub only silences the callbacks and lets the call run on;
 * EasyHttp cancels the owner's calls on destroy.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<?>> {
    /** Last good answer per method + url + parameters, for CacheMode.USE_CACHE_AFTER_FAILURE. */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private final LifecycleOwner owner;
    private final String method;
    private IRequestApi api;

    BaseRequest(LifecycleOwner owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public R api(IRequestApi api) {
        this.api = api;
        return (R) this;
    }

    public R api(Class<? extends IRequestApi> cls) {
        try {
            return api(cls.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <T> void request(OnHttpListener<T> listener) {
        EasyConfig c = EasyConfig.getInstance();
        c.client.dispatcher().executorService().execute(() -> send(c, listener));
    }

    private <T> void send(EasyConfig c, OnHttpListener<T> l) {
        Call[] call = {null};
        Object res = null;
        Exception err = null;
        try {
            HttpParams params = new HttpParams();
            HttpHeaders headers = new HttpHeaders();
            boolean multipart = false;
            for (Field f : api.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.get(api);
                if (v == null || f.isSynthetic() || (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                params.put(f.getName(), v);
                multipart |= v instanceof File;
            }
            if (c.interceptor != null) {
                c.interceptor.interceptArguments(api, params, headers);
            }
            String url = c.server.getHost() + "/" + api.getApi();
            RequestBody body = null;
            if ("GET".equals(method)) {
                HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                url = b.toString();
            } else if (multipart) {
                MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() instanceof File) {
                        File file = (File) e.getValue();
                        b.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    } else {
                        b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                body = l instanceof OnUpdateListener ? progress(b.build(), (OnUpdateListener<T>) l) : b.build();
            } else if (c.server.getType() == BodyType.JSON) {
                body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonFactory.getSingletonGson().toJson(params));
            } else {
                FormBody.Builder b = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    b.add(e.getKey(), String.valueOf(e.getValue()));
                }
                body = b.build();
            }
            Request req = new Request.Builder().url(url).headers(Headers.of(headers)).method(method, body).build();
            String key = method + url + params;
            call[0] = c.client.newCall(req);
            post(() -> l.onStart(call[0]));
            Response r;
            for (int i = 0; ; i++) {
                try {
                    r = (i == 0 ? call[0] : call[0].clone()).execute();
                    break;
                } catch (IOException e) {
                    String cached = CACHE.get(key);
                    if (i < c.retryCount) {
                        Thread.sleep(c.retryTime);
                    } else if (cached != null && c.server.getMode() == CacheMode.USE_CACHE_AFTER_FAILURE) {
                        r = new Response.Builder().request(req).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(MediaType.parse("application/json"), cached)).build();
                        break;
                    } else {
                        throw e;
                    }
                }
            }
            ResponseBody rb = r.body();
            String text = rb.string();
            if (c.log) {
                Log.d("EasyHttp", method + " " + url + " -> " + r.code() + " " + text);
            }
            res = c.handler.requestSucceed(api, r.newBuilder().body(ResponseBody.create(rb.contentType(), text)).build(), type(l));
            CACHE.put(key, text);
        } catch (Exception e) {
            err = c.handler.requestFail(api, e);
        }
        Object result = res;
        Exception error = err;
        post(() -> {
            if (error == null) {
                l.onSucceed((T) result);
            } else {
                l.onFail(error);
            }
            l.onEnd(call[0]);
        });
    }

    /** Reports the share of the body written so far to the listener. */
    private RequestBody progress(RequestBody body, OnUpdateListener<?> l) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long done;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        int percent = (int) ((done += count) * 100 / total);
                        post(() -> l.onProgress(percent));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    /** T of the listener's OnHttpListener / OnUpdateListener. */
    private static Type type(Object listener) {
        for (Class<?> k = listener.getClass(); k != null; k = k.getSuperclass()) {
            for (Type t : k.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /** Runs on the main thread unless the owner is destroyed by then. */
    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                r.run();
            }
        });
    }
}
