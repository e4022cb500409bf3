/*
 * Collects feedback text and posts it. onClick serves both the back button and the submit button.
 * On submit it checks that the trimmed text is not empty, then sends FeedBackApi. On success it
 * toasts and closes; on failure it toasts the error and stays open.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.net.api.mine.FeedBackApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    public static void startFeedBackActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not from the back button is handled as submit, as only these two views get
        // this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Trimming makes input of only spaces count as empty, which is stopped below without
        // sending a request.
        String content = et_content.getText().toString().trim();
        if (content.isEmpty()) {
            XToastUtils.toast("请输入反馈内容");
            return;
        }
        EasyHttp.post(this).api(new FeedBackApi().setContent(content)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                XToastUtils.toast("提交成功");
                // The screen closes only after success, so the typed text stays on screen for
                // another try if the post fails.
                finish();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }
}
