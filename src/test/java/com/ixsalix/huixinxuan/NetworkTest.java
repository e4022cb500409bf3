/*
 * These tests send requests through the app's EasyConfig client to the local backend. They check
 * token refresh with two requests in flight, a refused refresh, a non-JSON page passing through
 * unchanged, and a cached answer when the server is down. Each helper clears its reference, sends
 * the request, and stores either the data or the exception, so waitFor can tell when either
 * arrives.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.activity.LoginActivity;
import com.ixsalix.huixinxuan.backend.Backend;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.net.api.home.CategoryDataApi;
import com.ixsalix.huixinxuan.net.api.mine.UserInfoApi;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Requests through the app's own EasyConfig set-up: token refresh, server errors, the cache. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private LoginActivity owner;
    /**
     * The result shared by userInfo and categories; each of them clears it before sending.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        owner = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void sendUserInfo(AtomicReference<Object> into) {
        // Cleared before sending so a wait sees this request's answer, not an earlier one.
        into.set(null);
        EasyHttp.get(owner).api(new UserInfoApi()).request(new OnHttpListener<HttpData<UserInfoApi.UserInfo>>() {
            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                into.set(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                into.set(e);
            }
        });
    }

    private Object userInfo() {
        sendUserInfo(answer);
        TestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void expiredTokenIsRefreshedAndConcurrentRequestsReplayed() throws Exception {
        RefreshTokenData old = TestSupport.login();
        TestSupport.backend().expireAccessTokens();
        AtomicReference<Object> other = new AtomicReference<>();
        // The first request is still pending when the second one is sent. Both must end with user
        // info, and the stored access token must change.
        sendUserInfo(other);
        assertTrue(userInfo() instanceof UserInfoApi.UserInfo);
        TestSupport.waitFor(() -> other.get() != null);
        assertTrue(other.get() instanceof UserInfoApi.UserInfo);
        assertNotEquals(old.getAccessToken(), BaseApplication.getInstance().getRefreshTokenData().getAccessToken());
        // The new refresh token must also be saved under user_data.
        assertTrue(MMKV.mmkvWithID(owner.getPackageName()).getString("user_data", "")
                .contains(BaseApplication.getInstance().getRefreshTokenData().getRefreshToken()));
    }

    @Test
    public void refusedRefreshEndsInOnFailWithTheServersMessage() throws Exception {
        TestSupport.login();
        // The stored refresh token is replaced so the refresh is refused. onFail must then carry
        // the server's own message.
        MMKV.mmkvWithID(owner.getPackageName()).putString("user_data", "{\"refreshToken\":\"unknown\"}");
        TestSupport.backend().expireAccessTokens();
        Object result = userInfo();
        assertTrue(result instanceof Exception);
        assertEquals("token已过期", ((Exception) result).getMessage());
    }

    @Test
    public void nonJsonBodyPassesThroughTheInterceptor() throws Exception {
        Request page = new Request.Builder().url(TestSupport.backend().baseUrl() + "/page/h5").build();
        // The HTML page body must reach the caller whole, ending in its closing tags.
        assertTrue(EasyConfig.getInstance().client.newCall(page).execute().body().string().endsWith("</h1></body></html>"));
    }

    @Test
    public void failedCallIsServedFromTheCacheAfterAGoodOne() throws Exception {
        List<?> first = categories();
        // The port is kept so the backend can restart on the same address.
        int port = HttpUrl.get(TestSupport.backend().baseUrl()).port();
        TestSupport.backend().stop();
        try {
            assertEquals(first.size(), categories().size());
        } finally {
            // The field is reassigned in finally so later tests get a running backend even if the
            // check fails.
            TestSupport.backend = Backend.start(port);
        }
    }

    private List<?> categories() {
        answer.set(null);
        EasyHttp.get(owner).api(new CategoryDataApi()).request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryItem>>>() {
            @Override
            public void onSucceed(HttpData<List<CategoryDataApi.CategoryItem>> result) {
                answer.set(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                answer.set(e);
            }
        });
        TestSupport.waitFor(() -> answer.get() != null);
        // If the request fails with an exception instead of data, this cast throws and the test
        // fails.
        return (List<?>) answer.get();
    }
}
