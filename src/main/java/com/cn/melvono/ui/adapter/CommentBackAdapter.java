/*
 * Lists the replies under one comment. Each row shows the author, an optional publisher badge, an
 * "@" mention of the target user, the time and the like state. Taps on the row and the like box,
 * and long presses on the row, go to OnShopCartItemListener with the parent comment's position and
 * the reply's position, so the host can find the reply in its nested list.
 */
package com.cn.melvono.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.OnShopCartItemListener;
import com.cn.melvono.R;
import com.cn.melvono.bean.PostDetailsBean;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class CommentBackAdapter extends BaseQuickAdapter<PostDetailsBean.LeaveMessagePageInfoBean.ListBean.LeaveMessageReplyVOListBean,BaseViewHolder>{
    private OnShopCartItemListener onShopCartItemListener;
    private int parentPos;
    public CommentBackAdapter(List<PostDetailsBean.LeaveMessagePageInfoBean.ListBean.LeaveMessageReplyVOListBean>data,int parentPos,
                              OnShopCartItemListener onShopCartItemListener) {
        super(R.layout.item_comment, data);

        this.onShopCartItemListener=onShopCartItemListener;
        // parentPos is fixed when the adapter is built and is passed back with every event.
        this.parentPos=parentPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDetailsBean.LeaveMessagePageInfoBean.ListBean.LeaveMessageReplyVOListBean item) {
        if (item.getIsDynamicUser() == 1){
            // In this helper the second argument means visible: 1 shows the tv_issuer badge, and
            // any other value removes it from the layout.
            helper.setGone(R.id.tv_issuer, true);
        }else {
            helper.setGone(R.id.tv_issuer, false);
        }

        helper.setText(R.id.tv_name, item.getNickname());
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));
        // With no target user the content is shown as it is. Otherwise "@", the nickname and the
        // content are joined with no separator; for example, nickname "Ann" and content "hi" give
        // "@Annhi".
        if (item.getTargetUserNickname() == null){
            helper.setText(R.id.tv_content,item.getContent());
        }else {
            SpannableUtils.setTextPost("@"+item.getTargetUserNickname()+item.getContent(), (TextView) helper.getView(R.id.tv_content), item.getTargetUserNickname());
        }
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(TimeUtil.getStringToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:s"), true));
        // The position is read at bind time and kept inside the listeners. Each bind replaces the
        // listeners, so a rebind refreshes the position, but a move with no rebind leaves the old
        // one.
        int pos=helper.getAdapterPosition();
        addOnClickListener(helper.getView(R.id.cl_top), parentPos, pos);
        addOnClickListener(helper.getView(R.id.cb_xin), parentPos, pos);
        addOnLongClickListener(helper.getView(R.id.cl_top),parentPos,pos);
        // Only status 1 shows as liked.
        if (item.getLikeStatus() == 1){
            helper.setChecked(R.id.cb_xin, true);
        }else {
            helper.setChecked(R.id.cb_xin, false);
        }
        helper.setText(R.id.cb_xin, item.getLikeCount()+"");

    }



    private void addOnLongClickListener(View view, int parentPos, int childPos) {
        // With no listener, no handlers are attached, so taps and long presses do nothing.
        if (onShopCartItemListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onShopCartItemListener.onLongChildItemClickListener(view,parentPos,childPos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    private void addOnClickListener(View view, int parentPos, int childPos) {
            if (onShopCartItemListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShopCartItemListener.onChildItemClickListener(view, parentPos, childPos);
                    }
                });
            }
    }
}
