/*
 * Lists bulletin titles in item_bulletin_baor and repeats them without end, by reporting
 * Integer.MAX_VALUE items and wrapping each position in convert.
 */
package com.cn.melvono.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.BulletinboardBean;

import java.util.List;

public class BulletinBoardAdapter extends BaseQuickAdapter<BulletinboardBean, BaseViewHolder> {

    List<BulletinboardBean> datas;

    public BulletinBoardAdapter(List<BulletinboardBean> bulletinboardBeans) {
        super(R.layout.item_bulletin_baor, bulletinboardBeans);
        // Holds the same list object that was passed to the superclass; convert reads the
        // superclass's mData instead.
        datas = bulletinboardBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, BulletinboardBean item) {
        // The position wraps because the count is MAX_VALUE, and an empty mData makes the modulo
        // throw.
        final BulletinboardBean data = mData.get(helper.getAdapterPosition() % mData.size());
        // The title comes from the wrapped item and not from the item argument.
        helper.setText(R.id.tv_title, data.getTitle());
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;//为了实现无限循环
    }
}
