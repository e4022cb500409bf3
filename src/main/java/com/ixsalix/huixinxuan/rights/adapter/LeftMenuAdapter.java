/*
 * Backs a single-choice menu list. Selection lives in each LeftMenuDataBean's selected flag;
 * bindData shows the selected item orange and bold and all others grey and normal. A tap or
 * setChoose clears every flag, sets one, and redraws the whole list. Taps are also forwarded to
 * the optional listener.
 */
package com.ixsalix.huixinxuan.rights.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.rights.bean.LeftMenuDataBean;

import java.util.List;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.LeftMenuViewHolder> {

    /**
     * Held by reference, so selection changes are written into the caller's own items; null counts
     * as zero items.
     */
    private List<LeftMenuDataBean> leftMenuDataBeans;

    public List<LeftMenuDataBean> getLeftMenuDataBeans() {
        return leftMenuDataBeans;
    }

    public void setData(List<LeftMenuDataBean> data) {
        this.leftMenuDataBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public LeftMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeftMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rights_item_left, parent, false));
    }

    @Override
    public void onBindViewHolder(LeftMenuViewHolder holder, int position) {
        holder.bindData(leftMenuDataBeans.get(position), position);
    }

    @Override
    public int getItemCount() {
        return leftMenuDataBeans != null ? leftMenuDataBeans.size() : 0;
    }

    public class LeftMenuViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type;
        View rootView;

        public LeftMenuViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tv_type = itemView.findViewById(R.id.tv_type);
        }


        public void bindData(LeftMenuDataBean leftMenuDataBean, int position) {
            tv_type.setText(leftMenuDataBean.getTitle());
            if (leftMenuDataBean.isSelected()) {
                tv_type.setTextColor(Color.parseColor("#FF8D35"));
                tv_type.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            } else {
                tv_type.setTextColor(Color.parseColor("#999999"));
                tv_type.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            }

            // The bean and position are captured at bind time; every selection change calls
            // notifyDataSetChanged, which rebinds and refreshes them.
            rootView.setOnClickListener(v -> {
                // Tapping the item that is already selected skips the redraw but still notifies
                // the listener.
                if (!leftMenuDataBean.isSelected()) {
                    for (LeftMenuDataBean dataBean : leftMenuDataBeans) {
                        dataBean.setSelected(false);
                    }
                    leftMenuDataBean.setSelected(true);
                    notifyDataSetChanged();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(leftMenuDataBean, position);
                }
            });

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LeftMenuDataBean leftMenuDataBean, int position);
    }

    /**
     * Selects by index without calling the listener; the list must be non-null and the position in
     * range, or get throws.
     */
    public final void setChoose(int position) {
        for (LeftMenuDataBean leftMenuDataBean : leftMenuDataBeans) {
            leftMenuDataBean.setSelected(false);
        }
        leftMenuDataBeans.get(position).setSelected(true);
        notifyDataSetChanged();
    }
}
