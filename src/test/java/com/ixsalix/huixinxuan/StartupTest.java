/*
 * Robolectric tests that drive the app from its splash screen through the policy dialog, log-in
 * and the main screen's tabs, reward-ad dialogs, clipboard product codes, permission request and
 * back-press exit, all against the stub backend from TestSupport. setUp starts or reuses that
 * backend and opens the MMKV store, named after the package, which TestSupport.login also writes.
 * Robolectric records started activities instead of launching them, so next pops the recorded
 * intents and the tests build the following activity from that intent themselves. The helpers that
 * click or wait also drain the paused main looper, so posted UI work and finished background
 * requests land before the asserts.
 */
package com.ixsalix.huixinxuan;

import static android.os.Looper.getMainLooper;
import static com.ixsalix.huixinxuan.TestSupport.idle;
import static com.ixsalix.huixinxuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.gson.factory.GsonFactory;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.LoginActivity;
import com.ixsalix.huixinxuan.activity.MainActivity;
import com.ixsalix.huixinxuan.activity.RewardVideoActivity;
import com.ixsalix.huixinxuan.activity.SplashActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.fragment.HomeFragment;
import com.ixsalix.huixinxuan.fragment.MineFragment;
import com.ixsalix.huixinxuan.fragment.ZhuanZhuanFragment;
import com.ixsalix.huixinxuan.utils.ClipboardUtils;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.widget.PolicyDialog;
import com.ixsalix.huixinxuan.widget.dialog.AdCallBackDialog;
import com.ixsalix.huixinxuan.widget.dialog.SeeVideoBringCoinDialog;
import com.ixsalix.huixinxuan.widget.dialog.SeeVideoBringMoneyDialog;
import com.ixsalix.huixinxuan.widget.dialog.TKLDialog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

