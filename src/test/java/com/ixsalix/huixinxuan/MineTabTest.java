/*
 * These Robolectric tests cover the 我的 tab: the order grid and refresh, settings, daily sign-in,
 * avatar picking and cropping, feedback and coin detail, plus the left menu adapter on its own.
 * open builds a new MainActivity each time it is called, switches to the tab and waits for the
 * coin text. The backend keeps state between opens in a test, so a second sign on the same day is
 * refused. Started activities are not launched by Robolectric. The tests pop their intents and
 * build the targets themselves.
 */
package com.ixsalix.huixinxuan;

import static com.ixsalix.huixinxuan.TestSupport.idle;
import static com.ixsalix.huixinxuan.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.Permission;
import com.ixsalix.huixinxuan.activity.MainActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.fragment.MineFragment;
import com.ixsalix.huixinxuan.mine.activity.CoinDetailActivity;
import com.ixsalix.huixinxuan.mine.activity.FeedBackActivity;
import com.ixsalix.huixinxuan.mine.activity.SettingActivity;
import com.ixsalix.huixinxuan.net.api.ad.pop.data.AdData;
import com.ixsalix.huixinxuan.rights.adapter.LeftMenuAdapter;
import com.ixsalix.huixinxuan.rights.bean.LeftMenuDataBean;
import com.ixsalix.huixinxuan.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Ad JSON that open parses into AdData. Tests that sign pass it so that a sign dialog appears
     * among MineFragment's child fragments.
     */
    private static final String AD = "{\"id\":\"201\",\"rewardAmount\":\"500\"}";
    private MainActivity main;
    private MineFragment mine;

    /** 我的 tab; signAd: the start-up chain's sign ad. */
    private void open(String signAd) throws Exception {
        TestSupport.backend();
        // The user logs in only on the first open of a test, while main is still null. Later opens
        // reuse the stored session.
        if (main == null) TestSupport.login();
        // Gson parses a null string to null, so open(null) also clears any ad set by an earlier
        // open.
        BaseApplication.getInstance().setMineAd(GsonFactory.getSingletonGson().fromJson(signAd, AdData.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) v(R.id.nav_view)).setSelectedItemId(2);
        idle();
        // If there are several MineFragments, the last one in the list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        // A non-empty coin text shows that the user data has been loaded into the tab.
        waitFor(() -> text(R.id.tv_coin).length() > 0);
    }

    private <T extends View> T v(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void sign(int button) {
        // Clicks the button in every child fragment's view, so this assumes the sign dialog is the
        // only child fragment. For that dialog, bt_main is the video option and bt_second is the
        // plain sign.
        for (Fragment f : mine.getChildFragmentManager().getFragments()) f.getView().findViewById(button).performClick();
        idle();
    }

    @Test
    public void mineTab() throws Exception {
        open(null);
        ViewGroup orders = v(R.id.mine_tool);
        waitFor(() -> orders.getChildCount() == 4 && ((ViewGroup) v(R.id.rlv_tools_list)).getChildCount() == 4);
        assertTrue(text(R.id.mine_mobile).length() > 0);
        assertEquals(R.drawable.normal_member, shadowOf(((ImageView) v(R.id.mine_status)).getDrawable()).getCreatedFromResId());
        // A fifth entry copying the first one's layout params must wrap. The fourth entry stays on
        // row one to the right of the first, and the fifth starts row two at x 0, directly below
        // the first.
        orders.addView(new View(main), orders.getChildAt(0).getLayoutParams());
        idle();
        View a = orders.getChildAt(0), d = orders.getChildAt(3), e = orders.getChildAt(4);
        assertTrue(d.getTop() == 0 && d.getLeft() > a.getLeft() && e.getTop() == a.getBottom() && e.getLeft() == 0);
        // The third entry (index 2) opens the h5 page with o=2 passed as the url extra.
        orders.getChildAt(2).performClick();
        assertEquals(Constant.HOST + "/page/h5?o=2", next().getStringExtra("url"));
        SmartRefreshLayout srl = v(R.id.srl_refresh);
        ((TextView) v(R.id.tv_coin)).setText("");
        srl.autoRefresh();
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(R.id.tv_coin).equals("0") && !srl.isRefreshing());
        // An empty order list hides the whole order section.
        mine.initOrder(Arrays.asList());
        assertEquals(View.GONE, v(R.id.mine_tool_con).getVisibility());
    }

    @Test
    public void settings() throws Exception {
        open(null);
        RecyclerView tools = v(R.id.rlv_tools_list);
        waitFor(() -> tools.getChildCount() == 4);
        tools.getChildAt(0).performClick();
        // 4096 bytes are written to the cache directory before SettingActivity is built, so its
        // first size text cannot be "0B".
        new FileOutputStream(new File(main.getCacheDir(), "junk")).write(new byte[4096]);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        TextView size = s.findViewById(R.id.tv_cache_size);
        assertNotEquals("0B", size.getText().toString());
        s.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("0B", size.getText().toString());
        for (int id : new int[]{R.id.rl_agreement, R.id.rl_secret, R.id.rl_cancellation}) s.findViewById(id).performClick();
        // The URLs are checked in reverse click order, because the next started intent is the most
        // recent one.
        for (String url : new String[]{Constant.CANCELL_URL, Constant.SECRET_URL, Constant.AGREEMENT_URL}) assertEquals(url, next().getStringExtra("url"));
        BaseApplication app = BaseApplication.getInstance();
        // Logging out with no token stored gives only the 请先登录 toast.
        app.setRefreshTokenData(null);
        s.findViewById(R.id.rl_logout).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        TestSupport.login();
        s.findViewById(R.id.rl_logout).performClick();
        // peek leaves the LoginActivity intent in place. A successful logout must also clear the
        // token and the stored user_data.
        waitFor(() -> String.valueOf(shadowOf(s).peekNextStartedActivity().getComponent()).contains("LoginActivity"));
        assertNull(app.getRefreshTokenData());
        assertEquals("", MMKV.mmkvWithID(app.getPackageName()).getString("user_data", ""));
    }

    @Test
    public void dailySign() throws Exception {
        open(AD);
        // The first plain sign raises the balance to 100. Reopening and signing again the same day
        // gives the 今日已签到 toast instead.
        sign(R.id.bt_second);
        waitFor(() -> text(R.id.tv_coin).equals("100"));
        open(AD);
        sign(R.id.bt_second);
        waitFor(() -> "今日已签到".equals(toast()));
        open(AD);
        // The video option must start RewardVideoActivity for a result with request code 3.
        sign(R.id.bt_main);
        ShadowActivity.IntentForResult video = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(video.intent.getComponent().getClassName().endsWith("RewardVideoActivity") && video.requestCode == 3);
    }

    @Test
    public void avatar() throws Exception {
        open(null);
        v(R.id.mine_avatar).performClick();
        idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Both permissions are denied with -1, which is PackageManager.PERMISSION_DENIED. The two
        // entries match the two permissions requested.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1, -1});
        idle();
        assertTrue(toast().startsWith("请先同意"));

        shadowOf(main.getApplication()).grantPermissions(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // One 400x300 PNG in the public Pictures directory gives the picker exactly one image to
        // show at position 0.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(new File(dir, "a.png")));
        v(R.id.mine_avatar).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, pick).setup().get();
        ((AdapterView<?>) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).performItemClick(null, 0, 0);
        Intent result = shadowOf(picker).getResultIntent();
        Bitmap crop = BitmapFactory.decodeFile(result.getStringArrayListExtra("result").get(0));
        // The 400x300 image must come back cropped to 200x200.
        assertEquals("200x200", crop.getWidth() + "x" + crop.getHeight());
        // The crop result is passed to MainActivity as the answer to its pick request. The avatar
        // then has to load an uploaded /file/img URL.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> String.valueOf(v(R.id.mine_avatar).getTag(R.id.glide_custom_view_target_tag)).contains("/file/img"));
    }

    @Test
    public void feedbackAndCoinDetail() throws Exception {
        open(AD);
        sign(R.id.bt_second);
        waitFor(() -> text(R.id.tv_coin).equals("100"));
        v(R.id.ll_back_wallet).performClick();
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, next()).setup().get();
        // An empty submit must only toast. With text, the activity finishes and toasts 提交成功.
        fb.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        ((TextView) fb.findViewById(R.id.et_content)).setText("好用");
        fb.findViewById(R.id.bt_submit).performClick();
        waitFor(fb::isFinishing);
        assertEquals("提交成功", toast());

        v(R.id.ll_coin).performClick();
        RecyclerView rv = Robolectric.buildActivity(CoinDetailActivity.class, next()).setup().get().findViewById(R.id.rlv_coin);
        // The plain sign before this leaves exactly one coin record, titled 每日签到.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("每日签到", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void leftMenu() {
        // A plain Activity hosts the adapter, so this test needs no backend or login.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(rv);
        List<LeftMenuDataBean> m = Arrays.asList(new LeftMenuDataBean("a"), new LeftMenuDataBean("b"), new LeftMenuDataBean("c"));
        LeftMenuAdapter ad = new LeftMenuAdapter();
        int[] hit = {-1};
        // The listener stores the clicked index. The reset to -1 later proves that setChoose does
        // not call it.
        ad.setOnItemClickListener((x, i) -> hit[0] = i);
        ad.setData(m);
        rv.setAdapter(ad);
        idle();
        assertEquals("b", ((TextView) rv.getChildAt(1)).getText().toString());
        rv.getChildAt(1).performClick();
        // Clicking row 1 must call the listener with 1 and leave only item 1 selected.
        assertTrue(hit[0] == 1 && !m.get(0).isSelected() && m.get(1).isSelected() && !m.get(2).isSelected());
        hit[0] = -1;
        // setChoose moves the selection to item 2 without calling the listener.
        ad.setChoose(2);
        assertTrue(hit[0] == -1 && !m.get(1).isSelected() && m.get(2).isSelected());
    }
}
