/*
 * Binds the replies under one parent comment into a nested list: name, circular avatar, text,
 * relative time, like state and count, and a marker for replies by the post's author. The parent
 * row's index is fixed at construction. It is sent together with each reply's own index to a
 * shared listener, so the host can tell which comment and which reply was tapped, liked or
 * long-pressed. Click and long-click handlers are set here directly on the views instead of
 * through the base adapter's child-click mechanism.
 */
package com.cn.melvono.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.OnShopCartItemListener;
import com.cn.melvono.R;
import com.cn.melvono.bean.LeaveMessageBean;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class NewCommentBackAdapter extends BaseQuickAdapter<LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean, BaseViewHolder> {
    //监听父item点击
    private OnShopCartItemListener onShopCartItemListener;
    //父item位置
    private int parentPos;
    /**
     * The listener may be null, in which case no click or long-click handlers are attached.
     * parentPos should be the outer adapter position of the owning comment.
     */
    public NewCommentBackAdapter(List<LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean> data, int parentPos, OnShopCartItemListener onShopCartItemListener) {
        super(R.layout.item_comment, data);
        this.onShopCartItemListener = onShopCartItemListener;
        this.parentPos = parentPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageBean.ListBean.LeaveMessageReplyVOListBean item) {
        // A value of 1 shows the tv_issuer marker, and any other value hides it.
        if (item.getIsDynamicUser() == 1){
            helper.setGone(R.id.tv_issuer,true);
        }else {
            helper.setGone(R.id.tv_issuer,false);

        }
        helper.setText(R.id.tv_name,item.getNickname());
        ImageLoader.with(helper.itemView.getContext()).load(item.getAvatarUrl()).circle().into((ImageView) helper.getView(R.id.iv_head));
        // With no target nickname the plain content is shown. Otherwise the text becomes "@" +
        // nickname + content, so nickname "Li" and content "ok" give "@Liok", and the nickname is
        // also passed separately to SpannableUtils.setTextPost.
        if (item.getTargetUserNickname() == null){
            helper.setText(R.id.tv_content,item.getContent());
        }else {
            SpannableUtils.setTextPost(  "@"+item.getTargetUserNickname()+item.getContent(),(TextView) helper.getView(R.id.tv_content),item.getTargetUserNickname());
        }

        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(TimeUtil.getStringToDate(item.getCreateTime(),"yyyy-MM-dd HH:mm:s"),true));
        // Read at bind time and captured by the handlers below as the reply's position in this
        // nested adapter.
        int pos = helper.getAdapterPosition();
        // Arguments go in as (parentPos, pos), so the listener's first int is the outer row index
        // and its second is this reply's index.
        addOnClickListener(helper.getView(R.id.cl_top),parentPos,pos);
        // The like checkbox reports through the same click callback as the row, so the listener
        // has to use the view argument to tell the two apart.
        addOnClickListener(helper.getView(R.id.cb_xin),parentPos,pos);
        // cl_top gets both a click handler and a long-click handler.
        addOnLongClickListener(helper.getView(R.id.cl_top),parentPos,pos);

        if (item.getLikeStatus() == 1){
            helper.setChecked(R.id.cb_xin,true);
        }else {
            helper.setChecked(R.id.cb_xin,false);
        }
        // Concatenating with "" makes setText take the CharSequence overload rather than the one
        // that treats an int as a string resource id.
        helper.setText(R.id.cb_xin,""+item.getLikeCount());
    }

    /**
     * 点击监听
     * @param view
     * @param parentPos
     * @param childPos
     */
    private void addOnClickListener(View view, final int parentPos, final int childPos) {
        // Each bind replaces the view's earlier click handler, so a recycled row reports the
        // positions of the reply it now shows.
        if (onShopCartItemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShopCartItemListener.onChildItemClickListener(view, parentPos, childPos);
                }
            });
        }
    }
    /**
     * 长按监听
     * @param view
     * @param parentPos
     * @param childPos
     */
    private void addOnLongClickListener(View view, final int parentPos, final int childPos) {
        if (onShopCartItemListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The view passed on is the one the handler was set on, which is the same view
                    // as v.
                    onShopCartItemListener.onLongChildItemClickListener(view, parentPos, childPos);
                    //返回true 防止与单击事件冲突
                    return true;
                }
            });
        }
    }

}
