/*
 * These Robolectric tests cover the home tab: category tabs, search, the recommendation page and a
 * rebuilt category tab. Before each test, start prepares the backend and a logged-in user, then
 * builds MainActivity and takes the HomeFragment from fl_content. Results arrive asynchronously,
 * so each test waits with waitFor. The child, goods and assertGoods helpers find a nested fragment
 * and wait until its list has rows. Robolectric does not launch activities, so tests read the
 * started intents or build the target activity from them.
 */
package com.ixsalix.huixinxuan;

import static com.ixsalix.huixinxuan.TestSupport.idle;
import static com.ixsalix.huixinxuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.GoodsSerachActivity;
import com.ixsalix.huixinxuan.activity.MainActivity;
import com.ixsalix.huixinxuan.ad.config.GMAdManagerHolder;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.fragment.HomeFragment;
import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.home.fragment.HomeCommonItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeLikeItem2Fragment;
import com.ixsalix.huixinxuan.home.fragment.HomeLikeItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeRecCategoryFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeRecItemFragment;
import com.ixsalix.huixinxuan.mine.activity.SettingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;
    private HomeFragment home;

    /**
     * The backend, login and ad SDK are set up before MainActivity is built, because setup() runs
     * the activity to resume and its startup work sees them.
     */
    @Before
    public void start() throws Exception {
        TestSupport.backend();
        TestSupport.login();
        GMAdManagerHolder.init(BaseApplication.getInstance()); // the ad SDK starts once the policy is agreed
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * Returns the n-th fragment of class cls in the manager's order, counting only matches: the
     * decrement runs only after isInstance passes. For example, n=1 skips the first match and
     * returns the second. Returns null if there are fewer matches.
     */
    private static <T> T child(Fragment parent, Class<T> cls, int n) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && n-- == 0) return cls.cast(f);
        }
        return null;
    }

    private String started() {
        // Each call takes one intent off the shadow's queue, so calls must match the activities
        // started. With nothing started, getComponent is called on null.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The goods list of the child fragment for a category id or platform, once it shows rows. */
    private static RecyclerView goods(Fragment parent, Class<?> cls, String key) {
        // A key matches either the category id (for category tabs) or the category name (for
        // platform pages such as tb or pdd). A fragment is returned only once its RecyclerView has
        // laid out at least one row.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Fragments without arguments get a null category. The class test comes first in the
            // condition, so the category is read only for fragments of cls.
            MaxCategory c = f.getArguments() == null ? null : (MaxCategory) f.getArguments().getSerializable("category");
            if (cls == f.getClass() && (key.equals(c.getId()) || key.equals(c.getName())) && ((RecyclerView) f.getView()).getChildCount() > 0) {
                return (RecyclerView) f.getView();
            }
        }
        return null;
    }

    /** Waits for the list, checks its size and first row. */
    private static void assertGoods(Fragment parent, Class<?> cls, String key, int count, String first) {
        waitFor(() -> goods(parent, cls, key) != null);
        // The list is looked up again after the wait, because goods() returns non-null only once
        // rows exist. The count is checked against the adapter, but the title only against the
        // first bound row.
        RecyclerView rv = goods(parent, cls, key);
        assertEquals(count, rv.getAdapter().getItemCount());
        assertEquals(first, ((TextView) rv.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
    }

    @Test
    public void categoryTabsListTheirGoods() {
        TabLayout tabs = main.findViewById(R.id.home_new_tab);
        waitFor(() -> tabs.getTabCount() == 6);
        // Tab 1 is the first tab after the leading one. Its title view is taken from the custom
        // view so its colour can be checked before and after selection.
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.new_tab_title);
        assertEquals("女装", title.getText().toString());
        assertEquals(0xFF4D4D4D, title.getCurrentTextColor());
        tabs.getTabAt(1).select();
        // No idling happens between select() and this check, so selecting a tab must restyle its
        // custom view synchronously.
        assertEquals(0xFFFF2F2D, title.getCurrentTextColor());
        assertGoods(home, HomeLikeItemFragment.class, "1", 3, "夏季碎花连衣裙");
    }

    @Test
    public void searchListsMatchingGoods() {
        main.findViewById(R.id.home_new_search).performClick();
        // The search intent started by the click is used to build a new GoodsSerachActivity,
        // because Robolectric does not launch it.
        GoodsSerachActivity search = Robolectric.buildActivity(GoodsSerachActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv_goods);
        search.findViewById(R.id.tv_search).performClick();
        // The clock is advanced 500 ms so any delayed work from the empty search runs before the
        // toast and the empty adapter are checked.
        shadowOf(search.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        ((TextView) search.findViewById(R.id.et_keyword)).setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        // Exactly one backend row matches the keyword, so the list settles at one child.
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("无线蓝牙耳机", ((TextView) rv.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
    }

    @Test
    public void recPageGridPlatformsBannerAndRefresh() {
        waitFor(() -> child(home, HomeRecItemFragment.class, 0) != null);
        HomeRecItemFragment rec = child(home, HomeRecItemFragment.class, 0);
        View root = rec.getView();
        ViewPager grid = root.findViewById(R.id.rec_item_vp);
        // The test waits for both the grid adapter and the banner card, since the later steps use
        // both.
        waitFor(() -> grid.getAdapter() != null && root.findViewById(R.id.cv_banner).getVisibility() == View.VISIBLE);
        // Two children under rec_item_rg match the two grid pages checked next.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.rec_item_rg)).getChildCount());
        ViewGroup page1 = (ViewGroup) child(rec, HomeRecCategoryFragment.class, 0).getView();
        ViewGroup page2 = (ViewGroup) child(rec, HomeRecCategoryFragment.class, 1).getView();
        // There are 15 entries on the first page and 3 on the second, 18 grid entries in all.
        assertEquals(15, page1.getChildCount());
        assertEquals(3, page2.getChildCount());
        // Three different entries lead to three outcomes: a BrowserActivity start, a
        // SettingActivity start, and, after idling, the not-found toast.
        page1.getChildAt(0).performClick();
        assertEquals(BrowserActivity.class.getName(), started());
        page2.getChildAt(1).performClick();
        assertEquals(SettingActivity.class.getName(), started());
        page2.getChildAt(2).performClick();
        idle();
        assertEquals("页面未找到！", ShadowToast.getTextOfLatestToast());

        assertGoods(rec, HomeLikeItem2Fragment.class, "tb", 7, "夏季碎花连衣裙");
        // Tapping the pdd header moves the list pager to page 1 and swaps the two title colours.
        // The pdd list is then checked by platform name.
        root.findViewById(R.id.rec_item_pdd).performClick();
        assertEquals(1, ((ViewPager) root.findViewById(R.id.rec_item_list_vp)).getCurrentItem());
        assertEquals(0xFFFF8D35, ((TextView) root.findViewById(R.id.rec_item_pdd_title)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) root.findViewById(R.id.rec_item_tb_title)).getCurrentTextColor());
        assertGoods(rec, HomeLikeItem2Fragment.class, "pdd", 5, "纯棉短袖T恤女");

        assertEquals(1, ((ViewGroup) root.findViewById(R.id.rec_item_banner)).getChildCount());
        // The close button hides the whole banner card, not just the banner view.
        root.findViewById(R.id.iv_close_banner).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.cv_banner).getVisibility());

        // The adapter object is kept so a finished refresh shows up as the grid getting a
        // different adapter, not just a changed count.
        Object before = grid.getAdapter();
        ((SmartRefreshLayout) root.findViewById(R.id.rec_item_refresh)).autoRefresh();
        // The clock is advanced two seconds so the refresh's delayed work can run before the wait.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> grid.getAdapter() != before);
    }

    @Test
    public void commonItemTabListsCategoryGoods() {
        waitFor(() -> ((TabLayout) main.findViewById(R.id.home_new_tab)).getTabCount() == 6);
        // initTabFragment's earlier tab listener cannot restyle the rebuilt tabs (no custom view yet).
        ((TabLayout) main.findViewById(R.id.home_new_tab)).clearOnTabSelectedListeners();
        // The tabs are rebuilt from two categories, so the one with id "3" becomes tab 1.
        // Selecting it must show a HomeCommonItemFragment with that id.
        home.initTabFragment(Arrays.asList(new MaxCategory("精选", 1), new MaxCategory("3", "数码", 3)));
        ((TabLayout) main.findViewById(R.id.home_new_tab)).getTabAt(1).select();
        assertGoods(home, HomeCommonItemFragment.class, "3", 3, "无线蓝牙耳机");
    }
}
