/*
 * Runs the main screen. At startup it builds the bottom navigation from the fragment classes found
 * in the app's dex file, then switches tabs by hiding the current fragment and adding or showing
 * the target. A tab only switches while refresh-token data is held; otherwise login opens. Pending
 * main-screen ads held by the application are shown one at a time, and each close or reward-video
 * result chains to the next through loadAdDialog. Each time the window gains focus, clipboard text
 * is sent as a search, and a matching product opens in a dialog.
 */
package com.ixsalix.huixinxuan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.fragment.ZhuanZhuanFragment;
import com.ixsalix.huixinxuan.home.bean.Product;
import com.ixsalix.huixinxuan.manager.ActivityManager;
import com.ixsalix.huixinxuan.net.api.ad.pop.RequestAdStatusApi;
import com.ixsalix.huixinxuan.net.api.ad.pop.data.AdData;
import com.ixsalix.huixinxuan.net.api.home.bean.GoodsData;
import com.ixsalix.huixinxuan.net.api.tb.TKLSearchApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.ClipboardUtils;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.dialog.AdCallBackDialog;
import com.ixsalix.huixinxuan.widget.dialog.SeeVideoBringCoinDialog;
import com.ixsalix.huixinxuan.widget.dialog.SeeVideoBringMoneyDialog;
import com.ixsalix.huixinxuan.widget.dialog.TKLDialog;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * @description: 主页面
 **/
public class MainActivity extends BaseActivity {

