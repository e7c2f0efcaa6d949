/*
 * Binds each list entry's name into tv_name in the item_dymo row layout.
 */
package com.cn.melvono.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.DymoBean;

public class DymoAdapter extends BaseQuickAdapter<DymoBean.ListBean,BaseViewHolder> {
    public DymoAdapter() {
        super(R.layout.item_dymo);
    }

    @Override
    protected void convert(BaseViewHolder helper, DymoBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
