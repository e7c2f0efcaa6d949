/*
 * Shows bulletin titles as a list that seems endless: it reports Integer.MAX_VALUE items and maps
 * each position back into the data list. A tap on a title goes to the SuperOnclick callback. Taps
 * are throttled by one timestamp that all rows share, so a tap on any row blocks taps on every row
 * for a second.
 */
package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.melvono.R;
import com.cn.melvono.bean.BulletinboardBean;
import com.cn.melvono.utils.SuperOnclick;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> implements View.OnClickListener {
    private final List<BulletinboardBean> mData;
    private final Context mContext;
    /**
     * Time of the last accepted tap, shared by all rows. It starts at 0, so the first tap always
     * passes.
     */
    private long between = 0;
    SuperOnclick superOnclick;

    public SuperOnclick getSuperOnclick() {
        return superOnclick;
    }

    public void setSuperOnclick(SuperOnclick superOnclick) {
        this.superOnclick = superOnclick;
    }

    public AutoPollAdapter(Context context, List<BulletinboardBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bulletin_baor, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With an empty list the row is left unbound, which also avoids a modulo by zero.
        if (mData.size() != 0) {
            // Wraps the position into the list; for example, with 3 items position 7 shows index
            // 1.
            final BulletinboardBean data = mData.get(position % mData.size());
            holder.content.setText(data.getTitle());
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 一秒内的重复点击忽略
                    if ((System.currentTimeMillis() - between) / 1000 < 1) {
                        return ;
                    }
                    between = System.currentTimeMillis();
                    // setSuperOnclick must have been called before the first accepted tap.
                    superOnclick.RVOnclick(v, data);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;//为了实现无限循环
    }

    @Override
    public void onClick(View v) {
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public BaseViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_title);
        }
    }
}
