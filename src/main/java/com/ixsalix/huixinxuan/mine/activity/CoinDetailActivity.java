/*
 * Lists the user's coin records. initData installs an adapter that reads the records field, then
 * requests CoinDetailApi. On success the field is replaced with the server's list and the adapter
 * is told to redraw; on failure the exception message is toasted. The back button finishes the
 * activity.
 */
package com.ixsalix.huixinxuan.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.net.api.mine.CoinDetailApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细
 */
public class CoinDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rlv_coin)
    RecyclerView rlv_coin;

    /**
     * Starts empty, so the list shows no rows until the answer arrives. The adapter reads this
     * field on every call, so replacing the reference is enough to show new data.
     */
    private List<CoinDetailApi.CoinRecord> records = new ArrayList<>();

    public static void startCoinDetailActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CoinDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected void initData() {
        rlv_coin.setLayoutManager(new LinearLayoutManager(this));
        rlv_coin.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract.
                // Its views are looked up by id at each bind rather than kept in fields.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_record, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // position stays below records.size(), because getItemCount reports that same
                // size.
                CoinDetailApi.CoinRecord record = records.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(record.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(record.getTime());
                ((TextView) holder.itemView.findViewById(R.id.tv_amount)).setText(record.getAmount());
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        });
        EasyHttp.get(this).api(new CoinDetailApi()).request(new OnHttpListener<HttpData<List<CoinDetailApi.CoinRecord>>>() {
            @Override
            public void onSucceed(HttpData<List<CoinDetailApi.CoinRecord>> result) {
                // The list is replaced, not appended to. notifyDataSetChanged then makes the
                // adapter re-read getItemCount and rebind every row.
                records = result.getData();
                rlv_coin.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener. onClick finishes unconditionally because the back
        // button is the only view given this listener.
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
