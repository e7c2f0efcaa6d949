/*
 * Binds message-centre notifications, one row each. Sender name, profession, title and circular
 * avatar come from the item's message content. A fixed phrase chosen by notification type,
 * sometimes followed by the content, fills the body, and the creation time is shown in relative
 * form. Taps on the cl_top area reach the host as child clicks. The item's status shows or hides
 * an unread badge.
 */
package com.cn.melvono.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.INewsChannelBean;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

/**
 * 消息首页
 */
public class INewsChannelAdapter extends BaseQuickAdapter<INewsChannelBean.ContentBean, BaseViewHolder> {
    public INewsChannelAdapter(List<INewsChannelBean.ContentBean> data) {
        super(R.layout.item_i_news_shannnel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, INewsChannelBean.ContentBean item) {
        // Registered on each bind so the host's item-child-click listener receives taps on the top
        // area.
        helper.addOnClickListener(R.id.cl_top);
        helper.setText(R.id.tv_name,item.getMessageContent().getSendUserNickname());
        helper.setText(R.id.tv_feature,item.getMessageContent().getProfession());
        helper.setText(R.id.tv_cancel,item.getMessageContent().getTitle());
        ImageLoader.with(helper.itemView.getContext()).load(item.getMessageContent().getSendUserAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));
        // Types outside 1 to 4 match no case and leave tv_content untouched. Types 3 and 4 append
        // the message content, so type 3 with content "hi" gives "留言您:hi".
        switch (item.getType()){
            //1点赞了你 2留言回复点赞 3留言 4回复
            case 1:
                helper.setText(R.id.tv_content,"点赞了您");
                break;
            case 2:
                helper.setText(R.id.tv_content,"留言，回复点赞");
                break;
            case 3:
                helper.setText(R.id.tv_content,"留言您:"+item.getMessageContent().getContent());
                break;
            case 4:
                helper.setText(R.id.tv_content,"回复您:"+item.getMessageContent().getContent());
                break;
        }
        // createTime is parsed with the pattern given here before it is formatted, so the server
        // string has to match that pattern.
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(TimeUtil.getStringToDate(item.getCreateTime(),"yyyy-MM-dd HH:mm:s"),true));
        // Status 1 shows the unread badge and any other value hides it. Both branches are needed
        // because a recycled row keeps the last visibility set.
        if (item.getStatus() == 1){
            helper.setGone(R.id.tv_unreadNum,true);
        }else {
            helper.setGone(R.id.tv_unreadNum,false);
        }
    }
}
