/*
 * Lets the user type a keyword and lists the goods the server returns for it. initData attaches an
 * empty GoodsListAdapter to rv_goods, so the list starts blank. The search text trims the keyword,
 * and if anything is left, sends a GoodsListApi GET whose result replaces the adapter's rows. The
 * back icon just finishes the screen.
 */
package com.ixsalix.huixinxuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.home.adapter.GoodsListAdapter;
import com.ixsalix.huixinxuan.net.api.home.GoodsListApi;
import com.ixsalix.huixinxuan.net.api.home.bean.GoodsData;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

/**
 * 商品搜索: lists the goods matching a keyword.
 */
public class GoodsSerachActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    /**
     * Created once in initData and reused for every search, so each new result set replaces the
     * previous one.
     */
    private GoodsListAdapter adapter;

    public static void startGoodsSerachActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, GoodsSerachActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initData() {
        adapter = new GoodsListAdapter();
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            search(et_keyword.getText().toString().trim());
        }
    }

    private void search(String keyword) {
        // An empty keyword, including one that held only spaces before trim, shows a toast and
        // sends no request.
        if (keyword.isEmpty()) {
            XToastUtils.toast("请输入搜索内容");
            return;
        }
        // EasyHttp.get(this) ties the request to this activity. On success the records list goes
        // straight to the adapter; on failure the exception message is shown as a toast and the
        // old rows stay.
        EasyHttp.get(this)
                .api(new GoodsListApi().setKeyword(keyword))
                .request(new OnHttpListener<HttpData<GoodsData>>() {
                    @Override
                    public void onSucceed(HttpData<GoodsData> result) {
                        adapter.setGoods(result.getData().getRecords());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }
}
