/*
 * A home-page fragment that builds a pager of category pages, a closable ad banner card, and a
 * two-tab product pager. initData reads the "category" argument, sets up pull-to-refresh, hides
 * the banner card and two containers, then starts loadDistrictData. On success, that request turns
 * the entries into Category objects, rebuilds the category pager, ends any running refresh and
 * calls loadBottomPager, which in turn calls loadBannerData; an ad code from that response drives
 * loadBanner. Every pull-to-refresh repeats the whole chain, so the pagers are rebuilt and the ad
 * manager is replaced each time. The mAdBannerManager field is shared by the load callbacks,
 * showBannerAd and onDestroy.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.ad.manager.AdBannerManager;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.BannerDataBean;
import com.ixsalix.huixinxuan.home.adapter.RecProductVpAdapter;
import com.ixsalix.huixinxuan.home.bean.Category;
import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.net.api.ad.GetAdDataApi;
import com.ixsalix.huixinxuan.net.api.home.DistrictDataApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.DensityUtil;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeRecItemFragment extends BaseFragment {

    @BindView(R.id.rec_item_vp_con)
    LinearLayout rec_item_vp_con;

    @BindView(R.id.rec_item_vp)
    ViewPager rec_item_vp;

    @BindView(R.id.rec_item_rg)
    RgRadioIndicator rec_item_rg;

    @BindView(R.id.cv_banner)
    CardView cv_banner;

    @BindView(R.id.iv_close_banner)
    ImageView iv_close_banner;

    @BindView(R.id.rec_item_banner)
    FrameLayout rec_item_banner;

    @BindView(R.id.rec_item_lr_con)
    LinearLayout rec_item_lr_con;

    @BindView(R.id.rec_item_l_banner)
    Banner rec_item_l_banner;

    @BindView(R.id.rec_item_r_two)
    LinearLayout rec_item_r_two;

    @BindView(R.id.rec_item_four_con)
    LinearLayout rec_item_four_con;

    @BindView(R.id.rec_item_tb)
    LinearLayout rec_item_tb;

    @BindView(R.id.rec_item_tb_title)
    TextView rec_item_tb_title;

    @BindView(R.id.rec_item_tb_desc)
    TextView rec_item_tb_desc;

    @BindView(R.id.rec_item_pdd)
    LinearLayout rec_item_pdd;

    @BindView(R.id.rec_item_pdd_title)
    TextView rec_item_pdd_title;

    @BindView(R.id.rec_item_pdd_desc)
    TextView rec_item_pdd_desc;

    @BindView(R.id.rec_item_list_vp)
    ViewPager rec_item_list_vp;

    @BindView(R.id.rec_item_refresh)
    SmartRefreshLayout rec_item_refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.home_rec_item;
    }

    @Override
    protected void initData() {
        // The value is the one stored by init under the same key; if the fragment was created
        // without init, getArguments() returns null and this line throws.
        category = (MaxCategory) getArguments().getSerializable("category");

        // 12dp converted to pixels for the current screen density.
        margin = DensityUtil.dip2px(getActivity(), 12.0f);

        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(Color.parseColor("#333333"));
        rec_item_refresh.setRefreshHeader(header);

        // Only pull-down refresh is turned on; its listener in initListener reruns
        // loadDistrictData.
        rec_item_refresh.setEnableLoadMore(false);
        rec_item_refresh.setEnableRefresh(true);

        // The banner card becomes visible again only in onAdLoaded; nothing in this class shows
        // rec_item_lr_con or rec_item_four_con again.
        cv_banner.setVisibility(View.GONE);
        rec_item_lr_con.setVisibility(View.GONE);
        rec_item_four_con.setVisibility(View.GONE);

        loadDistrictData();
    }

    /**
     * Builds an AdBannerManager with a load callback and an event listener, then asks it to load
     * the ad for adCode, which comes from loadBannerData.
     */
    private void loadBanner(String adCode) {
        // The previous manager is released before a new one replaces it; onDestroy releases the
        // latest one.
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
        mAdBannerManager = new AdBannerManager(getActivity(), new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // A failed load only logs its details, so the card stays hidden.
                mAdBannerManager.printLoadFailAdnInfo();
            }

            @Override
            public void onAdLoaded() {
                Log.e("ZYN", "banner load success ");
                // The card is shown only after a successful load, and showBannerAd then puts the
                // ad view inside it.
                cv_banner.setVisibility(View.VISIBLE);
                showBannerAd();
                mAdBannerManager.printLoadAdInfo();
            }
        }, new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                Log.e("ZYN", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("ZYN", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e("ZYN", "onAdClosed");
                // Closing the ad from its own UI hides the card the same way the close icon does.
                cv_banner.setVisibility(View.GONE);
            }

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
            }

        });
        mAdBannerManager.loadAdWithCallback(adCode);
    }

    private void showBannerAd() {
        // Old views are cleared first so that repeated loads, one per refresh, do not stack ad
        // views in the frame.
        rec_item_banner.removeAllViews();
        // If either the ad or its view is null, the frame stays empty, even though onAdLoaded has
        // already made the card visible.
        if (mAdBannerManager.getBannerAd() != null) {
            Log.e("ZYN", new Gson().toJson(mAdBannerManager.getBannerAd().getAdLoadInfoList()));
            View adView = mAdBannerManager.getBannerAd().getBannerView();
            if (adView != null) {
                Log.e("ZYN", adView.getWidth() + "===" + adView.getHeight());
                mAdBannerManager.printShowAdInfo();
                rec_item_banner.addView(adView);
            }
        }
    }

    /**
     * Holds the latest manager. It is null until an ad code first arrives.
     */
    private AdBannerManager mAdBannerManager;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
    }

    @Override
    protected void initListener() {
        // Tab headers map to pager pages 0 and 1, and onPageSelected then restyles the tabs.
        rec_item_tb.setOnClickListener(view -> {
            rec_item_list_vp.setCurrentItem(0);
        });
        rec_item_pdd.setOnClickListener(view -> {
            rec_item_list_vp.setCurrentItem(1);
        });

        // This only hides the card. The manager is released on the next loadBanner or in
        // onDestroy.
        iv_close_banner.setOnClickListener(view -> {
            cv_banner.setVisibility(View.GONE);
        });

        rec_item_refresh.setOnRefreshListener(refreshLayout -> {
            loadDistrictData();
        });
    }

    private List<Fragment> bottomTwoList;

    private MaxCategory category;

    /**
     * Stores the category in the arguments Bundle, which the system restores when it recreates the
     * fragment.
     */
    public static HomeRecItemFragment init(MaxCategory category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        HomeRecItemFragment fragment = new HomeRecItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {

    }

    public List<Fragment> categoryFragment;

    /**
     * Splits the categories into pages of 15, one HomeRecCategoryFragment each, and sizes the
     * pager by item count. The height is 70dp for 1–5 items, 140dp for 6–10 and 220dp for 11 or
     * more. For example, 32 items give a 220dp pager with pages of 15, 15 and 2. A null or empty
     * list hides the whole container.
     */
    public final void loadCategoryView(List<Category> cList) {
        if (cList == null || cList.size() == 0) {
            rec_item_vp_con.setVisibility(View.GONE);
            return;
        }
        rec_item_vp_con.setVisibility(View.VISIBLE);
        int height = DensityUtil.dip2px(getActivity(), 70.0f);
        if (cList.size() > 5) {
            height = DensityUtil.dip2px(getActivity(), 140.0f);
        }
        if (cList.size() > 10) {
            height = DensityUtil.dip2px(getActivity(), 220.0f);
        }
        rec_item_vp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        // The field is replaced before the new adapter is set, because RecItemFragAdapter reads
        // this field directly.
        categoryFragment = new ArrayList<>();
        List<Category> cateList = new ArrayList<>();
        for (int i = 0; i < cList.size(); i++) {
            cateList.add(cList.get(i));
            if (cateList.size() == 15) {
                categoryFragment.add(HomeRecCategoryFragment.init(cateList));
                cateList = new ArrayList<>();
            }
        }
        // The remainder check adds a last partial page and avoids an empty one. For example, 30
        // items make exactly two pages in the loop and nothing here.
        if (cList.size() > 0 && cList.size() % 15 != 0) {
            categoryFragment.add(HomeRecCategoryFragment.init(cateList));
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        rec_item_vp.setAdapter(new RecItemFragAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
        // The indicator shows only when there is more than one page, that is, more than 15
        // categories.
        if (categoryFragment.size() > 1) {
            rec_item_rg.setVisibility(View.VISIBLE);
            rec_item_rg.setViewPager(rec_item_vp);
        } else {
            rec_item_rg.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the outer categoryFragment field on each call, so it reflects whatever list
     * loadCategoryView last assigned. It reports 0 pages while the field is null.
     */
    public class RecItemFragAdapter extends FragmentStatePagerAdapter {

        public RecItemFragAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return categoryFragment != null ? categoryFragment.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return categoryFragment.get(position);
        }
    }

    private int margin;

    /**
     * The banner's parent must be a CardView, or the casts throw ClassCastException. An empty or
     * null list hides both the banner and its card. Each slide shows the drawable resource from
     * getBannerTestId(), and the banner follows the activity's lifecycle.
     */
    public final void initBanner(List<BannerDataBean> list, Banner banner) {
        if (list == null || list.size() <= 0) {
            banner.setVisibility(View.GONE);
            ((CardView) banner.getParent()).setVisibility(View.GONE);
            return;
        }
        ((CardView) banner.getParent()).setVisibility(View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter<BannerDataBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerDataBean data, int position, int size) {
                holder.imageView.setImageResource(data.getBannerTestId());
            }
        })
                .setIntercept(false)
                .setIndicator(new CircleIndicator(getActivity()))
                .addBannerLifecycleObserver(getActivity());
    }

    /**
     * Pages 0 and 1 are the "tb" and "pdd" HomeLikeItem2Fragment lists, matching the indexes used
     * by the tab click handlers and bottomTabChange.
     */
    private void loadBottomPager() {
        bottomTwoList = new ArrayList<>();
        bottomTwoList.add(HomeLikeItem2Fragment.init(new MaxCategory("tb", 1)));
        bottomTwoList.add(HomeLikeItem2Fragment.init(new MaxCategory("pdd", 1)));
        rec_item_list_vp.setAdapter(new RecProductVpAdapter(bottomTwoList, getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));

        // Clearing first keeps listeners from piling up, since this method runs again on every
        // successful refresh.
        rec_item_list_vp.clearOnPageChangeListeners();
        rec_item_list_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomTabChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are styled for page 0 directly, to match the page the new adapter starts on.
        bottomTabChange(0);

        // The ad request is chained here, so it runs only after the district request succeeds.
        loadBannerData();
    }

    /**
     * Position 0 highlights the "tb" tab. Any other value highlights the "pdd" tab and greys out
     * "tb".
     */
    public final void bottomTabChange(int pos) {
        int selectColor = Color.parseColor("#FF8D35");
        int unselectColor = Color.parseColor("#666666");
        if (pos == 0) {
            rec_item_tb_title.setTextColor(selectColor);
            rec_item_tb_desc.setTextColor(Color.WHITE);
            rec_item_tb_title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rec_item_tb_desc.setBackgroundResource(R.drawable.home_tab_bg);

            rec_item_pdd_title.setTextColor(unselectColor);
            rec_item_pdd_title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            rec_item_pdd_desc.setTextColor(Color.parseColor("#999999"));
            rec_item_pdd_desc.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            rec_item_tb_title.setTextColor(unselectColor);
            rec_item_tb_title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            rec_item_tb_desc.setTextColor(Color.parseColor("#999999"));
            rec_item_tb_desc.setBackgroundColor(Color.parseColor("#F7F7F7"));

            rec_item_pdd_title.setTextColor(selectColor);
            rec_item_pdd_title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rec_item_pdd_desc.setTextColor(Color.WHITE);
            rec_item_pdd_desc.setBackgroundResource(R.drawable.home_tab_bg);
        }
    }

    /**
     * 加载分区数据
     */
    private void loadDistrictData() {
        // On success, null data becomes an empty list, which hides the category container. The
        // refresh is finished before the bottom pager is rebuilt. On failure, a running refresh is
        // ended and no toast is shown; otherwise the error message is toasted.
        EasyHttp.get(this)
                .api(new DistrictDataApi())
                .request(new OnHttpListener<HttpData<List<DistrictDataApi.DistrictData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DistrictDataApi.DistrictData>> result) {
                        List<Category> list = new ArrayList<>();
                        if (result.getData() != null){
                            for (int i = 0; i < result.getData().size(); i++){
                                list.add(new Category(result.getData().get(i).getTitle(),result.getData().get(i).getIcon(),result.getData().get(i).getId(),result.getData().get(i).getLink()));
                            }
                        }
                        loadCategoryView(list);

                        if (rec_item_refresh.isRefreshing()) {
                            rec_item_refresh.finishRefresh(true);
                        }
                        loadBottomPager();
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (rec_item_refresh.isRefreshing()) {
                            rec_item_refresh.finishRefresh(true);
                        } else {
                            XToastUtils.toast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载横幅广告位数据
     */
    private void loadBannerData() {
        // Requests ad slot data with code type "3". Null data or a failed request is ignored, so
        // no banner is loaded and the card stays hidden.
        EasyHttp.get(this)
                .api(new GetAdDataApi().setCodeType("3"))
                .request(new OnHttpListener<HttpData<GetAdDataApi.AdData>>() {
                    @Override
                    public void onSucceed(HttpData<GetAdDataApi.AdData> result) {
                        if (result.getData() != null) {
                            loadBanner(result.getData().getCode());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
}
