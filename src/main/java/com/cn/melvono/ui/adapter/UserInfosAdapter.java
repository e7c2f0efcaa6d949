/*
 * Shows the app's own NimUserInfo beans in the item_box layout that SearchAdapter also uses. Each
 * row gets a name, content text and a circular avatar, with no time and no click handling.
 */
package com.cn.melvono.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.NimUserInfo;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 * 消息列表
 */

public class UserInfosAdapter extends BaseQuickAdapter<NimUserInfo, BaseViewHolder> {
    public UserInfosAdapter(List<NimUserInfo> data) {
        super(R.layout.item_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NimUserInfo item) {
        helper.setText(R.id.nick_name,item.getName());
        helper.setText(R.id.tv_content,item.getGetContent());
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatar()).circle().into((ImageView) helper.getView(R.id.head_img));

    }
}
