/*
 * Shows tool entries in a RecyclerView, one row per entry with a Glide-loaded icon, a title and a
 * divider line that is hidden under the last row. The caller passes rows in through
 * setToolsDataList, which replaces the whole list and redraws. The caller may also register a
 * listener that receives the data of the tapped row. The adapter reports zero items until a list
 * is set.
 */
package com.ixsalix.huixinxuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.net.api.mine.ToolsDataApi;

import java.util.List;

public class ToolsListAdapter extends RecyclerView.Adapter<ToolsListAdapter.ToolsListViewHolder> {
    /**
     * Glide uses this context in bindData to tie image loads to its lifecycle.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied; it is null until set, and getItemCount treats null as an
     * empty list.
     */
    private List<ToolsDataApi.ToolsData> toolsDataList;

    public ToolsListAdapter(Context context) {
        mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(ToolsDataApi.ToolsData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws every row with notifyDataSetChanged rather than diffing; passing null empties the
     * list.
     */
    public void setToolsDataList(List<ToolsDataApi.ToolsData> list) {
        toolsDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ToolsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools_list, parent, false);
        return new ToolsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ToolsListViewHolder holder, int position) {
        // Tells the row whether it is the final position, e.g. with 3 items only position 2 gets
        // true and hides its divider.
        holder.bindData(toolsDataList.get(position), position == toolsDataList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return toolsDataList != null ? toolsDataList.size() : 0;
    }

    public class ToolsListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iv_icon;
        private TextView tv_title;
        private View v_line;

        public ToolsListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            v_line = itemView.findViewById(R.id.v_line);
        }

        public void bindData(ToolsDataApi.ToolsData data, boolean isLast) {
            Glide.with(mContext).load(data.getIcon()).into(iv_icon);
            tv_title.setText(data.getTitle());
            // Both branches set visibility because a recycled holder keeps the visibility of the
            // row it showed before.
            if (isLast) {
                v_line.setVisibility(View.GONE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
            // A new click lambda is attached on each bind so a tap reports the data currently
            // shown; the listener field is read at click time, so a listener set after binding
            // still receives clicks.
            rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            });

        }

    }
}
