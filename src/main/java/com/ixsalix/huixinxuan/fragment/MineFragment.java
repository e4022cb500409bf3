/*
 * Drives the account page: it shows the user's avatar, nickname and membership badge, four wallet
 * figures, a server-defined grid of order shortcuts and a list of tool links, all filled from
 * EasyHttp requests. initData wires the tool list and starts the first loads, and onResume,
 * onHiddenChanged and pull-to-refresh start them again. A successful user-info load always leads
 * to a wallet load, and the wallet result or a failed user-info load is what ends the refresh
 * spinner. Changing the avatar runs a permission request, the image picker, the activity result,
 * an upload and an avatar update, in that order.
 */
package com.ixsalix.huixinxuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.MainActivity;
import com.ixsalix.huixinxuan.activity.RewardVideoActivity;
import com.ixsalix.huixinxuan.adapter.ToolsListAdapter;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.mine.activity.CoinDetailActivity;
import com.ixsalix.huixinxuan.mine.activity.FeedBackActivity;
import com.ixsalix.huixinxuan.net.api.UploadImageApi;
import com.ixsalix.huixinxuan.net.api.ad.pop.data.AdData;
import com.ixsalix.huixinxuan.net.api.mine.ChangeAvatorApi;
import com.ixsalix.huixinxuan.net.api.mine.OrderTypeListApi;
import com.ixsalix.huixinxuan.net.api.mine.SignGetCoinApi;
import com.ixsalix.huixinxuan.net.api.mine.ToolsDataApi;
import com.ixsalix.huixinxuan.net.api.mine.UserInfoApi;
import com.ixsalix.huixinxuan.net.api.mine.WalletDataApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.DensityUtil;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.AutoNewLineLayout;
import com.ixsalix.huixinxuan.widget.dialog.PerDaySignDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineFragment extends BaseFragment {

    /**
     * These views are assigned by MineFragment_ViewBinding from the fragment_mine layout and set
     * back to null on unbind, so they hold views only between binding and unbind.
     */
    @BindView(R.id.mine_avatar)
    ImageView mine_avatar;

    @BindView(R.id.mine_mobile)
    TextView mine_mobile;

    @BindView(R.id.mine_status)
    ImageView mine_status;

    @BindView(R.id.ll_red_wallet)
    LinearLayout ll_red_wallet;

    @BindView(R.id.tv_red_wallet)
    TextView tv_red_wallet;

    @BindView(R.id.ll_back_wallet)
    LinearLayout ll_back_wallet;

    @BindView(R.id.tv_back_wallet)
    TextView tv_back_wallet;

    @BindView(R.id.ll_wait_back)
    LinearLayout ll_wait_back;

    @BindView(R.id.tv_wait_back)
    TextView tv_wait_back;

    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;

    @BindView(R.id.tv_coin)
    TextView tv_coin;

    @BindView(R.id.mine_tool_con)
    LinearLayout mine_tool_con;

    @BindView(R.id.mine_tool)
    AutoNewLineLayout mine_tool;

    @BindView(R.id.rlv_tools_list)
    RecyclerView rlv_tools_list;

    /**
     * Its spinner is ended from the wallet callbacks or from a failed user-info load; the tools
     * and order requests started by a refresh never end it.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    /**
     * Request code for the image picker; onActivityResult tells its result apart from the reward
     * video's MainActivity.REQUEST_CODE_SIGN_AD.
     */
    private static final int REQUEST_HEAD_IMAGE_SELECT = 1;

    /**
     * Backing list read by KillPagerAdapter by position; the pager's count is this list's size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Created in initData; each successful tools request replaces its contents.
     */
    private ToolsListAdapter toolsListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // The layout manager and adapter are set before the requests below go out, so a tools
        // response has an adapter to fill.
        rlv_tools_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        toolsListAdapter = new ToolsListAdapter(getActivity());
        rlv_tools_list.setAdapter(toolsListAdapter);
        // On success this also starts the wallet load, so no separate wallet call is needed here.
        loadUserData();
        // Shows the sign-in dialog at most once per cached ad item.
        loadAdDialog();
        loadToolsData();
        loadOrdersData();
    }

    private void loadToolsData() {
        EasyHttp.get(this).api(new ToolsDataApi()).request(new OnHttpListener<HttpData<List<ToolsDataApi.ToolsData>>>() {
            @Override
            public void onSucceed(HttpData<List<ToolsDataApi.ToolsData>> result) {
                // The list goes to the adapter as received, whether empty or null.
                toolsListAdapter.setToolsDataList(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }

    private void loadOrdersData() {
        EasyHttp.get(this).api(new OrderTypeListApi()).request(new OnHttpListener<HttpData<List<OrderTypeListApi.OrderTypeData>>>() {
            @Override
            public void onSucceed(HttpData<List<OrderTypeListApi.OrderTypeData>> result) {
                // initOrder hides the shortcut section when the list is null or empty.
                initOrder(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }

    private void loadUserData() {
        EasyHttp.get(this).api(new UserInfoApi()).request(new OnHttpListener<HttpData<UserInfoApi.UserInfo>>() {
            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                loadUserInfo(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                // Only a failure ends the refresh here; on success the spinner is ended later by
                // loadWalletData.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Used after a user-info request and after an avatar change, so in both cases the header and
     * the wallet figures are refreshed together.
     */
    private void loadUserInfo(UserInfoApi.UserInfo data) {
        // CircleCrop makes Glide draw the avatar as a circle inside mine_avatar.
        Glide.with(getActivity()).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mine_avatar);
        mine_mobile.setText(data.getNickname());
        if (!data.isVip()) {
            mine_status.setImageResource(R.drawable.normal_member);
        } else {
            mine_status.setImageResource(R.drawable.vip_member);
        }
        loadWalletData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The light-status-bar flag asks for dark status-bar icons; setting the flags this way
            // replaces any other visibility flags on the decor view.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            loadUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile and wallet are reloaded every time the fragment resumes.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        loadUserData();
    }

    /**
     * The ad item comes from the application object and is marked shown right after the dialog
     * opens, so later calls with the same item return early.
     */
    private void loadAdDialog() {
        AdData item = BaseApplication.getInstance().getMineAd();
        if (item == null || item.isShowed()) {
            return;
        }
        PerDaySignDialog dialog = new PerDaySignDialog();
        Bundle bundle = new Bundle();
        // Passes the reward amount to the dialog as its "rewardAmount" argument.
        bundle.putString("rewardAmount", item.getRewardAmount());
        dialog.setArguments(bundle);
        dialog.setOnSeeVideoClickListener(new PerDaySignDialog.OnSeeVideoClickListener() {
            @Override
            public void onSeeVideoClick() {
                // onActivityResult reloads the wallet after the video.
                RewardVideoActivity.startRewardVideActivityForResult((BaseActivity) getActivity(), item.getCode(), item.getId(), "", MainActivity.REQUEST_CODE_SIGN_AD);
            }

            @Override
            public void onNormalClick() {
                // Plain sign-in without watching the video.
                signGetCoin();
            }
        });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "");
        item.setShowed(true);
    }

    /**
     * Posts the sign-in; onStart shows the host activity's loading dialog and onEnd dismisses it,
     * so both casts require the host to be a BaseActivity.
     */
    private void signGetCoin() {
        EasyHttp.post(this).api(SignGetCoinApi.class).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onStart(Call call) {
                ((BaseActivity) getActivity()).getLoadDialog().show();
            }

            @Override
            public void onSucceed(HttpData<Object> result) {
                // On success only the wallet figures are reloaded; the profile header is left as
                // it is.
                loadWalletData();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
                ((BaseActivity) getActivity()).getLoadDialog().dismiss();
            }
        });
    }

    /**
     * Fills the four wallet figures and is the step that ends a pull-to-refresh once loadUserData
     * has succeeded.
     */
    private void loadWalletData() {
        EasyHttp.get(this).api(new WalletDataApi()).request(new OnHttpListener<HttpData<WalletDataApi.WalletData>>() {
            @Override
            public void onSucceed(HttpData<WalletDataApi.WalletData> result) {
                // A null payload leaves the previous figures on screen, yet the refresh still ends
                // as a success.
                if (result.getData() != null) {
                    tv_red_wallet.setText(result.getData().getCoinMoney());
                    tv_back_wallet.setText(result.getData().getRebate());
                    tv_coin.setText(result.getData().getCoin());
                    tv_wait_back.setText(result.getData().getFutureRebate());
                }
                // The isRefreshing check skips finishRefresh when this load came from initData,
                // onResume or a sign-in rather than a pull.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(true);
                }

            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The four wallet rows and the avatar share onClick below, which switches on the view id.
        ll_red_wallet.setOnClickListener(this);
        ll_back_wallet.setOnClickListener(this);
        ll_wait_back.setOnClickListener(this);
        ll_coin.setOnClickListener(this);
        mine_avatar.setOnClickListener(this);
        toolsListAdapter.setOnItemClickListener(new ToolsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToolsDataApi.ToolsData item) {
                // Links starting with "/" are treated as in-app ARouter paths; anything else, such
                // as a full URL, is opened in BrowserActivity.
                if(item.getLink().startsWith("/")){
                    ARouter.getInstance().build(item.getLink()).navigation(getActivity(), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            // onLost fires when ARouter has no route for the path, and the user
                            // then gets a page-not-found toast.
                            XToastUtils.toast("页面未找到！");
                        }
                    });
                }else{
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), item.getLink());

                }
            }
        });
        // A pull reloads the profile (and through it the wallet), the tools and the order
        // shortcuts.
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserData();
                loadToolsData();
                loadOrdersData();
            }
        });
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(2, "mine", "我的", R.drawable.mine_selector);
    }

    /**
     * Rebuilds the order shortcut grid in mine_tool on each successful load; a null or empty list
     * hides the whole mine_tool_con section instead.
     */
    public void initOrder(List<OrderTypeListApi.OrderTypeData> orderDataList) {
        if (orderDataList == null || orderDataList.size() == 0) {
            mine_tool_con.setVisibility(View.GONE);
            return;
        }
        mine_tool_con.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated loads from resume or refresh from appending duplicate
        // items.
        mine_tool.removeAllViews();
        // Four items per row: screen width minus two 24dp side margins and 15dp of extra spacing,
        // divided by 4; with 24dp as 48px and 15dp as 30px on a 1080px screen, (1080 - (96 + 30))
        // / 4 = 954 / 4 = 238px after integer division.
        int toolWidth = (getScreenWidth() - (DensityUtil.dip2px(getActivity(), 24)*2 + DensityUtil.dip2px(getActivity(), 15))) / 4;
        for (final OrderTypeListApi.OrderTypeData category : orderDataList) {
            // Inflated with a null parent, so the item's layout params are set explicitly on the
            // next line.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_item_tool, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(toolWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing rule as the tool list: a leading "/" goes to ARouter, anything
                    // else to BrowserActivity.
                    if(category.getLink().startsWith("/")){
                        ARouter.getInstance().build(category.getLink()).navigation(getActivity(), new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {
                                super.onLost(postcard);
                                XToastUtils.toast("页面未找到！");
                            }
                        });
                    }else{
                        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), category.getLink());

                    }
                }
            });

            TextView textView = view.findViewById(R.id.tool_item_title);
            textView.setText(category.getTitle());
            ImageView imageView = view.findViewById(R.id.tool_item_image);
            // Glide.with(this) ties the icon load to this fragment's lifecycle.
            Glide.with(this).load(category.getIcon()).into(imageView);
            mine_tool.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Avatar taps ask for camera and storage access before opening the picker; the three
        // wallet rows open FeedBackActivity and the coin row opens CoinDetailActivity.
        switch (v.getId()) {
            case R.id.mine_avatar:
                // Both permissions are asked for because the picker is configured with
                // needCamera(true).
                requestPermission(new String[]{
                        Permission.CAMERA,
                        Permission.READ_EXTERNAL_STORAGE}, new OnPermissionResultCallback() {
                    @Override
                    public void onAllGranted() {
                        selectHeadImage();
                    }

                    @Override
                    public void onNotAllGranted() {
                        XToastUtils.toast("请先同意使用拍照和读取设备存储的权限");
                    }
                });
                break;
            // These three cases fall through to the same screen.
            case R.id.ll_wait_back:
            case R.id.ll_back_wallet:
            case R.id.ll_red_wallet:
                FeedBackActivity.startFeedBackActivity((BaseActivity)getActivity());
                break;
            case R.id.ll_coin:
                CoinDetailActivity.startCoinDetailActivity((BaseActivity)getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Two-way outcome of requestPermission: every requested permission was granted, or not.
     */
    public interface OnPermissionResultCallback {
        void onAllGranted();

        void onNotAllGranted();
    }


    /**
     * Adapts the XXPermissions callback: onGranted calls onAllGranted only when all is true, a
     * partial grant does nothing there, and any onDenied call reports onNotAllGranted.
     */
    private void requestPermission(String[] permissions, final OnPermissionResultCallback callback) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            callback.onAllGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        callback.onNotAllGranted();
                    }
                });
    }

    /**
     * Opens the picker for a single image with a camera option, cropped at a 1:1 ratio to a 200 by
     * 200 output; the result comes back to onActivityResult under REQUEST_HEAD_IMAGE_SELECT.
     */
    private void selectHeadImage() {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”和“取消”按钮的背景色
                .btnBgColor(Color.GRAY)
                // “确定”和“取消”按钮的文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.drawable.back_light)
                .title("头像选择")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪比例和输出尺寸
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_HEAD_IMAGE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // 头像设置
            case REQUEST_HEAD_IMAGE_SELECT:
                // The picker returns the chosen paths under the "result" extra; only the first
                // entry is uploaded.
                List<String> pathList = data.getStringArrayListExtra("result");
                uploadHeadImage(pathList.get(0));
                break;
            // Result of the reward video launched in loadAdDialog.
            case MainActivity.REQUEST_CODE_SIGN_AD:
                // Only the wallet is reloaded; the ad item was already marked shown when its
                // dialog opened.
                loadWalletData();
                break;
            default:
                break;
        }
    }

    /**
     * First of two avatar requests: uploads the local file and hands the string the server returns
     * to changeAvator.
     */
    private void uploadHeadImage(String path) {
        EasyHttp.post(this)
                .api(new UploadImageApi().setImage(new File(path)))
                .request(new OnUpdateListener<HttpData<String>>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        changeAvator(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Sends the uploaded image string to ChangeAvatorApi; the response carries user info, which
     * goes through loadUserInfo so the header and wallet refresh without another user-info
     * request.
     */
    private void changeAvator(String path) {
        EasyHttp.post(this)
                .api(new ChangeAvatorApi().setAvatar(path))
                .request(new OnHttpListener<HttpData<UserInfoApi.UserInfo>>() {
                    @Override
                    public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                        loadUserInfo(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Serves the fragments in fragmentList by position; the behavior flag is passed straight to
     * FragmentStatePagerAdapter.
     */
    public class KillPagerAdapter extends FragmentStatePagerAdapter {

        public KillPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // No bounds check here; position must stay below fragmentList.size(), the value
            // getCount reports.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
