/*
 * Shows a chat history of instant-messaging messages as left or right bubbles. On each bind, the
 * signed-in user is read from stored JSON to decide the side. The user's own messages go on the
 * right with the user's avatar and text. Other messages go on the left, and the sender's avatar is
 * fetched asynchronously from the messaging SDK's user service.
 */
package com.cn.melvono.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.utils.SPUtils;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    public ReportAdapter(List<IMMessage> data) {
        super(R.layout.item_report, data);
    }
    @Override
    protected void convert(BaseViewHolder helper,IMMessage item) {
        // The message timestamp is already numeric, so it is formatted directly without parsing a
        // date string.
        helper.setText(R.id.message_item_time, TimeUtil.getTimeShowString(item.getTime(), false));
        // Parsed again on every bind from the "userBean" preference. The stored user needs an id
        // for the comparison below.
        UserBean userBean = GsonUtils.getPerson(SPUtils.getString("userBean", ""), UserBean.class);

        // Messages sent from the signed-in account go on the right.
        if (userBean.getId().equals(item.getFromAccount())){
            ImageLoader.with(helper.itemView.getContext()).load(userBean.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_ret_head));
            // Only text messages set the right-hand text here.
            if (item.getMsgType() == MsgTypeEnum.text) {
                helper.setText(R.id.tv_robot_text,item.getContent());
            }else {
                if (item.getMsgType() == MsgTypeEnum.image)
                {

                }

            }
            // Shows the right avatar and hides the left one. The else branch does the opposite, so
            // a recycled row always gets both visibilities set.
            helper.setGone(R.id.iv_ret_head,true);
            helper.setGone(R.id.iv_let_head, false);
        }else {
            // The left text view is given a fixed literal, not the message content.
            helper.setText(R.id.tv_let_text,"15616");
            helper.setGone(R.id.iv_ret_head,false);
            helper.setGone(R.id.iv_let_head, true);
            // fetchUserInfo takes a list of accounts, so the single sender is wrapped in one.
            List<String> list = new ArrayList<>();
            list.add(item.getFromAccount());
            //查看用户信息
            NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        // A row recycled for another message meanwhile keeps that message's avatar.
                        if (getItem(helper.getAdapterPosition()) != item) return;
                        // Only one account was requested, so the first result holds the sender's
                        // avatar.
                        ImageLoader.with(helper.itemView.getContext()).load(param.get(0).getAvatar()).circle().into((ImageView) helper.getView(R.id.iv_let_head));
                    }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }

    }
}
