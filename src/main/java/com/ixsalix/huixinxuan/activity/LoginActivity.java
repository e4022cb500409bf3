/*
 * Checks that both fields are filled, then posts them with LoginApi. On success the returned token
 * data is kept in BaseApplication and written as JSON to the MMKV store that BaseActivity opens.
 * The screen then finishes. A failed request or empty input leaves the screen open.
 */
package com.ixsalix.huixinxuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.net.api.mine.LoginApi;
import com.ixsalix.huixinxuan.net.api.mine.bean.RefreshTokenData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

/**
 * Logs in with mobile and password, stores the tokens where SplashActivity and
 * TokenRefreshIntercept read them, then returns to the screen that opened it.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.bt_login)
    TextView bt_login;

    public static void startLoginActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the mobile is trimmed; the password is taken as typed, so leading or trailing
        // spaces count as part of it.
        String mobile = et_mobile.getText().toString().trim();
        String password = et_password.getText().toString();
        // If either field is empty, one shared prompt is shown and nothing is sent.
        if (mobile.isEmpty() || password.isEmpty()) {
            XToastUtils.toast("请输入手机号和密码");
            return;
        }
        EasyHttp.post(this)
                .api(new LoginApi().setMobile(mobile).setPassword(password))
                .request(new OnHttpListener<HttpData<RefreshTokenData>>() {
                    @Override
                    public void onSucceed(HttpData<RefreshTokenData> result) {
                        // Stored in memory first and then in mmkv under key "user_data"; finish
                        // runs only after both writes.
                        BaseApplication.getInstance().setRefreshTokenData(result.getData());
                        mmkv.putString("user_data", GsonFactory.getSingletonGson().toJson(result.getData()));
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The request error's message is shown, and the screen stays open for
                        // another try.
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }
}