/** Start-up, log-in and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private MMKV mmkv;
    private String host;

    @Before
    public void setUp() throws Exception {
        // The first call starts the backend and sets the huixinxuan.host property; later calls
        // return the same server.
        host = TestSupport.backend().baseUrl();
        mmkv = MMKV.mmkvWithID(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Returns the first fragment of the class that is not hidden, or null; a fragment kept but
     * hidden by a tab switch counts as absent, and dialog fragments are found the same way.
     */
    private static <T extends Fragment> T find(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && !f.isHidden()) return cls.cast(f);
        }
        return null;
    }

    /**
     * Polls for up to 10 s, running the main looper between tries, and fails the test if the
     * fragment never shows.
     */
    private static <T extends Fragment> T await(FragmentActivity a, Class<T> cls) {
        waitFor(() -> find(a, cls) != null);
        return find(a, cls);
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        idle();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Follows a link, as the web view would record it (its shadow keeps no history of loadUrl). */
    private static void follow(WebView w, String url) {
        // The SDK WebView's inner view is the platform WebView, whose shadow holds the history;
        // pushing the current URL and then the new one leaves two entries, so a later goBack has a
        // page to return to.
        ShadowWebView s = shadowOf((android.webkit.WebView) w.getView());
        s.pushEntryToHistory(w.getUrl());
        s.pushEntryToHistory(url);
    }

    /** The next activity of the class the app starts. */
    private static Intent next(Class<?> cls) {
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes one intent from the queue, so intents for other
        // classes are dropped while waiting; for example, waiting for MainActivity discards an
        // earlier LoginActivity start.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    /** First launch: the splash screen, then the policy dialog answered. */
    private ActivityController<SplashActivity> launch(boolean agree) {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // bt_main is the agree button and bt_second the decline button, as mapped from the flag.
        click(await(c.get(), PolicyDialog.class), agree ? R.id.bt_main : R.id.bt_second);
        return c;
    }

    /** A logged-in user's launch, through the splash screen to the main screen. */
    private MainActivity main() throws Exception {
        // The tokens are stored before the splash runs, so it sees a logged-in user and starts
        // MainActivity.
        TestSupport.login();
        launch(true);
        return Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
    }

    @Test
    public void firstLaunchAsksPolicy() throws Exception {
        assertTrue(launch(false).get().isFinishing());
        // Holds the app's 10 pool threads, so the splash wait ends only after the screen has stopped.
        CompletableFuture<Void> gate = new CompletableFuture<>();
        for (int i = 0; i < 10; i++) BaseApplication.getInstance().getExecutor().execute(gate::join);
        // This second splash is created and stopped while the pool is blocked, so the background
        // work it queued cannot finish yet.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        gate.complete(null);
        // The released tasks run on real threads; the sleep gives them time, and idle then
        // delivers what they posted while the screen was stopped.
        Thread.sleep(1000);
        idle();
        // Bringing the splash back to the front must still show the policy dialog, which is then
        // accepted.
        click(await(c.restart().start().resume().get(), PolicyDialog.class), R.id.bt_main);
        // Agreeing persists this flag, which laterLaunchShowsSplashAd sets directly to skip the
        // dialog.
        assertTrue(mmkv.getBoolean("is_showed_agree_policy", false));
        assertTrue(GMMediationAdSdk.isInit());
        waitFor(() -> ShadowLog.getLogsForTag("ZYN").stream().anyMatch(l -> l.msg.contains("阿里百川初始化成功")));
        next(LoginActivity.class);
    }

    @Test
    public void laterLaunchShowsSplashAd() {
        mmkv.putBoolean("is_showed_agree_policy", true);
        BaseApplication.getInstance().initThirdSDK();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout box = s.findViewById(R.id.splash_container);
        waitFor(() -> box.getChildCount() > 0);
        // Advancing the paused looper by 5 s fires the splash's delayed callbacks; nobody is
        // logged in, so it moves on to LoginActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(LoginActivity.class);
    }

    @Test
    public void loginCheckRefreshesThenOpensMain() throws Exception {
        // The backend holds no refresh token "refused", so its user/login/token answers code 1000
        // and the splash must send the user to LoginActivity.
        mmkv.putString("user_data", "{\"refreshToken\":\"refused\"}");
        ActivityController<SplashActivity> c = launch(true);
        next(LoginActivity.class);
        TestSupport.login();
        // The stop and restart make the splash check the log-in again on resume, and this time it
        // reaches MainActivity.
        c.pause().stop().restart().start().resume();
        next(MainActivity.class);
        // Start-up has loaded the main ads, the Mine ad and the H5 address, which the backend
        // builds as its base URL plus /page/h5.
        assertEquals(2, BaseApplication.getInstance().getMainAdList().size());
        assertNotNull(BaseApplication.getInstance().getMineAd());
        assertEquals(host + "/page/h5", Constant.H5_URL);
    }

    /**
     * Builds a fresh LoginActivity on each call and clicks without running the looper, so the
     * network answer only arrives during a later waitFor.
     */
    private LoginActivity logIn(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.bt_login).performClick();
        return a;
    }

    @Test
    public void logInStoresTokens() {
        assertFalse(logIn("13912345678", "").isFinishing());
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // logIn runs once here, and the method reference polls that one activity; the backend
        // creates an unknown mobile on its first log-in, so this succeeds.
        waitFor(logIn("13912345678", "secret")::isFinishing);
        assertEquals(GsonFactory.getSingletonGson().toJson(BaseApplication.getInstance().getRefreshTokenData()),
                mmkv.getString("user_data", ""));
        // The same mobile with another password gets code 400 inside an HTTP 200 reply; the app
        // shows its message as a toast and keeps the screen open.
        LoginActivity a = logIn("13912345678", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void tabsSwitchFragments() throws Exception {
        MainActivity m = main();
        BottomNavigationView nav = m.findViewById(R.id.nav_view);
        assertNotNull(find(m, HomeFragment.class));
        nav.setSelectedItemId(1);
        ZhuanZhuanFragment z = await(m, ZhuanZhuanFragment.class);
        assertEquals(Constant.H5_URL, ((WebView) z.getView()).getUrl());
        assertNull(find(m, HomeFragment.class));
        nav.setSelectedItemId(2);
        await(m, MineFragment.class);
        assertTrue(nav.getMenu().getItem(2).isChecked());
        // With the tokens cleared, asking for the home tab opens LoginActivity instead, and the
        // Mine tab stays checked.
        BaseApplication.getInstance().setRefreshTokenData(null);
        nav.setSelectedItemId(0);
        next(LoginActivity.class);
        assertTrue(nav.getMenu().getItem(2).isChecked());
    }

    @Test
    public void rewardAdsShowOneAfterAnother() throws Exception {
        MainActivity m = main();
        click(await(m, SeeVideoBringCoinDialog.class), R.id.bt_main);
        Intent watch = next(RewardVideoActivity.class);
        RewardVideoActivity r = Robolectric.buildActivity(RewardVideoActivity.class, watch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(r.isFinishing());
        assertEquals("101", shadowOf(r).getResultIntent().getStringExtra("userId"));
        // Robolectric does not pass results back on its own, so the watch intent and its result
        // are handed to MainActivity here.
        shadowOf(m).receiveResult(watch, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        AdCallBackDialog d = await(m, AdCallBackDialog.class);
        // The amount comes from the backend's ad/pop/status answer; only one reward dialog shows
        // at a time, so the money dialog is still absent.
        assertEquals("恭喜获得1000金币", text(d, R.id.tv_message));
        assertNull(find(m, SeeVideoBringMoneyDialog.class));
        click(d, R.id.bt_main);
        BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, next(BrowserActivity.class)).setup().get();
        WebView w = b.findViewById(R.id.web_view);
        assertEquals(host + "/page/h5", w.getUrl());
        // The history now has two entries, so the first back returns to the H5 page and keeps the
        // screen open, and the second finishes it.
        follow(w, host + "/page/agreement");
        b.findViewById(R.id.tv_back).performClick();
        assertEquals(host + "/page/h5", w.getUrl());
        assertFalse(b.isFinishing());
        b.findViewById(R.id.tv_back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void clipboardTklShowsProduct() throws Exception {
        MainActivity m = main();
        ClipboardManager cm = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        // The backend's tb/tkl/search returns the goods entry whose tkl code is contained in the
        // pasted text.
        cm.setPrimaryClip(ClipData.newPlainText("", "复制￥Hx6001Dress￥打开"));
        m.onWindowFocusChanged(true);
        TKLDialog d = await(m, TKLDialog.class);
        assertEquals("夏季碎花连衣裙", text(d, R.id.tv_title));
        // The app empties the clipboard after reading it, whether or not the text held a code.
        assertEquals("", ClipboardUtils.getClipboardContent(m));
        click(d, R.id.tv_close);
        assertNull(find(m, TKLDialog.class));
        cm.setPrimaryClip(ClipData.newPlainText("", "hello"));
        m.onWindowFocusChanged(true);
        waitFor(() -> "".equals(ClipboardUtils.getClipboardContent(m)));
        assertNull(find(m, TKLDialog.class));
    }

    @Test
    public void permissionsOnceAndBackTwiceExits() throws Exception {
        MainActivity m = main();
        assertTrue(Arrays.asList(shadowOf(m).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // A second MainActivity requests no permissions, so the request is made only once.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
        ((BottomNavigationView) m.findViewById(R.id.nav_view)).setSelectedItemId(1);
        WebView w = (WebView) await(m, ZhuanZhuanFragment.class).getView();
        follow(w, host + "/page/secret");
        // Back first steps back in the ZhuanZhuan WebView's history, then shows a press-again
        // toast, and only the third press finishes the screen.
        m.onBackPressed();
        assertEquals(Constant.H5_URL, w.getUrl());
        m.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }
}
