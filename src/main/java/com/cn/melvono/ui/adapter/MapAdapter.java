/*
 * Shows each queried user as a circular avatar in the item_map layout. The item's boolean flag
 * picks one of two background drawables behind it.
 */
package com.cn.melvono.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.QueryListBean;
import com.hjq.image.ImageLoader;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<QueryListBean.ContentBean, BaseViewHolder> {
    public MapAdapter(List<QueryListBean.ContentBean> data) {
        super(R.layout.item_map, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, QueryListBean.ContentBean item) {
        // Both branches set a background because rows are recycled and would otherwise keep the
        // previous item's drawable.
        if (item.isaBoolean()){
            helper.setBackgroundRes(R.id.iv_head,R.drawable.btn_background_round);
        }else {
            helper.setBackgroundRes(R.id.iv_head,R.drawable.btn_background_wher);
        }
        // The avatar loads into the same view whose background was just set.
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));

    }
}
