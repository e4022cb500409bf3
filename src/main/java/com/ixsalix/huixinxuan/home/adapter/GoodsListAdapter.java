/*
 * Holds a list of goods records and renders each one as a row inflated from item_goods. Glide
 * loads the picture, the title is set directly, and the final price gets a yuan sign in front.
 * setGoods swaps in a whole new list and redraws every row. The holder looks up its three views
 * once, so binding only sets values.
 */
package com.ixsalix.huixinxuan.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.net.api.home.bean.GoodsData;

import java.util.List;

/**
 * Goods rows (image, title, price) of the Home goods lists and the goods search.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * Null until setGoods is first called. getItemCount treats null as zero rows, so
     * onBindViewHolder is not reached while it is null.
     */
    private List<GoodsData.Records> goods;

    public void setGoods(List<GoodsData.Records> list) {
        goods = list;
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsData.Records item = goods.get(position);
        Glide.with(holder.itemView).load(item.getPictUrl()).into(holder.goods_img);
        holder.goods_title.setText(item.getTitle());
        // For example, a price "9.90" shows as "¥9.90".
        holder.goods_price.setText("¥" + item.getZkFinalPrice());
    }

    @Override
    public int getItemCount() {
        return goods != null ? goods.size() : 0;
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView goods_title;
        TextView goods_price;

        GoodsViewHolder(View itemView) {
            super(itemView);
            goods_img = itemView.findViewById(R.id.goods_img);
            goods_title = itemView.findViewById(R.id.goods_title);
            goods_price = itemView.findViewById(R.id.goods_price);
        }
    }
}