    @BindView(R.id.nav_view)
    BottomNavigationView nav_view;
    @BindView(R.id.ll_card)
    RelativeLayout ll_card;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.bt_card)
    TextView bt_card;

    /**
     * Every fragment loadFragments found, in sorted order. showFragmentList gets the same entries
     * and is the list that the menu, the navigation listener and pointPosition index into.
     */
    private List<BaseFragment> allFragmentList;
    private List<BaseFragment> showFragmentList;
    /**
     * Fragment now visible in fl_content. switchContent compares against it, so selecting the
     * current tab again does nothing.
     */
    private BaseFragment currentFragment;

    /**
     * Position in showFragmentList of the selected tab. It is static, so it outlives this
     * instance, and onResume reads it again. It starts from the pointPosition intent extra,
     * default 0, and must be below the list size or get() throws.
     */
    public static volatile int pointPosition;
    /**
     * Last clipboard-search dialog, kept so that a repeat search for the item it already shows
     * opens no second dialog.
     */
    private TKLDialog tklDialog;

    /**
     * Finishes the calling activity after starting this one, so back from the main screen does not
     * return to it.
     */
    public static void startMainActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBarTextColor() {
        // Sets the whole flag value to LAYOUT_STABLE alone, so any other system UI flag set before
        // is cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initData() {
        // The prompt is shown once per install, because the flag is stored as soon as the request
        // starts, whatever the user answers.
        if (!mmkv.getBoolean("is_request_permission", false)){
            requestPermission();
            mmkv.putBoolean("is_request_permission", true);
        }
        loadAdDialog();

        pointPosition = getIntent().getIntExtra("pointPosition", 0);

        // A null tint keeps the icons' own colors, so the selector drawables set below decide how
        // a checked item looks.
        nav_view.setItemIconTintList(null);

        allFragmentList = loadFragments();
        if (showFragmentList == null) {
            showFragmentList = new ArrayList<>();
        }
        showFragmentList.clear();
        for (int i = 0; i < allFragmentList.size(); i++) {
            showFragmentList.add(allFragmentList.get(i));
        }

        // Menu item ids and order are the list positions 0 to n-1. The listener in initListener
        // and the check step in switchContent match these against each fragment's getIndex, so the
        // sort order and the indexes must agree.
        for (int i = 0; i < showFragmentList.size(); i++) {
            nav_view.getMenu().add(Menu.NONE, i,i, showFragmentList.get(i).fragmentDataBean.getTitle());
            nav_view.getMenu().getItem(i).setIcon(showFragmentList.get(i).fragmentDataBean.getIconSelector());
        }
        // Shows the tab at pointPosition, or opens login instead when no refresh token is held
        // yet.
        switchContent(showFragmentList.get(pointPosition), pointPosition);
    }

    /**
     * Shows only the first ad in the application's main list that is not yet marked shown, then
     * marks it and returns, so one dialog is up at a time. Type 1 gives a coin dialog with the
     * reward amount and type 2 a money dialog. Any other type is marked without a dialog, and the
     * rest of the list waits for the next call. Example: for [shown, type 2, type 1], the type 2
     * dialog appears and the type 1 entry waits until it closes or its video returns.
     */
    private void loadAdDialog() {
        if (BaseApplication.getInstance().getMainAdList() != null && BaseApplication.getInstance().getMainAdList().size() > 0) {
            for (int i = 0; i < BaseApplication.getInstance().getMainAdList().size(); i++) {
                AdData item = BaseApplication.getInstance().getMainAdList().get(i);
                if (!item.isShowed()) {
                    if (item.getType() == 1) {
                        SeeVideoBringCoinDialog dialog = new SeeVideoBringCoinDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("rewardAmount", item.getRewardAmount());
                        dialog.setArguments(bundle);
                        dialog.setOnSeeVideoClickListener(new SeeVideoBringCoinDialog.OnSeeVideoClickListener() {
                            @Override
                            public void onSeeVideoClick(DialogFragment dialog) {
                                // Watching launches the reward video for this ad's code and id.
                                // Its result comes back in onActivityResult under
                                // REQUEST_CODE_COIN_AD.
                                RewardVideoActivity.startRewardVideActivityForResult(MainActivity.this, item.getCode(), item.getId(), "", REQUEST_CODE_COIN_AD);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick(DialogFragment dialog) {
                                dialog.dismiss();
                                loadAdDialog();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "");
                    } else if (item.getType() == 2) {
                        SeeVideoBringMoneyDialog dialog = new SeeVideoBringMoneyDialog();
                        dialog.setOnCoinClickListener(new SeeVideoBringMoneyDialog.OnCoinClickListener() {
                            @Override
                            public void onCoinClick(DialogFragment dialog) {
                                RewardVideoActivity.startRewardVideActivityForResult(MainActivity.this, item.getCode(), item.getId(), "", REQUEST_CODE_MONEY_AD);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick(DialogFragment dialog) {
                                dialog.dismiss();
                                loadAdDialog();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "");
                    }
                    // The ad is marked when its dialog is shown, before the user acts, so it is
                    // not offered again while this list is held.
                    item.setShowed(true);
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs the tab switch again on every resume. It is a no-op when the target is already
        // current, but after returning from login it shows the tab that was blocked before.
        switchContent(showFragmentList.get(pointPosition), pointPosition);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain, so coming back to the app reads the clipboard again.
        if (hasFocus) {
            //获取剪切板内容
            String tkl = ClipboardUtils.getClipboardContent(this);
            if (tkl != null && !tkl.equals("")) {
                searchTKLData(tkl);
            }
        }
    }

    /**
     * 淘口令搜索
     */
    private void searchTKLData(String tkl) {
        // Sends the text to the search API. When data comes back, a Product is built from the
        // record fields and shown in a TKLDialog under the key goods.
        EasyHttp.get(MainActivity.this)
                .api(new TKLSearchApi()
                        .setTkl(tkl)
                ).request(new OnHttpListener<HttpData<GoodsData.Records>>() {
            @Override
            public void onSucceed(HttpData<GoodsData.Records> result) {
                // The clipboard is cleared on both success and failure, so the next focus gain
                // does not search the same text again.
                ClipboardUtils.clearClipboard(MainActivity.this);
                if (result.getData() !=null) {
                    Product product = new Product(result.getData().getSmallImages(),
                            result.getData().getPictUrl(),
                            result.getData().getTitle(),
                            result.getData().getRebateMoney(),
                            result.getData().getCouponAmount(),
                            result.getData().getUserType(),
                            result.getData().getZkFinalPrice(),
                            result.getData().getHxxPrice(),
                            result.getData().getVolume(),
                            result.getData().getItemId(),
                            result.getData().getCouponStartTime(),
                            result.getData().getCouponEndTime()
                    );
                    // If a dialog for the same item id is showing, nothing changes. A showing
                    // dialog for another item is dismissed and replaced by the new one.
                    if (tklDialog !=null) {
                        if (tklDialog.getDialog() != null && tklDialog.getDialog().isShowing()) {
                            if (tklDialog.getItemId().equals(product.getItemId())) {
                                return;
                            } else {
                                tklDialog.dismiss();
                            }
                        }
                    }
                    tklDialog = new TKLDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", product);
                    tklDialog.setArguments(bundle);
                    tklDialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFail(Exception e) {
                ClipboardUtils.clearClipboard(MainActivity.this);
            }
        });
    }

    @Override
    protected void initListener() {
        // Returning false leaves checking the item to switchContent, which does it only when the
        // switch happens. When login is required, the old tab therefore stays checked.
        nav_view.setOnNavigationItemSelectedListener(item -> {
            for (BaseFragment fragment : showFragmentList) {
                // Item ids are list positions, so this finds the fragment whose index equals the
                // tapped position.
                if (fragment.fragmentDataBean.getIndex() == item.getItemId()) {
                    switchContent(fragment, item.getItemId());
                }
            }
            return false;
        });
    }

    /**
     * Requested together on first launch only; both callbacks are empty, so the outcome changes
     * nothing here.
     */
    private final String[] permissions =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
            };

    private void requestPermission() {
        XXPermissions.with(MainActivity.this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastClickTime = 0;
    /**
     * Request codes passed to the reward video activity. onActivityResult sends all three to the
     * status check, and showAdCallBackDialog maps MONEY to dialog type 1 and the others to 0.
     */
    public static final int REQUEST_CODE_COIN_AD = 1;
    public static final int REQUEST_CODE_MONEY_AD = 2;
    public static final int REQUEST_CODE_SIGN_AD = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with one of these codes triggers a status check, using the
        // userId extra returned; its answer decides which dialog comes next.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COIN_AD
                    || requestCode == REQUEST_CODE_MONEY_AD
                    || requestCode == REQUEST_CODE_SIGN_AD) {
                // Needs a non-null Intent to come back with RESULT_OK. Its userId extra is the id
                // the status API is queried with.
                requestSeeAdStatus(data.getStringExtra("userId"), requestCode);
                return;
            }
        }
        // Any other result shows the next pending main-screen ad at once.
        loadAdDialog();
    }

    /**
     * Asks the server whether the reward for the watched ad was granted. A granted reward shows
     * the callback dialog; otherwise the next pending ad is shown, after a toast when the check
     * fails or the userId is null or empty. Null data does nothing more.
     */
    private void requestSeeAdStatus(String userId, int requestCode) {
        if (userId != null && !userId.equals("")) {
            EasyHttp.get(MainActivity.this)
                    .api(new RequestAdStatusApi().setId(userId))
                    .request(new OnHttpListener<HttpData<RequestAdStatusApi.AdStatusData>>() {
                        @Override
                        public void onSucceed(HttpData<RequestAdStatusApi.AdStatusData> result) {
                            if (result.getData() != null) {
                                if (result.getData().isSuccess()) {
                                    showAdCallBackDialog(result.getData(), requestCode);
                                } else {
                                    loadAdDialog();
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            XToastUtils.toast(e.getMessage());
                            loadAdDialog();
                        }
                    });
        } else {
            XToastUtils.toast("用户信息异常");
            loadAdDialog();
        }
    }

    /**
     * Shows the granted amount, with type 1 for the money ad and 0 otherwise: requestCode 2 gives
     * 1, and requestCodes 1 and 3 give 0. Its see-video button opens the data's link in
     * BrowserActivity, and closing chains to the next pending ad.
     */
    private void showAdCallBackDialog(RequestAdStatusApi.AdStatusData data,int type) {
        AdCallBackDialog dialog = new AdCallBackDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type == REQUEST_CODE_MONEY_AD ? 1 : 0);
        bundle.putString("rewardAmount", data.getRewardAmount());
        dialog.setArguments(bundle);
        dialog.setOnSeeVideoClickListener(new AdCallBackDialog.OnSeeVideoClickListener() {
            @Override
            public void onSeeVideoClick(DialogFragment dialog) {
                BrowserActivity.startBrowserActivity(MainActivity.this, data.getLink());
                dialog.dismiss();
            }

            @Override
            public void onCloseClick(DialogFragment dialog) {
                dialog.dismiss();
                loadAdDialog();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // On this tab, the double-press exit runs only when urlBack() returns true; a false result
        // ends the press here without a toast.
        if (currentFragment instanceof ZhuanZhuanFragment) {
            if (((ZhuanZhuanFragment) currentFragment).urlBack()) {
                long time = System.currentTimeMillis();
                long spacingTime = time - lastClickTime;
                // Example: presses at 10000 and 11200 ms are 1200 apart, under 1500, so every
                // activity finishes. Presses at 10000 and 12000 ms are 2000 apart, so the second
                // only shows the toast again and restarts the window.
                if (spacingTime < 1500) {
                    ActivityManager.getInstance().finishAllActivities();
                } else {
                    lastClickTime = time;
                    XToastUtils.toast("再按一次退出程序");
                }
            }
        } else {
            long time = System.currentTimeMillis();
            long spacingTime = time - lastClickTime;
            if (spacingTime < 1500) {
                ActivityManager.getInstance().finishAllActivities();
            } else {
                lastClickTime = time;
                XToastUtils.toast("再按一次退出程序");
            }
        }
    }

    /**
     * Without refresh-token data, this opens login and leaves currentFragment, the checked item
     * and pointPosition unchanged. Otherwise the old fragment is hidden rather than removed, so
     * each fragment keeps its state. The target is added to fl_content on first use and only shown
     * after that.
     */
    private void switchContent(BaseFragment targetFragment, int indexPosition) {
        if (currentFragment != targetFragment) {
            if (BaseApplication.getInstance().getRefreshTokenData() == null) {
                LoginActivity.startLoginActivity(MainActivity.this);
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!targetFragment.isAdded()) {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment).add(R.id.fl_content, targetFragment, "").commit();
                } else {
                    fragmentTransaction.add(R.id.fl_content, targetFragment, "").commit();
                }
            } else {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment).show(targetFragment).commit();
                } else {
                    fragmentTransaction.show(targetFragment).commit();
                }
            }
            currentFragment = targetFragment;
            // Checks the menu item at the fragment's own index, which relies on that index
            // equalling its list position.
            nav_view.getMenu().getItem(targetFragment.fragmentDataBean.getIndex()).setChecked(true);
            pointPosition = indexPosition;
        }
    }

    /**
     * Creates one instance of each class getClassName returns, through its no-argument
     * constructor. A class that cannot be created or cast is logged and skipped. Sorting uses
     * BaseFragment's natural order, which sets the tab order.
     */
    private List<BaseFragment> loadFragments() {
        List<BaseFragment> baseFragments = new ArrayList<>();
        List<String> list = getClassName("com.ixsalix.huixinxuan.fragment");
        for (String classPath : list) {
            try {
                baseFragments.add((BaseFragment) Class.forName(classPath).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.sort(baseFragments);
        return baseFragments;
    }

    /**
     * Scans every class in the installed APK's dex file. A match is any name that contains the
     * package string, so subpackages match too, and ends in Fragment. On an IOException, the names
     * found so far, possibly none, are returned.
     */
    private List<String> getClassName(String packageName) {
        List<String> classNameList = new ArrayList<>();
        try {
            DexFile df = new DexFile(getPackageCodePath());
            for (Enumeration<String> iter = df.entries(); iter.hasMoreElements(); ) {
                String className = iter.nextElement();
                if (className.contains(packageName) && className.endsWith("Fragment")) {
                    classNameList.add(className);
                }
            }
            df.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return classNameList;
    }
}
